/*
 * Picks the two-factor method to prompt for, each with an optional username.
 */
package tv.twitch.android.shared.login.components.passwordconfirmation

sealed class TwoFactorAuthMode {
    data class Authy(val username: String?, val isSmsAvailableFor2fa: Boolean) : TwoFactorAuthMode()
    data class TwitchGuard(val username: String?, val obscuredEmail: String?) : TwoFactorAuthMode()
}
