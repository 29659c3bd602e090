/*
 * Decides whether clips get content gating by checking the on group of the binary CCL_CLIPS
 * experiment through ExperimentHelper.
 */
package tv.twitch.android.provider.experiments.helpers

import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper

class ContentClassificationLabelClipsExperiment @Inject constructor(
    private val experimentHelper: ExperimentHelper
) {
    fun shouldContentGateClips(): Boolean =
        experimentHelper.isInOnGroupForBinaryExperiment(Experiment.CCL_CLIPS)
}
