/*
 * Wraps the presenter's state update handling as a function object: given the current state and
 * update events, it returns the next state and action.
 */
package tv.twitch.android.shared.messageinput.impl

import tv.twitch.android.core.mvp.presenter.StateAndAction

internal class StateUpdaterEventsHandler(
    private val presenter: ChatMessageInputViewPresenter,
) : (ChatMessageInputState, StateUpdateEvents) -> StateAndAction<ChatMessageInputState, ChatMessageInputAction> {
    override fun invoke(state: ChatMessageInputState, events: StateUpdateEvents) =
        presenter.handleStateUpdaterEvents(state, events)
}
