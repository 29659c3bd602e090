/*
 * Declares billing operations that each return an RxJava Single: purchasing an offer, processing
 * an Android payment receipt, reading an order's state and revoking purchases. Both purchase calls
 * return a sealed response that holds either a PurchaseOrder or an error enum.
 */
package tv.twitch.android.shared.billing.pub.api

import io.reactivex.Single
import tv.twitch.android.models.billing.RevokePurchaseModel
import tv.twitch.android.shared.billing.pub.purchase.models.ProcessPaymentReceipt
import tv.twitch.android.shared.billing.pub.purchase.models.ProcessPaymentResponse
import tv.twitch.android.shared.billing.pub.purchase.models.PurchaseOfferResponse
import tv.twitch.android.shared.billing.pub.purchase.models.PurchaseOrderState
import tv.twitch.android.shared.billing.pub.purchase.models.RevokeUnacknowledgedPurchaseResponse

interface PurchaseApi {
    fun processPurchaseOffer(
        offerId: String,
        quantity: Int,
        channelId: String,
        productId: String
    ): Single<PurchaseOfferResponse>
    /**
     * Unlike processPurchaseOffer, channelId may be null here. A caller that passes only the first
     * four arguments gets quantity 1, no tag and a non-anonymous payment.
     */
    fun processAndroidPayment(
        offerId: String,
        productId: String,
        channelId: String?,
        receipt: ProcessPaymentReceipt,
        quantity: Int = 1,
        tagId: String? = null,
        isAnonymous: Boolean = false
    ): Single<ProcessPaymentResponse>
    fun getPurchaseOrderState(orderId: String): Single<PurchaseOrderState>
    /**
     * Revokes the whole list in one call and returns a status for each purchase ID.
     */
    fun revokePurchases(purchases: List<RevokePurchaseModel>): Single<List<RevokeUnacknowledgedPurchaseResponse>>
}
