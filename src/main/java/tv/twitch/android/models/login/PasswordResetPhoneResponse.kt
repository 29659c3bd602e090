/*
 * Holds the account details and reset token returned for a phone-based password reset.
 */
package tv.twitch.android.models.login

import androidx.annotation.Keep

@Keep
data class PasswordResetPhoneResponse(
    val username: String,
    val userId: String,
    val profileImageUrl: String,
    val resetToken: String
)
