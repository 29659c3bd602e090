/*
 * Helpers for comparing two SKU prices and for building tracking data from a price that may be
 * null.
 */
package tv.twitch.android.models.commerce

/**
 * Percent by which this price is below the argument, truncated: 750 against 1000 gives 100 - 75 =
 * 25.
 */
fun SkuPrice.calculatePercentDiscount(price: SkuPrice): Int =
    100 - ((normalizedPrice * 100.0f / price.normalizedPrice).toInt())

fun SkuPrice?.toCommerceProductTrackingData(
    productId: String,
    quantity: Int? = null,
    position: Int? = null
): CommerceProductTrackingData {
    return CommerceProductTrackingData(
        productId,
        quantity,
        this?.currencyCode,
        this?.rawPrice.toString(),
        this?.normalizedPrice,
        this?.displayPrice,
        position
    )
}
