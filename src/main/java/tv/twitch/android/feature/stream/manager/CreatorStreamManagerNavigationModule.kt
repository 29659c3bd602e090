/*
 * Registers two stream manager navigation resolvers in a Dagger map, each keyed by its destination
 * class: one for the full-screen fragment and one for the navigation graph.
 */
package tv.twitch.android.feature.stream.manager

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationKey
import tv.twitch.android.navigator.NavigationResolver

@Module
class CreatorStreamManagerNavigationModule {
    @Provides
    @IntoMap
    @NavigationKey(NavigationDestination.FullscreenCreatorStreamManager::class)
    @Suppress("UNCHECKED_CAST")
    fun provideFullScreenNavigation(): NavigationResolver<NavigationDestination> {
        // The cast widens a resolver typed to its own destination to the map's shared value type.
        return StreamManagerFragment.Companion.FullScreenFragmentStreamManager as NavigationResolver<NavigationDestination>
    }

    @Provides
    @IntoMap
    @NavigationKey(NavigationDestination.CreatorStreamManager::class)
    @Suppress("UNCHECKED_CAST")
    fun provideNavGraphNavigation(): NavigationResolver<NavigationDestination> {
        return StreamManagerFragment.Companion.NavGraphStreamManager as NavigationResolver<NavigationDestination>
    }
}
