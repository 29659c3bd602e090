/*
 * Carries the single access token returned from a login.
 */
package tv.twitch.android.models.login

import androidx.annotation.Keep

@Keep
data class LoginResponse(var accessToken: String)
