/*
 * Adapts the presenter's processStateUpdates into a two-argument function, so a state and an
 * update event go straight to it and its state and action pair comes back.
 */
package tv.twitch.android.shared.gueststar

import tv.twitch.android.core.mvp.presenter.StateAndAction

private class ProcessStateUpdatesRef(
    private val presenter: GuestStarRequestsPresenter
) : (
    GuestStarRequestsPresenter.State,
    GuestStarRequestsPresenter.UpdateEvent
) -> StateAndAction<GuestStarRequestsPresenter.State, GuestStarRequestsPresenter.Action> {

    override operator fun invoke(
        currentState: GuestStarRequestsPresenter.State,
        event: GuestStarRequestsPresenter.UpdateEvent
    ) =
        presenter.processStateUpdates(currentState, event)
}
