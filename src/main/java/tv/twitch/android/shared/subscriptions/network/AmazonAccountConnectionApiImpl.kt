/*
 * Fetches the Amazon account connection status with a GraphQL query, and the injected parser turns
 * the response into an AmazonConnectionStatus.
 */
package tv.twitch.android.shared.subscriptions.network

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.api.parsers.AmazonAccountConnectionParser
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.subscriptions.pub.AmazonAccountConnectionApi
import tv.twitch.android.shared.subscriptions.pub.models.AmazonConnectionStatus
import tv.twitch.gql.AmazonAccountConnectionQuery

/**
 * Bound as AmazonAccountConnectionApi. The query takes no arguments, so every call asks for the
 * same data.
 */
class AmazonAccountConnectionApiImpl @Inject constructor(
    private val gqlService: GraphQlService,
    private val amazonAccountConnectionParser: AmazonAccountConnectionParser
) : AmazonAccountConnectionApi {
    /**
     * Always asks the network: the fetcher keeps its own five-minute cache.
     */
    override fun fetchAmazonAccountConnection(): Single<AmazonConnectionStatus> =
        gqlService.singleForQuery(
            query = AmazonAccountConnectionQuery(),
            transformer = amazonAccountConnectionParser::parseAmazonAccountConnection,
            forceNetworkFetch = true
        )
}
