/*
 * Assigns the presenter and the MobileBroadcastingExperiment helper into
 * BroadcastQualityConfigFragment's fields. The two setters are independent plain assignments with
 * no checks, so neither relies on the other.
 */
package tv.twitch.android.broadcast.onboarding.quality.advanced;

import tv.twitch.android.provider.experiments.helpers.MobileBroadcastingExperiment;

public final class BroadcastQualityConfigFragment_MembersInjector {
  public static void injectPresenter(BroadcastQualityConfigFragment instance,
      BroadcastQualityConfigPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectBroadcastingExperiment(BroadcastQualityConfigFragment instance,
      MobileBroadcastingExperiment broadcastingExperiment) {
    instance.broadcastingExperiment = broadcastingExperiment;
  }
}
