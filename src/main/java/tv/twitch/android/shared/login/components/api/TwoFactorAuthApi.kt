/*
 * Sends the three two-factor authentication mutations (disable, register a phone number, confirm
 * registration) through the GraphQL service and returns each result as a Single of a typed
 * response. Every request carries the signed-in account's user id as a string, read from the
 * account manager when the method is called. Each method passes its raw mutation data to the
 * matching TwoFactorAuthResponseParser method, so all success, failure and reauth handling lives
 * in the parser.
 */
package tv.twitch.android.shared.login.components.api

import com.apollographql.apollo3.api.Optional
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.login.components.pub.models.TwoFactorAuthDisableResponse
import tv.twitch.android.shared.login.components.pub.models.TwoFactorAuthRegisterConfirmationResponse
import tv.twitch.android.shared.login.components.pub.models.TwoFactorAuthRegisterResponse
import tv.twitch.gql.DisableTwoFactorAuthMutation
import tv.twitch.gql.RegisterTwoFactorConfirmationMutation
import tv.twitch.gql.RegisterTwoFactorMutation

class TwoFactorAuthApi @Inject constructor(
    private val graphQlService: GraphQlService,
    private val accountManager: TwitchAccountManager,
    private val parser: TwoFactorAuthResponseParser
) {
    fun disableTwoFactorAuth(): Single<TwoFactorAuthDisableResponse> {
        return graphQlService.singleForMutation(
            DisableTwoFactorAuthMutation(accountManager.userId.toString()),
            parser::translateDisableTwoFactorAuthResponse
        )
    }

    fun registerTwoFactorAuth(phoneNumber: String): Single<TwoFactorAuthRegisterResponse> {
        return graphQlService.singleForMutation(
            RegisterTwoFactorMutation(phoneNumber, accountManager.userId.toString()),
            parser::translateRegisterTwoFactorAuthResponse
        )
    }

    /**
     * Optional.present always includes the flag in the mutation input, so a false value is sent
     * explicitly instead of being left out.
     */
    fun registerTwoFactorAuthConfirmation(oneTimePassword: String, disableSMSRecovery: Boolean): Single<TwoFactorAuthRegisterConfirmationResponse> {
        return graphQlService.singleForMutation(
            RegisterTwoFactorConfirmationMutation(oneTimePassword, accountManager.userId.toString(), Optional.present(disableSMSRecovery)),
            parser::translateRegisterTwoFactorAuthConfirmationResponse)
    }
}
