/*
 * Pairs a SKU's price with the billing interval it is charged over.
 */
package tv.twitch.android.models.commerce

data class SkuData(
    val skuPrice: SkuPrice,
    val interval: Interval
)
