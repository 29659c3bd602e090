/*
 * Outcome of an email update: success with possibly null user info, a generic error, or a demand
 * to re-authenticate.
 */
package tv.twitch.android.shared.login.components.pub.models

import tv.twitch.android.models.LoggedInUserInfoModel

sealed class UpdateEmailResult {
    data class Successful(val loggedInUserInfoModel: LoggedInUserInfoModel?) : UpdateEmailResult()
    object DefaultError : UpdateEmailResult()
    object ReAuthNeeded : UpdateEmailResult()
}
