/*
 * Holds a purchase together with its SKU details, the same pair of fields as PurchaseSkuDetails.
 */
package tv.twitch.android.shared.billing.models

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails

data class PurchaseTrackingModel(
    val purchase: Purchase,
    val skuDetails: SkuDetails
)
