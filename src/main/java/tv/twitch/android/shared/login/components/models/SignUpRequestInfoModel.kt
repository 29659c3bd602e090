/*
 * Holds sign-up form input in mutable fields, then toProtectedModel builds the protected request
 * by adding the string from an integrity token.
 */
package tv.twitch.android.shared.login.components.models

import androidx.annotation.Keep
import tv.twitch.android.models.login.BirthdayModel
import tv.twitch.android.models.login.PassportIntegrityToken
import tv.twitch.android.network.KrakenApi

@Keep
data class SignUpRequestInfoModel(
    var username: String? = null,
    var password: String? = null,
    var email: String? = null,
    var phoneNumber: String? = null,
    var arkose: ArkoseModel? = null,
    var includeVerificationCode: Boolean = true,
    var verificationCode: String? = null,
    var birthday: BirthdayModel = BirthdayModel(),
    val clientId: String = KrakenApi.getClientId(),
    var captcha: CaptchaProofModel? = null,
) {
    /**
     * Arguments are passed by position, so they must follow the protected model's constructor
     * order; arkose is not passed, and the token goes last.
     */
    fun toProtectedModel(integrityToken: PassportIntegrityToken) =
        ProtectedSignupReqeustInfoModel(
            username,
            password,
            email,
            phoneNumber,
            includeVerificationCode,
            verificationCode,
            birthday,
            clientId,
            captcha,
            integrityToken.token,
        )
}
