/*
 * Lists the reasons an invite state update can fail, as carried by its Error response.
 */
package tv.twitch.android.shared.gueststar.pub.models

enum class UpdateGuestStarInviteStateErrorCode {
    Unauthorized, UnknownError
}
