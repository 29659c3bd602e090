/*
 * Adds the home fragment's companion to the navigator's resolver map under the ViewerHome key, so
 * that destination is resolved by the discovery feed home.
 */
package tv.twitch.android.feature.discovery.feed.dagger

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import tv.twitch.android.feature.discovery.feed.tab.DiscoveryFeedHomeFragment
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationKey
import tv.twitch.android.navigator.NavigationResolver

@Module
class DiscoveryFeedNavigationModule {
    /**
     * Registers the home fragment's companion as the navigator's resolver for the viewer home
     * destination.
     */
    @Provides
    @IntoMap
    @NavigationKey(NavigationDestination.ViewerHome::class)
    @Suppress("UNCHECKED_CAST")
    fun provideMainScreenNavigation(): NavigationResolver<NavigationDestination> =
        DiscoveryFeedHomeFragment.Companion as NavigationResolver<NavigationDestination>
}
