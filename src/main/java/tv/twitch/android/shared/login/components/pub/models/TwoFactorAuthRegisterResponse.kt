/*
 * Result of starting two-factor registration; when omitted, the failure fields default to false
 * and null.
 */
package tv.twitch.android.shared.login.components.pub.models

sealed class TwoFactorAuthRegisterResponse {
    object Success : TwoFactorAuthRegisterResponse()
    data class Failure(
        val shouldReAuth: Boolean = false,
        val message: String? = null
    ) : TwoFactorAuthRegisterResponse()
}
