/*
 * Groups a password with an email and username into one immutable value.
 */
package tv.twitch.android.models.security

import androidx.annotation.Keep

@Keep
data class PasswordStrengthRequestInfoModel(
    val password: String,
    val email: String,
    val username: String)
