/*
 * Converts billing models to and from flat values. Verification statuses and product types become
 * short string codes, and a list of revoke responses is matched against one purchase to produce a
 * PurchaseVerificationStatus. The three methods are independent and share only the constant codes
 * in the companion object. Statuses built on the revoke path never carry a product type, since
 * every constructor call there leaves it null.
 */
package tv.twitch.android.shared.billing.parsers

import javax.inject.Inject
import tv.twitch.android.shared.billing.models.ProductType
import tv.twitch.android.shared.billing.models.PurchaseSkuDetails
import tv.twitch.android.shared.billing.models.PurchaseVerificationErrorReason
import tv.twitch.android.shared.billing.models.PurchaseVerificationStatus
import tv.twitch.android.shared.billing.pub.purchase.models.RevokePurchaseStatus
import tv.twitch.android.shared.billing.pub.purchase.models.RevokeUnacknowledgedPurchaseResponse

class PurchaseVerificationParser @Inject constructor() {

    companion object {
        const val PURCHASE_TYPE_BITS = "bits"
        const val PURCHASE_TYPE_SUBSCRIPTION = "sub"
        const val PURCHASE_TYPE_GIFT_SUBSCRIPTION = "sub_gift"

        const val STATUS_FULFILLED = "FULFILLED"
        const val STATUS_REVOKED = "REVOKED"
        const val STATUS_ALREADY_HANDLED = "ALREADY_HANDLED"
        const val STATUS_UNKNOWN = "UNKNOWN"
    }

    /**
     * Only the three successful statuses get their own code; FatalError, NonFatalError and
     * PurchaseNotFound all collapse to STATUS_UNKNOWN.
     */
    fun parseProcessReceiptsResponse(status: PurchaseVerificationStatus?): String? {
        return when (status) {
            is PurchaseVerificationStatus.Fulfilled -> STATUS_FULFILLED
            is PurchaseVerificationStatus.Revoked -> STATUS_REVOKED
            is PurchaseVerificationStatus.AlreadyHandled -> STATUS_ALREADY_HANDLED
            // A null status yields null rather than UNKNOWN, keeping "no result" distinct from an
            // unrecognised one.
            null -> null
            else -> STATUS_UNKNOWN
        }
    }

    /**
     * A null type, or any type besides these three, yields null.
     */
    fun parsePurchaseType(type: ProductType?): String? {
        return when (type) {
            ProductType.Bits -> PURCHASE_TYPE_BITS
            ProductType.Subscription -> PURCHASE_TYPE_SUBSCRIPTION
            ProductType.GiftSubscription -> PURCHASE_TYPE_GIFT_SUBSCRIPTION
            else -> null
        }
    }

    fun parsePurchaseVerificationStatus(
        purchaseSkuDetails: PurchaseSkuDetails,
        revokePurchaseResponseList: List<RevokeUnacknowledgedPurchaseResponse>
    ): PurchaseVerificationStatus {
        // Matching uses exact equality of orderId with unacknowledgedPurchaseID; if several
        // responses share the id, only the first in list order counts.
        val purchaseID = purchaseSkuDetails.purchase.orderId

        // find the revoke response matching this purchase's order id
        val revocationResponse = revokePurchaseResponseList.firstOrNull { response ->
            response.unacknowledgedPurchaseID == purchaseID
        }

        // map the revoke response to a verification status
        return if (revocationResponse != null) {
            // REVOKED becomes Revoked and both ALREADY_ statuses become AlreadyHandled, all
            // terminal. Every other status becomes a non-terminal FatalError keeping that status
            // as its reason.
            when (revocationResponse.status) {
                RevokePurchaseStatus.REVOKED -> {
                    PurchaseVerificationStatus.Revoked()
                }
                RevokePurchaseStatus.ALREADY_FULFILLED, RevokePurchaseStatus.ALREADY_REVOKED -> {
                    PurchaseVerificationStatus.AlreadyHandled()
                }
                else -> {
                    PurchaseVerificationStatus.FatalError(
                        errorReason = PurchaseVerificationErrorReason
                            .GqlRevokeError(revocationResponse.status)
                    )
                }
            }
        } else {
            // With no matching response, the result has the same shape as a server-reported
            // UNKNOWN_ERROR revoke status.
            PurchaseVerificationStatus.FatalError(
                errorReason = PurchaseVerificationErrorReason
                    .GqlRevokeError(RevokePurchaseStatus.UNKNOWN_ERROR)
            )
        }
    }
}
