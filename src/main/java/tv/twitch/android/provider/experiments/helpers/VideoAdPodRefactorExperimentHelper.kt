/*
 * Reports whether the user is in the on group of the video ad pod refactor binary experiment,
 * asking the helper only once on first read and caching that answer.
 */
package tv.twitch.android.provider.experiments.helpers

import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper

class VideoAdPodRefactorExperimentHelper @Inject constructor(
    private val experimentHelper: ExperimentHelper
) {
    val isVideoAdPodRefactorActive: Boolean by lazy {
        experimentHelper.isInOnGroupForBinaryExperiment(Experiment.ADS_VIDEO_AD_POD_REFACTOR)
    }

    companion object
}
