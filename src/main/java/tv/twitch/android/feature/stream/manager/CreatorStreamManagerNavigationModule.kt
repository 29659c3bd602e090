package tv.twitch.android.feature.stream.manager

import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationResolver

class CreatorStreamManagerNavigationModule {
    @Suppress("UNCHECKED_CAST")
    fun provideFullScreenNavigation(): NavigationResolver<NavigationDestination> {
        // The casts are unchecked because each resolver is typed to one destination subtype;
        // passing any other destination fails at runtime.
        return StreamManagerFragment.Companion.FullScreenFragmentStreamManager as NavigationResolver<NavigationDestination>
    }

    @Suppress("UNCHECKED_CAST")
    fun provideNavGraphNavigation(): NavigationResolver<NavigationDestination> {
        return StreamManagerFragment.Companion.NavGraphStreamManager as NavigationResolver<NavigationDestination>
    }
}
