/*
 * Lists four reasons a session may be treated as invalid.
 */
package tv.twitch.android.shared.gueststar.pub.models

enum class InvalidSessionReason {
    NotInvited,
    NotLoggedIn,
    UserRemoved,
    ServiceError
}
