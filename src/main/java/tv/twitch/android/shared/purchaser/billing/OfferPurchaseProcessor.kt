package tv.twitch.android.shared.purchaser.billing

import com.android.billingclient.api.BillingClient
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
import tv.twitch.android.shared.purchaser.db.OfferPurchaseEntity
import tv.twitch.android.shared.subscriptions.CommerceProductType

/**
 * Class for processing offer purchases on Google Play Billing
 *
 * @param purchaseApi: API for the purchase processing endpoint
 * @param purchaseOrderFetcher: Class for fetching the purchase verification status of a purchase order
 * @param billingClient: Class for Google Play IAP API
 * @param scheduler: Scheduler used when retrying the purchase processing request
 * @param processPaymentParser: Class for parsing purchase processing error responses
 */
class OfferPurchaseProcessor @Inject constructor(
    private val purchaseApi: PurchaseApi,
    private val purchaseOrderFetcher: PurchaseOrderFetcher,
    private val billingClient: RxBillingClient,
    @Named("computationScheduler") private val scheduler: Scheduler,
    private val processPaymentParser: ProcessPaymentParser
) {

    /**
     * Consume a purchase if the processing purchase result should be treated as terminal
     * Currently, we treat all errors that are not internal server errors as terminal
     * Returns a Single wrapping the response itself regardless of if consumption was successful or not
     * Errors that occur while purchase is being consumed are passed on down the stream
     */
    private fun consumePurchaseIfTerminal(
        response: ProcessPaymentResponse,
        purchase: Purchase,
        purchaseEntity: OfferPurchaseEntity
    ): Single<ProcessPaymentResponse> {
        // Only need to consume purchases that use in-app offers (consumables)
        val purchaseIsConsumable = purchaseEntity.googleProductType == BillingClient.SkuType.INAPP
        // An acknowledged purchase is left alone, so a purchase consumed or acknowledged earlier
        // is never consumed again.
        val purchaseIsNotAcknowledged = !purchase.isAcknowledged

        // Only want to consume if we have to, and if response is terminal
        // Just treating errors other than InternalServerError as terminal for now
        val shouldConsume = when (response) {
            is ProcessPaymentResponse.Success -> true

            is ProcessPaymentResponse.Error ->
                response.error != ProcessPaymentError.InternalServerError
        }

        // Consumption failures are retried up to 5 times; if they still fail the error goes
        // downstream instead of the processing response.
        return if (purchaseIsConsumable && purchaseIsNotAcknowledged && shouldConsume) {
            billingClient.consume(purchase)
                .exponentialBackoff(5)
                .map { response }
        } else Single.just(response)
    }

    private fun fetchFulfillmentStatus(
        purchaseOrder: PurchaseOrder,
        productType: CommerceProductType
    ): Single<PurchaseVerificationStatus> {
        // The commerce product type is converted to the billing ProductType the fetcher and parser
        // expect.
        val commerceProductType = ProductType.fromCommerceProductType(productType)
        return purchaseOrderFetcher.fetchPurchaseVerificationStatus(purchaseOrder.purchaseOrderId, commerceProductType)
    }

    /**
     * If error during purchase processing, parse it into a purchase verification status object
     */
    private fun parseErrorToPurchaseVerificationStatus(
        error: ProcessPaymentResponse.Error,
        productType: CommerceProductType
    ): Single<PurchaseVerificationStatus> {
        // Parsing is synchronous; it is wrapped so both response branches in processPurchase
        // return a Single.
        return Single.just(
            processPaymentParser.parseErrorToPurchaseVerificationStatus(
                ProductType.fromCommerceProductType(productType),
                error
            )
        )
    }

    /**
     * Processes an offer purchase
     */
    fun processPurchase(
        iapPurchase: Purchase,
        purchaseEntity: OfferPurchaseEntity,
        skuDetails: SkuDetails
    ): Single<PurchaseVerificationStatus> {
        // The processing call is retried with exponential backoff, up to 5 times, on the injected
        // scheduler before the error is passed on. Consumption runs only after a response arrives,
        // so a purchase whose processing request failed outright stays unconsumed and can be
        // processed again later. A success then fetches the order's verification status; an error
        // is turned into a status locally without another request.
        return purchaseApi.processAndroidPayment(
            offerId = purchaseEntity.twitchOfferId,
            productId = purchaseEntity.sku,
            channelId = purchaseEntity.channelId,
            receipt = ProcessPaymentReceipt(
                purchaseJson = iapPurchase.originalJson,
                signature = iapPurchase.signature,
                currencyCode = skuDetails.priceCurrencyCode,
                priceAmountMicros = skuDetails.priceAmountMicros
            ),
            1
        ).exponentialBackoff(
            5,
            scheduler = scheduler
        ).flatMap { response: ProcessPaymentResponse ->
            consumePurchaseIfTerminal(response, iapPurchase, purchaseEntity)
        }.flatMap { response ->
            when (response) {
                is ProcessPaymentResponse.Success -> fetchFulfillmentStatus(
                    response.purchaseOrder,
                    purchaseEntity.twitchProductType
                )
                is ProcessPaymentResponse.Error -> parseErrorToPurchaseVerificationStatus(
                    response,
                    purchaseEntity.twitchProductType
                )
            }
        }
    }

    companion object
}
