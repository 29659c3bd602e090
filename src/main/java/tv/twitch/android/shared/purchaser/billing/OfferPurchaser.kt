/*
 * Coordinates Google Play offer purchases: it stores a pending purchase record, launches the
 * billing flow, and later verifies returned purchases against that record. initiateCheckout
 * inserts an OfferPurchaseEntity before the billing flow opens. When PurchaseVerificationPresenter
 * asks the registered verifier to check a purchase, attemptPurchaseVerification finds that record
 * by SKU and passes it through handlePurchase to OfferPurchaseProcessor. Each step is reported to
 * CommercePurchaseTracker, and Initiated and Completed events go out on the shared dispatcher. The
 * insert has to come first, because a purchase with no stored record resolves to PurchaseNotFound.
 */
package tv.twitch.android.shared.purchaser.billing

import android.app.Activity
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.commerce.CommerceProductTrackingData
import tv.twitch.android.shared.billing.RxBillingClient
import tv.twitch.android.shared.billing.models.getLoggingMessage
import tv.twitch.android.shared.billing.models.getNormalizedPrice
import tv.twitch.android.shared.billing.models.getPurchaseSku
import tv.twitch.android.shared.billing.models.PurchaseVerificationErrorReason
import tv.twitch.android.shared.billing.models.PurchaseVerificationStatus
import tv.twitch.android.shared.billing.purchase.IPurchaseVerifier
import tv.twitch.android.shared.billing.purchase.PurchaseVerificationPresenter
import tv.twitch.android.shared.purchaser.db.OfferPurchaseDao
import tv.twitch.android.shared.purchaser.db.OfferPurchaseEntity
import tv.twitch.android.shared.purchaser.model.GoogleOffer
import tv.twitch.android.shared.purchaser.model.TwitchGoogleOffer
import tv.twitch.android.shared.purchaser.model.toCommerceProductTrackingData
import tv.twitch.android.shared.subscriptions.CommerceProductType
import tv.twitch.android.shared.subscriptions.CommercePurchaseEventType
import tv.twitch.android.shared.subscriptions.CommercePurchaseTracker
import tv.twitch.android.shared.subscriptions.CommercePurchaseValidationTrackingData
import tv.twitch.android.util.async

/**
 * Singleton scope means the init block registers the verifier once per injection graph, not once
 * per injection site.
 */
@Singleton
class OfferPurchaser @Inject constructor(
    private val billingClient: RxBillingClient,
    private val offerPurchaseDao: OfferPurchaseDao,
    purchaseVerificationPresenter: PurchaseVerificationPresenter,
    private val purchaseProcessor: OfferPurchaseProcessor,
    private val purchaseTracker: CommercePurchaseTracker,
    private val processPaymentEventDispatcher: EventDispatcher<ProcessPaymentEvent>,
) {

    /**
     * Initiated is pushed before the processor runs and Completed after it succeeds, so no
     * Completed follows a processing error.
     */
    sealed class ProcessPaymentEvent {
        abstract val purchaseEntity: OfferPurchaseEntity

        data class Initiated(val googlePurchase: Purchase, override val purchaseEntity: OfferPurchaseEntity) : ProcessPaymentEvent()

        data class Completed(
            val googlePurchase: Purchase,
            override val purchaseEntity: OfferPurchaseEntity,
            val purchaseVerificationStatus: PurchaseVerificationStatus,
        ) : ProcessPaymentEvent()
    }
    /**
     * Error carries the BillingResult when the billing client rejected the launch, and null when
     * the insert or launch threw.
     */
    sealed class InitiateCheckoutResponse {
        object Success : InitiateCheckoutResponse()
        data class Error(val billingResult: BillingResult?, val reasonMessage: String) : InitiateCheckoutResponse()
    }

    /**
     * Delivers the events that handlePurchase pushes through the same dispatcher.
     */
    val processPaymentEventObserver: Flowable<ProcessPaymentEvent> = processPaymentEventDispatcher.eventObserver()

    /**
     * Adapts the presenter's verifier interface so every verification request goes to
     * attemptPurchaseVerification.
     */
    private val purchaseVerifier = object : IPurchaseVerifier {
        override fun verify(purchase: Purchase, skuDetails: SkuDetails): Single<PurchaseVerificationStatus> {
            return attemptPurchaseVerification(purchase, skuDetails)
        }
    }

    /**
     * Registration happens at construction, so verification requests can reach this class before
     * any checkout is started.
     */
    init {
        purchaseVerificationPresenter.registerVerifier(purchaseVerifier)
    }

    /**
     * Checks run in order: a null orderId gives NonFatalError, a blank SKU gives FatalError, and
     * only otherwise is the stored record consulted. For example, orderId "A1" with a blank SKU is
     * tracked under "A1" and returns FatalError.
     */
    private fun attemptPurchaseVerification(purchase: Purchase, details: SkuDetails): Single<PurchaseVerificationStatus> {
        val purchaseSku = purchase.getPurchaseSku()
        return when {
            purchase.orderId == null -> {
                trackNoOrderIdPurchaseVerification()
            }
            purchaseSku.isNullOrBlank() -> {
                trackEmptyPurchaseVerification(purchase.orderId!!)
            }
            else -> {
                // If the lookup finds no row, flatMapSingle signals NoSuchElementException, which
                // the resume step below turns into PurchaseNotFound.
                offerPurchaseDao.getPurchaseBySku(purchaseSku)
                    .flatMapSingle { offerPurchaseEntity ->
                        handlePurchase(
                            purchase,
                            purchase.orderId!!,
                            offerPurchaseEntity,
                            details,
                        )
                    }
                    .observeOn(Schedulers.io())
                    .flatMap {
                        // A terminal status removes the stored record, so the same SKU is not
                        // processed again. A non-terminal status keeps the record so a later
                        // verification can find it.
                        if (it.isTerminal) {
                            offerPurchaseDao.deletePurchaseBySku(purchaseSku)
                                .toSingleDefault(it)
                        } else {
                            Single.just(it)
                        }
                    }
                    .onErrorResumeNext {
                        // Only the missing-record case is turned into a status, and every other
                        // failure reaches the presenter as an error.
                        if (it is NoSuchElementException) {
                            Single.just(PurchaseVerificationStatus.PurchaseNotFound())
                        } else {
                            Single.error(it)
                        }
                    }
            }
        }
    }

    /**
     * The orderId is passed in separately because the caller has already checked that it is
     * non-null.
     */
    private fun handlePurchase(
        purchase: Purchase,
        orderId: String,
        offerPurchaseEntity: OfferPurchaseEntity,
        details: SkuDetails
    ): Single<PurchaseVerificationStatus> {
        // Starts validation tracking with quantity 1 and the SKU's price data, so the success or
        // failure events below belong to this transaction.
        purchaseTracker.startValidationTracking(
            CommercePurchaseValidationTrackingData(
                transactionId = orderId,
                productData = CommerceProductTrackingData(
                    details.sku,
                    quantity = 1,
                    details.priceCurrencyCode,
                    details.priceAmountMicros.toString(),
                    normalizedPrice = details.getNormalizedPrice(),
                    displayPrice = details.price
                )
            ),
            offerPurchaseEntity.channelId?.toInt(),
            offerPurchaseEntity.twitchProductType,
        )
        // Pushed synchronously while flatMapSingle builds the inner Single, before
        // processPurchase's result is subscribed.
        processPaymentEventDispatcher.pushEvent(ProcessPaymentEvent.Initiated(purchase, offerPurchaseEntity))
        return purchaseProcessor.processPurchase(purchase, offerPurchaseEntity, details)
            .doOnSuccess { verificationStatus ->
                processPaymentEventDispatcher.pushEvent(ProcessPaymentEvent.Completed(purchase, offerPurchaseEntity, verificationStatus))
                // Fulfilled is tracked as success, and both FatalError and NonFatalError as
                // failure with their own reason. Any other status is not tracked here.
                when (verificationStatus) {
                    is PurchaseVerificationStatus.Fulfilled -> {
                        purchaseTracker.trackValidationEvent(
                            CommercePurchaseEventType.Validation.ValidationSuccess,
                            offerPurchaseEntity.twitchProductType,
                            offerPurchaseEntity.channelId?.toInt()
                        )
                    }
                    is PurchaseVerificationStatus.FatalError -> {
                        purchaseTracker.trackValidationEvent(
                            CommercePurchaseEventType.Validation.ValidationFailure(verificationStatus.errorReason),
                            offerPurchaseEntity.twitchProductType,
                            offerPurchaseEntity.channelId?.toInt()
                        )
                    }
                    is PurchaseVerificationStatus.NonFatalError -> {
                        purchaseTracker.trackValidationEvent(
                            CommercePurchaseEventType.Validation.ValidationFailure(verificationStatus.errorReason),
                            offerPurchaseEntity.twitchProductType,
                            offerPurchaseEntity.channelId?.toInt()
                        )
                    }
                    else -> Unit
                }
            }
            .doOnError {
                // A thrown error is logged as UnknownError with the throwable's message and still
                // propagates downstream.
                purchaseTracker.trackValidationEvent(
                    CommercePurchaseEventType.Validation.ValidationFailure(PurchaseVerificationErrorReason.UnknownError(it.message)),
                    offerPurchaseEntity.twitchProductType,
                    offerPurchaseEntity.channelId?.toInt()
                )
            }
    }

    /**
     * Only subscription offers pass an offer token; any other GoogleOffer kind passes null.
     */
    private fun launchBillingFlow(
        activity: Activity,
        offer: TwitchGoogleOffer
    ) = billingClient.launchBillingFlow(
        activity = activity,
        productDetails = offer.googleOffer.googleProductDetails,
        offerToken = (offer.googleOffer as? GoogleOffer.Subscription)?.googleOfferToken
    ).map {
        // Translates the billing client's result into the caller-facing response, keeping the
        // BillingResult for errors.
        when (it) {
            RxBillingClient.PurchaseResponse.Success -> {
                InitiateCheckoutResponse.Success
            }
            is RxBillingClient.PurchaseResponse.Error -> {
                InitiateCheckoutResponse.Error(
                    billingResult = it.billingResponse,
                    reasonMessage = it.billingResponse.getLoggingMessage(
                        customMessage = "Failed to launch billing flow",
                    )
                )
            }
        }
    }

    /**
     * Start and failure are tracked in one call with Unknown product type, since no record was
     * looked up.
     */
    private fun trackEmptyPurchaseVerification(orderId: String): Single<PurchaseVerificationStatus> {
        val errorReason = PurchaseVerificationErrorReason.EmptyPurchaseError
        purchaseTracker.trackValidationStartAndFailure(CommerceProductType.Unknown, orderId, null, errorReason)
        return Single.just(PurchaseVerificationStatus.FatalError(null, errorReason))
    }

    /**
     * The literal "null" stands in for the missing orderId in tracking, and the status is
     * non-fatal, unlike the blank-SKU case.
     */
    private fun trackNoOrderIdPurchaseVerification(): Single<PurchaseVerificationStatus> {
        val errorReason = PurchaseVerificationErrorReason.NullOrderIdError
        purchaseTracker.trackValidationStartAndFailure(CommerceProductType.Unknown, orderId = "null", null, errorReason)
        return Single.just(PurchaseVerificationStatus.NonFatalError(null, errorReason))
    }

    /**
     * The record must exist before the user can complete payment, because verification looks it up
     * by SKU.
     */
    fun initiateCheckout(
        activity: Activity,
        offer: TwitchGoogleOffer,
        purchaseEntity: OfferPurchaseEntity
    ): Single<InitiateCheckoutResponse> {
        // The billing flow launches only after the insert completes. Any error from either step is
        // swallowed into a generic Error with a null BillingResult.
        return offerPurchaseDao.insertPurchase(purchaseEntity).toSingleDefault(purchaseEntity).async()
            .flatMap { launchBillingFlow(activity, offer) }
            .doOnSuccess { initiateCheckoutResponse: InitiateCheckoutResponse ->
                if (initiateCheckoutResponse is InitiateCheckoutResponse.Success) {
                    // Checkout-shown is tracked only when the billing flow actually launched.
                    purchaseTracker.trackPurchaseCheckoutShown(
                        productData = offer.toCommerceProductTrackingData(),
                        productType = purchaseEntity.twitchProductType
                    )
                }
            }
            .onErrorReturn { InitiateCheckoutResponse.Error(null, "Error inserting purchase or launching billing flow") }
    }
}
