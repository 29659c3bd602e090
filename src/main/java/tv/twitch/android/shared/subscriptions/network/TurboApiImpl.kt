/*
 * Fetches the Turbo subscription product with one GraphQL query and converts it into a Single
 * through TurboSubscriptionModelParser.
 */
package tv.twitch.android.shared.subscriptions.network

import io.reactivex.Single

import javax.inject.Inject

import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.subscriptions.pub.turbo.TurboApi
import tv.twitch.android.shared.subscriptions.pub.turbo.TurboSubscriptionProduct
import tv.twitch.gql.TurboSubscriptionProductQuery

class TurboApiImpl @Inject constructor(
    private val gqlService: GraphQlService,
    private val turboModelParser: TurboSubscriptionModelParser,
) : TurboApi {

    override fun fetchTurboSubscriptionProduct(): Single<TurboSubscriptionProduct> {
        // forceNetworkFetch is false here. The lambda yields null when the response has no
        // subscriptionProduct, and the parser can throw when the benefit lacks a product id.
        return gqlService.singleForQuery(
            TurboSubscriptionProductQuery(),
            { response ->
                response
                    .subscriptionProduct
                    ?.let { turboModelParser.parseTurboSubscriptionProduct(product = it) }
            },
            forceNetworkFetch = false,
        )
    }
}
