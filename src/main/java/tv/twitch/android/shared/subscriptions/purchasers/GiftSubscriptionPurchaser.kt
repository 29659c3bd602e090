/*
 * Drives gift subscription purchases through Google Play billing and verifies them afterward.
 * purchase resolves a purchasable offer, fetches its SkuDetails, records tracking data and a local
 * purchase row keyed by sku, then launches the billing flow. Later, the verifier registered with
 * PurchaseVerificationPresenter looks that row up by sku, hands verification to
 * GiftPurchaseChevronProcessor, pushes GiftSubscriptionPurchaseEvent values to the UI stream and
 * deletes the row once the status is terminal. Tracking for purchases lacking an order id or sku
 * pairs each event with the latest ProductTrackingModel pushed during purchase, so a purchase call
 * must come first for those failures to be tracked.
 */
package tv.twitch.android.shared.subscriptions.purchasers

import android.annotation.SuppressLint
import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.app.core.GooglePlayServicesHelper
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.commerce.CommerceProductTrackingData
import tv.twitch.android.models.commerce.SkuData
import tv.twitch.android.models.commerce.SkuPrice
import tv.twitch.android.shared.billing.RxBillingClient
import tv.twitch.android.shared.billing.models.ProductType
import tv.twitch.android.shared.billing.models.PurchaseVerificationErrorReason
import tv.twitch.android.shared.billing.models.PurchaseVerificationStatus
import tv.twitch.android.shared.billing.models.getLoggingMessage
import tv.twitch.android.shared.billing.models.getNormalizedPrice
import tv.twitch.android.shared.billing.models.getPurchaseSku
import tv.twitch.android.shared.billing.purchase.IPurchaseVerifier
import tv.twitch.android.shared.billing.purchase.PurchaseVerificationPresenter
import tv.twitch.android.shared.subscriptions.CommerceProductType
import tv.twitch.android.shared.subscriptions.CommercePurchaseEventType
import tv.twitch.android.shared.subscriptions.CommercePurchaseTracker
import tv.twitch.android.shared.subscriptions.CommercePurchaseValidationTrackingData
import tv.twitch.android.shared.subscriptions.ProductTrackingModel
import tv.twitch.android.shared.subscriptions.db.GiftSubscriptionPurchaseDao
import tv.twitch.android.shared.subscriptions.db.GiftSubscriptionPurchaseEntity
import tv.twitch.android.shared.subscriptions.gift.GiftPurchaseChevronProcessor
import tv.twitch.android.shared.subscriptions.offer.IneligibleOfferException
import tv.twitch.android.shared.subscriptions.pub.GoogleProductParserHelper
import tv.twitch.android.shared.subscriptions.pub.models.Offer
import tv.twitch.android.shared.subscriptions.pub.models.OfferEligibility
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionProductModel
import tv.twitch.android.shared.subscriptions.pub.models.gifts.GiftProductModel
import tv.twitch.android.shared.subscriptions.pub.models.gifts.GiftType
import tv.twitch.android.shared.subscriptions.toCommerceProductTrackingData

/**
 * As a singleton, the init block runs once per component, so one verifier is registered and the
 * two tracking subscriptions are created once.
 */
@Singleton
class GiftSubscriptionPurchaser @Inject constructor(
    private val billingClient: RxBillingClient,
    private val eventDispatcher: EventDispatcher<GiftSubscriptionPurchaseEvent>,
    private val giftSubscriptionDao: GiftSubscriptionPurchaseDao,
    private val purchaseTracker: CommercePurchaseTracker,
    private val googlePlayServicesHelper: GooglePlayServicesHelper,
    private val giftPurchaseChevronProcessor: GiftPurchaseChevronProcessor,
    private val googleProductParserHelper: GoogleProductParserHelper,
    private val latestPurchaseTrackingModelDispatcher: EventDispatcher<ProductTrackingModel>,
    private val trackEmptyOrderForOrderIdDispatcher: EventDispatcher<String>,
    private val trackValidationForNoOrderIdDispatcher: EventDispatcher<Unit>,
    purchaseVerificationPresenter: PurchaseVerificationPresenter
) {

    /**
     * Adapter handed to PurchaseVerificationPresenter; each verify call is forwarded unchanged to
     * attemptPurchaseVerification.
     */
    private val purchaseVerifier = object : IPurchaseVerifier {
        override fun verify(
            purchase: Purchase,
            skuDetails: SkuDetails
        ): Single<PurchaseVerificationStatus> {
            return attemptPurchaseVerification(purchase, skuDetails)
        }
    }

    /**
     * Registration happens at construction, so verification reaches this class only after it has
     * been injected; the Disposables returned by the two observers are dropped, which is what the
     * CheckResult suppressions cover.
     */
    init {
        purchaseVerificationPresenter.registerVerifier(purchaseVerifier)
        observeValidationTrackingForEmptyOrder()
        observeValidationTrackingForNoOrderId()
    }

    /**
     * Events are delivered on the Android main thread whichever thread pushed them; verification
     * pushes some of them after switching to io.
     */
    val purchaseEventObserver: Flowable<GiftSubscriptionPurchaseEvent> =
        eventDispatcher
            .eventObserver()
            .observeOn(AndroidSchedulers.mainThread())

    @SuppressLint("CheckResult")
    private fun observeValidationTrackingForEmptyOrder() {
        // Each order id pushed by trackEmptyPurchaseVerification is paired with the most recent
        // ProductTrackingModel; withLatestFrom drops an order id that arrives before the model
        // stream has emitted anything.
        trackEmptyOrderForOrderIdDispatcher.eventObserver()
            .withLatestFrom(latestPurchaseTrackingModelDispatcher.eventObserver()) { orderId, model -> orderId to model }
            .subscribe { (orderId, model) ->
                model.channelId.toIntOrNull()?.let {
                    // channelId is a string, so "123" is tracked as 123 while a non-numeric value
                    // fails toIntOrNull and the event is skipped without tracking.
                    purchaseTracker.trackValidationStartAndFailure(
                        productType = model.productType,
                        orderId = orderId,
                        channelId = it,
                        validationFailureReason = PurchaseVerificationErrorReason.EmptyPurchaseError
                    )
                }
            }
    }

    @SuppressLint("CheckResult")
    private fun observeValidationTrackingForNoOrderId() {
        // Same pairing for purchases with no order id; the Unit trigger carries no data, so only
        // the model is kept.
        trackValidationForNoOrderIdDispatcher.eventObserver()
            .withLatestFrom(latestPurchaseTrackingModelDispatcher.eventObserver()) { _, model -> model }
            .subscribe { model ->
                model.channelId.toIntOrNull()?.let {
                    // The order id is reported as the four-character string "null", not a Kotlin
                    // null; non-numeric channel ids are skipped as in the empty-order case.
                    purchaseTracker.trackValidationStartAndFailure(
                        productType = model.productType,
                        orderId = "null",
                        channelId = it,
                        validationFailureReason = PurchaseVerificationErrorReason.NullOrderIdError
                    )
                }
            }
    }

    /**
     * Depends only on Play Services being present, not on any billing client state.
     */
    fun isAvailable(): Boolean {
        return googlePlayServicesHelper.arePlayServicesAvailable()
    }

    fun isEligibleForCommunityGiftPurchase(product: SubscriptionProductModel): Boolean {
        // An empty community offer list, or one with no Eligible entry, yields false even when
        // Play Services are available.
        return isAvailable() && product.communityGiftOffers.any { it.eligibility == OfferEligibility.Eligible }
    }

    fun observeGooglePlayPurchaseUpdates(): Observable<RxBillingClient.PurchasesUpdate> {
        // Passes the billing client's purchase updates through with no filtering to gift
        // purchases.
        return billingClient.purchasesUpdatedObservable
    }

    /**
     * Step order matters: the local row is inserted before the billing flow launches, and
     * attemptPurchaseVerification later finds the purchase only by sku in that table, mapping a
     * missing row to PurchaseNotFound. Any error along the chain becomes an Error response instead
     * of failing the Single; IneligibleOfferException maps to Ineligible, everything else to
     * UnexpectedError.
     */
    fun purchase(
        activity: Activity,
        giftProduct: GiftProductModel,
        giftOffer: Offer.Gift,
        isAnonymous: Boolean
    ): Single<SubscriptionPurchaseResponse> {
        // The sku fetched comes from the offer the processor returns, while the stored entity
        // still takes offerId, quantity and giftType from the original giftOffer.
        return giftPurchaseChevronProcessor.fetchPurchasableOffer(giftProduct, giftOffer)
            .flatMap { purchasableOffer -> fetchSkuDetails(giftProduct, purchasableOffer) }
            .observeOn(Schedulers.io())
            .flatMap { skuDetails ->
                purchaseTracker.updatePurchaseDetails(CommerceProductType.fromGiftType(giftOffer.giftType), skuDetails)
                // Publishes product type and channel id so later empty-order or missing-order-id
                // verification failures are tracked against this purchase.
                latestPurchaseTrackingModelDispatcher.pushEvent(
                    ProductTrackingModel(
                        productType = CommerceProductType.fromGiftType(giftOffer.giftType),
                        channelId = giftProduct.channelId
                    )
                )
                // The pending gift is stored under the fetched sku, and skuDetails flows on only
                // after the insert completes; an insert error skips the billing flow.
                giftSubscriptionDao
                    .insertPurchase(parsePurchaseEntity(giftProduct, giftOffer, skuDetails, isAnonymous))
                    .toSingleDefault(skuDetails)
            }
            .flatMap { skuDetails ->
                purchaseTracker.trackPurchaseCheckoutShown(
                    productData = skuDetails.toCommerceProductTrackingData(
                        giftProduct.productId,
                        giftOffer.quantity
                    ),
                    productType = CommerceProductType.fromGiftType(giftOffer.giftType)
                )
                // Success here only reflects the launch result mapped in launchBillingFlow.
                launchBillingFlow(activity, skuDetails)
            }
            .onErrorReturn {
                // localizedMessage can be null, in which case UnexpectedError carries no message.
                when (it) {
                    is IneligibleOfferException -> SubscriptionPurchaseResponse.Error.Ineligible
                    else -> SubscriptionPurchaseResponse.Error.UnexpectedError(it.localizedMessage)
                }
            }
    }

    /**
     * Requests details for exactly one INAPP sku; if the returned map lacks it, checkNotNull
     * throws IllegalStateException naming the sku, which purchase turns into UnexpectedError.
     */
    private fun fetchSkuDetails(giftProduct: GiftProductModel, giftOffer: Offer.Gift): Single<SkuDetails> {
        giftProduct.promotionOffer
        val sku = giftOffer.sku
        val params = SkuDetailsParams.newBuilder()
            .setType(BillingClient.SkuType.INAPP)
            .setSkusList(listOf(sku))
            .build()
        return billingClient.fetchSkuDetails(params).map { skuToSkuDetailsMap ->
            checkNotNull(skuToSkuDetailsMap[sku]) {
                "Failed to fetch SkuDetails for sku: $sku"
            }
        }
    }

    /**
     * Maps the launch result onto SubscriptionPurchaseResponse; a billing Error becomes
     * UnexpectedError with a logging message built from the billing response, so the Single
     * succeeds in both cases.
     */
    private fun launchBillingFlow(activity: Activity, skuDetails: SkuDetails): Single<SubscriptionPurchaseResponse> {
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails)
            .build()

        return billingClient.launchBillingFlow(activity, billingFlowParams)
            .flatMap { purchaseResponse ->
                val response = when (purchaseResponse) {
                    RxBillingClient.PurchaseResponse.Success -> SubscriptionPurchaseResponse.Success
                    is RxBillingClient.PurchaseResponse.Error -> SubscriptionPurchaseResponse.Error.UnexpectedError(
                        purchaseResponse.billingResponse.getLoggingMessage("Failed to launch billing flow")
                    )
                }
                Single.just(response)
            }
    }

    /**
     * Snapshot of everything verification needs later, because verifyPurchase reads gift type,
     * quantity, channel and recipient back from this row. giftType is stored by enum name and read
     * back with GiftType.valueOf, so renaming a GiftType constant breaks rows already saved.
     */
    private fun parsePurchaseEntity(
        giftProduct: GiftProductModel,
        giftOffer: Offer.Gift,
        skuDetails: SkuDetails,
        isAnonymous: Boolean
    ) = GiftSubscriptionPurchaseEntity(
        sku = skuDetails.sku,
        productId = giftProduct.productId,
        offerId = giftOffer.offerId,
        giftType = giftOffer.giftType.name,
        quantity = giftOffer.quantity,
        channelId = giftProduct.channelId,
        channelDisplayName = giftProduct.channelDisplayName,
        recipientId = giftProduct.recipientId,
        recipientDisplayName = giftProduct.recipientDisplayName,
        priceNormalized = skuDetails.getNormalizedPrice(),
        priceCurrencyCode = skuDetails.priceCurrencyCode,
        isAnonymous = isAnonymous
    )

    /**
     * An empty sku is a fatal verification error; the order id is pushed for tracking and the row
     * lookup is skipped.
     */
    private fun trackEmptyPurchaseVerification(orderId: String): Single<PurchaseVerificationStatus> {
        trackEmptyOrderForOrderIdDispatcher.pushEvent(orderId)
        return Single.just(
            PurchaseVerificationStatus.FatalError(
                ProductType.GiftSubscription,
                PurchaseVerificationErrorReason.EmptyPurchaseError
            )
        )
    }

    /**
     * A missing order id is reported as NonFatalError, unlike the empty-sku case, and tracking
     * goes through the Unit dispatcher.
     */
    private fun trackNoOrderIdPurchaseVerification(): Single<PurchaseVerificationStatus> {
        trackValidationForNoOrderIdDispatcher.pushEvent(Unit)
        return Single.just(
            PurchaseVerificationStatus.NonFatalError(
                ProductType.GiftSubscription,
                PurchaseVerificationErrorReason.NullOrderIdError
            )
        )
    }

    /**
     * The order-id check runs first, so a purchase missing both order id and sku is reported as
     * NullOrderIdError. Otherwise the stored row is looked up by sku; a NoSuchElementException
     * from the chain becomes PurchaseNotFound, and any other error propagates unchanged.
     */
    private fun attemptPurchaseVerification(purchase: Purchase, details: SkuDetails): Single<PurchaseVerificationStatus> {
        val sku = purchase.getPurchaseSku()
        val orderId = purchase.orderId

        if (orderId == null) {
            return trackNoOrderIdPurchaseVerification()
        } else if (sku.isNullOrBlank()) {
            return trackEmptyPurchaseVerification(orderId)
        }
        return giftSubscriptionDao
            .getPurchaseBySku(sku)
            .flatMapSingle { giftPurchase ->
                verifyPurchase(purchase, orderId, giftPurchase, details)
            }
            .observeOn(Schedulers.io())
            .flatMap { verificationStatus ->
                if (verificationStatus.isTerminal) {
                    // A terminal status deletes the stored row, so a later verify of the same sku
                    // yields PurchaseNotFound; a non-terminal status keeps the row for another
                    // verify call.
                    giftSubscriptionDao.deletePurchaseBySku(sku).toSingleDefault(verificationStatus)
                } else Single.just(verificationStatus)
            }
            .onErrorResumeNext { throwable ->
                if (throwable is NoSuchElementException) {
                    Single.just(PurchaseVerificationStatus.PurchaseNotFound())
                } else Single.error(throwable)
            }
    }

    /**
     * Gift type and channel are rebuilt from the stored row; valueOf throws on an unrecognised
     * name and toInt throws on a non-numeric channel id, and either exception occurs before the
     * returned Single exists, so the doOnError tracking below does not run for it.
     */
    private fun verifyPurchase(
        purchase: Purchase,
        orderId: String,
        giftSubscriptionPurchase: GiftSubscriptionPurchaseEntity,
        skuDetails: SkuDetails
    ): Single<PurchaseVerificationStatus> {
        val giftType = GiftType.valueOf(giftSubscriptionPurchase.giftType)
        val channelId = giftSubscriptionPurchase.channelId.toInt()
        val productType = CommerceProductType.fromGiftType(giftType)
        // Validation tracking starts before the processor's Single is subscribed; a missing
        // quantity is tracked as 1, and priceAmountMicros is sent as a decimal string, e.g.
        // "4990000" for a price of 4.99.
        purchaseTracker.startValidationTracking(
            CommercePurchaseValidationTrackingData(
                transactionId = orderId,
                productData = CommerceProductTrackingData(
                    skuDetails.sku,
                    giftSubscriptionPurchase.quantity ?: 1,
                    skuDetails.priceCurrencyCode,
                    skuDetails.priceAmountMicros.toString(),
                    skuDetails.getNormalizedPrice(),
                    skuDetails.price
                )
            ),
            channelId = channelId,
            productType = productType
        )
        // The payment-processing callbacks push their own events, separate from the
        // verification-outcome events pushed below.
        return giftPurchaseChevronProcessor.verifyPurchase(
            purchase,
            giftSubscriptionPurchase,
            skuDetails,
            onProcessAndroidPaymentSuccess = {
                eventDispatcher.pushEvent(
                    GiftSubscriptionPurchaseEvent.OnProcessAndroidPaymentSuccess(
                        CommerceProductType.fromGiftType(giftType),
                        giftSubscriptionPurchase.channelDisplayName,
                        giftSubscriptionPurchase.quantity
                    )
                )
            },
            onProcessAndroidPaymentError = {
                eventDispatcher.pushEvent(GiftSubscriptionPurchaseEvent.OnProcessAndroidPaymentError)
            }
        ).doOnSubscribe {
            // Fires on every subscription, so resubscribing emits OnVerificationStarted again.
            eventDispatcher.pushEvent(GiftSubscriptionPurchaseEvent.OnVerificationStarted)
        }.doOnSuccess { status ->
            when (status) {
                is PurchaseVerificationStatus.Fulfilled -> {
                    // Fulfilled gives the UI the stored recipient and quantity, then tracks
                    // success.
                    eventDispatcher.pushEvent(
                        GiftSubscriptionPurchaseEvent.OnVerificationCompleted(
                            giftType = giftType,
                            quantity = giftSubscriptionPurchase.quantity,
                            recipientDisplayName = giftSubscriptionPurchase.recipientDisplayName
                        )
                    )
                    purchaseTracker.trackValidationEvent(
                        eventType = CommercePurchaseEventType.Validation.ValidationSuccess,
                        productType = productType,
                        channelId = channelId
                    )
                }
                is PurchaseVerificationStatus.FatalError -> {
                    // FatalError notifies the UI and tracks failure with the status's own reason.
                    eventDispatcher.pushEvent(
                        GiftSubscriptionPurchaseEvent.OnVerificationFailed
                    )
                    purchaseTracker.trackValidationEvent(
                        eventType = CommercePurchaseEventType.Validation.ValidationFailure(
                            status.errorReason
                        ),
                        productType = productType,
                        channelId = channelId
                    )
                }
                is PurchaseVerificationStatus.NonFatalError -> {
                    // NonFatalError is only tracked and produces no UI event; any other status
                    // does neither.
                    purchaseTracker.trackValidationEvent(
                        eventType = CommercePurchaseEventType.Validation.ValidationFailure(
                            status.errorReason
                        ),
                        productType = productType,
                        channelId = channelId
                    )
                }
                else -> {}
            }
        }.doOnError { e ->

            eventDispatcher.pushEvent(GiftSubscriptionPurchaseEvent.OnVerificationFailed)
            // A thrown error counts as failure for both UI and tracking, with the exception
            // message as the UnknownError description; the error still propagates to
            // attemptPurchaseVerification.
            purchaseTracker.trackValidationEvent(
                eventType = CommercePurchaseEventType.Validation.ValidationFailure(
                    PurchaseVerificationErrorReason.UnknownError(description = e.message)
                ),
                productType = productType,
                channelId = channelId
            )
        }
    }

    /**
     * Collects every gift offer sku plus each product's promotion sku, dropping absent promotion
     * offers; duplicates are kept. With no skus at all it fails with IllegalArgumentException
     * instead of querying billing.
     */
    fun getSkuData(giftProducts: List<GiftProductModel>): Single<Map<String, SkuData>> {
        val skus = giftProducts.flatMap { giftProduct ->
            giftProduct.giftOffers.map { it.sku } + giftProduct.promotionOffer?.sku
        }.filterNotNull()
        if (skus.isEmpty()) {
            return Single.error(IllegalArgumentException("Gift offer does not have sku"))
        }

        val params = SkuDetailsParams.newBuilder()
            .setType(BillingClient.SkuType.INAPP)
            .setSkusList(skus)
            .build()

        return billingClient
            .fetchSkuDetails(params)
            .flatMap { skuToSkuDetailsMap ->
                val skuData = mutableMapOf<String, SkuData>()
                // Only skus the billing client returned appear in the result, so callers must
                // expect missing keys; the interval parsing is delegated to
                // googleProductParserHelper.
                skuToSkuDetailsMap.forEach { (sku, skuDetails) ->
                    skuData[sku] = SkuData(
                        skuPrice = SkuPrice(
                            displayPrice = skuDetails.price,
                            rawPrice = skuDetails.priceAmountMicros,
                            normalizedPrice = skuDetails.getNormalizedPrice(),
                            currencyCode = skuDetails.priceCurrencyCode
                        ),
                        interval = googleProductParserHelper.parseSubscriptionPeriod(skuDetails.subscriptionPeriod)
                    )
                }

                Single.just(skuData)
            }
    }
}

/**
 * The when is exhaustive over GiftType, so adding a GiftType case requires a branch here.
 */
fun CommerceProductType.Companion.fromGiftType(type: GiftType): CommerceProductType {
    return when (type) {
        GiftType.Standard -> CommerceProductType.StandardGift
        GiftType.Community -> CommerceProductType.CommunityGift
        GiftType.Unknown -> CommerceProductType.Unknown
    }
}
