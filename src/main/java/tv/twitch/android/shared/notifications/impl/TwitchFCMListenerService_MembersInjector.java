/*
 * Static helpers that each write one dependency straight into a matching field of a
 * TwitchFCMListenerService instance. Those fields must therefore be reachable from this package,
 * and they are filled after construction rather than through a constructor. Each helper stores the
 * given value as is, with no null check. None reads another's field, so the helpers can run in any
 * order.
 */
package tv.twitch.android.shared.notifications.impl;

import tv.twitch.android.app.broadcast.BroadcastProvider;
import tv.twitch.android.core.buildconfig.IBuildConfig;
import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.provider.experiments.ExperimentHelper;
import tv.twitch.android.shared.notifications.pub.IPushNotificationTracker;

public final class TwitchFCMListenerService_MembersInjector {
  /**
   * Overwrites any experiment helper already stored on the instance.
   */
  public static void injectExperimentHelper(TwitchFCMListenerService instance,
      ExperimentHelper experimentHelper) {
    instance.experimentHelper = experimentHelper;
  }

  public static void injectPushNotificationUtil(TwitchFCMListenerService instance,
      PushNotificationUtil pushNotificationUtil) {
    instance.pushNotificationUtil = pushNotificationUtil;
  }

  public static void injectBuildConfig(TwitchFCMListenerService instance, IBuildConfig buildConfig) {
    instance.buildConfig = buildConfig;
  }

  public static void injectTwitchAccountManager(TwitchFCMListenerService instance,
      TwitchAccountManager twitchAccountManager) {
    instance.twitchAccountManager = twitchAccountManager;
  }

  public static void injectNotificationTracker(TwitchFCMListenerService instance,
      IPushNotificationTracker notificationTracker) {
    instance.notificationTracker = notificationTracker;
  }

  public static void injectBroadcastProvider(TwitchFCMListenerService instance,
      BroadcastProvider broadcastProvider) {
    instance.broadcastProvider = broadcastProvider;
  }
}
