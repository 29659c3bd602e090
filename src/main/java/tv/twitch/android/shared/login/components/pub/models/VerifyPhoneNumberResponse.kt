/*
 * Phone verification result: success carrying an optional access token, or a typed error.
 */
package tv.twitch.android.shared.login.components.pub.models

sealed class VerifyPhoneNumberResponse {
    data class Success(val accessToken: String? = null) : VerifyPhoneNumberResponse()

    data class Error(val error: VerifyPhoneNumberError) : VerifyPhoneNumberResponse()
}
