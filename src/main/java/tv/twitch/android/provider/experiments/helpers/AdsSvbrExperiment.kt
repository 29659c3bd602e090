/*
 * Turns the user's ADS_SVBR experiment group into an optional bitrate limit, and lists every group
 * name that experiment can take.
 */
package tv.twitch.android.provider.experiments.helpers

import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper

class AdsSvbrExperiment @Inject constructor(
    private val experimentHelper: ExperimentHelper,
) {
    /**
     * The group is read with "control" as the fallback. For example, "active_20.9_5000" gives
     * 5000, while "control" or any unmatched name gives null.
     */
    fun getScreenSizeBitrateLimit(): Int? =
        when (experimentHelper.getGroupForExperiment(Experiment.ADS_SVBR, "control")) {
            "active_20.9_20000" -> 20000
            "active_20.9_10000" -> 10000
            "active_20.9_5000" -> 5000
            "active_20.9_1500" -> 1500
            "active_20.9_1000" -> 1000
            "active_20.9_400" -> 400
            else -> null
        }

    companion object {
        /**
         * These are the when branch names plus "control", so keep both lists in step when a group
         * is added.
         */
        val variants = listOf(
            "control",
            "active_20.9_20000",
            "active_20.9_10000",
            "active_20.9_5000",
            "active_20.9_1500",
            "active_20.9_1000",
            "active_20.9_400"
        )
    }
}
