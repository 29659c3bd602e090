/*
 * Reports whether the user is in the on group of the binary CHEER_ICON_UPDATE experiment,
 * delegating entirely to the injected ExperimentHelper.
 */
package tv.twitch.android.provider.experiments.helpers

import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper

class CheerIconExperiment @Inject constructor(
    private val experimentHelper: ExperimentHelper
) {
    fun isInCheerIconExperiment(): Boolean =
            experimentHelper.isInOnGroupForBinaryExperiment(Experiment.CHEER_ICON_UPDATE)
}
