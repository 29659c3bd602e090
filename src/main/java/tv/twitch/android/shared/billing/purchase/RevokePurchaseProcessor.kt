/*
 * Asks the purchase API to revoke one store purchase and turns its reply into a
 * PurchaseVerificationStatus. The request is tracked and then retried through exponentialBackoff,
 * and only the final response reaches the parser. A purchase without an order id never reaches the
 * API.
 */
package tv.twitch.android.shared.billing.purchase

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.models.billing.RevokePurchaseModel
import tv.twitch.android.network.exponentialBackoff
import tv.twitch.android.shared.billing.analytics.PurchaseVerificationTracker
import tv.twitch.android.shared.billing.analytics.trackPurchaseRevokeAttempt
import tv.twitch.android.shared.billing.models.PurchaseSkuDetails
import tv.twitch.android.shared.billing.models.PurchaseTrackingModel
import tv.twitch.android.shared.billing.models.PurchaseVerificationErrorReason
import tv.twitch.android.shared.billing.models.PurchaseVerificationStatus
import tv.twitch.android.shared.billing.parsers.PurchaseVerificationParser
import tv.twitch.android.shared.billing.pub.api.PurchaseApi

class RevokePurchaseProcessor @Inject constructor(
    private val purchaseApi: PurchaseApi,
    private val parser: PurchaseVerificationParser,
    private val tracker: PurchaseVerificationTracker
) {
    fun revokePurchase(purchaseSkuDetails: PurchaseSkuDetails): Single<PurchaseVerificationStatus> {
        // A null orderId returns a NonFatalError with NullOrderIdError and a null first argument
        // right away, so there is no network call and no tracking for it.
        return purchaseSkuDetails.purchase.orderId?.let { orderId ->
            purchaseApi.revokePurchases(
                listOf(
                    RevokePurchaseModel(
                        orderId,
                        purchaseSkuDetails.purchase.purchaseToken,
                        purchaseSkuDetails.skuDetails.sku
                    )
                )
            ).trackPurchaseRevokeAttempt(
                tracker,
                PurchaseTrackingModel(purchaseSkuDetails.purchase, purchaseSkuDetails.skuDetails)
            ).exponentialBackoff(10).flatMap {
                // The parser gets the original PurchaseSkuDetails plus the API response, and only
                // after the retries are done; flatMap around Single.just works the same as a plain
                // map here.
                Single.just(parser.parsePurchaseVerificationStatus(purchaseSkuDetails, it))
            }
        } ?: Single.just(
            PurchaseVerificationStatus.NonFatalError(
                null,
                PurchaseVerificationErrorReason.NullOrderIdError
            )
        )
    }

    companion object
}
