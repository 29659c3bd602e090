/*
 * Starts an Amazon account sign-in in a webview through MAPAccountManager and reports progress and
 * outcome to MAPAuthUpdater as MAPAuthState values. The state is set to InProgress before the flow
 * opens. The SDK callback later sets Authorized with the access token, Canceled, or Error. Nothing
 * here waits for the result, so callers learn the outcome only through the updater.
 */
package tv.twitch.android.shared.map.sdk.auth

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.amazon.identity.auth.device.api.Callback
import com.amazon.identity.auth.device.api.MAPAccountManager
import com.amazon.identity.auth.device.api.SigninOption
import javax.inject.Inject

class MAPAuthFetcher @Inject constructor(
    private val activity: FragmentActivity,
    private val mapAuthUpdater: MAPAuthUpdater
) {
    private val accountManager: MAPAccountManager = MAPAccountManager(activity)

    fun startAmazonAccountAuthFlow() {
        // Sign-in page parameters go in their own bundle, which is nested under a single
        // request-parameters key of the options bundle handed to the SDK.
        val assocIdParams = Bundle().apply {
            putString("openid.assoc_handle", "amzn_device_na")
            putString("pageId", "twitch_prime_sign_in")
        }
        val additionalLoginOptions = Bundle().apply {
            putBundle("com.amazon.identity.ap.request.parameters", assocIdParams)
        }
        // update the state to authorizing
        mapAuthUpdater.updateAuthState(MAPAuthState.InProgress)
        // start authorization flow
        accountManager.authenticateAccountWithUI(
            activity,
            SigninOption.WebviewSignin,
            additionalLoginOptions, object : Callback {
                override fun onSuccess(result: Bundle) {
                    val accessToken =
                        result.getString("com.amazon.dcp.sso.AddAccount.options.AccessToken")
                    // A successful result that lacks the token key is still reported as Error, so
                    // Authorized always carries a non-null token.
                    if (accessToken != null) {
                        mapAuthUpdater.updateAuthState(MAPAuthState.Authorized(accessToken))
                    } else {
                        mapAuthUpdater.updateAuthState(MAPAuthState.Error)
                    }
                }

                override fun onError(errorBundle: Bundle) {
                    // Error code 4 means the user canceled the sign-in
                    val errorCode = errorBundle.getInt("errorCode")
                    // Every other error code, and a bundle with no errorCode entry (read as 0),
                    // maps to Error.
                    if (errorCode == 4) {
                        mapAuthUpdater.updateAuthState(MAPAuthState.Canceled)
                    } else {
                        mapAuthUpdater.updateAuthState(MAPAuthState.Error)
                    }
                }
            })
    }

    companion object
}
