package tv.twitch.android.shared.billing.pub.purchase.models

/**
 * Top level detail for purchase. Contains the order id.
 */
data class PurchaseOrder(
    val purchaseOrderId: String
)
