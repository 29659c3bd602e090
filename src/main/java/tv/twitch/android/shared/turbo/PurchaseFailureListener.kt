/*
 * Reports a thrown purchase error to the purchase tracker as a failure event. The event text is
 * the exception's simple class name, a colon, then its message.
 */
package tv.twitch.android.shared.turbo

import tv.twitch.android.shared.subscriptions.CommercePurchaseEventType

internal class PurchaseFailureListener(
    private val presenter: TurboSubscriptionPresenter,
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        presenter.purchaseTracker.trackPurchaseEvent(
            CommercePurchaseEventType.Purchase.PurchaseFailure("${it::class.java.simpleName}: ${it.message}")
        )
    }
}
