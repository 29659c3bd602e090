package tv.twitch.android.feature.notification.center.dagger

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import tv.twitch.android.feature.notification.center.NotificationCenterContainerFragment
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationResolver

@Module
class NotificationCenterNavigationModule {
    /**
     * Added to the resolver set so the navigator can map destinations to the container fragment
     * through its companion object.
     */
    @Suppress("UNCHECKED_CAST")
    @Provides
    @IntoSet
    fun provideFullScreenNavigation(): NavigationResolver<NavigationDestination> =
        NotificationCenterContainerFragment.Companion as NavigationResolver<NavigationDestination>

}
