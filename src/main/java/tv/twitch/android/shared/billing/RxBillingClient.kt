/*
 * Wraps the Play Billing library's callback-based BillingClient in RxJava types, so callers get
 * Singles, Completables and an Observable instead of listeners. Each operation first goes through
 * connectWithRetry. That either reuses a ready client or starts a connection with exponential
 * backoff, then makes one billing call inside an emitter that turns its callback into a value or a
 * BillingException. Purchase results reaching the provider's listener are sorted by state and
 * response code and pushed into a subject that callers watch through purchasesUpdatedObservable.
 * Construction registers that listener and, when Play Services are available, starts an initial
 * connection whose failures are only logged.
 */
package tv.twitch.android.shared.billing

import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.app.core.GooglePlayServicesHelper
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.mvp.rxutil.ISubscriptionHelper
import tv.twitch.android.core.mvp.rxutil.SubscriptionHelper
import tv.twitch.android.network.exponentialBackoff
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.shared.billing.models.BillingException
import tv.twitch.android.shared.billing.models.QueryPurchasesResult
import tv.twitch.android.shared.billing.models.getPurchaseSku
import tv.twitch.android.util.Logger
import tv.twitch.android.util.UiTestUtilHelper

/**
 * Singleton scope means one subject and one registered listener serve every caller; the
 * ISubscriptionHelper interface is implemented by delegating to the injected subscriptionHelper.
 */
@Singleton
class RxBillingClient @Inject constructor(
    private val billingClientProvider: BillingClientProvider,
    private val googlePlayServicesHelper: GooglePlayServicesHelper,
    private val uiTestUtilHelper: UiTestUtilHelper,
    private val crashReporter: CrashReporterUtil,
    private val experimentHelper: ExperimentHelper,
    subscriptionHelper: SubscriptionHelper,
) : ISubscriptionHelper by subscriptionHelper {

    private val mPurchasesUpdateSubject = PublishSubject.create<PurchasesUpdate>()

    /**
     * Purchases are split by state: each PURCHASED one becomes its own Updated event and each
     * PENDING one a separate Pending event, so two pending purchases give two Pending emissions.
     * Purchases in any other state are dropped, and a null list yields no events on OK.
     */
    private val purchaseUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        val successfulPurchases = purchases?.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        val pendingPurchases = purchases?.filter { it.purchaseState == Purchase.PurchaseState.PENDING }

        // Used only for the log line; purchases whose getPurchaseSku returns null are skipped, and
        // a null purchase list logs as null.
        val purchaseSkus = successfulPurchases?.mapNotNull { it.getPurchaseSku() }?.joinToString(separator = ",")
        Logger.i("Purchases Updated: BillingResponse[${billingResult.responseCode}] Successful Purchases: $purchaseSkus")

        // Only OK forwards individual purchases; USER_CANCELED and every other code emit exactly
        // one event whatever the list holds, e.g. an error code with three purchases emits one
        // Error.
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                successfulPurchases.orEmpty().forEach {
                    mPurchasesUpdateSubject.onNext(PurchasesUpdate.Updated(it))
                }
                pendingPurchases.orEmpty().forEach { _ ->
                    mPurchasesUpdateSubject.onNext(PurchasesUpdate.Pending)
                }
            }
            BillingClient.BillingResponseCode.USER_CANCELED ->
                mPurchasesUpdateSubject.onNext(PurchasesUpdate.Canceled)
            else ->
                mPurchasesUpdateSubject.onNext(PurchasesUpdate.Error(billingResult))
        }
    }

    init {
        // The listener is registered even when Play Services are unavailable; only the eager
        // connection below is skipped.
        billingClientProvider.addPurchasesUpdatedListener(purchaseUpdatedListener)
        if (isAvailable) {
            // The eager connection's success is ignored; an error left after retries is logged as
            // non-fatal, with a BillingException going through the experiment-gated logger.
            connectWithRetry().directSubscribe({ /* success */ }, { throwable ->
                if (throwable is BillingException) {
                    logNonFatalBillingException(throwable, R.string.failed_to_connect)
                } else {
                    crashReporter.logNonFatalException(throwable, R.string.failed_to_connect)
                }
            })
        }
    }

    /**
     * hide() exposes the subject read-only so callers cannot push events; as a PublishSubject it
     * gives late subscribers only updates emitted after they subscribe.
     */
    val purchasesUpdatedObservable: Observable<PurchasesUpdate> = mPurchasesUpdateSubject.hide()

    /**
     * Fetched from the provider on every access rather than cached in this class.
     */
    internal val billingClient: BillingClient
        get() = billingClientProvider.billingClient

    /**
     * Passes a retry count of 3, or 0 while UI tests run, and a predicate that flags
     * UnavailableBillingException. The same connect() Single is what gets resubscribed, so each
     * retry of a not-ready client calls startConnection again.
     */
    private fun connectWithRetry(scheduler: Scheduler = AndroidSchedulers.mainThread()) = connect().exponentialBackoff(
        if (uiTestUtilHelper.isRunningUiTests()) 0 else 3,
        scheduler = scheduler
    ) {
        // If the billing library is unavailable, we should not attempt to retry.
        it is BillingException.UnavailableBillingException
    }

    /**
     * UnavailableBillingException is reported only when the device is not in the on group of that
     * binary experiment; every other BillingException is always reported.
     */
    private fun logNonFatalBillingException(e: BillingException, resId: Int) {
        if (e is BillingException.UnavailableBillingException) {
            if (!experimentHelper.isInOnGroupForBinaryExperiment(Experiment.BILLING_UNAVAILABLE_ERROR_LOGGING_DISABLED)) {
                crashReporter.logNonFatalException(e, resId)
            }
        } else {
            crashReporter.logNonFatalException(e, resId)
        }
    }

    fun acknowledgePurchase(purchase: Purchase): Completable {
        // Already-acknowledged purchases complete at once without connecting.
        if (purchase.isAcknowledged) {
            return Completable.complete()
        }

        return connectWithRetry().flatMapCompletable { responseCode ->
            when (responseCode) {
                BillingResponseCode.OK -> Completable.create { emitter ->
                    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams) {
                        // A result arriving after the subscriber disposed is dropped, and
                        // tryOnError avoids sending an error to a terminated emitter.
                        if (!emitter.isDisposed) {
                            if (it.responseCode == BillingResponseCode.OK) {
                                emitter.onComplete()
                            } else {
                                emitter.tryOnError(BillingException.fromResult(it, "Failed to acknowledge purchase with token"))
                            }
                        }
                    }
                }
                else -> Completable.complete()
            }
        }
    }

    fun launchBillingFlow(activity: Activity, productDetails: ProductDetails, offerToken: String?): Single<PurchaseResponse> {
        val productDetailsParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails)

        // The offer token is applied only to subscription products; for any other type it is
        // ignored, and a null token leaves the builder untouched.
        if (productDetails.productType == BillingClient.ProductType.SUBS) {
            offerToken?.let {
                productDetailsParamsBuilder.setOfferToken(it)
            }
        }

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productDetailsParamsBuilder.build())).build()
        return launchBillingFlow(activity, billingFlowParams)
    }

    fun launchBillingFlow(activity: Activity, billingFlowParams: BillingFlowParams): Single<PurchaseResponse> {
        // The Single reports only whether the purchase screen launched, not the purchase outcome;
        // that arrives later through purchasesUpdatedObservable.
        return connectWithRetry().flatMap {
            val response = billingClient.launchBillingFlow(activity, billingFlowParams)
            // A failed launch is logged and emitted as an Error value rather than an Rx error, so
            // subscribers handle both outcomes on the success path.
            if (response.responseCode == BillingResponseCode.OK) {
                Single.just(PurchaseResponse.Success)
            } else {
                logNonFatalBillingException(BillingException.fromResult(response), R.string.failed_to_launch_billing_flow)
                Single.just(PurchaseResponse.Error(response))
            }
        }
    }

    fun fetchSkuDetails(skuDetailsParams: SkuDetailsParams): Single<Map<String, SkuDetails>> {
        return connectWithRetry().flatMap {
            Single.create { emitter ->
                billingClient.querySkuDetailsAsync(skuDetailsParams) { billingResult, skuDetailsList ->
                    if (billingResult.responseCode == BillingResponseCode.OK) {
                        // Keyed by sku; a null list gives an empty map, and for duplicate skus
                        // associateBy keeps the last entry.
                        emitter.onSuccess(skuDetailsList.orEmpty().associateBy { it.sku })
                    } else {
                        emitter.tryOnError(BillingException.fromResult(billingResult, "Failed to fetch sku details with error"))
                    }
                }
            }
        }
    }

    fun queryProductDetails(params: QueryProductDetailsParams): Single<Map<String, ProductDetails>> {
        return connectWithRetry().flatMap {
            Single.create { emitter ->
                billingClient.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
                    if (billingResult.responseCode == BillingResponseCode.OK) {
                        // Keyed by productId; for duplicate ids associateBy keeps the last entry.
                        val productDetailsMap = productDetailsList.associateBy { it.productId }
                        emitter.onSuccess(productDetailsMap)
                    } else {
                        emitter.tryOnError(BillingException.fromResult(billingResult, "Failed to fetch sku details with error"))
                    }
                }
            }
        }
    }

    fun queryPurchasesAsync(productType: String): Single<QueryPurchasesResult> {
        return connectWithRetry().flatMap {
            Single.create { emitter: SingleEmitter<QueryPurchasesResult> ->
                try {
                    billingClient.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder()
                            .setProductType(productType)
                            .build()
                    ) { billingResult, purchases ->
                        emitter.onSuccess(
                            QueryPurchasesResult(billingResult, purchases)
                        )
                    }
                } catch (e: Throwable) {
                    emitter.tryOnError(e)
                }
            }
        }
    }

    fun queryBillingCountry(): Single<String> {
        return connectWithRetry().flatMap {
            Single.create { emitter ->
                val getBillingConfigParams: GetBillingConfigParams = GetBillingConfigParams.newBuilder().build()
                billingClient.getBillingConfigAsync(getBillingConfigParams) { billingResult, billingConfig ->
                    if (billingResult.responseCode == BillingResponseCode.OK) {
                        // An OK response with no config is still treated as an error.
                        if (billingConfig != null) {
                            emitter.onSuccess(billingConfig.countryCode)
                        } else {
                            emitter.tryOnError(BillingException.fromResult(billingResult, "Billing config not found"))
                        }
                    } else {
                        emitter.tryOnError(BillingException.fromResult(billingResult, "Failed to fetch billing country"))
                    }
                }
            }
        }
    }

    fun consume(purchase: Purchase): Single<String> {
        return connectWithRetry().flatMap {
            Single.create { emitter ->
                val consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                billingClient.consumeAsync(consumeParams) { billingResult, token ->
                    if (!emitter.isDisposed) {
                        if (billingResult.responseCode == BillingResponseCode.OK) {
                            // Emits the purchase token that consumeAsync reports back.
                            emitter.onSuccess(token)
                        } else {
                            emitter.tryOnError(BillingException.fromResult(billingResult, "Failed to consume purchase"))
                        }
                    }
                }
            }
        }
    }

    fun connect(): Single<Int> {
        // isReady is read when connect() is called, not when the Single is subscribed, so a Single
        // built while ready emits OK even if the client disconnects before subscription.
        return if (billingClient.isReady) {
            Single.just(BillingResponseCode.OK)
        } else {
            Single.create { emitter ->
                try {
                    // The listener stays attached after setup; a later disconnect calls tryOnError
                    // on an already-finished emitter, which then has no effect.
                    billingClient.startConnection(object : BillingClientStateListener {
                        override fun onBillingSetupFinished(billingResult: BillingResult) {
                            if (billingResult.responseCode == BillingResponseCode.OK) {
                                emitter.onSuccess(billingResult.responseCode)
                            } else {
                                emitter.tryOnError(
                                    BillingException.fromResult(
                                        billingResult,
                                        "Failed to connect"
                                    )
                                )
                            }
                        }

                        override fun onBillingServiceDisconnected() {
                            // A disconnect before setup finishes fails the pending connect Single
                            // with a BillingException built from a null result.
                            emitter.tryOnError(BillingException.fromResult(null, "BillingResult[-1"))
                        }
                    })
                } catch (t: Throwable) {
                    // Exceptions thrown synchronously by startConnection are delivered as Rx
                    // errors instead of escaping create.
                    emitter.tryOnError(t)
                }
            }
        }
    }

    /**
     * Evaluated on each access; the constructor checks it once to decide whether to connect
     * eagerly.
     */
    val isAvailable: Boolean
        get() = googlePlayServicesHelper.arePlayServicesAvailable()

    /**
     * Result of launchBillingFlow; Error carries the BillingResult of the failed launch.
     */
    sealed class PurchaseResponse {
        object Success : PurchaseResponse()
        data class Error(val billingResponse: BillingResult) : PurchaseResponse()
    }

    /**
     * Events on purchasesUpdatedObservable; Canceled and Pending carry no data, while Error
     * carries the listener's BillingResult.
     */
    sealed class PurchasesUpdate {
        data class Updated(val purchase: Purchase) : PurchasesUpdate()
        object Canceled: PurchasesUpdate()
        object Pending: PurchasesUpdate()
        data class Error(val billingResponse: BillingResult) : PurchasesUpdate()
    }
}
