/*
 * Sends a Bits purchase from the device store to the backend, consumes it in the store once the
 * backend result is final, and turns that result into a verification status. processPurchase calls
 * the payment API and passes the response to consumePurchaseIfTerminal. It then fires the caller's
 * success or error callback. Last, it either fetches the status of the created order or maps the
 * error through the parser. The callbacks run before the final status is known.
 */
package tv.twitch.android.shared.bits.billing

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
import tv.twitch.android.shared.bits.db.BitsPurchaseEntity

class BitsPurchaseProcessor @Inject constructor(
    private val purchaseApi: PurchaseApi,
    private val purchaseOrderFetcher: PurchaseOrderFetcher,
    private val billingClient: RxBillingClient,
    @Named("computationScheduler") private val scheduler: Scheduler,
    private val processPaymentParser: ProcessPaymentParser
) {

    fun processPurchase(
        iapPurchase: Purchase,
        purchaseEntity: BitsPurchaseEntity,
        skuDetails: SkuDetails,
        onProcessAndroidPaymentSuccess: () -> Unit,
        onProcessAndroidPaymentError: () -> Unit
    ): Single<PurchaseVerificationStatus> {
        with(purchaseEntity) {
            // The receipt carries the store purchase's original JSON and signature plus the SKU's
            // currency code and price in micros. Quantity is fixed at 1. The call is wrapped in
            // exponentialBackoff with 5 on the injected computation scheduler.
            return purchaseApi.processAndroidPayment(
                offerId = offerId,
                productId = sku,
                channelId = channelId,
                receipt = ProcessPaymentReceipt(
                    iapPurchase.originalJson, iapPurchase.signature, skuDetails.priceCurrencyCode, skuDetails.priceAmountMicros
                ),
                quantity = 1
            ).exponentialBackoff(5, scheduler = scheduler).flatMap {
                // Consumption finishes before either callback fires, so a callback never sees an
                // unconsumed terminal purchase.
                consumePurchaseIfTerminal(it, iapPurchase)
            }.doOnSuccess {
                if (it is ProcessPaymentResponse.Success) {
                    onProcessAndroidPaymentSuccess()
                } else if (it is ProcessPaymentResponse.Error) {
                    onProcessAndroidPaymentError()
                }
            }.doOnError {
                // This also covers a consume failure and a payment call that still fails after
                // backoff. The error stays in the stream after the callback.
                onProcessAndroidPaymentError()
            }.flatMap {
                // Both response kinds are handled, so this when needs no else branch.
                when (it) {
                    is ProcessPaymentResponse.Success -> {
                        fetchFulfillmentStatus(it.purchaseOrder)
                    }
                    is ProcessPaymentResponse.Error -> {
                        parseErrorToPurchaseVerificationStatus(it)
                    }
                }
            }
        }
    }

    /**
     * Wraps the parser's synchronous result so both branches of processPurchase return a Single.
     */
    private fun parseErrorToPurchaseVerificationStatus(e: ProcessPaymentResponse.Error): Single<PurchaseVerificationStatus> {
        return Single.just(
            processPaymentParser.parseErrorToPurchaseVerificationStatus(
                type = ProductType.Bits,
                errorResponse = e
            )
        )
    }

    /**
     * Success only means an order was created, so the verification status is fetched separately by
     * order id.
     */
    private fun fetchFulfillmentStatus(order: PurchaseOrder): Single<PurchaseVerificationStatus> {
        return purchaseOrderFetcher.fetchPurchaseVerificationStatus(
            purchaseOrderId = order.purchaseOrderId,
            type = ProductType.Bits
        )
    }

    /**
     * For example, Success is consumed, and a parse error other than InternalServerError is
     * consumed too. InternalServerError is returned untouched.
     */
    private fun consumePurchaseIfTerminal(
        response: ProcessPaymentResponse,
        purchase: Purchase
    ): Single<ProcessPaymentResponse> {
        // An internal server error leaves the purchase unconsumed so it can be processed again
        val isTerminalState = when (response) {
            is ProcessPaymentResponse.Success -> true
            is ProcessPaymentResponse.Error -> response.error != ProcessPaymentError.InternalServerError
        }

        return if (isTerminalState) {
            // The consume result is dropped and the original response passes on. If consume fails,
            // the whole Single fails. This backoff uses the default scheduler, not the injected
            // one.
            billingClient.consume(purchase).exponentialBackoff(5).map {
                response
            }
        } else Single.just(response)
    }

    companion object
}
