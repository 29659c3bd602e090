/*
 * Holds refund and renewal flags, the paid-on string and the consecutive month count.
 */
package tv.twitch.android.shared.subscriptions.models.web

import androidx.annotation.Keep

@Keep
data class PurchaseProfile(
    val refundable: Boolean,
    val willRenew: Boolean,
    val paidOn: String,
    val consecutiveMonths: Int
)
