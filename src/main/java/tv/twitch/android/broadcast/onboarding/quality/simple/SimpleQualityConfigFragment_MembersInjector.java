/*
 * Assigns the presenter and the MobileBroadcastingExperiment helper into
 * SimpleQualityConfigFragment's fields. The two setters are independent plain assignments with no
 * checks, so neither relies on the other.
 */
package tv.twitch.android.broadcast.onboarding.quality.simple;

import tv.twitch.android.provider.experiments.helpers.MobileBroadcastingExperiment;

public final class SimpleQualityConfigFragment_MembersInjector {
  public static void injectPresenter(SimpleQualityConfigFragment instance,
      SimpleQualityConfigPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectBroadcastingExperiment(SimpleQualityConfigFragment instance,
      MobileBroadcastingExperiment broadcastingExperiment) {
    instance.broadcastingExperiment = broadcastingExperiment;
  }
}
