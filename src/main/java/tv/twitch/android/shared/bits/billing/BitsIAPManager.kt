/*
 * Connects Google Play billing with the Bits backend. It loads the purchasable Bits catalog, pairs
 * it with Play SKU details, then filters, orders and caches the bundles, and it launches checkout
 * for a chosen bundle. Before checkout, a pending purchase row keyed by SKU is written to the DAO.
 * When the verification presenter later calls the verifier registered in init, that row is looked
 * up, passed to BitsPurchaseProcessor, and deleted once the status is terminal. Progress goes to
 * registered PurchaseCallback listeners on the main thread, and each stage is reported to the
 * commerce purchase tracker.
 */
package tv.twitch.android.shared.bits.billing

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.models.bits.BitsBalanceModel
import tv.twitch.android.models.bits.BitsBundleModel
import tv.twitch.android.models.bits.BitsProductModel
import tv.twitch.android.models.bits.IapBundleModel
import tv.twitch.android.models.commerce.CommerceProductTrackingData
import tv.twitch.android.network.exponentialBackoff
import tv.twitch.android.provider.experiments.helpers.ChevronBitsExperiment
import tv.twitch.android.provider.experiments.helpers.LowerBitsSkuExperiment
import tv.twitch.android.shared.api.pub.bits.BitsApi
import tv.twitch.android.shared.billing.RxBillingClient
import tv.twitch.android.shared.billing.models.ProductType
import tv.twitch.android.shared.billing.models.PurchaseVerificationErrorReason
import tv.twitch.android.shared.billing.models.PurchaseVerificationStatus
import tv.twitch.android.shared.billing.models.getNormalizedPrice
import tv.twitch.android.shared.billing.models.getPurchaseSku
import tv.twitch.android.shared.billing.purchase.IPurchaseVerifier
import tv.twitch.android.shared.billing.purchase.PurchaseVerificationPresenter
import tv.twitch.android.shared.bits.R
import tv.twitch.android.shared.bits.db.BitsPurchaseDao
import tv.twitch.android.shared.bits.db.BitsPurchaseEntity
import tv.twitch.android.shared.bits.util.getPrice
import tv.twitch.android.shared.bits.util.toCommerceProductTrackingData
import tv.twitch.android.shared.subscriptions.CommerceProductType
import tv.twitch.android.shared.subscriptions.CommercePurchaseEventType
import tv.twitch.android.shared.subscriptions.CommercePurchaseTracker
import tv.twitch.android.shared.subscriptions.CommercePurchaseValidationTrackingData
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.addTo
import tv.twitch.android.util.async
import tv.twitch.android.util.then

/**
 * This manager handles specifically Google Play API operations, such as:
 *
 * - Performing purchases
 * - Getting SKUs
 * - Handling purchase updates
 */
@Singleton
class BitsIAPManager @Inject constructor(
    private val billingClient: RxBillingClient,
    private val bitsApi: BitsApi,
    purchaseVerificationPresenter: PurchaseVerificationPresenter,
    private val bitsPurchaseDao: BitsPurchaseDao,
    private val lowerBitsSkuExperiment: LowerBitsSkuExperiment,
    internal val crashReporterUtil: CrashReporterUtil,
    private val purchaseProcessor: BitsPurchaseProcessor,
    private val chevronBitsExperiment: ChevronBitsExperiment,
    private val purchaseTracker: CommercePurchaseTracker
) {

    /**
     * Holds every subscription started by purchase and the two fetch methods, so cleanup can
     * cancel in-flight work and keep their lambdas from running later; clear() leaves the
     * container usable for new subscriptions.
     */
    private var disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Filled only by a successful fetchProductsAndSkuDetails; getMinBundleForAmount, getPromotion,
     * isPurchasingAvailable and the non-forced fetch read from it instead of calling the network.
     */
    private val bitsBundleCache: BitsBundleCache = BitsBundleCache()
    /**
     * A concurrent set, so listeners can be added or removed from any thread while a posted
     * dispatch iterates it on the main thread; adding the same listener twice keeps one entry.
     */
    private val callbacks = Collections.newSetFromMap(ConcurrentHashMap<PurchaseCallback, Boolean>())

    /**
     * Adapter handed to the presenter in init so that verification requests for Play purchases are
     * routed into attemptPurchaseVerification.
     */
    private val purchaseVerifier = object : IPurchaseVerifier {
        override fun verify(purchase: Purchase, skuDetails: SkuDetails) = attemptPurchaseVerification(purchase, skuDetails)
    }

    /**
     * Listener contract: onPurchaseVerificationStarted fires when verification is subscribed, the
     * payment success/error calls come from the processor, and then completed or failed follows;
     * every call is delivered on the main thread.
     */
    interface PurchaseCallback {
        fun onProcessAndroidPaymentError()
        fun onProcessAndroidPaymentSuccess(totalBitsPurchased: Int)
        fun onPurchaseVerificationStarted()
        fun onPurchaseVerificationCompleted(receivedPrice: String, totalBitsPurchased: Int)
        fun onPurchaseVerificationFailed(receivedPrice: String, totalBitsPurchased: Int)
    }

    /**
     * Each dispatch helper posts to the main thread rather than calling inline, so listeners run
     * on the UI thread whatever thread the verification chain is on, and a listener removed before
     * the task runs is skipped.
     */
    private fun dispatchOnProcessAndroidPaymentError() {
        AndroidSchedulers.mainThread().scheduleDirect {
            callbacks.forEach {
                it.onProcessAndroidPaymentError()
            }
        }
    }

    private fun dispatchOnProcessAndroidPaymentSuccess(totalBitsPurchased: Int) {
        AndroidSchedulers.mainThread().scheduleDirect {
            callbacks.forEach {
                it.onProcessAndroidPaymentSuccess(totalBitsPurchased)
            }
        }
    }

    private fun dispatchOnPurchaseVerificationStarted() {
        AndroidSchedulers.mainThread().scheduleDirect {
            callbacks.forEach {
                it.onPurchaseVerificationStarted()
            }
        }
    }

    /**
     * Reports the price string and Bits amount saved when checkout began, not values read from the
     * Play purchase.
     */
    private fun dispatchOnPurchaseVerificationCompleted(entity: BitsPurchaseEntity) {
        AndroidSchedulers.mainThread().scheduleDirect {
            callbacks.forEach {
                it.onPurchaseVerificationCompleted(entity.priceString, entity.bitsAmount)
            }
        }
    }

    private fun dispatchOnPurchaseVerificationFailed(entity: BitsPurchaseEntity) {
        AndroidSchedulers.mainThread().scheduleDirect {
            callbacks.forEach {
                it.onPurchaseVerificationFailed(entity.priceString, entity.bitsAmount)
            }
        }
    }

    fun addPurchaseCallback(callback: PurchaseCallback) {
        callbacks.add(callback)
    }

    fun removePurchaseCallback(callback: PurchaseCallback) {
        callbacks.remove(callback)
    }

    /**
     * Exposes the client's raw purchase update stream to callers; nothing in this class subscribes
     * to it.
     */
    fun observeGooglePlayPurchaseUpdates(): Observable<RxBillingClient.PurchasesUpdate> = billingClient.purchasesUpdatedObservable

    /**
     * Runs after purchaseVerifier is initialized, because Kotlin runs property initializers and
     * init blocks in declaration order, so a non-null verifier is registered.
     */
    init {
        purchaseVerificationPresenter.registerVerifier(purchaseVerifier)
    }

    /**
     * Validation tracking starts as soon as this is called, not on subscription. The returned
     * Single wraps the processor with side effects: Fulfilled notifies completion, FatalError and
     * any thrown error notify failure, and NonFatalError is only tracked, so listeners get no
     * completion or failure call for it.
     */
    private fun handlePurchase(purchase: Purchase, orderId: String, purchaseEntity: BitsPurchaseEntity, skuDetails: SkuDetails): Single<PurchaseVerificationStatus> {
        // rawPrice is Play's micros value as text, so a 1.99 price is sent as "1990000", while
        // normalizedPrice and displayPrice carry the other forms.
        val purchaseTrackingData = CommerceProductTrackingData(
            productId = skuDetails.sku,
            quantity = purchaseEntity.bitsAmount,
            currencyCode = skuDetails.priceCurrencyCode,
            rawPrice = skuDetails.priceAmountMicros.toString(),
            normalizedPrice = skuDetails.getNormalizedPrice(),
            displayPrice = skuDetails.price
        )
        // channelId was stored as text from an Int in purchase(), so toInt() turns it back into
        // the same number; a null channel stays null.
        purchaseTracker.startValidationTracking(
            validationData = CommercePurchaseValidationTrackingData(
                transactionId = orderId,
                productData = purchaseTrackingData
            ),
            channelId = purchaseEntity.channelId?.toInt(),
            productType = CommerceProductType.Bits
        )
        return purchaseProcessor.processPurchase(
            purchase,
            purchaseEntity,
            skuDetails,
            onProcessAndroidPaymentSuccess = {
                dispatchOnProcessAndroidPaymentSuccess(purchaseEntity.bitsAmount)
            },
            onProcessAndroidPaymentError = {
                dispatchOnProcessAndroidPaymentError()
            }
        ).doOnSubscribe {
            // Fires before the processor does any work, so listeners see "started" ahead of any
            // payment callback.
            dispatchOnPurchaseVerificationStarted()
        }.doOnSuccess { verificationStatus ->
            when (verificationStatus) {
                is PurchaseVerificationStatus.Fulfilled -> {
                    dispatchOnPurchaseVerificationCompleted(purchaseEntity)
                    purchaseTracker.trackValidationEvent(
                        eventType = CommercePurchaseEventType.Validation.ValidationSuccess,
                        productType = CommerceProductType.Bits,
                        channelId = purchaseEntity.channelId?.toInt()
                    )
                }
                is PurchaseVerificationStatus.NonFatalError -> {
                    purchaseTracker.trackValidationEvent(
                        eventType = CommercePurchaseEventType.Validation.ValidationFailure(verificationStatus.errorReason),
                        productType = CommerceProductType.Bits,
                        channelId = purchaseEntity.channelId?.toInt()
                    )
                }
                is PurchaseVerificationStatus.FatalError -> {
                    // A fatal status notifies listeners of failure and is tracked with the
                    // status's own error reason.
                    dispatchOnPurchaseVerificationFailed(purchaseEntity)
                    purchaseTracker.trackValidationEvent(
                        eventType = CommercePurchaseEventType.Validation.ValidationFailure(verificationStatus.errorReason),
                        productType = CommerceProductType.Bits,
                        channelId = purchaseEntity.channelId?.toInt()
                    )
                }
                else -> Unit
            }
        }.doOnError { throwable ->
            dispatchOnPurchaseVerificationFailed(purchaseEntity)
            // Errors from the processor are tracked as UnknownError carrying the throwable's
            // message, after listeners have been told of the failure.
            purchaseTracker.trackValidationEvent(
                eventType = CommercePurchaseEventType.Validation.ValidationFailure(PurchaseVerificationErrorReason.UnknownError(throwable.message)),
                productType = CommerceProductType.Bits,
                channelId = purchaseEntity.channelId?.toInt()
            )
        }
    }

    /**
     * Verify the user purchase.
     *
     * @param purchase user purchase record
     * @param skuDetails sku details
     */
    private fun attemptPurchaseVerification(purchase: Purchase, skuDetails: SkuDetails): Single<PurchaseVerificationStatus> {
        // Checks run in a fixed order: a missing order id returns NonFatalError, a blank SKU
        // returns FatalError, and only then is the DAO searched. Neither early return touches the
        // DAO.
        val purchaseSku = purchase.getPurchaseSku()

        val purchaseOrderId = purchase.orderId ?: return trackNoOrderIdPurchaseVerification()

        if(purchaseSku.isNullOrBlank()) {
            return trackEmptyPurchaseVerification(purchaseOrderId)
        }

        // A lookup that finds no row ends as NoSuchElementException, which the last step turns
        // into PurchaseNotFound without calling handlePurchase.
        return bitsPurchaseDao.getPurchaseBySku(purchaseSku)
            .flatMapSingle { purchaseEntity ->
                return@flatMapSingle handlePurchase(purchase, purchaseOrderId ,purchaseEntity, skuDetails)
            }
            .observeOn(Schedulers.io()) //hop thread for room queries
            .flatMap { status ->
                return@flatMap if (status.isTerminal) {
                    // A terminal status removes the pending row so the same SKU is not processed
                    // again. A non-terminal status keeps it, so a later verification call can find
                    // the same entity.
                    bitsPurchaseDao.deletePurchaseBySku(purchaseSku)
                        .toSingleDefault(status)
                } else {
                    Single.just(status)
                }
            }
            .onErrorResumeNext { throwable ->
                return@onErrorResumeNext if (throwable is NoSuchElementException) {
                    // Only the "no pending row" case becomes a status. Other errors propagate to
                    // the presenter; when they come from handlePurchase, its doOnError has already
                    // notified listeners.
                    Single.just(PurchaseVerificationStatus.PurchaseNotFound())
                } else {
                    Single.error(throwable)
                }
            }
    }

    /**
     * The tracker needs an order id, so the placeholder constant is sent in its place; the result
     * is non-fatal and no DAO row is read or removed.
     */
    private fun trackNoOrderIdPurchaseVerification(): Single<PurchaseVerificationStatus> {
        val errorReason = PurchaseVerificationErrorReason.NullOrderIdError
        purchaseTracker.trackValidationStartAndFailure(
            productType = CommerceProductType.Bits,
            orderId = PURCHASE_ORDER_ID_FOR_NULL,
            channelId = null,
            validationFailureReason = errorReason
        )
        return Single.just(PurchaseVerificationStatus.NonFatalError(productType = ProductType.Bits, errorReason = errorReason))
    }

    /**
     * A blank SKU is treated as fatal, but only the tracker is told; no listener is notified and
     * no row is deleted.
     */
    private fun trackEmptyPurchaseVerification(orderId: String): Single<PurchaseVerificationStatus> {
        val errorReason = PurchaseVerificationErrorReason.EmptyPurchaseError
        purchaseTracker.trackValidationStartAndFailure(
            productType = CommerceProductType.Bits,
            orderId = orderId,
            channelId = null,
            validationFailureReason = errorReason
        )
        return Single.just(PurchaseVerificationStatus.FatalError(productType = ProductType.Bits, errorReason = errorReason))
    }


    /**
     * The entity is inserted before the billing flow so that verification can later find it by the
     * purchased SKU. The flow is launched only after the insert completes.
     */
    fun purchase(activity: Activity, iapBundleModel: IapBundleModel, channelId: Int, onErrorEnteringCheckout: () -> Unit) {
        val bitsPurchaseEntity = with(iapBundleModel) {
            BitsPurchaseEntity(
                offerId = product.offerId,
                sku = skuDetails.sku,
                bitsAmount = bitsAmount,
                priceNormalized = skuDetails.getNormalizedPrice(),
                priceString = skuDetails.price,
                priceCurrencyCode = skuDetails.priceCurrencyCode,
                channelId = channelId.toString()
            )
        }

        bitsPurchaseDao.insertPurchase(bitsPurchaseEntity)
            .toSingleDefault(bitsPurchaseEntity)
            .async()
            .flatMap {
                // Checkout-shown tracking happens once the row is saved, just before the Play flow
                // opens.
                purchaseTracker.trackPurchaseCheckoutShown(
                    iapBundleModel.toCommerceProductTrackingData(),
                    productType = CommerceProductType.Bits
                )
                val flow = BillingFlowParams.newBuilder()
                    .setSkuDetails(iapBundleModel.skuDetails)
                    .build()
                billingClient.launchBillingFlow(activity, flow)
            }.subscribe(
                { purchaseResponse ->
                    if (purchaseResponse != RxBillingClient.PurchaseResponse.Success) {
                        if (purchaseResponse is RxBillingClient.PurchaseResponse.Error) {
                            onErrorEnteringCheckout()
                        }
                    }
                },
                {
                    // A failed insert or a failed flow launch also calls onErrorEnteringCheckout,
                    // and is then logged as a non-fatal exception.
                    onErrorEnteringCheckout()
                    crashReporterUtil.logTaggedNonFatalException(
                        LogTag.BITS_IAP_MANAGER,
                        it,
                        R.string.error_insert_purchase_or_launch_billing_flow
                    )
                }
            ).addTo(disposables)
    }

    /**
     * Non-forced, so a filled cache is returned without network calls; otherwise the fetch goes
     * through exponentialBackoff(3) before a failure is logged and passed to errorCallback.
     */
    fun fetchBitsBundles( successCallback: (List<BitsBundleModel>) -> Unit, errorCallback: (Throwable) -> Unit) {
        fetchProductsAndSkuDetails(false)
            .exponentialBackoff(3)
            .async()
            .subscribe(
                { bundleModels ->
                    successCallback(bundleModels)
                },
                {
                    crashReporterUtil.logTaggedNonFatalException(
                        LogTag.BITS_IAP_MANAGER,
                        it,
                        R.string.error_fetching_product_catalog )
                    errorCallback(it)
                }).addTo(disposables)
    }

    fun fetchBitsBalanceAndBundles(channelId: Int, successCallback: (BitsBalanceModel) -> Unit, errorCallback: (Throwable) -> Unit ) {

        // Forces a catalog refresh whose result only matters for refilling the cache. A catalog
        // failure is swallowed as an empty list, so the balance request still runs and only
        // balance errors reach errorCallback. The cache is not updated on that failure path.
        fetchProductsAndSkuDetails(true)
            .onErrorReturn { emptyList() }
            .then { bitsApi.getBitsBalance(channelId) }
            .exponentialBackoff(3)
            .async()
            .subscribe(
                {
                    successCallback(it)
                },
                {
                    crashReporterUtil.logTaggedNonFatalException(
                        LogTag.BITS_IAP_MANAGER,
                        it,
                        R.string.error_fetching_bits_balance_and_products)
                    errorCallback(it)
                }
            ).addTo(disposables)
    }



    /**
     * Only retrieve products that are purchasable.
     */
    private fun fetchProductsAndSkuDetails(forceRefresh: Boolean): Single<List<BitsBundleModel>> {
        // Returns the cache only when it is filled and no refresh is forced. Otherwise it fetches
        // the catalog, keeps PURCHASABLE products, joins them with Play details, drops
        // experiment-disabled and currency-restricted bundles, restores catalog order and caches
        // the result.
        return when {
            bitsBundleCache.isInitialized() && !forceRefresh -> Single.just(bitsBundleCache.getBundleList())
            else -> {
                bitsApi.getBitsBundleCatalog(chevronBitsExperiment.isInChevronBitsExperiment()).then { bitsCatalogModel ->
                    val modelList = bitsCatalogModel.products
                        .filter { it.productType == BitsProductModel.ProductType.PURCHASABLE }

                    mergeProductsWithSkuDetails(modelList)
                        .flatMap { iapBundleModels ->
                            val filteredList = iapBundleModels
                                .filter { isProductOnExperiment(it.product.id) }
                                .filter { isAllowedCurrency(it.currency, it.product.restrictedToCurrencies )}
                                .sortedWith(compareBy { bitsCatalogModel.products.indexOf(it.product) })
                            Single.just<List<BitsBundleModel>>(filteredList)
                        }
                }.doOnSuccess {
                    bitsBundleCache.cache(it)
                }
            }
        }
    }

    /**
     * A product is hidden when the experiment's disabled list holds its id; an empty list hides
     * nothing.
     */
    internal fun isProductOnExperiment(productId: String) = !lowerBitsSkuExperiment.getDisabledBitsProductIds().contains(productId)

    /**
     * An empty restriction list allows any currency. Otherwise the currency must appear in the
     * list in all-upper or all-lower case: "usd" with ["USD"] passes, but ["Usd"] would reject it.
     */
    internal fun isAllowedCurrency(currency: String, bitsRestrictionList: List<String>): Boolean {
        if(bitsRestrictionList.isNotEmpty() && !(bitsRestrictionList.contains(currency.uppercase(Locale.ENGLISH)) || bitsRestrictionList.contains(currency.lowercase(
                Locale.ENGLISH)))){
            return false
        }
        return true
    }

    fun getMinBundleForAmount(bitsSelectedAmount: Int): IapBundleModel? {
        // Sorts the cached bundles by price and picks the cheapest one holding at least the
        // requested amount. With 100 bits at 1.40 and 500 at 7.00, a request for 300 gives the 500
        // bundle; null if none is large enough.
        return bitsBundleCache.getIapBundleList().sortedBy { it.getPrice() }.firstOrNull { it.bitsAmount >= bitsSelectedAmount }
    }

    fun getPromotion(): IapBundleModel? {
        // First promotional bundle in cache order, or null when the cache holds none.
        return bitsBundleCache.getIapBundleList().firstOrNull{ it.isPromo() }
    }

    /**
     * Checks if Google Play IAP is available on the client.
     */
    fun isPurchasingAvailable(forceRefresh: Boolean) : Single<Boolean> {
        // With no forced refresh, the non-forced fetch answers, and a filled cache short-circuits
        // it. Only a forced call on an empty cache fetches fresh data; a forced call on a filled
        // cache reads hasBundles directly. Fetch errors are logged and reported as false.
        return when {
            !forceRefresh || !bitsBundleCache.isInitialized() -> {
                fetchProductsAndSkuDetails(forceRefresh)
                    .then {
                        Single.just(it.isNotEmpty())
                    }.onErrorReturn {
                        crashReporterUtil.logTaggedNonFatalException(
                            LogTag.BITS_IAP_MANAGER,
                            it,
                            R.string.error_fetching_purchase_availability )
                        false
                    }
                }
                else -> Single.just(bitsBundleCache.hasBundles())
            }
    }

    /**
     * Clears listeners, subscriptions and cached bundles; the verifier registered with the
     * presenter in init stays registered.
     */
    fun cleanup() {
        callbacks.clear()
        disposables.clear()
        bitsBundleCache.clear()
    }

    /**
     * Queries one-time in-app products; the Bits product ids are passed as the SKU list, so each
     * Play SKU must equal a product id.
     */
    private fun fetchSkuDetails(productIds: List<String>): Single<Map<String, SkuDetails>> {
        val skuDetailsParams = SkuDetailsParams.newBuilder()
            .setType(BillingClient.SkuType.INAPP)
            .setSkusList(productIds)
            .build()

        return billingClient.fetchSkuDetails(skuDetailsParams)
    }

    private fun mergeProductsWithSkuDetails(listOfProducts: List<BitsProductModel>): Single<List<IapBundleModel>> {
        // Keyed by product id, so a duplicated id keeps the last product, and each id is requested
        // only once.
        val productMap = listOfProducts.associateBy { it.id }
        val listOfProductIds = productMap.keys.toList()

        return fetchSkuDetails(listOfProductIds).then { skuDetails ->
            if(skuDetails.values.isEmpty()) {
                Single.just(emptyList())
            } else {
                val iapBundleModels: MutableList<IapBundleModel> = mutableListOf()

                // Pairs each returned SkuDetails with the product whose id matches its SKU; SKUs
                // with no matching product are dropped, and products Play did not return are left
                // out.
                val bitsProductMapWithSkuDetailsResults = skuDetails.values.mapNotNull { skuDetail -> productMap[skuDetail.sku]?.let { skuDetail to it} }

                //For each result, create an IapBundleModel out of the product and its SKU details
                for (productBundle in bitsProductMapWithSkuDetailsResults) {
                    val (skuDetail, bitsProduct) = productBundle

                    val newPayloadModel =
                        IapBundleModel(
                            product = bitsProduct,
                            skuDetails = skuDetail
                        )

                    iapBundleModels.add(newPayloadModel)
                }
                Single.just(iapBundleModels)
            }
        }
    }

    companion object {
        /**
         * The literal text sent to the tracker as the order id when a Play purchase has none.
         */
        private const val PURCHASE_ORDER_ID_FOR_NULL = "null"
    }

}
