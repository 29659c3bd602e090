/*
 * Reports whether the SHINY_ENIGMA binary experiment is on for the user. It injects the concrete
 * ExperimentHelperImpl instead of the ExperimentHelper interface.
 */
package tv.twitch.android.shared.experiments.helpers

import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.helpers.CombinedChatExperiment
import tv.twitch.android.shared.experiments.ExperimentHelperImpl

class CombinedChatExperimentImpl @Inject constructor(
    private val experimentHelper: ExperimentHelperImpl
) : CombinedChatExperiment {

    override val isEnabled: Boolean
        get() = experimentHelper.isInOnGroupForBinaryExperiment(Experiment.SHINY_ENIGMA)
}
