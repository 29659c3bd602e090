/*
 * Price record holding display text, raw amount, normalized amount and currency code.
 */
package tv.twitch.android.models.commerce

data class SkuPrice(
    override val displayPrice: String,
    override val rawPrice: Long,
    override val normalizedPrice: Int,
    override val currencyCode: String
) : ISkuPrice
