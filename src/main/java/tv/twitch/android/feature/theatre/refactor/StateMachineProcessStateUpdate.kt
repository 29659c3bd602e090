/*
 * Adapts the presenter's reducer to a two-argument function type, so the state machine can call it
 * as a plain function that returns the next state paired with an action.
 */
package tv.twitch.android.feature.theatre.refactor

import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.shared.theatre.data.pub.model.TheatreViewState

/**
 * Wraps [TheatreViewCoordinatorPresenter.processStateUpdate] into a function object for the presenter's state machine.
 */
internal class StateMachineProcessStateUpdate(private val presenter: TheatreViewCoordinatorPresenter) :
    (TheatreViewState, TheatreViewCoordinatorPresenter.Event) -> StateAndAction<TheatreViewState, TheatreViewCoordinatorPresenter.Action> {
    /**
     * Passes both arguments straight through; the inferred return type must remain the declared
     * StateAndAction.
     */
    override fun invoke(currentState: TheatreViewState, event: TheatreViewCoordinatorPresenter.Event) =
        presenter.processStateUpdate(currentState, event)
}
