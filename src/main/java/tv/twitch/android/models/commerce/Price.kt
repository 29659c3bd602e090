/*
 * Wraps a SkuPrice as either a regular or a promotional price, and forwards every ISkuPrice
 * property to the price passed to the constructor.
 */
package tv.twitch.android.models.commerce

sealed class Price(
    price: SkuPrice
) : ISkuPrice {

    private val basePrice = price

    override val currencyCode: String
        get() = basePrice.currencyCode

    override val displayPrice: String
        get() = basePrice.displayPrice

    override val normalizedPrice: Int
        get() = basePrice.normalizedPrice

    override val rawPrice: Long
        get() = basePrice.rawPrice

    @Suppress("LeakingThis")
    open val skuPrice = basePrice

    data class Regular(override val skuPrice: SkuPrice) : Price(skuPrice)
    /**
     * discountPercent is stored as given and is not worked out from regularPrice here.
     */
    data class Promotion(override val skuPrice: SkuPrice, val discountPercent: Int, val regularPrice: SkuPrice) :
        Price(skuPrice)
}
