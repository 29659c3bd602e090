/*
 * Turns a server purchase order's state into a purchase verification status. Non-terminal states
 * become errors so that the order is polled again. A success becomes Fulfilled and an applied
 * refund becomes Revoked. A refund in progress or a failed order becomes a NonFatalError carrying
 * the order state. If retries run out, or any other error occurs, a NonFatalError is returned
 * instead of failing the Single.
 */
package tv.twitch.android.shared.billing.purchase

import io.reactivex.Scheduler
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.network.RetryInterval
import tv.twitch.android.network.retryWithMultipleIntervals
import tv.twitch.android.shared.billing.models.ProductType
import tv.twitch.android.shared.billing.models.PurchaseVerificationErrorReason
import tv.twitch.android.shared.billing.models.PurchaseVerificationStatus
import tv.twitch.android.shared.billing.pub.api.PurchaseApi
import tv.twitch.android.shared.billing.pub.purchase.models.PurchaseOrderState

class PurchaseOrderFetcher @Inject constructor(
    private val purchaseApi: PurchaseApi,
    @Named("computationScheduler") private val scheduler: Scheduler
) {
    fun fetchPurchaseVerificationStatus(
        purchaseOrderId: String,
        type: ProductType?
    ): Single<PurchaseVerificationStatus> {
        // The product type passed in is only copied into the returned status. It is never sent to
        // the API.
        return purchaseApi
            .getPurchaseOrderState(purchaseOrderId)
            .map { purchaseOrderStatus ->
                when (purchaseOrderStatus) {
                    PurchaseOrderState.SUCCESS -> PurchaseVerificationStatus.Fulfilled(type)
                    PurchaseOrderState.REFUND_APPLIED -> PurchaseVerificationStatus.Revoked(type)
                    // These two states are final for verification but not successful, so they are
                    // reported without going through the retry path.
                    PurchaseOrderState.REFUND_INITIATED, PurchaseOrderState.FAILED ->
                        PurchaseVerificationStatus.NonFatalError(
                            type,
                            PurchaseVerificationErrorReason.GqlPurchaseOrderError(
                                purchaseOrderStatus
                            )
                        )
                    else -> throw PurchaseOrderStateNotTerminalException(purchaseOrderStatus)
                }
            }
            .retryWithMultipleIntervals(
                scheduler = scheduler,
                retryIntervals = listOf(
                    RetryInterval(10, 1_000L),
                    RetryInterval(5, 10_000L)
                )
            )
            .onErrorReturn { error ->
                PurchaseVerificationStatus.NonFatalError(
                    type,
                    PurchaseVerificationErrorReason.GqlPurchaseOrderError(
                        (error as? PurchaseOrderStateNotTerminalException)?.purchaseOrderState,
                        error.message
                    )
                )
            }
    }

    /**
     * Thrown from the mapping step when the order state is none of the four handled states. This
     * turns the state into an error that the retry operator can act on. It carries the state so
     * the final NonFatalError can report the last one seen.
     */
    class PurchaseOrderStateNotTerminalException(
        val purchaseOrderState: PurchaseOrderState
    ) : RuntimeException()

    companion object
}
