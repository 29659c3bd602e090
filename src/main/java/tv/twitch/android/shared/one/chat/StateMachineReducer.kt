/*
 * Adapts the presenter's processStateUpdates into a two-argument reducer: given the current State
 * and an Event, it returns the StateAndAction that the presenter builds, with no extra logic here.
 */
package tv.twitch.android.shared.one.chat

import tv.twitch.android.core.mvp.presenter.StateAndAction

internal class StateMachineReducer(private val presenter: OneChatPresenter) : Function2<OneChatPresenter.State, OneChatPresenter.Event, StateAndAction<OneChatPresenter.State, OneChatPresenter.Action>> {

    override fun invoke(
        state: OneChatPresenter.State,
        event: OneChatPresenter.Event
    ): StateAndAction<OneChatPresenter.State, OneChatPresenter.Action> {
        return presenter.processStateUpdates(state, event)
    }
}
