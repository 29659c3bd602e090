/*
 * Reports whether the user is in the on group of the binary Hermes synthetic clock test
 * experiment.
 */
package tv.twitch.android.shared.synthetictest

import javax.inject.Inject

import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper

class HermesSyntheticClockTestExperiment @Inject constructor(
    private val experimentHelper: ExperimentHelper
) {

    fun isEnable() = experimentHelper.isInOnGroupForBinaryExperiment(Experiment.HERMES_SYNTHETIC_ClOCK_TEST)
}
