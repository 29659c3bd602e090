/*
 * Reports whether Hype Train tracking should be sent, based on a binary experiment's on-group
 * check.
 */
package tv.twitch.android.shared.hypetrain

import javax.inject.Inject

import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper

/**
 * Gates Hype Train tracking behind the HYPE_TRAIN_TRACKING_GATING binary experiment.
 */
class HypeTrainTrackingExperiment @Inject constructor(
    private val experimentHelper: ExperimentHelper
) {
    /**
     * Looked up on first use and then cached, so later experiment changes are not seen.
     */
    private val variant by lazy {
        experimentHelper.isInOnGroupForBinaryExperiment(Experiment.HYPE_TRAIN_TRACKING_GATING)
    }

    fun shouldSendTracking(): Boolean = variant
}
