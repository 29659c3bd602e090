/*
 * Exposes account deletion and deactivation as the same GraphQL mutation, DisableUserMutation,
 * differing only in its boolean second argument: true from deleteUser, false from disableUser. The
 * reason is wrapped as Present in both, even when null, and the returned data is mapped to Success
 * or Error by DeleteAccountResponseParser.
 */
package tv.twitch.android.shared.login.components.api

import com.apollographql.apollo3.api.Optional
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.login.components.pub.models.DeleteAccountResponse
import tv.twitch.gql.DisableUserMutation

class DeleteAccountApi @Inject constructor(
    private val graphQlService: GraphQlService,
    private val parser: DeleteAccountResponseParser
) {

    fun deleteUser(userId: String, reason: String?): Single<DeleteAccountResponse> {
        val mutation = DisableUserMutation(userId, true, Optional.Present(reason))
        return graphQlService.singleForMutation(
            mutation,
            parser::parseDeleteAccountResponse
        )
    }

    fun disableUser(userId: String, reason: String?): Single<DeleteAccountResponse> {
        val mutation = DisableUserMutation(userId, false, Optional.Present(reason))
        return graphQlService.singleForMutation(
            mutation,
            parser::parseDeleteAccountResponse
        )
    }
}
