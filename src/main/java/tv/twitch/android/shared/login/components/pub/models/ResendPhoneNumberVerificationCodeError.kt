/*
 * Failure reasons for resending a verification code; only Unknown carries data, and its text may
 * be null.
 */
package tv.twitch.android.shared.login.components.pub.models

sealed class ResendPhoneNumberVerificationCodeError {
    object ReAuthNeeded : ResendPhoneNumberVerificationCodeError()
    data class Unknown(val errorText: String?) : ResendPhoneNumberVerificationCodeError()
    object RequestThrottled : ResendPhoneNumberVerificationCodeError()
}
