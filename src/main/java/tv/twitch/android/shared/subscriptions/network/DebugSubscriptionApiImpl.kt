/*
 * Provides a SubscriptionApi in which only the product lookup sends a real GraphQL request. The
 * credit, acknowledgement and cancel calls complete at once with fixed results and never touch the
 * network. The product query's data goes to DebugSubscriptionModelParser, which builds the
 * returned SubscriptionProductsResponse. Each method returns a Single, so callers consume it the
 * same way as any other SubscriptionApi.
 */
package tv.twitch.android.shared.subscriptions.network

import com.apollographql.apollo3.api.Optional
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.subscriptions.pub.SubscriptionApi
import tv.twitch.android.shared.subscriptions.pub.models.SpendPrimeSubscriptionCreditResponse
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionCancelResponse
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionProductsResponse
import tv.twitch.android.shared.subscriptions.pub.models.UnacknowledgedSubscriptionsResponse
import tv.twitch.gql.SubscriptionProductsQuery

@Singleton
class DebugSubscriptionApiImpl @Inject constructor(
    private val gqlService: GraphQlService,
    private val debugSubscriptionModelParser: DebugSubscriptionModelParser
) : SubscriptionApi {
    override fun spendPrimeSubscriptionCredit(
        loggedInUserId: String,
        channelId: String
    ): Single<SpendPrimeSubscriptionCreditResponse> {
        // Emits at once a response whose three fields are all null; gqlService is not called, so
        // nothing is sent.
        return Single.just(
            SpendPrimeSubscriptionCreditResponse(null, null, null)
        )
    }

    override fun getUnacknowledgedSubscriptions(
        channelId: Int,
        subscriptionProductPlatformStr: String
    ): Single<UnacknowledgedSubscriptionsResponse> {
        // Always an empty list, so callers never find any subscription to acknowledge.
        return Single.just(UnacknowledgedSubscriptionsResponse(listOf()))
    }

    override fun acknowledgeSubscription(subscriptionId: String): Single<Unit> {
        // Completes immediately without any request, whatever subscriptionId is given.
        return Single.just(Unit)
    }

    override fun cancelSubscription(
        loggedInUserId: String,
        subscriptionId: String
    ): Single<SubscriptionCancelResponse> {
        // Cancellation always reports Success without contacting the server.
        return Single.just(SubscriptionCancelResponse.Success)
    }

    override fun getSubscriptionProducts(channelId: Int): Single<SubscriptionProductsResponse> {
        // channelId is sent as a string; wrapping a non-null value with presentIfNotNull always
        // yields a present argument.
        return gqlService.singleForQuery(
            SubscriptionProductsQuery(Optional.presentIfNotNull(channelId.toString())),
            { responseData ->
                debugSubscriptionModelParser.parseSubscriptionProductsResponse(channelId, responseData)
            },
            true
        )
    }
}
