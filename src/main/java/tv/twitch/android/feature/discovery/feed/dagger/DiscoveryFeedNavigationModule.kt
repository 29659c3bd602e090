package tv.twitch.android.feature.discovery.feed.dagger

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import tv.twitch.android.feature.discovery.feed.tab.DiscoveryFeedHomeFragment
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationResolver

@Module
class DiscoveryFeedNavigationModule {
    /**
     * Adds the home fragment's companion to the set of resolvers the navigator consults.
     */
    @Provides
    @IntoSet
    @Suppress("UNCHECKED_CAST")
    fun provideMainScreenNavigation(): NavigationResolver<NavigationDestination> =
        DiscoveryFeedHomeFragment.Companion as NavigationResolver<NavigationDestination>
}
