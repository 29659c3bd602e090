/*
 * Wraps a presenter so its processStateUpdates can be passed as a function from current state and
 * event to a state-and-action result.
 */
package tv.twitch.android.feature.discovery.feed

import tv.twitch.android.core.mvp.presenter.StateAndAction

/**
 * Forwards state machine updates to the presenter.
 */
internal class StateMachineFunction(
    val receiver: DiscoveryFeedOverlayPresenter
) : (DiscoveryFeedOverlayPresenter.State, DiscoveryFeedOverlayPresenter.Event) -> StateAndAction<DiscoveryFeedOverlayPresenter.State, DiscoveryFeedOverlayPresenter.Action> {
    /**
     * The result comes wholly from the presenter's processStateUpdates call.
     */
    override fun invoke(
        state: DiscoveryFeedOverlayPresenter.State,
        event: DiscoveryFeedOverlayPresenter.Event
    ) = receiver.processStateUpdates(state, event)
}
