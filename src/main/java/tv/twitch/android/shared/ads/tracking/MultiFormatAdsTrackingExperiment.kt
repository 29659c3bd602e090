/*
 * Reads the MAF_AD_TRACKING group to choose trackers. The multi-format tracker runs in the
 * only-maf and both groups, and the video ad tracker runs in every group except only-maf, so the
 * both group enables both trackers.
 */
package tv.twitch.android.shared.ads.tracking

import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper

class MultiFormatAdsTrackingExperiment @Inject constructor(
    private val experimentHelper: ExperimentHelper,
) {
    fun shouldUseMultiAdFormatTracker(): Boolean {
        return experimentHelper.getGroupForExperiment(Experiment.MAF_AD_TRACKING) == "only_maf_tracker_11.6"
                || experimentHelper.getGroupForExperiment(Experiment.MAF_AD_TRACKING) == "both_ad_and_maf_tracker_11.6"
    }

    fun shouldUseVideoAdTracker(): Boolean {
        // This is also true when no group or an unlisted group is returned.
        return experimentHelper.getGroupForExperiment(Experiment.MAF_AD_TRACKING) != "only_maf_tracker_11.6"
    }
}
