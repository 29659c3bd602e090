package tv.twitch.android.shared.bits.util

import tv.twitch.android.models.bits.IapBundleModel
import tv.twitch.android.models.commerce.CommerceProductTrackingData

/**
 * The store price in currency units (the SKU carries it in micros).
 */
fun IapBundleModel.getPrice(): Float = rawPrice / 1_000_000f

/**
 * One bundle of the bundle's SKU, priced as the store lists it.
 */
fun IapBundleModel.toCommerceProductTrackingData(): CommerceProductTrackingData =
    CommerceProductTrackingData(
        skuDetails.sku,
        1,
        currency,
        rawPrice.toString(),
        normalizedPrice,
        priceString
    )
