/*
 * Checks two tier rules in SubscriptionEligibilityHelper. Prime eligibility holds for tier 1 and
 * for neither of the other tiers tried. Gift eligibility needs a numbered tier together with a
 * non-empty sku list.
 */
package tv.twitch.android.shared.subscriptions.pub

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import tv.twitch.android.models.subscriptions.SubscriptionProductTier

class SubscriptionEligibilityHelperTest {
    @Test
    fun primeCoversTierOneOnly() {
        assertTrue(SubscriptionEligibilityHelper.isProductEligibleForPrimeSubscription(SubscriptionProductTier.TIER_1))
        assertFalse(SubscriptionEligibilityHelper.isProductEligibleForPrimeSubscription(SubscriptionProductTier.TIER_2))
        assertFalse(SubscriptionEligibilityHelper.isProductEligibleForPrimeSubscription(SubscriptionProductTier.CUSTOM))
    }

    @Test
    fun giftNeedsNumberedTierAndSku() {
        assertTrue(SubscriptionEligibilityHelper.isProductEligibleForGiftSubscription(SubscriptionProductTier.TIER_3, listOf("gift_sku")))
        // Tier 1 is numbered, so the empty sku list alone makes this false.
        assertFalse(SubscriptionEligibilityHelper.isProductEligibleForGiftSubscription(SubscriptionProductTier.TIER_1, emptyList()))
        // An UNKNOWN tier fails even when a gift sku is present.
        assertFalse(SubscriptionEligibilityHelper.isProductEligibleForGiftSubscription(SubscriptionProductTier.UNKNOWN, listOf("gift_sku")))
    }
}
