/*
 * Adds three entries to a Dagger map keyed by navigation destination class. Each value is a
 * fragment's companion object, cast to NavigationResolver<NavigationDestination> so that every
 * resolver fits one map value type. The key annotation pairs each companion with its destination;
 * for example, CreatorContent maps to CreatorContentFragment's companion.
 */
package tv.twitch.android.feature.creator.content.fragment

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import tv.twitch.android.feature.creator.content.clipmanager.CreatorContentClipManagerFragment
import tv.twitch.android.feature.creator.content.clips.CreatorContentClipsFragment
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationKey
import tv.twitch.android.navigator.NavigationResolver

@Module
class CreatorContentNavigationModule {
    /**
     * Generic type arguments are erased, so this cast succeeds at runtime whatever the companion's
     * destination type is. The NavigationKey must therefore name the destination the companion
     * actually resolves.
     */
    @Provides
    @IntoMap
    @NavigationKey(NavigationDestination.CreatorClips::class)
    @Suppress("UNCHECKED_CAST")
    fun provideAllClipsNavigation(): NavigationResolver<NavigationDestination> =
        CreatorContentClipsFragment.Companion as NavigationResolver<NavigationDestination>

    @Provides
    @IntoMap
    @NavigationKey(NavigationDestination.CreatorClipManager::class)
    @Suppress("UNCHECKED_CAST")
    fun provideClipsManagerNavigation(): NavigationResolver<NavigationDestination> =
        CreatorContentClipManagerFragment.Companion as NavigationResolver<NavigationDestination>

    @Provides
    @IntoMap
    @NavigationKey(NavigationDestination.CreatorContent::class)
    @Suppress("UNCHECKED_CAST")
    fun provideMainScreenNavigation(): NavigationResolver<NavigationDestination> =
        CreatorContentFragment.Companion as NavigationResolver<NavigationDestination>
}
