/*
 * Reports whether the user is in the on group of the core-player synchronized-release binary
 * experiment, checked afresh on each read.
 */
package tv.twitch.android.shared.experiments.helpers

import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.helpers.CorePlayerSynchronizedReleaseExperiment

class CorePlayerSynchronizedReleaseExperimentImpl @Inject constructor(
    private val experimentHelper: ExperimentHelper
) : CorePlayerSynchronizedReleaseExperiment {

    override val isEnabled: Boolean
        get() = experimentHelper.isInOnGroupForBinaryExperiment(Experiment.CORE_PLAYER_SYNCHRONIZED_RELEASE)
}
