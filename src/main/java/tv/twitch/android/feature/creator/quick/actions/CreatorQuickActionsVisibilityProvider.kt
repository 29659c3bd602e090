/*
 * Reports whether quick action features are on by checking the user's group in binary experiments.
 * Each method maps to exactly one experiment and reads it on each call, without caching. The
 * result is true only for the on group.
 */
package tv.twitch.android.feature.creator.quick.actions

import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper

class CreatorQuickActionsVisibilityProvider  @Inject constructor(
    private val experimentHelper: ExperimentHelper
) {

    fun isQuickActionsEnabled(): Boolean {
        return experimentHelper.isInOnGroupForBinaryExperiment(
            Experiment.CREATOR_QUICK_ACTIONS
        )
    }

    fun isQuickActionsInBroadcastOverlayEnabled(): Boolean {
        return experimentHelper.isInOnGroupForBinaryExperiment(
            Experiment.CREATOR_QUICK_ACTIONS_IN_BROADCAST_OVERLAY
        )
    }

    /**
     * The presenter checks this on each attach before placing the raid channel action.
     */
    fun isRaidChannelQuickActionEnabled(): Boolean {
        return experimentHelper.isInOnGroupForBinaryExperiment(
            Experiment.CREATOR_QUICK_ACTION_RAID_CHANNEL
        )
    }

    /**
     * The presenter checks this on each attach before placing the stream marker action.
     */
    fun isStreamMarkerQuickActionEnabled(): Boolean {
        return experimentHelper.isInOnGroupForBinaryExperiment(
            Experiment.CREATOR_QUICK_ACTION_STREAM_MARKER
        )
    }
}
