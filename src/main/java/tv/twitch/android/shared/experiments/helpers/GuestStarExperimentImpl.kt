package tv.twitch.android.shared.experiments.helpers

import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.helpers.GuestStarExperiment

class GuestStarExperimentImpl @Inject constructor(private val experimentHelper: ExperimentHelper) :
    GuestStarExperiment {

    /**
     * Drop-ins need the full request-to-join chain, which already includes participation, so the
     * first check is repeated.
     */
    override fun isDropInsEnabled() = isParticipationFlowEnabled() &&
            isRequestToJoinEnabled() &&
            experimentHelper.isInOnGroupForBinaryExperiment(Experiment.DROP_INS)

    override fun isGuestStarDiscoveryCardEnabled() =
        experimentHelper.isInOnGroupForBinaryExperiment(Experiment.GUEST_STAR_DISCOVERY_CARD)

    override fun isGuestStarMetadataBarEnabled() =
        experimentHelper.isInOnGroupForBinaryExperiment(Experiment.GUEST_STAR_METADATA_BAR)

    /**
     * The heartbeat and the other request-to-join sub-features below are all gated on
     * isRequestToJoinEnabled, so turning that off disables them together.
     */
    override fun isHeartbeatEnabled() =
        isRequestToJoinEnabled() &&
                experimentHelper.isInOnGroupForBinaryExperiment(Experiment.GUEST_STAR_HEARTBEAT)

    override fun isParticipationFlowEnabled() =
        experimentHelper.isInOnGroupForBinaryExperiment(Experiment.GUEST_STAR_PARTICIPATION)

    override fun isRequestToJoinClearingEnabled() =
        isRequestToJoinEnabled() &&
                experimentHelper.isInOnGroupForBinaryExperiment(Experiment.GUEST_STAR_REQUEST_TO_JOIN_CLEARING)

    /**
     * Request to join needs participation, the metadata bar and its own flag all on.
     */
    override fun isRequestToJoinEnabled() = isParticipationFlowEnabled() &&
            isGuestStarMetadataBarEnabled() &&
            experimentHelper.isInOnGroupForBinaryExperiment(Experiment.GUEST_STAR_REQUEST_TO_JOIN)

    override fun isRequestToJoinFollowLengthRestrictionEnabled() =
        isRequestToJoinEnabled() &&
                experimentHelper.isInOnGroupForBinaryExperiment(Experiment.GUEST_STAR_REQUEST_TO_JOIN_FOLLOW_LENGTH)

    override fun isRequestToJoinJoinButtonEnabled() =
        isRequestToJoinEnabled() &&
                experimentHelper.isInOnGroupForBinaryExperiment(Experiment.GUEST_STAR_REQUEST_TO_JOIN_JOIN_BUTTON)

    override fun isRequestToJoinPausingEnabled() =
        isRequestToJoinEnabled() &&
                experimentHelper.isInOnGroupForBinaryExperiment(Experiment.GUEST_STAR_REQUEST_TO_JOIN_PAUSING)

    override fun isRequestToJoinSubLengthRestrictionEnabled() =
        isRequestToJoinEnabled() &&
                experimentHelper.isInOnGroupForBinaryExperiment(Experiment.GUEST_STAR_REQUEST_TO_JOIN_SUB_LENGTH)

    /**
     * Screenshare and simulcast are independent of the participation chain.
     */
    override fun isScreenshareEnabled() =
        experimentHelper.isInOnGroupForBinaryExperiment(Experiment.GUEST_STAR_SCREENSHARE)

    override fun isSimulcastEnabled() =
        experimentHelper.isInOnGroupForBinaryExperiment(Experiment.ANDROID_IVS_STAGE_SIMULCAST)
}
