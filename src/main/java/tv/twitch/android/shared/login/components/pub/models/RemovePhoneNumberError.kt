/*
 * Failure reasons for removing a phone number; Unknown may hold null text.
 */
package tv.twitch.android.shared.login.components.pub.models

sealed class RemovePhoneNumberError {
    object ReAuthNeeded : RemovePhoneNumberError()
    data class Unknown(val errorText: String?) : RemovePhoneNumberError()
}
