/*
 * Five error codes that a failed slot removal can report.
 */
package tv.twitch.android.shared.gueststar.pub.models

enum class RemoveUserFromGuestStarSlotErrorCode {
    InvalidSession,
    Unauthorized,
    UserNotFound,
    UserNotInvited,
    Unknown
}
