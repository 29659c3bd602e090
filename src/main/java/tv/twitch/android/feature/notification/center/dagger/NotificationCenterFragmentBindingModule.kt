package tv.twitch.android.feature.notification.center.dagger

import dagger.Module
import dagger.android.ContributesAndroidInjector
import tv.twitch.android.feature.notification.center.NotificationCenterContainerFragment
import tv.twitch.android.feature.notification.center.NotificationCenterFragment

/**
 * The notification center's screens (the list, in the activity tab and in creator mode's container), each
 * injected by its own subcomponent (see the NotificationCenterFragmentBindingModule_Contribute* modules).
 */
@Module
abstract class NotificationCenterFragmentBindingModule {
    @ContributesAndroidInjector(modules = [NotificationCenterFragmentModule::class])
    abstract fun contributeNotificationCenterFragment(): NotificationCenterFragment

    @ContributesAndroidInjector
    abstract fun contributeNotificationCenterContainerFragment(): NotificationCenterContainerFragment
}
