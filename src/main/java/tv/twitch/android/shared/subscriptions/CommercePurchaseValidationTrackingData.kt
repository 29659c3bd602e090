/*
 * Pairs a purchase transaction id with its product tracking data, which may be null.
 */
package tv.twitch.android.shared.subscriptions

import tv.twitch.android.models.commerce.CommerceProductTrackingData

class CommercePurchaseValidationTrackingData(
    val transactionId: String,
    val productData: CommerceProductTrackingData?
)
