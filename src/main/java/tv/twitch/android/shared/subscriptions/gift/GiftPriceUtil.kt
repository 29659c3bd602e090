package tv.twitch.android.shared.subscriptions.gift

import tv.twitch.android.models.commerce.Price
import tv.twitch.android.models.commerce.SkuData
import tv.twitch.android.models.commerce.calculatePercentDiscount
import tv.twitch.android.shared.subscriptions.pub.models.GoogleOfferModel
import tv.twitch.android.shared.subscriptions.pub.models.Offer
import tv.twitch.android.shared.subscriptions.pub.models.gifts.GiftProductModel

/**
 * Returns null when the offer's own SKU has no details, since no base price exists to show or
 * discount against.
 */
fun getOfferWithPrice(
    offer: Offer.Gift,
    giftProduct: GiftProductModel,
    skuToDetailsMap: Map<out String?, SkuData>
): GoogleOfferModel<Offer.Gift>? {
    val defaultOfferForSkuDetailsCall = skuToDetailsMap[offer.sku]
    // Details stored under the gift product's promotion SKU are treated as the promotional price; when present, the
    // regular SKU price becomes the original price and the discount is computed from the two.
    val promotionOffer = skuToDetailsMap[giftProduct.promotionOffer?.sku]
    return when {
        defaultOfferForSkuDetailsCall == null -> null
        // The promotion's billing interval is used, not the regular SKU's.
        promotionOffer != null -> GoogleOfferModel(
            offer,
            Price.Promotion(
                skuPrice = promotionOffer.skuPrice,
                discountPercent =
                promotionOffer.skuPrice.calculatePercentDiscount(
                    defaultOfferForSkuDetailsCall.skuPrice
                ),
                regularPrice = defaultOfferForSkuDetailsCall.skuPrice
            ),
            promotionOffer.interval
        )
        else -> GoogleOfferModel(
            offer,
            Price.Regular(skuPrice = defaultOfferForSkuDetailsCall.skuPrice),
            defaultOfferForSkuDetailsCall.interval
        )
    }
}
