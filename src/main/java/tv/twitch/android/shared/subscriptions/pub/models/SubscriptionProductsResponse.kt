/*
 * Result of loading subscription products: Success carries the owner, the products and the
 * viewer's status, while Error carries only an error type, so callers branch on the subclass.
 */
package tv.twitch.android.shared.subscriptions.pub.models

import tv.twitch.android.shared.subscriptions.pub.SubscriptionErrorType

sealed class SubscriptionProductsResponse {

    data class Success(
        val owner: SubscriptionProductOwner?,
        val products: List<SubscriptionProductModel>,
        val benefit: SubscriptionBenefitModel?,
        val isSubscribed: Boolean,
        val isAdFree: Boolean,
        val cumulativeTenureMonths: Int,
    ) : SubscriptionProductsResponse()

    data class Error(val type: SubscriptionErrorType) : SubscriptionProductsResponse()
}
