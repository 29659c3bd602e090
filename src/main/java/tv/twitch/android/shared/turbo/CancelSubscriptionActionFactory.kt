/*
 * Pairs a cancel-subscription action, built from an origin id and end date, with the presenter
 * state captured at construction.
 */
package tv.twitch.android.shared.turbo

import java.util.Date
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.plus

internal class CancelSubscriptionActionFactory(
    private val state: TurboSubscriptionPresenter.State,
) : (String, Date) -> StateAndAction<TurboSubscriptionPresenter.State, TurboSubscriptionPresenter.Action> {

    override fun invoke(originId: String, endsAtDate: Date): StateAndAction<TurboSubscriptionPresenter.State, TurboSubscriptionPresenter.Action> {
        val action = TurboSubscriptionPresenter.Action.CancelSubscription(originId, endsAtDate)
        // The state used here is the one captured when the factory was built. It is not read again
        // at call time.
        return state + action
    }
}
