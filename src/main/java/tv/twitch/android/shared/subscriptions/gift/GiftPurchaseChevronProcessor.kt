/*
 * Fetches an eligible gift offer and checks a Play billing gift purchase with the server.
 * verifyPurchase builds a payment receipt and sends it with retries, then reports the result
 * through the two callbacks. It consumes the purchase unless the server returned
 * InternalServerError. A success then leads to a fulfillment status lookup by purchase order, and
 * an error is turned into a verification status. No mutable state is shared: each call returns its
 * own Single chain, which does nothing until subscribed.
 */
package tv.twitch.android.shared.subscriptions.gift

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails

import io.reactivex.Scheduler
import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Named

import tv.twitch.android.network.exponentialBackoff
import tv.twitch.android.shared.billing.RxBillingClient
import tv.twitch.android.shared.billing.models.ProductType
import tv.twitch.android.shared.billing.models.PurchaseVerificationStatus
import tv.twitch.android.shared.billing.parsers.ProcessPaymentParser
import tv.twitch.android.shared.billing.pub.api.PurchaseApi
import tv.twitch.android.shared.billing.pub.purchase.models.ProcessPaymentError
import tv.twitch.android.shared.billing.pub.purchase.models.ProcessPaymentReceipt
import tv.twitch.android.shared.billing.pub.purchase.models.ProcessPaymentResponse
import tv.twitch.android.shared.billing.pub.purchase.models.PurchaseOrder
import tv.twitch.android.shared.billing.purchase.PurchaseOrderFetcher
import tv.twitch.android.shared.subscriptions.db.GiftSubscriptionPurchaseEntity
import tv.twitch.android.shared.subscriptions.offer.IneligibleOfferException
import tv.twitch.android.shared.subscriptions.pub.PurchasableOfferApi
import tv.twitch.android.shared.subscriptions.pub.models.Offer
import tv.twitch.android.shared.subscriptions.pub.models.OfferEligibility
import tv.twitch.android.shared.subscriptions.pub.models.gifts.GiftProductModel

/**
 * Holds only injected collaborators, so one instance can serve concurrent calls; the computation
 * scheduler is used for the payment retry delays.
 */
class GiftPurchaseChevronProcessor @Inject constructor(
    private val purchaseApi: PurchaseApi,
    private val purchasableOfferApi: PurchasableOfferApi,
    private val billingClient: RxBillingClient,
    private val purchaseOrderFetcher: PurchaseOrderFetcher,
    @Named("computationScheduler") private val scheduler: Scheduler,
    private val processPaymentParser: ProcessPaymentParser,
) {
    fun fetchPurchasableOffer(
        giftProductModel: GiftProductModel,
        displayOffer: Offer.Gift
    ): Single<Offer.Gift> {
        // A null recipientId passes null for pairedOfferIds; otherwise the offer is paired with
        // that single recipient.
        val receiptIds = giftProductModel.recipientId?.let { listOf(it) }
        return purchasableOfferApi.getGiftPurchasableOffer(
            displayOffer.offerId,
            giftProductModel.channelId,
            giftProductModel.productId,
            pairedOfferIds = receiptIds
        ).flatMap { response ->
            val purchaseOffer = response.get()
            // An empty response fails the Single instead of emitting null.
            if (purchaseOffer == null) {
                Single.error(
                    IllegalStateException("Purchasable offer could not be retrieved")
                )
            } else {
                // Any eligibility other than Eligible ends the chain with
                // IneligibleOfferException, so callers never get an offer they cannot buy.
                if (purchaseOffer.eligibility == OfferEligibility.Eligible) {
                    Single.just(purchaseOffer)
                } else {
                    Single.error(IneligibleOfferException())
                }
            }
        }
    }

    fun verifyPurchase(
        purchase: Purchase,
        giftPurchase: GiftSubscriptionPurchaseEntity,
        skuDetails: SkuDetails,
        onProcessAndroidPaymentSuccess: () -> Unit,
        onProcessAndroidPaymentError: () -> Unit
    ): Single<PurchaseVerificationStatus> {
        // The receipt pairs the purchase's raw JSON and signature with the price and currency from
        // SkuDetails; a null giftPurchase.quantity is sent as 1.
        val paymentReceipt = ProcessPaymentReceipt(
            purchaseJson = purchase.originalJson,
            signature = purchase.signature,
            priceAmountMicros = skuDetails.priceAmountMicros,
            currencyCode = skuDetails.priceCurrencyCode
        )

        // Process the Android payment, retrying with exponential backoff
        return purchaseApi.processAndroidPayment(
            offerId = giftPurchase.offerId,
            productId = giftPurchase.productId,
            channelId = giftPurchase.channelId,
            receipt = paymentReceipt,
            quantity = giftPurchase.quantity ?: 1,
            tagId = giftPurchase.recipientId,
            isAnonymous = giftPurchase.isAnonymous
        )
            .exponentialBackoff(5, scheduler = scheduler)
            .doOnSuccess { response ->
                when (response) {
                    is ProcessPaymentResponse.Success -> onProcessAndroidPaymentSuccess()
                    is ProcessPaymentResponse.Error -> onProcessAndroidPaymentError()
                }
            }
            .doOnError {
                // This also fires once retries are exhausted, and the Single still fails, so
                // neither consume nor the status lookup runs.
                onProcessAndroidPaymentError()
            }
            .flatMap { consumePurchaseIfTerminal(it, purchase) }
            .flatMap { response ->
                when (response) {
                    is ProcessPaymentResponse.Success -> fetchFulfillmentStatus(response.purchaseOrder)
                    is ProcessPaymentResponse.Error -> parseErrorToPurchaseVerificationStatus(response)
                }
            }
    }

    // Consumes the purchase unless the server answered with an internal server error
    private fun consumePurchaseIfTerminal(
        processResponse: ProcessPaymentResponse,
        purchase: Purchase,
    ): Single<ProcessPaymentResponse> {
        // Success and every Error except InternalServerError fall through to consume; for example,
        // an Error with another ProcessPaymentError value is consumed and then parsed into a
        // status.
        when (processResponse) {
            is ProcessPaymentResponse.Success -> Unit
            is ProcessPaymentResponse.Error -> {
                when (processResponse.error) {
                    // The response is passed on unchanged without calling billingClient.consume.
                    ProcessPaymentError.InternalServerError -> return Single.just(processResponse)
                    else -> Unit
                }
            }
        }
        // Consume is retried up to 5 times without the injected scheduler, and its result is
        // discarded in favour of the original response; if consume still fails, the whole
        // verification Single fails.
        return billingClient.consume(purchase)
            .exponentialBackoff(5)
            .map { processResponse }
    }

    private fun fetchFulfillmentStatus(purchaseOrder: PurchaseOrder): Single<PurchaseVerificationStatus> {
        // Only the Success path reaches here, and the lookup is keyed by purchaseOrderId as a
        // GiftSubscription.
        return purchaseOrderFetcher.fetchPurchaseVerificationStatus(purchaseOrder.purchaseOrderId, ProductType.GiftSubscription)
    }

    private fun parseErrorToPurchaseVerificationStatus(error: ProcessPaymentResponse.Error): Single<PurchaseVerificationStatus> {
        // The parse runs synchronously when the Error arrives, and its result is wrapped so that
        // both branches return the same Single type.
        return Single.just(processPaymentParser.parseErrorToPurchaseVerificationStatus(ProductType.GiftSubscription, error))
    }

    companion object
}
