/*
 * Carries the new password and reset token that complete a password reset, and clientId comes from
 * KrakenApi.getClientId() when the object is built.
 */
package tv.twitch.android.shared.login.components.models

import androidx.annotation.Keep
import tv.twitch.android.network.KrakenApi

@Keep
data class PasswordResetCompletionRequestInfoModel(
    var password: String? = null,
    var resetToken: String? = null,
    val clientId: String = KrakenApi.getClientId()
)
