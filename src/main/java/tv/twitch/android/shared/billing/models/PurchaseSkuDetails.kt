/*
 * Pairs a Play purchase with the SKU details it was bought under.
 */
package tv.twitch.android.shared.billing.models

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails

data class PurchaseSkuDetails(val purchase: Purchase, val skuDetails: SkuDetails)
