/*
 * Reads in-feed ad experiments through the injected helper. Two binary flags gate mid-feed ads and
 * second-feed ads, and a timeout group is mapped to milliseconds. Each property queries the helper
 * on every read. For example, group "active_20.6_3500" gives 3500 ms, while "control" or any
 * unlisted group gives 8000.
 */
package tv.twitch.android.provider.experiments.helpers

import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper

class InFeedAdsExperiment @Inject constructor(private val experimentHelper: ExperimentHelper) {
    companion object {
        /**
         * The possible groups for the second-feed-ad timeout experiment. Each non-control entry
         * matches one branch of secondFeedAdTimeoutMs; control falls to the 8000 ms default.
         */
        val timeoutVariants = listOf(
            "control",
            "active_20.6_2000",
            "active_20.6_2500",
            "active_20.6_3000",
            "active_20.6_3500",
            "active_20.6_4000",
            "active_20.6_4500",
            "active_20.6_5000",
            "active_20.6_6000"
        )
    }

    /**
     * True only for the on group of the MDF_MFA binary experiment.
     */
    val isMidFeedEnabled: Boolean
        get() = experimentHelper.isInOnGroupForBinaryExperiment(Experiment.MDF_MFA)

    val isFirstFeedEnabled: Boolean
        get() = experimentHelper.isInOnGroupForBinaryExperiment(Experiment.MDF_SECOND_FEED_ADS)

    /** Experiment for the timeout between the first ad and second ad **/
    val secondFeedAdTimeoutMs: Int
        get() = when (experimentHelper.getGroupForExperiment(Experiment.MDF_SECOND_FEED_ADS_TIMEOUT, "control")) {
            "active_20.6_2000" -> 2000
            "active_20.6_2500" -> 2500
            "active_20.6_3000" -> 3000
            "active_20.6_3500" -> 3500
            "active_20.6_4000" -> 4000
            "active_20.6_4500" -> 4500
            "active_20.6_5000" -> 5000
            "active_20.6_6000" -> 6000
            else -> 8000
        }
}
