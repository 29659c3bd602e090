/*
 * Builds a TurboSubscriptionProduct from the Turbo product query response.
 * parseTurboSubscriptionProduct is the public entry. It keeps the product id and turns each
 * offer's checkout fragment into an Offer.Subscription through SubscriptionOfferParser. It turns
 * the caller's own benefit into a SubscriptionBenefitModel, using the platform parser and
 * CoreDateUtil for dates. Missing offers give an empty list and a missing benefit gives null, but
 * a benefit without a product id throws.
 */
package tv.twitch.android.shared.subscriptions.network

import javax.inject.Inject

import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.shared.subscriptions.pub.models.Offer
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionBenefitModel
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionPlatform
import tv.twitch.android.shared.subscriptions.pub.turbo.TurboSubscriptionProduct
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.gql.TurboSubscriptionProductQuery

class TurboSubscriptionModelParser @Inject constructor(
    private val platformParser: SubscriptionPlatformParser,
    private val offerParser: SubscriptionOfferParser,
    private val coreDateUtil: CoreDateUtil,
    private val buildConfigUtil: BuildConfigUtil,
) {

    /**
     * Returns null when there is no benefit; otherwise every Turbo benefit is recorded as ad-free,
     * not a gift and not Prime.
     */
    private fun parseBenefit(benefit: TurboSubscriptionProductQuery.Benefit?): SubscriptionBenefitModel? {
        if (benefit == null) {
            // No benefit for this turbo subscription product.
            buildConfigUtil.isDebugConfigEnabled()

            return null
        }

        val id = benefit.id
        val originId = benefit.originID

        // The IllegalStateException is not caught here or in parseTurboSubscriptionProduct, so the
        // whole product fails to parse instead of only losing its benefit.
        val productId = benefit.product?.id ?: throw IllegalStateException("Failed to retrieve benefit product id")
        val platform: SubscriptionPlatform = platformParser.parsePlatform(benefit.platform)
        // Dates are standardized only when present, so a benefit with no end or renewal date keeps
        // null in that field.
        val endsAt = benefit.endsAt?.let { coreDateUtil.getStandardizeDateString(it) }
        val renewsAt = benefit.renewsAt?.let { coreDateUtil.getStandardizeDateString(it) }

        return SubscriptionBenefitModel(
            id = id,
            productId = productId,
            originId = originId,
            platform = platform,
            endsAt = endsAt,
            renewsAt = renewsAt,
            isGift = false,
            isPrime = false,
            isAdFree = true,
        )
    }

    /**
     * Offers without an external checkoutSKU are dropped, and a null offers list gives an empty
     * list.
     */
    private fun parseOffers(offers: List<TurboSubscriptionProductQuery.Offer>?): List<Offer.Subscription> {
        val formattedOffers = offers?.mapNotNull { offer ->
            offerParser.parseSubscriptionCheckoutOffer(offer.checkoutOfferFragment)
        } ?: emptyList()

        if (formattedOffers.isEmpty()) {
            buildConfigUtil.isDebugConfigEnabled()
        }

        return formattedOffers
    }

    /**
     * A null self on the product gives a null benefit, the same result as a self with no benefit.
     */
    fun parseTurboSubscriptionProduct(product: TurboSubscriptionProductQuery.SubscriptionProduct): TurboSubscriptionProduct {
        return TurboSubscriptionProduct(
            id = product.id,
            offers = parseOffers(product.offers),
            benefit = parseBenefit(benefit = product.self?.benefit)
        )
    }

    companion object
}
