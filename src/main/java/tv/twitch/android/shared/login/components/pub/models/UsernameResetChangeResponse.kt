/*
 * Result of a username reset change; a failure carries a ResetUsernameErrorCode.
 */
package tv.twitch.android.shared.login.components.pub.models

sealed class UsernameResetChangeResponse {
    object Succeed : UsernameResetChangeResponse()
    data class Failed(val errorCode: ResetUsernameErrorCode) : UsernameResetChangeResponse()
}
