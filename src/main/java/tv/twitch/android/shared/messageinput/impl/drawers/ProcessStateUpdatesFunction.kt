/*
 * Adapts the presenter's processStateUpdates into a reducer-shaped function: given the current
 * state and an update event, it returns the next state together with an action, both worked out by
 * the presenter.
 */
package tv.twitch.android.shared.messageinput.impl.drawers

import tv.twitch.android.core.mvp.presenter.StateAndAction

private class ProcessStateUpdatesFunction(
    private val presenter: ChatDrawersPresenter
) : (ChatDrawersPresenter.State, ChatDrawersPresenter.UpdateEvent) -> StateAndAction<ChatDrawersPresenter.State, ChatDrawersPresenter.Action> {

    override fun invoke(
        state: ChatDrawersPresenter.State,
        updateEvent: ChatDrawersPresenter.UpdateEvent
    ): StateAndAction<ChatDrawersPresenter.State, ChatDrawersPresenter.Action> =
        presenter.processStateUpdates(state, updateEvent)
}
