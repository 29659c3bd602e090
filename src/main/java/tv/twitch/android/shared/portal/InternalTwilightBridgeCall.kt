/*
 * Models two bridge calls: a reauth request that can log out and revoke tokens through its login
 * manager, and a fatal error carrying optional JSON.
 */
package tv.twitch.android.shared.portal

import org.json.JSONObject
import tv.twitch.android.shared.login.components.pub.ILoginManager

sealed class InternalTwilightBridgeCall {
    data class ReAuthRequired(private val loginManager: ILoginManager) : InternalTwilightBridgeCall() {
        fun logoutAndRevokeAuthToken() {
            loginManager.logout(revokeTokens = true)
        }
    }

    data class ReportFatalError(val errorData: JSONObject?) : InternalTwilightBridgeCall()
}
