/*
 * Builds a channel's purchase eligibility as a single async result, combining sub-gift eligibility
 * from the channel's subscription products with Bits purchase availability.
 */
package tv.twitch.android.shared.leaderboards.repository.eligibility

import io.reactivex.Single

import javax.inject.Inject

import tv.twitch.android.shared.bits.billing.BitsIAPManager
import tv.twitch.android.shared.subscriptions.pub.IGooglePlaySubscriptionPurchaser
import tv.twitch.android.shared.subscriptions.pub.ISubscriptionEligibilityUtil
import tv.twitch.android.shared.subscriptions.pub.ISubscriptionProductFetcher

class PurchaseEligibilityHelper @Inject constructor(
    private val googlePlaySubscriptionPurchaser: IGooglePlaySubscriptionPurchaser,
    private val subscriptionProductFetcher: ISubscriptionProductFetcher,
    private val subscriptionEligibilityUtil: ISubscriptionEligibilityUtil,
    private val bitsIAPManager: BitsIAPManager
) {

    fun checkChannelPurchaseEligibility(channelId: Int): Single<ChannelPurchaseEligibility> {
        return if (googlePlaySubscriptionPurchaser.isAvailable()) {
            // The fetched products are reduced to one gift-eligibility flag, then zipped with Bits
            // availability; zip waits for both, and an error in either fails the whole Single.
            subscriptionProductFetcher.fetchSubscriptionProducts(channelId)
                .map { subscriptionsResponse ->
                    subscriptionEligibilityUtil
                        .isChannelEligibleForCommunityGiftPurchase(subscriptionsResponse)
                }
                .zipWith(bitsIAPManager.isPurchasingAvailable(true)) { canGiftSubs, canBuyBits ->
                    ChannelPurchaseEligibility(canGiftSubs, canBuyBits)
                }
        } else {
            // Without Google Play subscription purchasing, no fetch is made and both purchase
            // types are reported ineligible, including Bits.
            Single.just(ChannelPurchaseEligibility(false, false))
        }
    }
}
