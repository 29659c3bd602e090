/*
 * Sells and verifies Google Play subscriptions: it reads SKU prices and billing periods, launches
 * the billing flow for a chosen offer, and later checks each completed purchase against a record
 * it stored before checkout. `purchase` resolves an offer, fetches its SkuDetails, and inserts a
 * SubscriptionPurchaseEntity into purchaseDao before billing starts. The verifier registered in
 * init later reads that entity back by SKU, passes it to purchaseProcessor, and deletes it once
 * the status is terminal. Results go to the trackers and to registered listeners on the main
 * thread. Two event dispatchers pair an empty-purchase orderId with the product model pushed at
 * checkout, so that failure can be tracked with a channel.
 */
package tv.twitch.android.shared.subscriptions.purchasers

import android.annotation.SuppressLint
import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.app.core.DeviceBuildConfig
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.commerce.CommerceProductTrackingData
import tv.twitch.android.models.commerce.SkuData
import tv.twitch.android.models.commerce.SkuPrice
import tv.twitch.android.shared.billing.RxBillingClient
import tv.twitch.android.shared.billing.RxBillingClient.PurchaseResponse
import tv.twitch.android.shared.billing.RxBillingClient.PurchasesUpdate
import tv.twitch.android.shared.billing.models.getLoggingMessage
import tv.twitch.android.shared.billing.models.getNormalizedPrice
import tv.twitch.android.shared.billing.models.getPurchaseSku
import tv.twitch.android.shared.billing.models.ProductType
import tv.twitch.android.shared.billing.models.PurchaseVerificationErrorReason
import tv.twitch.android.shared.billing.models.PurchaseVerificationStatus
import tv.twitch.android.shared.billing.purchase.IPurchaseVerifier
import tv.twitch.android.shared.billing.purchase.PurchaseVerificationPresenter
import tv.twitch.android.shared.experiments.ExperimentHelperImpl
import tv.twitch.android.shared.subscriptions.CommerceProductType
import tv.twitch.android.shared.subscriptions.CommercePurchaseEventType
import tv.twitch.android.shared.subscriptions.CommercePurchaseTracker
import tv.twitch.android.shared.subscriptions.CommercePurchaseValidationTrackingData
import tv.twitch.android.shared.subscriptions.ProductTrackingModel
import tv.twitch.android.shared.subscriptions.SubscriptionTracker
import tv.twitch.android.shared.subscriptions.db.SubscriptionPurchaseDao
import tv.twitch.android.shared.subscriptions.db.SubscriptionPurchaseEntity
import tv.twitch.android.shared.subscriptions.iap.SubscriptionPurchaseChevronProcessor
import tv.twitch.android.shared.subscriptions.models.SubscriptionProductViewModel
import tv.twitch.android.shared.subscriptions.offer.IneligibleOfferException
import tv.twitch.android.shared.subscriptions.pub.GoogleProductParserHelper
import tv.twitch.android.shared.subscriptions.pub.IGooglePlaySubscriptionPurchaser
import tv.twitch.android.shared.subscriptions.pub.SubscriptionApi
import tv.twitch.android.shared.subscriptions.pub.models.GoogleOfferModel
import tv.twitch.android.shared.subscriptions.pub.models.Offer
import tv.twitch.android.shared.subscriptions.pub.models.OfferEligibility
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionCancelResponse
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionProductModel
import tv.twitch.android.shared.subscriptions.toCommerceProductTrackingData
import tv.twitch.android.util.async
import tv.twitch.android.util.safeSubscribe

/**
 * init registers the verifier and subscribes to billing updates once per instance, so a single
 * instance means a single registration and a single set of tracking subscriptions.
 */
@Singleton
class GooglePlaySubscriptionPurchaser
@Inject
constructor(
    private val experimentHelper: ExperimentHelperImpl,
    internal val billingClient: RxBillingClient,
    private val subscriptionApi: SubscriptionApi,
    private val tracker: SubscriptionTracker,
    private val twitchAccountManager: TwitchAccountManager,
    private val purchaseDao: SubscriptionPurchaseDao,
    internal val purchaseTracker: CommercePurchaseTracker,
    private val deviceBuildConfig: DeviceBuildConfig,
    private val purchaseProcessor: SubscriptionPurchaseChevronProcessor,
    private val googleProductParserHelper: GoogleProductParserHelper,
    purchaseVerificationPresenter: PurchaseVerificationPresenter,
    internal val latestPurchaseTrackingModelDispatcher: EventDispatcher<ProductTrackingModel>,
    private val trackEmptyOrderForOrderIdDispatcher: EventDispatcher<String>
) : IGooglePlaySubscriptionPurchaser {
    // Holds no value until something sets it. While it holds a value, that value replaces the
    // experiment flag in isExperimentEnabled, and so in isAvailable.
    private val googleIapSubsOverrideAtomicReference = AtomicReference<Boolean?>()

    // Adapter handed to purchaseVerificationPresenter in init. Every verify call goes to
    // attemptPurchaseVerification.
    private val purchaseVerifier: IPurchaseVerifier =
        object : IPurchaseVerifier {
            override fun verify(
                purchase: Purchase,
                skuDetails: SkuDetails
            ): Single<PurchaseVerificationStatus> =
                attemptPurchaseVerification(purchase, skuDetails)
        }
    // A concurrent set lets listeners be added or removed on any thread while a dispatch iterates
    // it on the main thread. Adding the same listener twice keeps one entry.
    private val listeners = Collections.newSetFromMap<SubscriptionUpdateListener>(ConcurrentHashMap())

    /**
     * Looks up the stored purchase for the SKU of the given purchase and verifies it.
     * Returns the result of the verification.
     *
     * @param iapPurchase the purchase to verify
     * @param skuDetails the details of the purchase
     */
    private fun attemptPurchaseVerification(iapPurchase: Purchase, skuDetails: SkuDetails): Single<PurchaseVerificationStatus> {
        // The SKU may be null or blank. Both cases are handled before any database lookup.
        val sku = iapPurchase.getPurchaseSku()
        val orderId = iapPurchase.orderId
        // The orderId is checked first, so a purchase with neither an orderId nor a SKU is
        // reported as NullOrderIdError, a non-fatal status, rather than as an empty purchase.
        return if (orderId == null) {
            trackNoOrderIdPurchaseVerification()
        } else if (sku.isNullOrBlank()) {
            // A blank or null SKU cannot be matched to a stored record. This pushes the orderId
            // for the empty-order tracker and returns a fatal status.
            trackEmptyPurchaseVerification(orderId)
        } else {
            // getPurchaseBySku emits the entity stored by `purchase`. When nothing is stored,
            // flatMapSingle fails with NoSuchElementException, and the handler below turns that
            // into PurchaseNotFound.
            purchaseDao
                .getPurchaseBySku(sku)
                .flatMapSingle { purchasedProduct ->
                    verifyPurchase(
                        iapPurchase = iapPurchase,
                        orderId = orderId,
                        purchasedProduct = purchasedProduct,
                        skuDetails = skuDetails
                    )
                }
                .observeOn(Schedulers.io())
                .flatMap { verificationStatus ->
                    if (verificationStatus.isTerminal) {
                        // A terminal status removes the stored record, so a later verification of
                        // the same SKU finds nothing and yields PurchaseNotFound. A non-terminal
                        // status keeps the record so the purchase can be verified again.
                        purchaseDao.deletePurchaseBySku(sku)
                            .toSingleDefault(verificationStatus)
                    } else {
                        Single.just(verificationStatus)
                    }
                }
                .onErrorResumeNext { throwable ->
                    if (throwable is NoSuchElementException) {
                        // Reached when no record exists for the SKU, either because it was never
                        // stored or because an earlier terminal result deleted it.
                        Single.just(PurchaseVerificationStatus.PurchaseNotFound())
                    } else {
                        // Any other failure propagates unchanged, including a failing delete or an
                        // error from verifyPurchase.
                        Single.error(throwable)
                    }
                }
        }
    }

    // Each dispatch helper posts to the main thread and calls one listener method with the stored
    // channel. toInt requires the stored channelId to be a numeric string.
    private fun dispatchOnProcessAndroidPaymentError(purchase: SubscriptionPurchaseEntity) {
        AndroidSchedulers.mainThread().scheduleDirect {
            listeners.forEach { listener ->
                listener.onProcessAndroidPaymentError(
                    channelId = purchase.channelId.toInt(),
                    channelDisplayName = purchase.channelDisplayName
                )
            }
        }
    }

    // Called by purchaseProcessor through the success callback passed in verifyPurchase.
    private fun dispatchOnProcessAndroidPaymentSuccess(purchase: SubscriptionPurchaseEntity) {
        AndroidSchedulers.mainThread().scheduleDirect {
            listeners.forEach { listener ->
                listener.onProcessAndroidPaymentSuccess(
                    channelId = purchase.channelId.toInt(),
                    channelDisplayName = purchase.channelDisplayName
                )
            }
        }
    }

    // Sent only for a Fulfilled status, before the success tracking runs.
    private fun dispatchOnPurchaseVerificationCompleted(purchase: SubscriptionPurchaseEntity) {
        AndroidSchedulers.mainThread().scheduleDirect {
            listeners.forEach { listener ->
                listener.onPurchaseVerificationCompleted(
                    channelId = purchase.channelId.toInt(),
                    channelDisplayName = purchase.channelDisplayName
                )
            }
        }
    }

    // Sent for a FatalError status and for an error from processing. It is not sent for
    // NonFatalError.
    private fun dispatchOnPurchaseVerificationFailed(purchase: SubscriptionPurchaseEntity) {
        AndroidSchedulers.mainThread().scheduleDirect {
            listeners.forEach { listener ->
                listener.onPurchaseVerificationFailed(
                    channelId = purchase.channelId.toInt(),
                    channelDisplayName = purchase.channelDisplayName
                )
            }
        }
    }

    // Sent when the processing Single is subscribed, which happens before any outcome is reported.
    private fun dispatchOnPurchaseVerificationStarted(purchase: SubscriptionPurchaseEntity) {
        AndroidSchedulers.mainThread().scheduleDirect {
            listeners.forEach { listener ->
                listener.onPurchaseVerificationStarted(
                    channelId = purchase.channelId.toInt(),
                    channelDisplayName = purchase.channelDisplayName
                )
            }
        }
    }

    // Queries subscription-type SKUs only. Callers look up each requested SKU in the returned map
    // and must handle a SKU that is absent.
    private fun fetchSkuDetails(skuList: List<String>): Single<Map<String, SkuDetails>> =
        SkuDetailsParams.newBuilder()
            .setType(BillingClient.SkuType.SUBS)
            .setSkusList(skuList)
            .build()
            .let { params ->
                billingClient.fetchSkuDetails(params)
            }

    // An override set through the atomic reference wins. Only a null override falls back to the
    // experiment flag.
    private fun isExperimentEnabled(): Boolean =
        isGoogleIapSubsEnabledForUiTests() ?: experimentHelper.googleIapSubs

    // Pairs each empty-order orderId with the most recent checkout product model, so the
    // validation failure can be tracked with a channel and product type.
    @SuppressLint("CheckResult")
    private fun observeValidationTrackingForEmptyOrder() {
        // Fed by trackEmptyPurchaseVerification.
        val orderFlowable =
            trackEmptyOrderForOrderIdDispatcher
                .eventObserver()
        // Fed by the private purchase method each time checkout is shown.
        val productFlowable =
            latestPurchaseTrackingModelDispatcher
                .eventObserver()

        // withLatestFrom emits only when an orderId arrives after at least one product model has
        // been pushed. An orderId that arrives earlier is dropped and never tracked.
        orderFlowable.withLatestFrom(productFlowable) { orderID, productModel ->
            orderID to productModel
        }.subscribe { (orderID, productModel) ->
            val channelId = productModel.channelId.toIntOrNull()
            // A channelId that is not numeric gives null, and then nothing is tracked for that
            // orderId.
            channelId?.let {
                purchaseTracker.trackValidationStartAndFailure(
                    productType = productModel.productType,
                    orderId = orderID,
                    channelId = channelId,
                    validationFailureReason = PurchaseVerificationErrorReason.EmptyPurchaseError
                )
            }
        }
    }

    // The orderId is forwarded through the dispatcher rather than tracked here, because the
    // channel is known only from the latest checkout model.
    private fun trackEmptyPurchaseVerification(orderId: String): Single<PurchaseVerificationStatus> {
        trackEmptyOrderForOrderIdDispatcher.pushEvent(orderId)
        return Single.just(
            PurchaseVerificationStatus.FatalError(
                ProductType.Subscription,
                PurchaseVerificationErrorReason.EmptyPurchaseError
            )
        )
    }

    private fun trackNoOrderIdPurchaseVerification(): Single<PurchaseVerificationStatus> {
        // No orderId exists, so the literal text "null" is sent as the order identifier and no
        // channel is attached.
        val orderId = "null"
        val channelId = null
        purchaseTracker.trackValidationStartAndFailure(
            productType = CommerceProductType.Subscriptions,
            orderId = orderId,
            channelId = channelId,
            validationFailureReason = PurchaseVerificationErrorReason.NullOrderIdError
        )
        // A missing orderId is reported as non-fatal, unlike an empty SKU, which is fatal.
        return Single.just(
            PurchaseVerificationStatus.NonFatalError(
                ProductType.Subscription,
                PurchaseVerificationErrorReason.NullOrderIdError
            )
        )
    }

    // Argument order differs from the tracker call: the tracker takes channel, SKU, then action.
    private fun trackPurchaseAction(action: SubscriptionTracker.SubscriptionPurchaseAction, channelId: String?, sku: String?) {
        tracker.trackSubscriptionPurchaseAction(channelId, sku, action)
    }

    /**
     * Tracks the given purchase update based upon whether or not the purchase was successful.
     *
     * @param update the purchase update to track
     */
    private fun trackPurchaseUpdate(update: RxBillingClient.PurchasesUpdate) {
        // Each update type maps to at most one purchase-action event. Pending produces none.
        when (update) {
            is PurchasesUpdate.Updated -> {
                // The SUCCESS event uses the channel and SKU from the stored record, not from the
                // Google purchase, so it is sent only once that record is read asynchronously.
                val purchase = update.purchase
                // A purchase with no SKU cannot be matched to a record, so it goes straight to the
                // ERROR event below.
                val sku = purchase.getPurchaseSku()
                // Verify that we have a record of this purchase.
                if (sku == null || purchaseDao.getPurchaseBySku(sku).async().safeSubscribe { purchaseEntity ->
                    trackPurchaseAction(
                        action = SubscriptionTracker.SubscriptionPurchaseAction.SUCCESS,
                        channelId = purchaseEntity.channelId,
                        sku = purchaseEntity.sku
                    )
                } == null) {
                    // Sent without channel or SKU, because no stored record supplied them.
                    trackPurchaseAction(
                        action = SubscriptionTracker.SubscriptionPurchaseAction.ERROR,
                        channelId = null,
                        sku = null
                    )
                }
            }

            is PurchasesUpdate.Canceled -> {
                // A canceled flow has no purchase to read, so neither channel nor SKU is known.
                trackPurchaseAction(
                    action = SubscriptionTracker.SubscriptionPurchaseAction.CANCELLED,
                    channelId = null,
                    sku = null
                )
            }

            // Pending purchases are not tracked.
            is PurchasesUpdate.Pending -> Unit

            is PurchasesUpdate.Error -> {
                // Billing errors are tracked the same way as an unmatched purchase.
                trackPurchaseAction(
                    action = SubscriptionTracker.SubscriptionPurchaseAction.ERROR,
                    channelId = null,
                    sku = null
                )
            }
        }
    }

    // Order of setup: the verifier is registered with the presenter, then billing updates are
    // tracked, then the empty-order pairing starts. None of these subscriptions is disposed by
    // this class.
    init {
        // Once this runs, the presenter can call purchaseVerifier, which reaches
        // attemptPurchaseVerification and the DAO.
        purchaseVerificationPresenter.registerVerifier(purchaseVerifier)
        billingClient
            .purchasesUpdatedObservable
            .safeSubscribe { update ->
                trackPurchaseUpdate(update)
            }
        // Subscribes to both dispatchers, so events pushed before this line are not observed here.
        observeValidationTrackingForEmptyOrder()
    }

    // Listeners receive every dispatch on the main thread until they are removed.
    fun addSubscriptionUpdateListener(listener: SubscriptionUpdateListener) {
        listeners += listener
    }

    // Needs the benefit's originId. Without one, the API is not called and an
    // IllegalArgumentException is returned as the Single's error.
    fun cancel(product: SubscriptionProductViewModel): Single<SubscriptionCancelResponse> {
        val originId = product.model.benefit?.originId
        return if (originId != null) {
            subscriptionApi.cancelSubscription(twitchAccountManager.userId.toString(), originId)
                .doAfterSuccess {
                    // Listeners are notified on the main thread only after the API call succeeds.
                    // A failed cancel notifies no one.
                    AndroidSchedulers.mainThread().scheduleDirect {
                        listeners.forEach { listener -> listener.onSubscriptionCanceled(product.model.channelId) }
                    }
                }
        } else {
            IllegalArgumentException("Cannot cancel SubscriptionProduct [${product.model.id} with null benefit/origin id.")
                .let { error -> Single.error(error) }
        }
    }

    fun getColorResId(): Int = R.color.green

    fun getIconResId(): Int = R.drawable.ic_subscribed_star

    // Builds price and billing period for each offer SKU. Example: offers with SKUs "a" and "b",
    // where Play returns details only for "a", give a map holding only "a".
    fun getSkuData(product: SubscriptionProductModel): Maybe<Map<String, SkuData>> {
        val skus = product.offers.map { it.sku }

        // With no offers, no billing query is made and the Maybe completes empty.
        if (skus.isEmpty()) return Maybe.empty()

        return fetchSkuDetails(skus).flatMapMaybe { skuToSkuDetailsMap ->
            val skuIntervalMap = mutableMapOf<String, SkuData>()
            // Iterates the details that Play returned, so requested SKUs with no details are
            // absent from the result.
            skuToSkuDetailsMap.forEach { (sku, skuDetails) ->
                val price =
                    SkuPrice(
                        displayPrice = skuDetails.price,
                        rawPrice = skuDetails.priceAmountMicros,
                        normalizedPrice = skuDetails.getNormalizedPrice(),
                        currencyCode = skuDetails.priceCurrencyCode
                    )
                // The subscription period from SkuDetails is turned into the interval by the
                // parser helper.
                val interval = googleProductParserHelper.parseSubscriptionPeriod(skuDetails.subscriptionPeriod)

                skuIntervalMap[sku] =
                    SkuData(
                        skuPrice = price,
                        interval = interval
                    )
            }
            // Always emits a map, even an empty one, once the details query succeeds.
            Maybe.just(skuIntervalMap)
        }
    }

    // All three must hold: the device must not be Amazon or Meta VR, billing must be available,
    // and the experiment or its override must be on.
    override fun isAvailable(): Boolean = !deviceBuildConfig.isAmazonOrMetaVr() && billingClient.isAvailable && isExperimentEnabled()

    // Example: available billing with offers that are all ineligible gives false. An empty offer
    // list also gives false.
    fun isEligibleForPurchase(product: SubscriptionProductModel): Boolean {
        val offers = product.offers

        return isAvailable() &&
            offers.isNotEmpty() &&
            offers.any { it.eligibility == OfferEligibility.Eligible }
    }

    // Returns null when no override is set, which lets the experiment flag decide.
    fun isGoogleIapSubsEnabledForUiTests(): Boolean? = googleIapSubsOverrideAtomicReference.get()

    // Exposes the same stream that init subscribes to for tracking. A new subscriber sees the
    // updates the billing client emits after it subscribes.
    fun observeGooglePlayPurchaseUpdates(): Observable<PurchasesUpdate> = billingClient.purchasesUpdatedObservable

    /**
     * Purchase the specified offer in the provided product.
     *
     * @param activity the Activity context in which to display the purchase flow
     * @param product the product to purchase
     * @param selectedOffer the selected offer, or null
     * @return Single<SubscriptionPurchaseResponse> containing the result of the purchase
     */
    fun purchase(
        activity: Activity,
        product: SubscriptionProductViewModel,
        selectedOffer: GoogleOfferModel<Offer.Subscription>?
    ): Single<SubscriptionPurchaseResponse> {
        // Steps run in order: resolve a purchasable offer, fetch its SkuDetails, store the
        // purchase entity, and then launch billing. Any failure along the way becomes an error
        // response instead of an error signal.
        return purchaseProcessor.fetchPurchasableOffer(
            product = product,
            model = selectedOffer
        )
            .flatMap { offer ->
                val sku = offer.sku
                // A SKU missing from the details map makes error() throw IllegalStateException.
                // onErrorReturn below turns that into UnexpectedError.
                fetchSkuDetails(listOf(sku)).map { skuDetailsMap ->
                    val skuDetails =
                        skuDetailsMap[sku]
                            ?: error("Failed to fetch SkuDetails for purchase sku: $sku")
                    // Gives the purchase tracker the SkuDetails before checkout.
                    purchaseTracker.updatePurchaseDetails(CommerceProductType.Subscriptions, skuDetails)
                    // This record must exist before billing starts, because
                    // attemptPurchaseVerification finds it by SKU once Play reports the purchase.
                    // Without it, verification yields PurchaseNotFound.
                    SubscriptionPurchaseEntity(
                        sku = skuDetails.sku,
                        productId = product.model.id,
                        offerId = offer.offerId,
                        channelId = product.model.channelId.toString(),
                        channelDisplayName = product.model.channelDisplayName,
                        priceNormalized = skuDetails.getNormalizedPrice(),
                        priceCurrencyCode = skuDetails.priceCurrencyCode
                    )
                }
            }
            .observeOn(Schedulers.io())
            .flatMap { purchaseEntity ->
                purchaseDao.insertPurchase(purchaseEntity).toSingleDefault(purchaseEntity)
            }
            .flatMap { purchaseEntity ->
                purchase(
                    activity = activity,
                    newSku = purchaseEntity.sku,
                    channelId = purchaseEntity.channelId,
                    productId = product.model.id,
                    chargeIntervalMonth = selectedOffer?.interval?.duration
                )
            }
            .onErrorReturn { error ->
                when (error) {
                    is IneligibleOfferException -> {
                        // An offer the user may not take is reported as Ineligible rather than as
                        // a generic error.
                        SubscriptionPurchaseResponse.Error.Ineligible
                    }
                    else -> {
                        // Every other failure, including an error from fetching, storing, or
                        // launching billing, carries its localized message.
                        SubscriptionPurchaseResponse.Error.UnexpectedError(error.localizedMessage)
                    }
                }
            }
    }

    // Removing a listener that was never added has no effect on the set.
    fun removeSubscriptionUpdateListener(listener: SubscriptionUpdateListener) {
        listeners -= listener
    }

    /**
     * Verifies the given purchase through the purchase processor and tracks and dispatches the outcome.
     * Returns the result of the verification.
     *
     * @param iapPurchase the purchase to verify
     * @param orderId the orderId of the purchase to verify
     * @param purchasedProduct the product that was purchased
     * @param skuDetails the details of the purchase
     */
    fun verifyPurchase(
        iapPurchase: Purchase,
        orderId: String,
        purchasedProduct: SubscriptionPurchaseEntity,
        skuDetails: SkuDetails
    ): Single<PurchaseVerificationStatus> {
        // toInt requires a numeric stored channelId. A non-numeric value throws here, before any
        // Single is built.
        val channelId = purchasedProduct.channelId.toInt()
        val channelDisplayName = purchasedProduct.channelDisplayName
        // The stored normalized price is sent as text in the subscription-success events below.
        val normalizedPrice = purchasedProduct.priceNormalized.toString()
        // Tracking data comes from the current SkuDetails. The stored entity's price is used only
        // in the success events.
        val purchaseTrackingData =
            CommerceProductTrackingData(
                skuDetails.sku,
                1,
                skuDetails.priceCurrencyCode,
                skuDetails.priceAmountMicros.toString(),
                skuDetails.getNormalizedPrice(),
                skuDetails.price
            )
        // Validation tracking starts before processing, so every validation event below follows
        // this start.
        purchaseTracker.startValidationTracking(
            validationData =
                CommercePurchaseValidationTrackingData(
                    transactionId = orderId,
                    productData = purchaseTrackingData
                ),
            channelId = channelId,
            productType = CommerceProductType.Subscriptions
        )
        // The two callbacks let purchaseProcessor report the Android payment step to listeners
        // while verification continues.
        return purchaseProcessor.processPurchase(
            iapPurchase = iapPurchase,
            purchasedProduct = purchasedProduct,
            skuDetails = skuDetails,
            onProcessAndroidPaymentSuccess = { dispatchOnProcessAndroidPaymentSuccess(purchasedProduct) },
            onProcessAndroidPaymentError = { dispatchOnProcessAndroidPaymentError(purchasedProduct) }
        )
            .doOnSubscribe {
                // Runs on subscribe, so listeners hear "started" before any result.
                dispatchOnPurchaseVerificationStarted(purchasedProduct)
            }
            .doOnSuccess { verificationStatus ->
                val productType = CommerceProductType.Subscriptions
                // Fulfilled notifies listeners first and then tracks. FatalError tracks and then
                // notifies failure. NonFatalError only tracks. Any other status, such as
                // PurchaseNotFound, does nothing here.
                when (verificationStatus) {
                    is PurchaseVerificationStatus.Fulfilled -> {
                        dispatchOnPurchaseVerificationCompleted(purchasedProduct)
                        tracker.trackSubscriptionSuccess(channelId, channelDisplayName, normalizedPrice, success = true)
                        purchaseTracker.trackValidationEvent(
                            eventType = CommercePurchaseEventType.Validation.ValidationSuccess,
                            productType = productType,
                            channelId = channelId
                        )
                    }
                    is PurchaseVerificationStatus.FatalError -> {
                        tracker.trackSubscriptionSuccess(channelId, channelDisplayName, normalizedPrice, success = false)
                        purchaseTracker.trackValidationEvent(
                            eventType = verificationStatus.errorReason.let { CommercePurchaseEventType.Validation.ValidationFailure(it) },
                            productType = productType,
                            channelId = channelId
                        )
                        dispatchOnPurchaseVerificationFailed(purchasedProduct)
                    }
                    is PurchaseVerificationStatus.NonFatalError -> {
                        tracker.trackSubscriptionSuccess(channelId, channelDisplayName, normalizedPrice, success = false)
                        purchaseTracker.trackValidationEvent(
                            eventType = verificationStatus.errorReason.let { CommercePurchaseEventType.Validation.ValidationFailure(it) },
                            productType = productType,
                            channelId = channelId
                        )
                    }
                    else -> Unit
                }
            }
            .doOnError { error ->
                tracker.trackSubscriptionSuccess(channelId, channelDisplayName, normalizedPrice, success = false)
                // Errors have no typed reason, so the throwable's message, which may be null, is
                // wrapped as UnknownError.
                purchaseTracker.trackValidationEvent(
                    eventType =
                        error.message.let { message ->
                            CommercePurchaseEventType.Validation.ValidationFailure(
                                PurchaseVerificationErrorReason.UnknownError(description = message)
                            )
                        },
                    productType = CommerceProductType.Subscriptions,
                    channelId = channelId
                )
                // Listeners learn of the failure after tracking. The error still reaches the
                // caller, because doOnError does not consume it.
                dispatchOnPurchaseVerificationFailed(purchasedProduct)
            }
    }

    /**
     * Initializes a purchase flow with the given parameters.
     *
     * @param activity - The activity context to launch the flow with.
     * @param productId - The ID of the product.
     * @param channelId - The channel ID the user is purchasing for.
     * @param newSku - The SKU of the offer to purchase.
     * @param chargeIntervalMonth - The (optional) charge interval of the purchase in months.
     */
    private fun purchase(
        activity: Activity,
        newSku: String,
        channelId: String,
        productId: String,
        chargeIntervalMonth: Int?
    ): Single<SubscriptionPurchaseResponse> {
        // Fetches the details again for the stored SKU, then shows checkout and launches the
        // billing flow.
        return fetchSkuDetails(listOf(newSku))
            .flatMap { skuToSkuDetailsMap ->
                val skuDetails = skuToSkuDetailsMap[newSku] /* expect size == 1 */
                // A missing SKU here is returned as a successful UnexpectedError response, not as
                // a failed Single.
                if (skuDetails == null) {
                    Single.just(SubscriptionPurchaseResponse.Error.UnexpectedError("Failed to get SkuDetails for sku"))
                } else {
                    val productType = CommerceProductType.Subscriptions
                    val productTrackingModel =
                        ProductTrackingModel(
                            productType = productType,
                            channelId = channelId
                        )
                    // Records the channel and product type of this checkout.
                    // observeValidationTrackingForEmptyOrder pairs later empty-order events with
                    // it.
                    latestPurchaseTrackingModelDispatcher.pushEvent(productTrackingModel)
                    // No offer identifier is passed, only the product id and the optional charge
                    // interval in months.
                    purchaseTracker.trackPurchaseCheckoutShown(
                        productData =
                            skuDetails.toCommerceProductTrackingData(
                                productId,
                                null,
                                chargeIntervalMonth
                            ),
                        productType = productType
                    )

                    // The flow is built from the freshly fetched SkuDetails for the stored SKU.
                    val params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build()
                    // The response covers only launching the flow. The purchase itself arrives
                    // later through purchasesUpdatedObservable and the verifier.
                    billingClient.launchBillingFlow(activity, params)
                        .flatMap { response ->
                            val result: SubscriptionPurchaseResponse =
                                when (response) {
                                    // Success here means the billing flow opened, so it is tracked
                                    // as ATTEMPTED rather than SUCCESS.
                                    PurchaseResponse.Success -> {
                                        trackPurchaseAction(
                                            action = SubscriptionTracker.SubscriptionPurchaseAction.ATTEMPTED,
                                            channelId = channelId,
                                            sku = newSku
                                        )
                                        SubscriptionPurchaseResponse.Success
                                    }

                                    is PurchaseResponse.Error -> {
                                        // We did attempt, but it was unsuccessful.
                                        trackPurchaseAction(
                                            action = SubscriptionTracker.SubscriptionPurchaseAction.ERROR,
                                            channelId = channelId,
                                            sku = newSku
                                        )
                                        // The billing response is turned into a logging message
                                        // with a fixed prefix for the error response.
                                        SubscriptionPurchaseResponse.Error.UnexpectedError(
                                            response.billingResponse.getLoggingMessage("Failed to purchase subscription")
                                        )
                                    }
                                }
                            // Both branches produce a value, so this Single always succeeds once
                            // the billing launch emits.
                            Single.just(result)
                        }
                }
            }
    }
}
