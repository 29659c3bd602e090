/*
 * Turns SubscriptionProductsQuery data into a SubscriptionProductsResponse by delegating to
 * SubscriptionModelParser. Only a Success result then goes through
 * IDebugSubscriptionProductsModelFactory, which adds more multi-month offers. Any other result is
 * returned unchanged.
 */
package tv.twitch.android.shared.subscriptions.network

import javax.inject.Inject
import tv.twitch.android.shared.subscriptions.pub.IDebugSubscriptionProductsModelFactory
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionProductsResponse
import tv.twitch.gql.SubscriptionProductsQuery

class DebugSubscriptionModelParser @Inject constructor(
    private val subscriptionModelParser: SubscriptionModelParser,
    private val debugSubscriptionProductsModelFactory: IDebugSubscriptionProductsModelFactory
) {
    fun parseSubscriptionProductsResponse(
        channelId: Int,
        responseData: SubscriptionProductsQuery.Data
    ): SubscriptionProductsResponse {
        return subscriptionModelParser.parseSubscriptionProductsResponse(responseData, numOfSubscriberBadges = channelId)
            .let { subscriptionProductsResponse ->
                when (subscriptionProductsResponse) {
                    is SubscriptionProductsResponse.Success -> {
                        // The factory's return value, not the parsed Success, becomes the method's
                        // result.
                        debugSubscriptionProductsModelFactory.addMoreMultiMonthOffersToResponse(
                            subscriptionProductsResponse
                        )
                    }
                    else -> {
                        subscriptionProductsResponse
                    }
                }
            }
    }
}
