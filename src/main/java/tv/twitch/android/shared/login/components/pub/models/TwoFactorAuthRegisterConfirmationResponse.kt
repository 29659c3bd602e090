/*
 * Result of confirming two-factor registration; success carries an access token, and failure
 * defaults to no re-auth and no message.
 */
package tv.twitch.android.shared.login.components.pub.models

sealed class TwoFactorAuthRegisterConfirmationResponse {
    data class Success(val accessToken: String) : TwoFactorAuthRegisterConfirmationResponse()
    data class Failure(
        val shouldReAuth: Boolean = false,
        val message: String? = null
    ) : TwoFactorAuthRegisterConfirmationResponse()
}
