package tv.twitch.android.feature.notification.center.dagger

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import tv.twitch.android.feature.notification.center.NotificationCenterContainerFragment
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationKey
import tv.twitch.android.navigator.NavigationResolver

@Module
class NotificationCenterNavigationModule {
    /**
     * Joins the navigator's resolver map under the creator notification center destination, which
     * the container fragment's companion object resolves.
     */
    @Provides
    @IntoMap
    @NavigationKey(NavigationDestination.CreatorNotificationCenter::class)
    @Suppress("UNCHECKED_CAST")
    fun provideFullScreenNavigation(): NavigationResolver<NavigationDestination> =
        NotificationCenterContainerFragment.Companion as NavigationResolver<NavigationDestination>

}
