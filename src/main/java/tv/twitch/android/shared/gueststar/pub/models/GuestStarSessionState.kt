/*
 * Splits a stream's session state into active, absent and invalid cases. Each case exposes a host
 * channel through the shared abstract property.
 */
package tv.twitch.android.shared.gueststar.pub.models

/**
 * Represents the state of the current guest star session for a stream.
 */
sealed class GuestStarSessionState {

    abstract val hostChannel: GuestStarUserModel?

    data class ActiveSession(
        val sessionId: String,
        val streamState: GuestStarStreamState,
        val loggedInUser: GuestStarCurrentUserModel,
        val participants: List<GuestStarParticipantModel>,
        val screenshares: List<GuestStarParticipantModel>,
        val hostQueueInfo: RequestToJoinHostQueueInfo?
    ) : GuestStarSessionState() {
        // This value is not stored but computed each time from the stream state's host. Because of
        // this, it is never null for an active session.
        override val hostChannel: GuestStarUserModel
            get() = streamState.host.userModel
    }

    data class NoSession(override val hostChannel: GuestStarUserModel?) : GuestStarSessionState()

    /**
     * Pairs the reason the session is invalid with a host channel, which may be null.
     */
    data class InvalidSession(
        override val hostChannel: GuestStarUserModel?,
        val reason: InvalidSessionReason
    ) : GuestStarSessionState()
}
