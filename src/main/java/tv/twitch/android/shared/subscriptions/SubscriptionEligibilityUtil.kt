/*
 * Decides whether a channel's subscription products can be bought or gifted by checking them
 * against the Google Play, Prime and gift purchasers and the device build config. Each
 * channel-level check unwraps a SubscriptionProductsResponse: a Success has its products scanned
 * with NullableUtils.hasAny, and an Error always yields false. isProductEligibleForSubscription is
 * the shared per-product test that both the channel check and the tier check reuse.
 */
package tv.twitch.android.shared.subscriptions

import javax.inject.Inject
import javax.inject.Singleton

import tv.twitch.android.app.core.DeviceBuildConfig
import tv.twitch.android.models.subscriptions.SubscriptionProductTier
import tv.twitch.android.shared.subscriptions.pub.ISubscriptionEligibilityUtil
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionProductModel
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionProductsResponse
import tv.twitch.android.shared.subscriptions.purchasers.GiftSubscriptionPurchaser
import tv.twitch.android.shared.subscriptions.purchasers.GooglePlaySubscriptionPurchaser
import tv.twitch.android.shared.subscriptions.purchasers.PrimeSubscriptionPurchaser
import tv.twitch.android.util.NullableUtils

@Singleton
class SubscriptionEligibilityUtil @Inject constructor(
    private val googlePlayPurchaser: GooglePlaySubscriptionPurchaser,
    private val primePurchaser: PrimeSubscriptionPurchaser,
    private val giftSubscriptionPurchaser: GiftSubscriptionPurchaser,
    private val deviceBuildConfig: DeviceBuildConfig,
) : ISubscriptionEligibilityUtil {
    override fun isChannelEligibleForCommunityGiftPurchase(response: SubscriptionProductsResponse): Boolean {
        return when (response) {
            is SubscriptionProductsResponse.Success -> {
                // A channel qualifies for a community gift when at least one of its products
                // passes the gift purchaser's check.
                NullableUtils.hasAny(response.products) { giftSubscriptionPurchaser.isEligibleForCommunityGiftPurchase(it) }
            }
            is SubscriptionProductsResponse.Error -> {
                false
            }
        }
    }

    fun isChannelEligibleForSubscription(response: SubscriptionProductsResponse): Boolean =
        when (response) {
            is SubscriptionProductsResponse.Success -> {
                NullableUtils.hasAny(response.products) {
                    // UI-test override: a tier 1 product counts as eligible when the Google
                    // purchaser reports test IAP enabled, even if no purchaser accepts it.
                    isProductEligibleForSubscription(it) || forceSkuEligibleInUiTests(it.tier)
                }
            }
            is SubscriptionProductsResponse.Error -> false
        }

    private fun forceSkuEligibleInUiTests(tier: SubscriptionProductTier): Boolean {
        return googlePlayPurchaser.isGoogleIapSubsEnabledForUiTests() == true && tier == SubscriptionProductTier.TIER_1
    }

    /**
     * Google Play is asked first, then Prime. An Amazon or Meta VR build makes every product
     * eligible even when neither purchaser accepts it.
     */
    override fun isProductEligibleForSubscription(product: SubscriptionProductModel): Boolean =
        googlePlayPurchaser.isEligibleForPurchase(product) ||
            primePurchaser.isEligibleForPurchase(product) ||
            deviceBuildConfig.isAmazonOrMetaVr()

    fun isTierEligibleForSubscription(
        tier: SubscriptionProductTier,
        response: SubscriptionProductsResponse
    ): Boolean {
        // The tier is compared before any purchaser is queried. For example, asking for TIER_2
        // with products [eligible TIER_1, ineligible TIER_2] returns false.
        return when (response) {
            is SubscriptionProductsResponse.Success ->
                NullableUtils.hasAny(response.products) { it.tier == tier && isProductEligibleForSubscription(it) }
            is SubscriptionProductsResponse.Error -> false
        }
    }
}
