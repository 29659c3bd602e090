package tv.twitch.android.feature.profile.viewerlanding

import tv.twitch.android.feature.profile.ChannelVideoListFragment
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationResolver

/**
 * Each provider returns a different graph; the creator variant is chosen separately from the
 * viewer one.
 */
class ChannelProfileNavModule {
    @Suppress("UNCHECKED_CAST")
    fun provideChannelProfileNavigation(): NavigationResolver<NavigationDestination> {
        // The cast is unchecked: callers must only pass destinations this graph handles, or
        // resolution can fail at runtime.
        return ChannelProfileFragment.NavGraph as NavigationResolver<NavigationDestination>
    }

    @Suppress("UNCHECKED_CAST")
    fun provideChannelProfileNavigationForCreator(): NavigationResolver<NavigationDestination> {
        return ChannelProfileFragment.CreatorNavGraph as NavigationResolver<NavigationDestination>
    }

    @Suppress("UNCHECKED_CAST")
    fun provideChannelVideosList(): NavigationResolver<NavigationDestination> {
        return ChannelVideoListFragment as NavigationResolver<NavigationDestination>
    }
}
