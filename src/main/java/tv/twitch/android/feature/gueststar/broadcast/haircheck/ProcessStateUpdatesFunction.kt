/*
 * Wraps the presenter's processStateUpdates as a two-argument function value. Given the current
 * state and an update event, it returns whatever state and action pair the presenter computes,
 * with nothing added or changed.
 */
package tv.twitch.android.feature.gueststar.broadcast.haircheck

import tv.twitch.android.core.mvp.presenter.StateAndAction

internal class ProcessStateUpdatesFunction(
    private val receiver: GuestStarHairCheckPresenter
) : (GuestStarHairCheckPresenter.State, GuestStarHairCheckPresenter.UpdateEvent)
        -> StateAndAction<GuestStarHairCheckPresenter.State, GuestStarHairCheckPresenter.Action> {
    override fun invoke(state: GuestStarHairCheckPresenter.State, event: GuestStarHairCheckPresenter.UpdateEvent)
        : StateAndAction<GuestStarHairCheckPresenter.State, GuestStarHairCheckPresenter.Action> = receiver.processStateUpdates(
        state, event)
}
