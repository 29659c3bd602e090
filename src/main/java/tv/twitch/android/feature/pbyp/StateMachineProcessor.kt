package tv.twitch.android.feature.pbyp

import tv.twitch.android.core.mvp.presenter.StateAndAction

/**
 * Typealias for the function to handle processing of the state machine.
 *
 * This function receives the previous state, and a new event which is handled and determine the
 * next state for the state machine. It should return a StateAndAction implementation which indicates
 * both the new state and the action which should be applied after transitioning.
 */
typealias StateMachineProcessor = (PbypPresenter.State, PbypPresenter.Event) -> StateAndAction<PbypPresenter.State, PbypPresenter.Action>
