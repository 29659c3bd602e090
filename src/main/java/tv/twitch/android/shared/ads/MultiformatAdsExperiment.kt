/*
 * Maps the group assigned in the AUTOMATIC_PREROLLS_DISABLED experiment to decisions on disabling
 * client-side prerolls, asking ExperimentHelper again on each call.
 */
package tv.twitch.android.shared.ads

import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper

class MultiformatAdsExperiment @Inject constructor(private val experimentHelper: ExperimentHelper) {

    /**
     * True for either disable group; for example "disable_live" gives true here but false for VOD,
     * while any other or unassigned group disables neither.
     */
    fun shouldDisableClientSideLivePreroll(): Boolean {
        return experimentHelper.getGroupForExperiment(Experiment.AUTOMATIC_PREROLLS_DISABLED) ==
            GROUP_DISABLE_LIVE_EXPERIMENT_GROUP ||
            experimentHelper.getGroupForExperiment(Experiment.AUTOMATIC_PREROLLS_DISABLED) ==
            GROUP_DISABLE_VOD_AND_LIVE_EXPERIMENT_GROUP
    }

    /**
     * Client-side VOD prerolls are disabled only for the group that disables both live and VOD.
     */
    fun shouldDisableClientSideVodPreroll(): Boolean {
        return experimentHelper.getGroupForExperiment(Experiment.AUTOMATIC_PREROLLS_DISABLED) ==
            GROUP_DISABLE_VOD_AND_LIVE_EXPERIMENT_GROUP
    }

    companion object {
        private const val GROUP_DISABLE_LIVE_EXPERIMENT_GROUP = "disable_live"
        private const val GROUP_DISABLE_VOD_AND_LIVE_EXPERIMENT_GROUP = "disable_live_and_vod"
    }
}
