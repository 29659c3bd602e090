/*
 * Extension helpers for Play Billing types: a log line for a result, the first SKU of a purchase,
 * and a price scaled to the currency's minor units.
 */
package tv.twitch.android.shared.billing.models

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import java.util.Currency
import kotlin.math.pow

fun BillingResult.getLoggingMessage(customMessage: String? = null): String =
    "BillingResult[${responseCode}] - " +
        "${debugMessage} - ${customMessage.orEmpty()}"

internal fun SkuDetails.getNormalizedPrice(): Int =
    getNormalizedPrice(priceCurrencyCode, priceAmountMicros)

internal fun Purchase.getPurchaseSku(): String? = skus.firstOrNull()

/**
 * Divides micros by 10^(6 − fraction digits). For USD, which has 2 fraction digits, 4990000 micros
 * / 10^4 gives 499, and toInt truncates any remainder.
 */
fun getNormalizedPrice(priceCurrencyCode: String, microPrice: Long): Int {
    val numDecimals = Currency.getInstance(priceCurrencyCode).defaultFractionDigits
    return (microPrice / 10.0.pow(6 - numDecimals)).toInt()
}
