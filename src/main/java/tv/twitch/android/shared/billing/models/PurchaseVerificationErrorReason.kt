/*
 * Lists the reasons a purchase can fail verification, each case carrying a trackingString fixed
 * when the case is built. Object cases use constant text, while data-class cases embed their
 * payload's toString. As a result, the tracked text shows whatever those payload types print.
 */
package tv.twitch.android.shared.billing.models

import tv.twitch.android.shared.billing.pub.purchase.models.ProcessPaymentError
import tv.twitch.android.shared.billing.pub.purchase.models.PurchaseOfferError
import tv.twitch.android.shared.billing.pub.purchase.models.PurchaseOrderState
import tv.twitch.android.shared.billing.pub.purchase.models.RevokePurchaseStatus

sealed class PurchaseVerificationErrorReason(val trackingString: String) {
    data object EmptyPurchaseError : PurchaseVerificationErrorReason("Purchase order has no sku")
    data object NullOrderIdError : PurchaseVerificationErrorReason("Order id is null")
    /**
     * A null state or description prints as the text null, giving for example
     * "GqlPurchaseOrderError - null - null".
     */
    data class GqlPurchaseOrderError(
        val purchaseOrderState: PurchaseOrderState?,
        val description: String? = null
    ) : PurchaseVerificationErrorReason("GqlPurchaseOrderError - $purchaseOrderState - $description")

    data class GqlProcessPaymentError(val processPaymentError: ProcessPaymentError) :
        PurchaseVerificationErrorReason("GqlProcessPaymentError - $processPaymentError")

    data class GqlPurchaseOfferError(val purchaseOfferError: PurchaseOfferError) :
        PurchaseVerificationErrorReason("GqlPurchaseOfferError - $purchaseOfferError")

    data class GqlRevokeError(val revokePurchaseStatus: RevokePurchaseStatus) :
        PurchaseVerificationErrorReason("GqlRevokeError - $revokePurchaseStatus")

    /**
     * With no description, the string becomes "UnknownError - null".
     */
    data class UnknownError(val description: String? = null) : PurchaseVerificationErrorReason("UnknownError - $description")
}
