/*
 * Dagger module that adds the tag search fragment's companion to a map of navigation resolvers,
 * keyed by the TagSearch destination. The cast is unchecked: at runtime only the raw
 * NavigationResolver interface is verified, not its type argument.
 */
package tv.twitch.android.shared.tags.dagger

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationKey
import tv.twitch.android.navigator.NavigationResolver
import tv.twitch.android.shared.tags.search.TagSearchFragment

@Module
class TagNavigationModule {

    @Provides
    @IntoMap
    @NavigationKey(NavigationDestination.TagSearch::class)
    @Suppress("UNCHECKED_CAST")
    @JvmName("provideTagSearchNavigation\$shared_tags_release")
    internal fun provideTagSearchNavigation(): NavigationResolver<NavigationDestination> {
        return TagSearchFragment.Companion as NavigationResolver<NavigationDestination>
    }
}
