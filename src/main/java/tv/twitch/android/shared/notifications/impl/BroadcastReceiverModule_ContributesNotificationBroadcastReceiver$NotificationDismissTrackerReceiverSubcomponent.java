package tv.twitch.android.shared.notifications.impl;

import dagger.android.AndroidInjector;

/**
 * This is the Dagger-Android subcomponent that injects NotificationDismissTrackerReceiver.
 */
public interface BroadcastReceiverModule_ContributesNotificationBroadcastReceiver$NotificationDismissTrackerReceiverSubcomponent extends AndroidInjector<NotificationDismissTrackerReceiver> {
}
