/*
 * Turns a state and an update event into a new state and action pair by delegating to the updater,
 * shaped as a two-argument function.
 */
package tv.twitch.android.shared.creator.stream.info

import tv.twitch.android.core.mvp.presenter.StateAndAction

/**
 * Adapts the updater into a reducer taking state and an update event.
 */
internal class StateUpdateProcessor(
    private val updater: StreamInfoUpdater
) : Function2<StreamInfoPresenter.StreamInfoState, StreamInfoUpdateEvent, StateAndAction<StreamInfoPresenter.StreamInfoState, StreamInfoPresenter.Action>> {

    override fun invoke(
        state: StreamInfoPresenter.StreamInfoState,
        event: StreamInfoUpdateEvent
    ): StateAndAction<StreamInfoPresenter.StreamInfoState, StreamInfoPresenter.Action> {
        // The updater decides both the next state and the action, and this class adds no logic or
        // checks of its own.
        return updater.processStateUpdates(state, event)
    }
}
