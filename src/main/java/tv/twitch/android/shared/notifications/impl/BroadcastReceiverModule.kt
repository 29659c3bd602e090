package tv.twitch.android.shared.notifications.impl

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The push notifications' receiver, injected in the application's map (see
 * BroadcastReceiverModule_ContributesNotificationBroadcastReceiver).
 */
@Module
abstract class BroadcastReceiverModule {
    @ContributesAndroidInjector
    abstract fun contributesNotificationBroadcastReceiver(): NotificationDismissTrackerReceiver
}
