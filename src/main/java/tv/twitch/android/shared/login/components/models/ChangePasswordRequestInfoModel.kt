/*
 * Bundles the current password, new password and OAuth token for a password-change request.
 */
package tv.twitch.android.shared.login.components.models

import androidx.annotation.Keep
import tv.twitch.android.network.KrakenApi

/**
 * When no clientId is passed, KrakenApi.getClientId() is called again each time an instance is
 * built.
 */
@Keep
data class ChangePasswordRequestInfoModel(
    val password: String,
    val newPassword: String,
    val oauthToken: String,
    val clientId: String = KrakenApi.getClientId()
)
