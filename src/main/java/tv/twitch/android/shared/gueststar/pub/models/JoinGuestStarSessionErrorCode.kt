/*
 * Seven error codes that a failed session join can report.
 */
package tv.twitch.android.shared.gueststar.pub.models

enum class JoinGuestStarSessionErrorCode {
    InvalidSessionId,
    InvalidNonce,
    SessionNotFound,
    Unauthorized,
    InternalError,
    SessionFull,
    UnknownError
}
