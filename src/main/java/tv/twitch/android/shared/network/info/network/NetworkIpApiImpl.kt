/*
 * Implements NetworkIpApi with a GraphQL query and maps the response to its requestInfo ipAddress
 * field.
 */
package tv.twitch.android.shared.network.info.network

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.network.info.pub.NetworkIpApi
import tv.twitch.gql.NetworkIpQuery

class NetworkIpApiImpl @Inject constructor(
    private val graphQlService: GraphQlService
) : NetworkIpApi {
    override fun fetchNetworkIp(): Single<String> {
        // Passing false for forceNetworkFetch means this request does not demand a fresh network
        // fetch.
        return graphQlService.singleForQuery(
            query = NetworkIpQuery(),
            transformer = { queryResponse -> queryResponse.requestInfo.ipAddress },
            forceNetworkFetch = false
        )
    }
}
