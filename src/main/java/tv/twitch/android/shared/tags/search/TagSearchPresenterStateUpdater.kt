/*
 * Wraps the presenter as a reducer function: given the current state and an event, it returns the
 * next state paired with an action by delegating to processStateUpdates.
 */
package tv.twitch.android.shared.tags.search

import tv.twitch.android.core.mvp.presenter.StateAndAction

internal class TagSearchPresenterStateUpdater(private val presenter: TagSearchPresenter):
    ((TagSearchPresenter.State, TagSearchPresenter.Event) -> StateAndAction<TagSearchPresenter.State, TagSearchPresenter.Action>) {
    override fun invoke(
        state: TagSearchPresenter.State,
        event: TagSearchPresenter.Event
    ): StateAndAction<TagSearchPresenter.State, TagSearchPresenter.Action> {
        return presenter.processStateUpdates(state, event)
    }
}
