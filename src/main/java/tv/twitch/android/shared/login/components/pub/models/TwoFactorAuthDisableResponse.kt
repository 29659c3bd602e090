/*
 * Result of turning off two-factor authentication; a failure may carry a message and ask for
 * re-authentication.
 */
package tv.twitch.android.shared.login.components.pub.models

sealed class TwoFactorAuthDisableResponse {
    object Success : TwoFactorAuthDisableResponse()
    data class Failure(
        val shouldReAuth: Boolean = false,
        val message: String? = null
    ) : TwoFactorAuthDisableResponse()
}
