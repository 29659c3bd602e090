/*
 * Holds a login request whose fields mostly stay mutable so they can be filled in later;
 * integrityToken has no default and must be passed.
 */
package tv.twitch.android.shared.login.components.models

import androidx.annotation.Keep
import tv.twitch.android.network.KrakenApi

/**
 * clientId alone is val, read from KrakenApi.getClientId() when each instance is built.
 */
@Keep
data class ProtectedLoginRequestInfoModel (
    var username: String? = null,
    var password: String? = null,
    var authyToken: String? = null,
    var undeleteUser: Boolean = false,
    val clientId: String = KrakenApi.getClientId(),
    var captcha: CaptchaProofModel? = null,
    var forceTwitchguard: Boolean = false,
    var twitchguardCode: String? = null,
    var obscuredEmail: String? = null,
    var integrityToken: String,
)
