/*
 * Holds a signup request whose fields are mutable; integrityToken is the only constructor argument
 * without a default, so every caller must supply it.
 */
package tv.twitch.android.shared.login.components.models

import androidx.annotation.Keep
import tv.twitch.android.models.login.BirthdayModel
import tv.twitch.android.network.KrakenApi

/**
 * includeVerificationCode starts true and birthday starts as a default BirthdayModel() rather than
 * null.
 */
@Keep
  data class ProtectedSignupReqeustInfoModel(
    var username: String? = null,
    var password: String? = null,
    var email: String? = null,
    var phoneNumber: String? = null,
    var includeVerificationCode: Boolean = true,
    var verificationCode: String? = null,
    var birthday: BirthdayModel = BirthdayModel(),
    val clientId: String = KrakenApi.getClientId(),
    var captcha: CaptchaProofModel? = null,
    var integrityToken: String
)
