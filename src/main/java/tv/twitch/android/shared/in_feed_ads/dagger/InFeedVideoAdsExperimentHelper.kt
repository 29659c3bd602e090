package tv.twitch.android.shared.in_feed_ads.dagger

import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper

/**
 * Utility to help determine if we are in the in feed video ads (ADS_IFV) experiment.
 */
class InFeedVideoAdsExperimentHelper @Inject constructor(
    private val experimentHelper: ExperimentHelper,
) {
    /**
     * Evaluated once so repeated checks in the IFV ads flow stay quick.
     */
    private val experimentActive: Boolean by lazy {
        // Read once per helper instance; a change to the experiment group after the first read is
        // not seen until a new instance is created.
        experimentHelper.isInOnGroupForBinaryExperiment(Experiment.ADS_IFV)
    }

    fun isExperimentActive(): Boolean {
        return experimentActive
    }
}
