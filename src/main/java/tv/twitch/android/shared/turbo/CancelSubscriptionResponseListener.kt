/*
 * Handles the cancel reply. It maps success or failure to the matching tracking event, logs it
 * against the current purchase screen, and forwards the response and benefit end date to the
 * presenter's state machine.
 */
package tv.twitch.android.shared.turbo

import java.util.Date
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionCancelResponse
import tv.twitch.android.shared.turbo.menu.TurboTracker

internal class CancelSubscriptionResponseListener(
    private val presenter: TurboSubscriptionPresenter,
    private val benefitEndDate: Date,
) : (SubscriptionCancelResponse) -> Unit {

    override fun invoke(response: SubscriptionCancelResponse) {
        // Because this when is an expression with no else branch, it must cover every response
        // type.
        val event = when (response) {
            SubscriptionCancelResponse.Success -> TurboTracker.TurboCancelEvent.CancelSuccess
            is SubscriptionCancelResponse.Failure -> TurboTracker.TurboCancelEvent.CancelError
        }
        presenter.turboTracker.trackCancelEvent(event, presenter.turboPurchaseScreen.screenName)
        presenter.stateMachine.pushEvent(TurboSubscriptionPresenter.Event.CancelSubscriptionResponseReceived(response, benefitEndDate))
    }
}
