/*
 * Sends the username-reset GraphQL mutation and turns its payload into the app's
 * UsernameResetChangeResponse. changeUserName builds the mutation from the new name and reset
 * token and gives translateUsernameResetResponse to the service as the mapper for the returned
 * data. That mapper yields Succeed when no error is present and Failed with a mapped code when one
 * is. It also yields Failed(UNKNOWN_ERROR) when the resetUsername field is missing.
 * resetUsernameErrorCodeFromGql maps the generated GraphQL enum onto the shared enum one constant
 * at a time.
 */
package tv.twitch.android.login.usernamereset.api

import io.reactivex.Single

import javax.inject.Inject

import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.login.components.pub.models.ResetUsernameErrorCode
import tv.twitch.android.shared.login.components.pub.models.UsernameResetChangeResponse
import tv.twitch.android.util.ThrowableUtil
import tv.twitch.gql.UsernameResetMutation
import tv.twitch.gql.type.ResetUsernameErrorCode as GqlResetUsernameErrorCode

class UsernameResetApi @Inject constructor(private val graphQlService: GraphQlService) {
    fun changeUserName(
        username: String,
        resetToken: String,
    ): Single<UsernameResetChangeResponse> {
        return graphQlService.singleForMutation(
            UsernameResetMutation(username, resetToken),
            ::translateUsernameResetResponse,
        )
    }

    private fun translateUsernameResetResponse(data: UsernameResetMutation.Data): UsernameResetChangeResponse =
        data.resetUsername?.let { resetUsername ->
            resetUsername.error?.let {
                // An error object wins over success: any non-null error yields Failed, even if the
                // rest of the payload is present.
                UsernameResetChangeResponse.Failed(resetUsernameErrorCodeFromGql(it.code))
            } ?: UsernameResetChangeResponse.Succeed
        } ?: run {
            // If throwInDebug returns without throwing, the caller still gets a Failed result
            // rather than an exception.
            ThrowableUtil.throwInDebug(
                IllegalStateException("GraphQL bad response"),
                "UsernameResetMutation doesn't have response",
            )
            UsernameResetChangeResponse.Failed(
                ResetUsernameErrorCode.UNKNOWN_ERROR,
            )
        }

    private fun resetUsernameErrorCodeFromGql(errorCodeGql: GqlResetUsernameErrorCode): ResetUsernameErrorCode =
        when (errorCodeGql) {
            GqlResetUsernameErrorCode.TOKEN_INVALID -> ResetUsernameErrorCode.TOKEN_INVALID
            GqlResetUsernameErrorCode.REQUESTS_THROTTLED -> ResetUsernameErrorCode.REQUESTS_THROTTLED
            GqlResetUsernameErrorCode.LOGIN_UNAVAILABLE -> ResetUsernameErrorCode.LOGIN_UNAVAILABLE
            GqlResetUsernameErrorCode.LOGIN_TOO_SHORT -> ResetUsernameErrorCode.LOGIN_TOO_SHORT
            GqlResetUsernameErrorCode.LOGIN_TOO_LONG -> ResetUsernameErrorCode.LOGIN_TOO_LONG
            GqlResetUsernameErrorCode.LOGIN_CONTAINS_INVALID_CHARACTERS -> ResetUsernameErrorCode.LOGIN_CONTAINS_INVALID_CHARACTERS
            GqlResetUsernameErrorCode.UNKNOWN_ERROR -> ResetUsernameErrorCode.UNKNOWN_ERROR
            // UNKNOWN__ is the generated catch-all for server values this client does not know; it
            // maps to UNKNOWN, which is kept apart from the server's own UNKNOWN_ERROR.
            GqlResetUsernameErrorCode.UNKNOWN__ -> ResetUsernameErrorCode.UNKNOWN
        }
}
