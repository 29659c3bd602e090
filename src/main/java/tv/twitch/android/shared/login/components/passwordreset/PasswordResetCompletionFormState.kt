/*
 * Mutable form status for password reset completion; all fields start null, so a fresh state holds
 * no banner, validity or match result.
 */
package tv.twitch.android.shared.login.components.passwordreset

import tv.twitch.android.shared.login.components.pub.InputValidator

data class PasswordResetCompletionFormState(
    var errorBannerState: ErrorBannerState? = null,
    var passwordValidityResponse: InputValidator.PasswordValidityResponse? = null,
    var passwordsMatching: Boolean? = null
)
