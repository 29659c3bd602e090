/*
 * Turns a purchase tracking model into analytics event properties and attaches revoke tracking to
 * a Single of revoke responses. Java callers reach these extension functions through the class
 * named by the JvmName annotation.
 */
@file:JvmName("PurchaseVerificationTrackerKt")

package tv.twitch.android.shared.billing.analytics

import io.reactivex.Single
import tv.twitch.android.shared.billing.models.PurchaseTrackingModel
import tv.twitch.android.shared.billing.models.getNormalizedPrice
import tv.twitch.android.shared.billing.models.getPurchaseSku
import tv.twitch.android.shared.billing.pub.purchase.models.RevokeUnacknowledgedPurchaseResponse

fun PurchaseTrackingModel.toEventProperties(): Map<String, Any?> {
    return mutableMapOf(
        "sku" to purchase.getPurchaseSku(),
        "order_id" to purchase.orderId,
        "purchase_token" to purchase.purchaseToken,
        "price_amount_micros" to skuDetails.priceAmountMicros,
        "price_currency_code" to skuDetails.priceCurrencyCode,
        "price_display" to skuDetails.price,
        "price_normalized" to skuDetails.getNormalizedPrice()
    )
}

/**
 * Errors are reported through trackError as verification failures, not as revokes. The emitted
 * list passes through unchanged.
 */
fun Single<List<RevokeUnacknowledgedPurchaseResponse>>.trackPurchaseRevokeAttempt(
    tracker: PurchaseVerificationTracker,
    trackingModel: PurchaseTrackingModel
): Single<List<RevokeUnacknowledgedPurchaseResponse>> {
    return doOnError { throwable -> tracker.trackError(trackingModel, throwable) }
        .doOnSuccess { revokeResponses ->
            revokeResponses.firstOrNull { it.unacknowledgedPurchaseID == trackingModel.purchase.orderId }?.let {
                tracker.trackRevoke(
                    trackingModel,
                    revokeStatus = it.status.name
                )
            }
        }
}
