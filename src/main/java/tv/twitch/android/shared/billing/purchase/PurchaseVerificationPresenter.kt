/*
 * Turns pending purchases into a map of verification results and shows a failure dialog for
 * revoked ones. Purchases from the fetcher go through every registered verifier. Inconclusive
 * results are passed to the revoke processor. Handled or revoked in-app items are then consumed.
 * The pipeline is built once and shared, so callers of processPurchasesFlowable that subscribe
 * while a run is active join that run. Each caller adds its own dialog and error handling.
 * Verifiers can be registered at any time and are read whenever a purchase is verified.
 */
package tv.twitch.android.shared.billing.purchase

import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.BillingClient
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.Pair
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.shared.billing.R
import tv.twitch.android.shared.billing.RxBillingClient
import tv.twitch.android.shared.billing.models.PurchaseSkuDetails
import tv.twitch.android.shared.billing.models.PurchaseVerificationErrorReason
import tv.twitch.android.shared.billing.models.PurchaseVerificationStatus
import tv.twitch.android.shared.billing.ui.PurchaseFailedDialogPresenter
import tv.twitch.android.util.async

// Presenter that will process any active purchases and display error messages to the user if the
// purchases are invalid.
@Singleton
class PurchaseVerificationPresenter @Inject constructor(
    private val fetcher: PurchaseFetcher,
    private val dialogPresenter: PurchaseFailedDialogPresenter,
    private val billingClient: RxBillingClient,
    private val crashReporter: CrashReporterUtil,
    private val revokePurchaseProcessor: RevokePurchaseProcessor
) {
    /**
     * A copy-on-write list lets registerVerifier add entries while verifyPurchase is iterating,
     * without a concurrent modification failure.
     */
    private val verifiers = CopyOnWriteArrayList<IPurchaseVerifier>()

    /**
     * share() runs the query once for all current subscribers. After the run completes, the next
     * subscriber starts a fresh query.
     */
    private val processPurchaseSharedFlowable: Flowable<Map<PurchaseSkuDetails, PurchaseVerificationStatus>> =
        fetcher
            .queryPurchasesToProcess()
            .flatMap { verifyPurchaseList(it) }
            .flatMap { consumePurchases(it) }
            .toFlowable()
            .share()

    // Consume in-app purchases that have already been handled or have been revoked.
    // Consume errors are logged and do not fail the result.
    private fun consumePurchases(
        statusMap: Map<PurchaseSkuDetails, PurchaseVerificationStatus>
    ): Single<Map<PurchaseSkuDetails, PurchaseVerificationStatus>> {
        // Only in-app purchases whose status is AlreadyHandled or Revoked produce a consume call.
        // For example, a subscription marked Revoked, or an in-app item marked FatalError, maps to
        // null and is dropped.
        val consumeCompletableList = statusMap
            .mapNotNull { (skuDetails, status) ->
                val actionable =
                    status is PurchaseVerificationStatus.AlreadyHandled ||
                        status is PurchaseVerificationStatus.Revoked

                if (skuDetails.skuDetails.type == BillingClient.SkuType.INAPP && actionable) {
                    Completable.fromSingle(billingClient.consume(skuDetails.purchase))
                } else {
                    null
                }
            }

        // When nothing needs consuming, the status map is returned unchanged without building a
        // merge.
        return if (consumeCompletableList.isEmpty()) {
            Single.just(statusMap)
        } else {
            // mergeDelayError lets every consume call finish even if one fails. Any failure is
            // logged and then swallowed, so the caller always receives the original statusMap.
            Completable
                .mergeDelayError(consumeCompletableList)
                .doOnError { crashReporter.logNonFatalException(it, R.string.failed_to_consume_purchases) }
                .onErrorComplete()
                .toSingleDefault(statusMap)
        }
    }

    private fun filterRevokedPurchases(
        statusMap: Map<PurchaseSkuDetails, PurchaseVerificationStatus>
    ): Set<PurchaseSkuDetails> {
        // For example, {A: Revoked, B: AlreadyHandled} yields {A}, the set that is shown in the
        // failure dialog.
        return statusMap.filterValues { verificationStatus ->
            verificationStatus is PurchaseVerificationStatus.Revoked
        }.keys
    }

    private fun processPotentiallyOrphanedPurchases(skuDetails: PurchaseSkuDetails): Single<PurchaseVerificationStatus> {
        return revokePurchaseProcessor.revokePurchase(skuDetails)
    }

    // Verify the given Purchase asynchronously
    private fun verifyPurchase(skuDetails: PurchaseSkuDetails): Single<Pair<PurchaseSkuDetails, PurchaseVerificationStatus>> {
        // Builds one verification per registered verifier, run on the IO scheduler. A failure from
        // a single verifier becomes a FatalError, so it cannot fail the zip of the others.
        return verifiers
            .map { verifier ->
                verifier
                    .verify(skuDetails.purchase, skuDetails.skuDetails)
                    .subscribeOn(Schedulers.io())
                    .onErrorReturn {
                        PurchaseVerificationStatus.FatalError(
                            errorReason = PurchaseVerificationErrorReason.UnknownError(it.message)
                        )
                    }
            }
            .let { purchaseVerificationStatusList ->
                Single.zip(purchaseVerificationStatusList) { verificationArray ->
                    verificationArray
                        .filterIsInstance<PurchaseVerificationStatus>()
                        // Use the first status from a verifier that found the purchase.
                        .firstOrNull { verification ->
                            verification !is PurchaseVerificationStatus.PurchaseNotFound
                        }
                        // If every verifier returns an inconclusive result, the aggregation result should be considered
                        // purchase not found.
                        ?: PurchaseVerificationStatus.PurchaseNotFound()
                }
            }
            .flatMap { verificationStatus ->
                if (!verificationStatus.isTerminal) {
                    // A non-terminal aggregate result is replaced by the status returned from the
                    // revoke processor. This includes the PurchaseNotFound fallback when that
                    // status is not terminal.
                    processPotentiallyOrphanedPurchases(skuDetails)
                } else {
                    // Terminal results are kept as they are.
                    Single.just(verificationStatus)
                }
            }
            .onErrorReturn {
                // Any error from the zip or from revocation becomes a FatalError, so this purchase
                // still yields a pair and the list-level zip is not aborted.
                PurchaseVerificationStatus.FatalError(
                    errorReason = PurchaseVerificationErrorReason.UnknownError(it.message)
                )
            }
            .map { finalVerificationStatus -> skuDetails to finalVerificationStatus }
    }

    private fun verifyPurchaseList(
        purchaseList: List<PurchaseSkuDetails>
    ): Single<Map<PurchaseSkuDetails, PurchaseVerificationStatus>> {
        // An empty purchase list short-circuits to an empty map rather than zipping no sources.
        return if (purchaseList.isEmpty()) {
            Single.just(mutableMapOf())
        } else {
            // Each purchase is verified independently. The resulting pairs are collected into a
            // map keyed by PurchaseSkuDetails, and if two pairs share a key, the later one wins.
            purchaseList
                .map { verifyPurchase(it) }
                .let { verificationResults ->
                    Single.zip(verificationResults) { verificationArray ->
                        verificationArray
                            .filterIsInstance<Pair<PurchaseSkuDetails, PurchaseVerificationStatus>>()
                            .toMap()
                    }
                }
        }
    }

    /**
     * Result map is a mapping from each PurchaseSkuDetail to the verification result of the associated Purchase.
     */
    fun processPurchasesFlowable(activity: FragmentActivity): Flowable<Map<PurchaseSkuDetails, PurchaseVerificationStatus>> {
        // Without a connected billing client, the flow completes immediately with no results.
        if (!billingClient.isAvailable) return Flowable.empty()
        // Errors are logged and converted to an empty completion, so subscribers never receive
        // onError.
        return processPurchaseSharedFlowable
            .async()
            .doOnNext { statusMap ->
                val failedProducts = filterRevokedPurchases(statusMap)
                // The dialog appears only when at least one purchase was revoked.
                if (failedProducts.isNotEmpty()) {
                    dialogPresenter.show(activity, failedProducts)
                }
            }
            .doOnError { crashReporter.logNonFatalException(it, R.string.failed_to_process_purchases) }
            .onErrorResumeNext(Flowable.empty())
    }

    fun registerVerifier(verifier: IPurchaseVerifier) {
        // Registering the same verifier twice has no effect, so it is never asked to verify a
        // purchase twice.
        verifiers.addIfAbsent(verifier)
    }

    companion object
}
