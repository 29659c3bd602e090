/*
 * Pairs a billing result with the purchases returned by a purchase query.
 */
package tv.twitch.android.shared.billing.models

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

data class QueryPurchasesResult(
    val billingResult: BillingResult,
    val purchases: List<Purchase>
)
