/*
 * Declares the guest star feature flags: the discovery card, the metadata bar, request-to-join
 * with its follow-length and sub-length restrictions and its clearing, join-button and pausing
 * controls, the participation flow, screenshare, simulcast, drop-ins and heartbeat.
 */
package tv.twitch.android.provider.experiments.helpers

interface GuestStarExperiment {
    val isGuestStarDiscoveryCardEnabled: Boolean
    val isGuestStarMetadataBarEnabled: Boolean
    val isRequestToJoinFollowLengthRestrictionEnabled: Boolean
    val isRequestToJoinSubLengthRestrictionEnabled: Boolean
    val isRequestToJoinEnabled: Boolean
    val isRequestToJoinClearingEnabled: Boolean
    val isRequestToJoinJoinButtonEnabled: Boolean
    val isRequestToJoinPausingEnabled: Boolean
    val isParticipationFlowEnabled: Boolean
    val isScreenshareEnabled: Boolean
    val isSimulcastEnabled: Boolean
    val isDropInsEnabled: Boolean
    val isHeartbeatEnabled: Boolean
}
