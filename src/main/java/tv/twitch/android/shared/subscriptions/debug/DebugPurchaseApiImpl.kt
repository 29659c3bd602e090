/*
 * Implements PurchaseApi with fixed answers that always succeed, so a purchase flow can run end to
 * end without a billing backend. Each method ignores its arguments and returns a Single.just that
 * emits at once and never errors. Processing an offer or a payment yields an order with an empty
 * id, and getPurchaseOrderState reports SUCCESS for that id or any other.
 */
package tv.twitch.android.shared.subscriptions.debug

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.models.billing.RevokePurchaseModel
import tv.twitch.android.shared.billing.pub.api.PurchaseApi
import tv.twitch.android.shared.billing.pub.purchase.models.ProcessPaymentReceipt
import tv.twitch.android.shared.billing.pub.purchase.models.ProcessPaymentResponse
import tv.twitch.android.shared.billing.pub.purchase.models.PurchaseOfferResponse
import tv.twitch.android.shared.billing.pub.purchase.models.PurchaseOrder
import tv.twitch.android.shared.billing.pub.purchase.models.PurchaseOrderState
import tv.twitch.android.shared.billing.pub.purchase.models.RevokePurchaseStatus
import tv.twitch.android.shared.billing.pub.purchase.models.RevokeUnacknowledgedPurchaseResponse

@Singleton
class DebugPurchaseApiImpl @Inject constructor() : PurchaseApi {
    override fun processPurchaseOffer(
        offerId: String,
        quantity: Int,
        channelId: String,
        productId: String,
    ): Single<PurchaseOfferResponse> {
        // Success carries an order with an empty id, and a later getPurchaseOrderState call for it
        // reports SUCCESS.
        return Single.just(
            PurchaseOfferResponse.Success(
                PurchaseOrder(
                    purchaseOrderId = ""
                )
            )
        )
    }

    override fun processAndroidPayment(
        offerId: String,
        productId: String,
        paymentSource: String?,
        receipt: ProcessPaymentReceipt,
        quantity: Int,
        initiatingSourceAction: String?,
        acknowledge: Boolean,
    ): Single<ProcessPaymentResponse> {
        // The receipt is never read and acknowledge changes nothing, so the result is always
        // Success with an empty order id.
        return Single.just(
            ProcessPaymentResponse.Success(
                PurchaseOrder(
                    purchaseOrderId = ""
                )
            )
        )
    }

    override fun getPurchaseOrderState(purchaseOrderId: String): Single<PurchaseOrderState> {
        // Any id, including the empty ones issued above, reports SUCCESS at once, so a caller that
        // polls order state never sees a pending result here.
        return Single.just(PurchaseOrderState.SUCCESS)
    }

    override fun revokePurchases(purchasesToRevoke: List<RevokePurchaseModel>): Single<List<RevokeUnacknowledgedPurchaseResponse>> {
        // Returns exactly one REVOKED entry with an empty purchase id however many purchases are passed
        // in, even for an empty list.
        return Single.just(listOf(RevokeUnacknowledgedPurchaseResponse(
            unacknowledgedPurchaseID = "",
            status = RevokePurchaseStatus.REVOKED
        )))
    }
}
