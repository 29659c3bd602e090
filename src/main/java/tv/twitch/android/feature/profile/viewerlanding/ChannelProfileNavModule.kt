/*
 * Registers navigation resolvers in a Dagger map keyed by destination class, so a navigator can
 * look up the handler for each destination. The channel and creator profile destinations resolve
 * to ChannelProfileFragment's two graphs, and the videos list resolves to
 * ChannelVideoListFragment. Each provider casts its concrete resolver to the generic destination
 * type, and the map key is what ties a resolver to its matching destination.
 */
package tv.twitch.android.feature.profile.viewerlanding

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import tv.twitch.android.feature.profile.ChannelVideoListFragment
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationKey
import tv.twitch.android.navigator.NavigationResolver

@Module
class ChannelProfileNavModule {
    @Provides
    @IntoMap
    @NavigationKey(NavigationDestination.ChannelProfile::class)
    @Suppress("UNCHECKED_CAST")
    fun provideChannelProfileNavigation(): NavigationResolver<NavigationDestination> {
        return ChannelProfileFragment.NavGraph as NavigationResolver<NavigationDestination>
    }

    @Provides
    @IntoMap
    @NavigationKey(NavigationDestination.CreatorProfile::class)
    @Suppress("UNCHECKED_CAST")
    fun provideChannelProfileNavigationForCreator(): NavigationResolver<NavigationDestination> {
        return ChannelProfileFragment.CreatorNavGraph as NavigationResolver<NavigationDestination>
    }

    @Provides
    @IntoMap
    @NavigationKey(NavigationDestination.ChannelVideosList::class)
    @Suppress("UNCHECKED_CAST")
    fun provideChannelVideosList(): NavigationResolver<NavigationDestination> {
        return ChannelVideoListFragment as NavigationResolver<NavigationDestination>
    }
}
