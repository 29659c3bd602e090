/*
 * Reducer function object that hands each current state and incoming event to the presenter's
 * processStateUpdate and returns its result unchanged.
 */
package tv.twitch.android.feature.broadcast.irl

import tv.twitch.android.core.mvp.presenter.StateAndAction

private class StateUpdateProcessor(
    private val presenter: IrlBroadcastPresenter
) : (IrlBroadcastPresenter.State, IrlBroadcastPresenter.Event) -> StateAndAction<IrlBroadcastPresenter.State, IrlBroadcastPresenter.Action> {
    override fun invoke(
        state: IrlBroadcastPresenter.State,
        it: IrlBroadcastPresenter.Event
    ) = presenter.processStateUpdate(state, it)
}
