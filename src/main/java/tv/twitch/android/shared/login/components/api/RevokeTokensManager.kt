/*
 * Logs the user's session out on the server: revokeTokens deletes the device token, then revokes
 * the auth token, and separately deletes the Firebase instance id. The two chains run
 * independently and neither subscription is kept; only the revoke chain reports to the caller
 * through the success or failure callback. Under UI tests the network calls are skipped and
 * success is reported immediately.
 */
package tv.twitch.android.shared.login.components.api

import android.annotation.SuppressLint
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.network.retrofit.ErrorResponse
import tv.twitch.android.network.retrofit.TwitchResponse
import tv.twitch.android.util.UiTestUtilHelper
import tv.twitch.android.util.async

class RevokeTokensManager @Inject constructor(
    private val accountApi: AccountApi,
    private val crashReporter: CrashReporterUtil,
    private val uiTestUtilHelper: UiTestUtilHelper
) {

    @SuppressLint("CheckResult")
    fun revokeTokens(
        currentAuthToken: String,
        userId: String,
        onRevokeTokenSuccess: () -> Unit,
        onRevokeTokenFailure: (errorResponse: ErrorResponse?) -> Unit
    ) {
        if (uiTestUtilHelper.isRunningUiTests()) {
            onRevokeTokenSuccess()
            return
        }

        // If the delete device token operation fails we should still try to revoke the auth token
        val deleteDeviceTokensObs = accountApi.deleteDeviceToken(userId)
            .async()
            .doOnError { e ->
                crashReporter.logNonFatalException(e, tv.twitch.android.shared.login.components.R.string.failed_to_remove_token_from_twitch_server)
            }
            .onErrorReturn { Single.just(Unit) }
            .flatMap { accountApi.revokeAuthToken(currentAuthToken) }
        // A Success response calls the success callback and a Failure passes its ErrorResponse; a
        // stream error, such as one from revokeAuthToken, reports failure with null.
        deleteDeviceTokensObs.subscribe({ response ->
            if (response is TwitchResponse.Success) {
                onRevokeTokenSuccess()
            } else if (response is TwitchResponse.Failure) {
                onRevokeTokenFailure(response.errorResponse)
            }
        }, { onRevokeTokenFailure(null) })

        // Failures here are only logged and never reach the caller's callbacks.
        accountApi.deleteFirebaseInstanceId().async()
            .subscribe({
                // no-op
            }, { e ->
                crashReporter.logNonFatalException(e, tv.twitch.android.shared.login.components.R.string.fcm_token_failure_on_logout)
            })
    }
}
