/*
 * Authy request payload whose code starts empty and is set later, with sms and force as defaults.
 */
package tv.twitch.android.models.login

import androidx.annotation.Keep

@Keep
data class AuthyRequestModel(
    var code: String = "",
    val type: String = "sms",
    val force: Boolean = true
)
