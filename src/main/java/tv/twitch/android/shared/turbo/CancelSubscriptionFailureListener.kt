/*
 * Handles an exception raised while cancelling. It records a cancel-error event for the current
 * purchase screen, then pushes the same response event a failed reply would produce.
 */
package tv.twitch.android.shared.turbo

import java.util.Date
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionCancelResponse
import tv.twitch.android.shared.turbo.menu.TurboTracker

internal class CancelSubscriptionFailureListener(
    private val presenter: TurboSubscriptionPresenter,
    private val benefitEndDate: Date,
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        presenter.turboTracker.trackCancelEvent(TurboTracker.TurboCancelEvent.CancelError, presenter.turboPurchaseScreen.screenName)
        // Failure needs a message. When the throwable has none, its class name is used instead.
        presenter.stateMachine.pushEvent(TurboSubscriptionPresenter.Event.CancelSubscriptionResponseReceived(
            SubscriptionCancelResponse.Failure(throwable.message ?: throwable.javaClass.name), benefitEndDate))
    }
}
