/*
 * Ways phone number verification can fail: re-auth needed, wrong code, throttling, or an unknown
 * error with optional text.
 */
package tv.twitch.android.shared.login.components.pub.models

sealed class VerifyPhoneNumberError {
    object ReAuthNeeded : VerifyPhoneNumberError()
    object InvalidVerificationCode : VerifyPhoneNumberError()
    object RequestThrottled : VerifyPhoneNumberError()
    data class Unknown(val errorText: String?) : VerifyPhoneNumberError()
}
