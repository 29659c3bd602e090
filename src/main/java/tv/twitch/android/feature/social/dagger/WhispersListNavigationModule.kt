/*
 * Registers the whisper list container fragment's companion as the navigation resolver for the
 * CreatorWhispersList destination, in a Dagger map keyed by destination class.
 */
package tv.twitch.android.feature.social.dagger

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import tv.twitch.android.feature.social.list.WhispersListContainerFragment
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationKey
import tv.twitch.android.navigator.NavigationResolver

@Module
class WhispersListNavigationModule {

    @Suppress("UNCHECKED_CAST")
    @Provides
    @IntoMap
    @NavigationKey(NavigationDestination.CreatorWhispersList::class)
    fun provideFullScreenNavigation(): NavigationResolver<NavigationDestination> {
        // The unchecked cast widens the companion to the generic resolver type that the map's
        // value type requires.
        return WhispersListContainerFragment.Companion as NavigationResolver<NavigationDestination>
    }
}
