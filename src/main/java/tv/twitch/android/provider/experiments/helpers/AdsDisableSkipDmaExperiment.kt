/*
 * Answers whether the user may skip DMA by asking the injected ExperimentHelper about the
 * ADS_DISABLE_SKIP_DMA experiment.
 */
package tv.twitch.android.provider.experiments.helpers

import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper

class AdsDisableSkipDmaExperiment @Inject constructor(
    private val experimentHelper: ExperimentHelper
) {
    /**
     * True only in the default control group; any other assignment gives false.
     */
    fun isUserAllowedToSkipDma() =
        experimentHelper.isInDefaultControlGroup(Experiment.ADS_DISABLE_SKIP_DMA)

    companion object
}
