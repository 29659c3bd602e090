/*
 * Holds data for username recovery, where email, phone number and Arkose token each default to
 * null when omitted.
 */
package tv.twitch.android.shared.login.components.models

import androidx.annotation.Keep

@Keep
data class ForgotUsernameRequestInfoModel(
    val email: String? = null,
    val phoneNumber: String? = null,
    val arkose: ArkoseModel? = null
)
