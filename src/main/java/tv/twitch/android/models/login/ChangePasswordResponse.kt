/*
 * Carries the access token returned for a password change request.
 */
package tv.twitch.android.models.login

import androidx.annotation.Keep

@Keep
data class ChangePasswordResponse(var accessToken: String)
