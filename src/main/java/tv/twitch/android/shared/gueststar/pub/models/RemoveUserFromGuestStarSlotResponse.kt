/*
 * Result of a slot removal. Because the Error code is private, outside code can tell success from
 * error but cannot read the code.
 */
package tv.twitch.android.shared.gueststar.pub.models

sealed class RemoveUserFromGuestStarSlotResponse {
    object Success : RemoveUserFromGuestStarSlotResponse()
    data class Error(private val code: RemoveUserFromGuestStarSlotErrorCode) : RemoveUserFromGuestStarSlotResponse()
}
