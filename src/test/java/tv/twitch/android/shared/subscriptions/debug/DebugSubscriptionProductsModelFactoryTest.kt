/*
 * Checks the debug factories that enrich subscription products with extra offers.
 * addMoreMultiMonthOffersToResponse is expected to give a tier 1 product on the default template
 * sku more offers and subscriber badges. It should leave a tier 2 product, and a product on
 * another template, as they were. DebugPurchaseProductModelFactory maps a debug offer id to a
 * purchasable offer, or to null.
 */
package tv.twitch.android.shared.subscriptions.debug

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import tv.twitch.android.models.subscriptions.SubscriptionProductTier
import tv.twitch.android.shared.subscriptions.pub.models.Offer
import tv.twitch.android.shared.subscriptions.pub.models.OfferEligibility
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionProductModel
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionProductsResponse

class DebugSubscriptionProductsModelFactoryTest {
    private val factory = DebugSubscriptionProductsModelFactory()

    /**
     * Builds a product with one eligible subscription offer, offer11, on the given sku. Its badge
     * list is empty, so any badges in a result come from the factory.
     */
    private fun product(tier: SubscriptionProductTier, sku: String) = SubscriptionProductModel(
        id = "product", name = "name", emoteSets = null, emoteModifiers = null, tier = tier, benefit = null,
        channelId = 1, channelDisplayName = "channel", channelProfileImageURL = null, communityGiftOffers = emptyList(),
        offers = listOf(Offer.Subscription(OfferEligibility.Eligible, sku, "offer11")), hasAdFree = false,
        subscriberBadges = emptyList(), subscriberBadgeProgress = null, cumulativeTenureMonths = null, daysRemainingTenure = null
    )

    /**
     * Wraps the products in a successful response whose other fields are null, false or zero.
     */
    private fun response(vararg products: SubscriptionProductModel) =
        SubscriptionProductsResponse.Success(null, products.toList(), null, false, false, 0)

    @Test
    fun tierOneProductOnTheDefaultTemplateGetsTheMultiMonthOffers() {
        val result = factory.addMoreMultiMonthOffersToResponse(response(product(SubscriptionProductTier.TIER_1, "sku.template1.tier1")))

        // single() also fails unless the response still holds exactly one product.
        val offers = result.products.single().offers
        // The original offer11 is not kept. Six offers come back, with offer12 appearing twice.
        assertEquals(listOf("offer12", "offer12", "offer31", "offer32", "offer61", "offer62"), offers.map { it.offerId })
        // Index 4 is offer61, whose sku is the product's sku with a .6month suffix.
        assertEquals("sku.template1.tier1.6month", offers[4].sku)
        // The product started with no badges, so all three were added by the factory.
        assertEquals(3, result.products.single().subscriberBadges.size)
    }

    @Test
    fun otherProductsAndTemplatesStayAsTheyAre() {
        val tierTwo = product(SubscriptionProductTier.TIER_2, "sku.template1.tier1")
        val otherTemplate = product(SubscriptionProductTier.TIER_1, "sku.other")

        val result = factory.addMoreMultiMonthOffersToResponse(response(tierTwo, otherTemplate))

        // The tier 2 product comes back as the very same instance.
        assertSame(tierTwo, result.products[0])
        // The other template's offers are compared for equality only, not identity.
        assertEquals(otherTemplate.offers, result.products[1].offers)
    }

    @Test
    fun purchasableOfferSkuComesFromTheDebugOfferType() {
        val purchaseFactory = DebugPurchaseProductModelFactory()

        // offer31 maps to the sku asserted here, which comes from the debug offer type rather than
        // from any product's sku.
        assertEquals("tv.twitch.android.iap.subscription.group1.tier1.3month", purchaseFactory.makeSubsPurchasableOffer("offer31")?.sku)
        assertNull(purchaseFactory.makeSubsPurchasableOffer("unknown"))
    }
}
