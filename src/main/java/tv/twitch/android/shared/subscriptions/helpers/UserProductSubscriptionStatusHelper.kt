/*
 * Works out a ProductSubscriptionStatus for one product, which SubscriptionConfigHelper then turns
 * into UI configuration. If the product carries a benefit for that same product, a Subscribed
 * variant is picked from the benefit's flags. Otherwise a NotSubscribed variant is picked from the
 * Amazon connection state.
 */
package tv.twitch.android.shared.subscriptions.helpers

import javax.inject.Inject
import tv.twitch.android.shared.subscriptions.models.ProductSubscriptionStatus
import tv.twitch.android.shared.subscriptions.pub.models.AmazonConnectionStatus
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionBenefitModel
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionProductModel

class UserProductSubscriptionStatusHelper @Inject constructor() {

    /**
     * Connected with credit gives PrimeConnectedAndAvailable. Connected without credit gives
     * PrimeConnectedAndUsed, which carries the renewal date only when willRenew is true.
     * NotConnected is matched by equality, and any other connection status gives PrimeNotEligible.
     */
    private fun getNotSubscribedStatus(
        amazonConnectionStatus: AmazonConnectionStatus
    ): ProductSubscriptionStatus.NotSubscribed =
        if (amazonConnectionStatus is AmazonConnectionStatus.Connected) {
            if (amazonConnectionStatus.hasPrimeCreditAvailable) {
                ProductSubscriptionStatus.NotSubscribed.PrimeConnectedAndAvailable
            } else {
                ProductSubscriptionStatus.NotSubscribed.PrimeConnectedAndUsed(
                    primeRenewalDate = if (amazonConnectionStatus.willRenew) {
                        amazonConnectionStatus.renewalDate
                    } else {
                        null
                    }
                )
            }
        } else if (amazonConnectionStatus == AmazonConnectionStatus.NotConnected) {
            ProductSubscriptionStatus.NotSubscribed.PrimeNotConnected
        } else {
            ProductSubscriptionStatus.NotSubscribed.PrimeNotEligible
        }

    /**
     * Flags are checked in a fixed order: gift, then Prime, then Android (renewing or not), and
     * anything else counts as another platform. For example, a benefit with both isGift and
     * isPrime true yields FromGift.
     */
    private fun getSubscribedStatus(model: SubscriptionBenefitModel): ProductSubscriptionStatus {
        return if (model.isGift) {
            ProductSubscriptionStatus.Subscribed.FromGift
        } else {
            if (model.isPrime) {
                ProductSubscriptionStatus.Subscribed.WithPrime
            } else if (model.isAndroidSubscription) {
                if (model.isRenewing) {
                    ProductSubscriptionStatus.Subscribed.WithAndroid
                } else {
                    ProductSubscriptionStatus.Subscribed.WithAndroidDNR
                }
            } else {
                ProductSubscriptionStatus.Subscribed.FromOtherPlatform
            }
        }
    }

    fun getProductSubscriptionStatus(
        product: SubscriptionProductModel,
        amazonConnectionStatus: AmazonConnectionStatus
    ): ProductSubscriptionStatus {
        // A benefit counts only when its productId equals this product's id. A null or mismatched
        // benefit falls through to the not-subscribed path.
        return product.benefit?.run {
            if (productId == product.id) {
                this
            } else {
                null
            }
        }?.let { getSubscribedStatus(it) }
            ?: getNotSubscribedStatus(amazonConnectionStatus)
    }
}
