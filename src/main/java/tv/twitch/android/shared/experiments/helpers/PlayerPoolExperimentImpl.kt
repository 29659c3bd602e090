/*
 * Reads the player pool experiment group as a string and derives from it whether pooling is on,
 * the pool size and whether a cold instance is created, looking the group up again on each call.
 */
package tv.twitch.android.shared.experiments.helpers

import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.helpers.PlayerPoolExperiment

class PlayerPoolExperimentImpl @Inject constructor(
    private val experimentHelper: ExperimentHelper
) : PlayerPoolExperiment {

    override fun isExperimentEnabled(): Boolean = when (experimentHelper.getGroupForExperiment(Experiment.PLAYER_POOL)) {
            "size_0_16.8" -> true
            "size_1_16.8" -> true
            "size_2_16.8" -> true
            "size_2_w_cold_16.8" -> true
            "size_1_w_cold_16.8" -> true
            else -> false
        }

    /**
     * size_0 counts as enabled yet gets a pool size of 0; any unlisted group is disabled, with
     * size 0 and no cold instance.
     */
    override fun getMaxPoolSize(): Int = when (experimentHelper.getGroupForExperiment(Experiment.PLAYER_POOL)) {
            "size_0_16.8" -> 0
            "size_1_16.8" -> 1
            "size_1_w_cold_16.8" -> 1
            "size_2_16.8" -> 2
            "size_2_w_cold_16.8" -> 2
            else -> 0
        }

    override fun getShouldCreateColdInstance(): Boolean {
            val group = experimentHelper.getGroupForExperiment(Experiment.PLAYER_POOL)
            return group == "size_1_w_cold_16.8" ||
                group == "size_2_w_cold_16.8"
        }
}
