/*
 * Represents the result of a session lookup in one of three ways: an active session, no session,
 * or an error with a code.
 */
package tv.twitch.android.shared.gueststar.pub.models

sealed class GuestStarSessionResponse {
    /**
     * Along with the session, this holds the stream metadata and the logged-in user's participant
     * info, which may be null.
     */
    data class ActiveSession(
        val session: GuestStarSessionModel,
        val streamMetadata: GuestStarStreamMetadata,
        val loggedInUserParticipantInfo: GuestStarCurrentUserModel?
    ) : GuestStarSessionResponse()

    /**
     * The host channel here is nullable, so a result without a session may not name a channel.
     */
    data class NoSession(val hostChannel: GuestStarUserModel?) : GuestStarSessionResponse()

    data class Error(
        val hostChannel: GuestStarUserModel?,
        val code: GuestStarSessionErrorCode
    ) : GuestStarSessionResponse()
}
