/*
 * Maps raw two-factor mutation data into the app's success and failure response models. Each
 * translator checks in the same order. A missing top-level result is treated as a bad response: it
 * is passed to throwInDebug and the translator returns a default Failure. An error object yields a
 * Failure that carries the server message and a flag that is true only for the REAUTH_NEEDED code.
 * Otherwise the call counts as a Success.
 */
package tv.twitch.android.shared.login.components.api

import javax.inject.Inject
import tv.twitch.android.shared.login.components.pub.models.TwoFactorAuthDisableResponse
import tv.twitch.android.shared.login.components.pub.models.TwoFactorAuthRegisterConfirmationResponse
import tv.twitch.android.shared.login.components.pub.models.TwoFactorAuthRegisterResponse
import tv.twitch.android.util.ThrowableUtil
import tv.twitch.gql.DisableTwoFactorAuthMutation
import tv.twitch.gql.RegisterTwoFactorConfirmationMutation
import tv.twitch.gql.RegisterTwoFactorMutation
import tv.twitch.gql.type.DisableTwoFactorErrorCode
import tv.twitch.gql.type.RegisterTwoFactorConfirmationErrorCode
import tv.twitch.gql.type.RegisterTwoFactorErrorCode

class TwoFactorAuthResponseParser @Inject constructor() {
    fun translateDisableTwoFactorAuthResponse(data: DisableTwoFactorAuthMutation.Data): TwoFactorAuthDisableResponse {
        return data.disableTwoFactor?.let { twoFactor ->
            twoFactor.error?.let { error ->
                TwoFactorAuthDisableResponse.Failure(error.code == DisableTwoFactorErrorCode.REAUTH_NEEDED, error.message)
            } ?: TwoFactorAuthDisableResponse.Success
        } ?: run {
            // After the empty payload is passed to throwInDebug, this branch returns a default
            // Failure() as the result.
            ThrowableUtil.throwInDebug(IllegalStateException("GraphQL bad response"), "DisableTwoFactorAuthMutation doesn't have response")
            TwoFactorAuthDisableResponse.Failure()
        }
    }

    fun translateRegisterTwoFactorAuthConfirmationResponse(data: RegisterTwoFactorConfirmationMutation.Data): TwoFactorAuthRegisterConfirmationResponse {
        // Unlike the other two translators, this one decides success by the access token, which
        // wins even when an error is also present. For example, a token plus an error gives
        // Success(token); no token with error code REAUTH_NEEDED gives Failure(true, message);
        // neither token nor error gives a default Failure().
        return data.registerTwoFactorConfirmation?.let { twoFactorConfirmation ->
            twoFactorConfirmation.accessToken?.let { accessToken ->
                TwoFactorAuthRegisterConfirmationResponse.Success(accessToken)
            } ?: twoFactorConfirmation.error?.let { error ->
                TwoFactorAuthRegisterConfirmationResponse.Failure(error.code == RegisterTwoFactorConfirmationErrorCode.REAUTH_NEEDED, error.message)
            } ?: TwoFactorAuthRegisterConfirmationResponse.Failure()
        } ?: run {
            ThrowableUtil.throwInDebug(IllegalStateException("GraphQL bad response"), "RegisterTwoFactorConfirmationMutation doesn't have response")
            TwoFactorAuthRegisterConfirmationResponse.Failure()
        }
    }

    fun translateRegisterTwoFactorAuthResponse(data: RegisterTwoFactorMutation.Data): TwoFactorAuthRegisterResponse {
        return data.registerTwoFactor?.let { twoFactor ->
            twoFactor.error?.let { error ->
                TwoFactorAuthRegisterResponse.Failure(error.code == RegisterTwoFactorErrorCode.REAUTH_NEEDED, error.message)
            } ?: TwoFactorAuthRegisterResponse.Success
        } ?: run {
            ThrowableUtil.throwInDebug(IllegalStateException("GraphQL bad response"), "RegisterTwoFactorMutation doesn't have response")
            TwoFactorAuthRegisterResponse.Failure()
        }
    }
}
