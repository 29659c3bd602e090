/*
 * Converts billing SkuDetails into CommerceProductTrackingData for purchase analytics.
 */
package tv.twitch.android.shared.subscriptions

import com.android.billingclient.api.SkuDetails
import tv.twitch.android.models.commerce.CommerceProductTrackingData
import tv.twitch.android.shared.billing.models.getNormalizedPrice

/**
 * Currency and display price are copied as they are, and rawPrice is the micros amount as text, so
 * a 4.99 price becomes "4990000"; quantity and charge interval pass through and stay null when
 * omitted.
 */
fun SkuDetails.toCommerceProductTrackingData(productId: String, quantity: Int? = null, analyticsDuration: Int? = null): CommerceProductTrackingData =
    CommerceProductTrackingData(
        productId = productId,
        quantity = quantity,
        currencyCode = priceCurrencyCode,
        rawPrice = priceAmountMicros.toString(),
        normalizedPrice = getNormalizedPrice(),
        displayPrice = price,
        chargeIntervalMonth = analyticsDuration
    )
