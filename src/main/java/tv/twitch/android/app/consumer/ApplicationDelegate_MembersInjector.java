/*
 * Static helpers that each hand one dependency to an already built ApplicationDelegate through its
 * matching setter.
 */
package tv.twitch.android.app.consumer;

import tv.twitch.android.api.ApiTracker;
import tv.twitch.android.core.analytics.AnalyticsTracker;
import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.network.clientintegrity.ClientIntegrityTokenManager;
import tv.twitch.android.provider.experiments.ExperimentHelper;

/**
 * Setter-based member injection for ApplicationDelegate, applied after construction; these
 * dependencies are therefore unset while the constructor runs.
 */
public final class ApplicationDelegate_MembersInjector {
  /**
   * Forwards the value unchanged, with no null check; this class imposes no order among the five
   * injectors, so any ordering has to come from the caller.
   */
  public static void injectSetAnalyticsTracker(ApplicationDelegate instance,
      AnalyticsTracker analyticsTracker) {
    instance.setAnalyticsTracker(analyticsTracker);
  }

  public static void injectSetExperimentHelper(ApplicationDelegate instance,
      ExperimentHelper experimentHelper) {
    instance.setExperimentHelper(experimentHelper);
  }

  public static void injectSetClientIntegrityTokenManager(ApplicationDelegate instance,
      ClientIntegrityTokenManager clientIntegrityTokenManager) {
    instance.setClientIntegrityTokenManager(clientIntegrityTokenManager);
  }

  /**
   * Like its siblings, this helper reads nothing back from the setter and returns nothing.
   */
  public static void injectSetAccountManager(ApplicationDelegate instance,
      TwitchAccountManager accountManager) {
    instance.setAccountManager(accountManager);
  }

  public static void injectSetApiTracker(ApplicationDelegate instance, ApiTracker apiTracker) {
    instance.setApiTracker(apiTracker);
  }
}
