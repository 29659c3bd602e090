/*
 * Takes a successful products response and returns another successful response with more
 * multi-month offers added.
 */
package tv.twitch.android.shared.subscriptions.pub

import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionProductsResponse

interface IDebugSubscriptionProductsModelFactory {
    fun addMoreMultiMonthOffersToResponse(
        parsedResponse: SubscriptionProductsResponse.Success
    ): SubscriptionProductsResponse.Success
}
