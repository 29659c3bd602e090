/*
 * Groups the order ID, purchase token and SKU of a purchase being revoked.
 */
package tv.twitch.android.models.billing

data class RevokePurchaseModel(
    val orderId: String,
    val purchaseToken: String,
    val sku: String,
)
