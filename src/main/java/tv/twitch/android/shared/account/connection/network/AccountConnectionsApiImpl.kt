/*
 * Backs the account connection API with GraphQL calls. One call fetches the connection set and
 * hands the response to the parser. The other unlinks the Amazon account and reduces the mutation
 * result to its success flag.
 */
package tv.twitch.android.shared.account.connection.network

import com.apollographql.apollo3.api.Optional

import io.reactivex.Single

import javax.inject.Inject

import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.account.connection.data.AccountConnectionSet
import tv.twitch.android.shared.account.connection.pub.AccountConnectionsApi
import tv.twitch.gql.AccountConnectionSetQuery
import tv.twitch.gql.UnlinkAmazonConnectionMutation
import tv.twitch.gql.type.UnlinkAmazonConnectionInput

class AccountConnectionsApiImpl @Inject constructor(
    private val graphQlService: GraphQlService,
    private val accountConnectionsParser: AccountConnectionsParser
) : AccountConnectionsApi {
    /**
     * Parsing is handed to the injected parser, so this method does no mapping of its own.
     */
    override fun fetchAccountConnectionSet(): Single<AccountConnectionSet> =
        graphQlService.singleForQuery(
            AccountConnectionSetQuery(),
            accountConnectionsParser::parseAccountConnectionSet
        )

    /**
     * The user id is wrapped as a present optional, so the input field is always sent with this
     * value.
     */
    override fun unlinkAmazonAccount(userId: String): Single<Boolean> = graphQlService.singleForMutation(
        mutation = UnlinkAmazonConnectionMutation(UnlinkAmazonConnectionInput(Optional.Present(userId))),
        transformer = { it.unlinkAmazonConnection?.isSuccess }
    )
}
