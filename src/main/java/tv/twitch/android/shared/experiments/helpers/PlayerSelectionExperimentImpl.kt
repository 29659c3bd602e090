/*
 * Chooses which player implementation the app uses from one binary experiment, which is picked by
 * whether the build is 64-bit or 32-bit. The experiment's on group maps to Exo2, and any other
 * result maps to Core.
 */
package tv.twitch.android.shared.experiments.helpers

import javax.inject.Inject
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.models.player.PlayerImplementation
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.helpers.PlayerSelectionExperiment

class PlayerSelectionExperimentImpl @Inject constructor(
    private val experimentHelper: ExperimentHelper
) : PlayerSelectionExperiment {
    override fun getPlayerImplementation(): PlayerImplementation {
        // Each architecture has its own experiment, so 32-bit and 64-bit devices can be rolled out
        // separately.
        val experiment =
            if (BuildConfigUtil.is64Bit()) {
                Experiment.EXO2_ON_64BIT_DEVICE
            } else {
                Experiment.EXO2_ON_32BIT_DEVICE
            }
        val isInOnGroup = experimentHelper.isInOnGroupForBinaryExperiment(experiment)
        return if (isInOnGroup) {
            PlayerImplementation.Exo2
        } else {
            PlayerImplementation.Core
        }
    }
}
