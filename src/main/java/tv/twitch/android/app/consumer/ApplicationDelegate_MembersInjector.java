package tv.twitch.android.app.consumer;

import tv.twitch.android.core.analytics.AnalyticsTracker;
import tv.twitch.android.provider.experiments.ExperimentHelper;

/**
 * Setter-based member injection for ApplicationDelegate, applied after construction; these two
 * dependencies are therefore unset while the constructor runs.
 */
public final class ApplicationDelegate_MembersInjector {
  /**
   * Goes through the setter rather than the field, so any logic in setAnalyticsTracker runs on
   * injection.
   */
  public static void injectSetAnalyticsTracker(ApplicationDelegate instance,
      AnalyticsTracker analyticsTracker) {
    instance.setAnalyticsTracker(analyticsTracker);
  }

  public static void injectSetExperimentHelper(ApplicationDelegate instance,
      ExperimentHelper experimentHelper) {
    instance.setExperimentHelper(experimentHelper);
  }
}
