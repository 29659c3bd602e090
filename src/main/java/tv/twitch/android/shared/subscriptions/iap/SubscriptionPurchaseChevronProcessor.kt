/*
 * Turns a completed in-app billing purchase, or a direct offer purchase, into a subscription
 * verification status. processPurchase sends the store receipt to the backend, acknowledges the
 * purchase with the billing client when the backend accepts it or reports it as already handled,
 * and fires the caller's success or error callback. Both purchase paths then convert the response
 * the same way: a success is followed by a fulfillment-status lookup on the returned purchase
 * order, and an error is mapped straight to a status. fetchPurchasableOffer is separate and only
 * resolves and checks an offer before a purchase starts.
 */
package tv.twitch.android.shared.subscriptions.iap

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails

import io.reactivex.Scheduler
import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Named

import tv.twitch.android.network.exponentialBackoff
import tv.twitch.android.shared.billing.RxBillingClient
import tv.twitch.android.shared.billing.models.ProductType
import tv.twitch.android.shared.billing.models.PurchaseVerificationErrorReason
import tv.twitch.android.shared.billing.models.PurchaseVerificationStatus
import tv.twitch.android.shared.billing.parsers.ProcessPaymentParser
import tv.twitch.android.shared.billing.pub.api.PurchaseApi
import tv.twitch.android.shared.billing.pub.purchase.models.ProcessPaymentError
import tv.twitch.android.shared.billing.pub.purchase.models.ProcessPaymentReceipt
import tv.twitch.android.shared.billing.pub.purchase.models.ProcessPaymentResponse
import tv.twitch.android.shared.billing.pub.purchase.models.PurchaseOfferResponse
import tv.twitch.android.shared.billing.pub.purchase.models.PurchaseOrder
import tv.twitch.android.shared.billing.purchase.PurchaseOrderFetcher
import tv.twitch.android.shared.subscriptions.db.SubscriptionPurchaseEntity
import tv.twitch.android.shared.subscriptions.models.SubscriptionProductViewModel
import tv.twitch.android.shared.subscriptions.offer.IneligibleOfferException
import tv.twitch.android.shared.subscriptions.pub.PurchasableOfferApi
import tv.twitch.android.shared.subscriptions.pub.models.GoogleOfferModel
import tv.twitch.android.shared.subscriptions.pub.models.Offer
import tv.twitch.android.shared.subscriptions.pub.models.OfferEligibility

class SubscriptionPurchaseChevronProcessor @Inject constructor(
    private val purchaseApi: PurchaseApi,
    private val purchasableOfferApi: PurchasableOfferApi,
    private val purchaseOrderFetcher: PurchaseOrderFetcher,
    private val billingClient: RxBillingClient,
    @Named("computationScheduler") private val scheduler: Scheduler,
    private val processPaymentParser: ProcessPaymentParser
) {

    /**
     * Looks up the verification status of the backend purchase order; it is always tagged as a
     * subscription product.
     */
    private fun fetchFulfillmentStatus(order: PurchaseOrder): Single<PurchaseVerificationStatus> {
        return purchaseOrderFetcher.fetchPurchaseVerificationStatus(
            purchaseOrderId = order.purchaseOrderId,
            type = ProductType.Subscription
        )
    }

    /**
     * Uses the shared payment parser, so the payment error decides which status is returned.
     */
    private fun parseErrorToPurchaseVerificationStatus(e: ProcessPaymentResponse.Error): Single<PurchaseVerificationStatus> =
        Single.just(processPaymentParser.parseErrorToPurchaseVerificationStatus(type = ProductType.Subscription, errorResponse = e))

    /**
     * Offer-purchase errors are never parsed further: every one becomes a FatalError wrapping the
     * GraphQL error.
     */
    private fun parseErrorToPurchaseVerificationStatus(e: PurchaseOfferResponse.Error): Single<PurchaseVerificationStatus> =
        Single.just(PurchaseVerificationStatus.FatalError(
            ProductType.Subscription, PurchaseVerificationErrorReason.GqlPurchaseOfferError(purchaseOfferError = e.error))
        )

    /**
     * Acknowledgement is retried through exponentialBackoff(5) on the computation scheduler, and
     * toSingleDefault passes the original response on unchanged once it completes.
     */
    private fun acknowledgePurchaseIfSuccess(response: ProcessPaymentResponse, purchase: Purchase): Single<ProcessPaymentResponse> = when (response) {
        is ProcessPaymentResponse.Success -> {
            // Success case, handle acknowledgement
            billingClient.acknowledgePurchase(purchase)
                .exponentialBackoff(5, scheduler = scheduler).toSingleDefault(response)
        }
        is ProcessPaymentResponse.Error -> {
            // An AlreadyHandled error is still acknowledged, yet the response stays an Error, so
            // the caller's error callback fires and the parser maps it.
            if (response.error == ProcessPaymentError.AlreadyHandled) {
                // Already handled, handle acknowledgement
                billingClient.acknowledgePurchase(purchase)
                    .exponentialBackoff(5, scheduler = scheduler).toSingleDefault(response)
            } else {
                // General error case, just return the response
                Single.just(response)
            }
        }
    }

    /**
     * Fails with IllegalStateException when the API returns an empty optional.
     */
    fun fetchPurchasableOffer(product: SubscriptionProductViewModel, model: GoogleOfferModel<Offer.Subscription>?): Single<Offer.Subscription> {
        return if (model == null) {
            // A missing display offer fails at once, with no network request.
            Single.error(IllegalArgumentException("Product must have valid display offer to retrieve purchasable offer"))
        } else {
            purchasableOfferApi.getSubscriptionPurchasableOffer(
                model.offer.offerId,
                product.model.channelId.toString(),
                product.model.id
            ).flatMap { purchasableOffer ->
                val offer = purchasableOffer.get() ?: return@flatMap Single.error(IllegalStateException("Purchasable offer could not be retrieved"))
                // Every eligibility other than Eligible is rejected, even when an offer was found.
                if (offer.eligibility != OfferEligibility.Eligible) return@flatMap Single.error(IneligibleOfferException())
                Single.just(offer)
            }

        }
    }

    /**
     * The receipt combines the store's raw purchase JSON and signature with the SKU's currency
     * code and price in micros, and the quantity is fixed at 1.
     */
    fun processPurchase(
        iapPurchase: Purchase,
        purchasedProduct: SubscriptionPurchaseEntity,
        skuDetails: SkuDetails,
        onProcessAndroidPaymentSuccess: () -> Unit,
        onProcessAndroidPaymentError: () -> Unit
    ): Single<PurchaseVerificationStatus> = purchaseApi.processAndroidPayment(
        offerId = purchasedProduct.offerId,
        productId = purchasedProduct.productId,
        channelId = purchasedProduct.channelId,
        receipt = ProcessPaymentReceipt(
            purchaseJson = iapPurchase.originalJson,
            signature = iapPurchase.signature,
            currencyCode = skuDetails.priceCurrencyCode,
            priceAmountMicros = skuDetails.priceAmountMicros
        ),
        quantity = 1
    ).exponentialBackoff(5, scheduler = scheduler)
    .flatMap { response ->
        acknowledgePurchaseIfSuccess(response, iapPurchase)
    }
    .doOnSuccess { response ->
        if (response is ProcessPaymentResponse.Success)
            // This fires only after acknowledgement has finished, and it reflects the payment
            // result, not the fulfillment lookup that follows.
            onProcessAndroidPaymentSuccess()
        else if (response is ProcessPaymentResponse.Error)
            onProcessAndroidPaymentError()
    }
    .doOnError {
        // Runs when the payment call or the acknowledgement errors even after retries; the error
        // still reaches the subscriber and skips the status mapping below.
        onProcessAndroidPaymentError()
    }
    .flatMap { response ->
        when (response) {
            is ProcessPaymentResponse.Success -> fetchFulfillmentStatus(response.purchaseOrder)
            is ProcessPaymentResponse.Error -> parseErrorToPurchaseVerificationStatus(response)
        }
    }

    /**
     * The caller supplies the quantity, and no store acknowledgement or callbacks are involved;
     * only the backend response is retried and mapped.
     */
    fun processPurchaseOffer(
        offerId: String,
        quantity: Int,
        channelId: String,
        productId: String
    ): Single<PurchaseVerificationStatus> = purchaseApi.processPurchaseOffer(
        offerId = offerId,
        quantity = quantity,
        channelId = channelId,
        productId = productId
    ).exponentialBackoff(5, scheduler = scheduler)
    .flatMap { response ->
        when (response) {
            is PurchaseOfferResponse.Success -> fetchFulfillmentStatus(response.purchaseOrder)
            is PurchaseOfferResponse.Error -> parseErrorToPurchaseVerificationStatus(response)
        }
    }

    companion object
}
