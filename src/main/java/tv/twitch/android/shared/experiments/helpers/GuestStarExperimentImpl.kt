/*
 * Derives the guest star feature flags from binary experiments arranged as a chain of
 * prerequisites. Participation and the metadata bar gate request to join. Request to join in turn
 * gates drop-ins, the heartbeat and each request to join sub-feature, and each of these also needs
 * its own experiment. The discovery card, metadata bar, participation, screenshare and simulcast
 * flags stand alone. Each getter works through the chain again on every read.
 */
package tv.twitch.android.shared.experiments.helpers

import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.helpers.GuestStarExperiment

class GuestStarExperimentImpl @Inject constructor(private val experimentHelper: ExperimentHelper) :
    GuestStarExperiment {

    /**
     * Needs participation, request to join and DROP_INS all on; because request to join itself
     * requires participation, a user without participation never gets drop-ins.
     */
    override val isDropInsEnabled: Boolean
        get() = isParticipationFlowEnabled &&
            isRequestToJoinEnabled &&
            experimentHelper.isInOnGroupForBinaryExperiment(Experiment.DROP_INS)

    override val isGuestStarDiscoveryCardEnabled: Boolean

        get() =
        experimentHelper.isInOnGroupForBinaryExperiment(Experiment.GUEST_STAR_DISCOVERY_CARD)

    override val isGuestStarMetadataBarEnabled: Boolean

        get() =
        experimentHelper.isInOnGroupForBinaryExperiment(Experiment.GUEST_STAR_METADATA_BAR)

    override val isHeartbeatEnabled: Boolean
        get() =
        isRequestToJoinEnabled &&
                experimentHelper.isInOnGroupForBinaryExperiment(Experiment.GUEST_STAR_HEARTBEAT)

    override val isParticipationFlowEnabled: Boolean

        get() =
        experimentHelper.isInOnGroupForBinaryExperiment(Experiment.GUEST_STAR_PARTICIPATION)

    override val isRequestToJoinClearingEnabled: Boolean

        get() =
        isRequestToJoinEnabled &&
                experimentHelper.isInOnGroupForBinaryExperiment(Experiment.GUEST_STAR_REQUEST_TO_JOIN_CLEARING)

    /**
     * Example: with participation on and the metadata bar off, this is false, which turns off the
     * heartbeat, clearing, both length restrictions, the join button, pausing and drop-ins, even
     * if their own experiments are on.
     */
    override val isRequestToJoinEnabled: Boolean
        get() = isParticipationFlowEnabled &&
            isGuestStarMetadataBarEnabled &&
            experimentHelper.isInOnGroupForBinaryExperiment(Experiment.GUEST_STAR_REQUEST_TO_JOIN)

    override val isRequestToJoinFollowLengthRestrictionEnabled: Boolean

        get() =
        isRequestToJoinEnabled &&
                experimentHelper.isInOnGroupForBinaryExperiment(Experiment.GUEST_STAR_REQUEST_TO_JOIN_FOLLOW_LENGTH)

    override val isRequestToJoinJoinButtonEnabled: Boolean

        get() =
        isRequestToJoinEnabled &&
                experimentHelper.isInOnGroupForBinaryExperiment(Experiment.GUEST_STAR_REQUEST_TO_JOIN_JOIN_BUTTON)

    override val isRequestToJoinPausingEnabled: Boolean

        get() =
        isRequestToJoinEnabled &&
                experimentHelper.isInOnGroupForBinaryExperiment(Experiment.GUEST_STAR_REQUEST_TO_JOIN_PAUSING)

    override val isRequestToJoinSubLengthRestrictionEnabled: Boolean

        get() =
        isRequestToJoinEnabled &&
                experimentHelper.isInOnGroupForBinaryExperiment(Experiment.GUEST_STAR_REQUEST_TO_JOIN_SUB_LENGTH)

    override val isScreenshareEnabled: Boolean
        get() =
        experimentHelper.isInOnGroupForBinaryExperiment(Experiment.GUEST_STAR_SCREENSHARE)

    override val isSimulcastEnabled: Boolean

        get() =
        experimentHelper.isInOnGroupForBinaryExperiment(Experiment.ANDROID_IVS_STAGE_SIMULCAST)
}
