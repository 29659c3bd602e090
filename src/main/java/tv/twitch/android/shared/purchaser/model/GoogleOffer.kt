/*
 * Wraps Play Billing product details with price fields; the sealed base declares the price
 * accessors and each subclass decides where their values come from.
 */
package tv.twitch.android.shared.purchaser.model

import com.android.billingclient.api.ProductDetails

sealed class GoogleOffer private constructor(
    open val googleProductDetails: ProductDetails,
    open val priceAmountMicros: Long,
    open val formattedPrice: String,
    open val priceCurrencyCode: String
) {
    /**
     * Price micros, formatted price and currency code are all taken from the chosen pricing phase.
     */
    data class Subscription(
        override val googleProductDetails: ProductDetails,
        val googleOfferToken: String,
        val pricingPhase: ProductDetails.PricingPhase
    ) : GoogleOffer(
        googleProductDetails,
        pricingPhase.priceAmountMicros,
        pricingPhase.formattedPrice,
        pricingPhase.priceCurrencyCode
    )
}
