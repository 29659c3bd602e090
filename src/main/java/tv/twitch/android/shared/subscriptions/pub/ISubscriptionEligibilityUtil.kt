package tv.twitch.android.shared.subscriptions.pub

import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionProductModel
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionProductsResponse

/**
 * Whether a channel or product can be bought on this device.
 */
interface ISubscriptionEligibilityUtil {
    fun isChannelEligibleForCommunityGiftPurchase(response: SubscriptionProductsResponse): Boolean

    fun isProductEligibleForSubscription(product: SubscriptionProductModel): Boolean
}
