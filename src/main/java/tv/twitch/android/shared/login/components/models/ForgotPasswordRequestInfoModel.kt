/*
 * Holds the username and email for a forgot-password request, plus an Arkose token that defaults
 * to null.
 */
package tv.twitch.android.shared.login.components.models

import androidx.annotation.Keep

@Keep
data class ForgotPasswordRequestInfoModel(
    val username: String,
    val email: String,
    val arkose: ArkoseModel? = null
)
