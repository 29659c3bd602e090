package tv.twitch.android.shared.subscriptions.pub

import tv.twitch.android.models.subscriptions.SubscriptionProductTier

/**
 * Which subscription products can be bought with Prime or given as gifts.
 */
object SubscriptionEligibilityHelper {
    /**
     * Prime pays for a tier 1 subscription only.
     */
    fun isProductEligibleForPrimeSubscription(productTier: SubscriptionProductTier): Boolean =
        productTier == SubscriptionProductTier.TIER_1

    /**
     * Gifts are sold through a store SKU for the numbered tiers: a custom or unknown tier, or a
     * product with no SKU, can't be gifted.
     */
    fun isProductEligibleForGiftSubscription(productTier: SubscriptionProductTier, checkoutSKUs: List<String>): Boolean =
        !productTier.isCustomOrUnknownTier() && checkoutSKUs.any { it.isNotBlank() }
}
