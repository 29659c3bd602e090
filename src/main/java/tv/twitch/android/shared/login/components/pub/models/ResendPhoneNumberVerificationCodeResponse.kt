/*
 * Result of resendPhoneNumberVerificationCode: Success, or Error holding one
 * ResendPhoneNumberVerificationCodeError reason.
 */
package tv.twitch.android.shared.login.components.pub.models

sealed class ResendPhoneNumberVerificationCodeResponse {
    object Success : ResendPhoneNumberVerificationCodeResponse()
    data class Error(val error: ResendPhoneNumberVerificationCodeError) :
        ResendPhoneNumberVerificationCodeResponse()
}
