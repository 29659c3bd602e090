/*
 * Outcome of adding or updating a phone number; every failure is wrapped in an
 * UpdateOrAddPhoneNumberError.
 */
package tv.twitch.android.shared.login.components.pub.models

sealed class UpdateOrAddPhoneNumberResponse {
    object Success : UpdateOrAddPhoneNumberResponse()
    data class Error(val error: UpdateOrAddPhoneNumberError) : UpdateOrAddPhoneNumberResponse()
}
