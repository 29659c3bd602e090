/*
 * Result of removePhoneNumber: Success, or Error wrapping one RemovePhoneNumberError reason.
 */
package tv.twitch.android.shared.login.components.pub.models

sealed class RemovePhoneNumberResponse {
    object Success : RemovePhoneNumberResponse()
    data class Error(val error: RemovePhoneNumberError) : RemovePhoneNumberResponse()
}
