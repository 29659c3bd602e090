/*
 * Holds either a created PurchaseOrder or a PurchaseOfferError. Because the class is sealed, a
 * when expression over these two cases is exhaustive.
 */
package tv.twitch.android.shared.billing.pub.purchase.models

/**
 * Response object from offer purchase.
 */
sealed class PurchaseOfferResponse {
    data class Success(val purchaseOrder: PurchaseOrder): PurchaseOfferResponse()
    data class Error(val error: PurchaseOfferError): PurchaseOfferResponse()
}
