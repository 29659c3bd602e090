/*
 * Holds the outcome of an invite state update: either one shared Success object or an Error whose
 * code callers can read.
 */
package tv.twitch.android.shared.gueststar.pub.models

sealed class UpdateGuestStarInviteStateResponse {
    object Success : UpdateGuestStarInviteStateResponse()

    data class Error(val code: UpdateGuestStarInviteStateErrorCode) : UpdateGuestStarInviteStateResponse()
}
