/*
 * Writes the given push notification tracker straight into the receiver's tracker field during
 * dependency injection.
 */
package tv.twitch.android.shared.notifications.impl;

import tv.twitch.android.shared.notifications.pub.IPushNotificationTracker;

public final class NotificationDismissTrackerReceiver_MembersInjector {
  public static void injectTracker(NotificationDismissTrackerReceiver instance,
      IPushNotificationTracker tracker) {
    instance.tracker = tracker;
  }
}
