/*
 * Holds the fields of a login request as mutable properties that the login flow fills in, and
 * clientId takes KrakenApi.getClientId() on each construction.
 */
package tv.twitch.android.shared.login.components.models

import androidx.annotation.Keep
import org.parceler.Parcel
import tv.twitch.android.models.login.PassportIntegrityToken
import tv.twitch.android.network.KrakenApi

@Parcel
@Keep
data class LoginRequestInfoModel(
    var username: String? = null,
    var password: String? = null,
    var arkose: ArkoseModel? = null,
    var authyToken: String? = null,
    var undeleteUser: Boolean = false,
    val clientId: String = KrakenApi.getClientId(),
    var captcha: CaptchaProofModel? = null,
    var forceTwitchguard: Boolean = false,
    var twitchguardCode: String? = null,
    var obscuredEmail: String? = null
) {
    /**
     * Passes fields by position, leaving out arkose and appending the integrity token's string, so
     * the argument order must match ProtectedLoginRequestInfoModel's constructor.
     */
    fun toProtectedModel(integrityToken: PassportIntegrityToken) = ProtectedLoginRequestInfoModel(
        username, password, authyToken, undeleteUser, clientId, captcha,
            forceTwitchguard, twitchguardCode, obscuredEmail, integrityToken.token
    )
}
