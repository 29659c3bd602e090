/*
 * Carries a phone-based password reset request; only phoneNumber must be given, and every other
 * field but clientId starts null.
 */
package tv.twitch.android.shared.login.components.models

import androidx.annotation.Keep
import tv.twitch.android.network.KrakenApi

/**
 * Keep stops code shrinkers removing or renaming this class.
 */
@Keep
data class PasswordResetPhoneRequestInfoModel(
    val phoneNumber: String,
    val username: String? = null,
    val verificationCode: String? = null,
    val arkose: ArkoseModel? = null,
    val clientId: String = KrakenApi.getClientId(),
    val captcha: CaptchaProofModel? = null
)
