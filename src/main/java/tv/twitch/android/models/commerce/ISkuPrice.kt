/*
 * Describes a SKU price as raw Long, normalized Int, currency code and display text.
 */
package tv.twitch.android.models.commerce

interface ISkuPrice {
    val rawPrice: Long
    val normalizedPrice: Int
    val currencyCode: String
    val displayPrice: String
}
