/*
 * Wraps a bits product with its billing SkuDetails and exposes amount and price values as getters
 * that read the wrapped objects on each access.
 */
package tv.twitch.android.models.bits

import com.android.billingclient.api.SkuDetails
import tv.twitch.android.shared.billing.models.getNormalizedPrice
import tv.twitch.android.util.NumberFormatUtil

data class IapBundleModel(
        override val product: BitsProductModel,
        val skuDetails: SkuDetails
) : BitsBundleModel() {

    val bitsAmount: Int
        get() = product.bitsAmount

    val bitsAmountFormatted: String
        get() = NumberFormatUtil.format(product.bitsAmount)

    val currency: String
        get() = skuDetails.priceCurrencyCode

    val normalizedPrice: Int
        get() = skuDetails.getNormalizedPrice()

    val priceString: String
        get() = skuDetails.price

    /**
     * Play Billing gives this in micros, millionths of the currency unit, so 1.99 is 1990000.
     */
    val rawPrice: Long
        get() = skuDetails.priceAmountMicros

    /**
     * True exactly when the product carries a non-null promoId.
     */
    fun isPromo(): Boolean {
        return product.promoId != null
    }
}
