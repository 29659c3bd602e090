/*
 * Turns a stream of progress bar events into view states for the discovery feed progress bar, and
 * reports clip completions. Events come from the consumer, pass through the mainThread() step and
 * go into a state machine. Its updater picks the next State from each event and the current State,
 * and each state change is rendered to the view delegate. Most transitions compare the event's
 * itemId with the current state's item, so events for another item are ignored or start over. A
 * completion of the current item also emits an action that tracks it through the interactions API.
 */
package tv.twitch.android.feature.discovery.feed.progressbar

import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.feature.discovery.feed.progressbar.DiscoveryFeedProgressBarUpdateEvent.Completed
import tv.twitch.android.feature.discovery.feed.progressbar.DiscoveryFeedProgressBarUpdateEvent.Countdown
import tv.twitch.android.feature.discovery.feed.progressbar.DiscoveryFeedProgressBarUpdateEvent.Hidden
import tv.twitch.android.feature.discovery.feed.progressbar.DiscoveryFeedProgressBarUpdateEvent.Loading
import tv.twitch.android.feature.discovery.feed.progressbar.DiscoveryFeedProgressBarUpdateEvent.Paused
import tv.twitch.android.feature.discovery.feed.progressbar.DiscoveryFeedProgressBarUpdateEvent.Playing
import tv.twitch.android.shared.viewer.pub.DiscoveryFeedInteractionsApi
import tv.twitch.android.shared.viewer.pub.FeedItem
import tv.twitch.android.util.mainThread

class DiscoveryFeedProgressBarPresenter @Inject constructor(
    discoveryFeedProgressBarConsumer: DiscoveryFeedProgressBarConsumer,
    private val discoveryFeedInteractionsApi: DiscoveryFeedInteractionsApi
) : RxPresenter<DiscoveryFeedProgressBarPresenter.State, DiscoveryFeedProgressBarViewDelegate>() {

    /**
     * The machine starts Hidden, and each event type is routed to its own process function. All
     * but the Loading and Hidden handlers also read the current state.
     */
    private val stateMachine = StateMachine<State, DiscoveryFeedProgressBarUpdateEvent, Action>(
        initialState = State.Hidden,
        actionHandler = ::handleActions,
        stateUpdater = { currentState, event ->
            when (event) {
                is Loading -> processLoadingEvent(event)
                is Paused -> processPausedEvent(event, currentState)
                is Playing -> processPlayingEvent(event, currentState)
                is Completed -> processCompletedEvent(event, currentState)
                is Hidden -> processHiddenEvent()
                is Countdown -> processCountdownEvent(currentState, event)
            }
        }
    )

    init {
        renderViewOnStateChange()
        registerStateMachine(stateMachine)

        // Every event from the consumer is forwarded unchanged into the state machine.
        directSubscribe(
                discoveryFeedProgressBarConsumer
                        .clipProgressUpdateEventObserver()
                        .mainThread()
        ) { event ->

            stateMachine.pushEvent(event)
        }
    }

    /**
     * Runs the actions that state transitions emit; SendCompleteInteraction is the only one and
     * reports the item as completed.
     */
    private fun handleActions(action: Action) {
        when (action) {
            is Action.SendCompleteInteraction -> {
                discoveryFeedInteractionsApi.trackCompletion(action.feedItem)
            }
        }
    }


    private fun processCompletedEvent(
        completed: Completed,
        state: State
    ): StateAndAction<State, Action> {
        // A completion for an item other than the current one is dropped. For example, with the
        // state holding item A, Completed for B leaves the state as it is and tracks nothing.
        if (completed.feedItem.itemId != state.feedItem?.itemId) return state.noAction()

        // The state change and the tracking action are returned together, so completion is
        // reported only when the state moves to Completed.
        return State.Completed(completed.feedItem) + Action.SendCompleteInteraction(completed.feedItem)
    }

    private fun processCountdownEvent(
        state: State,
        countdown: Countdown
    ): StateAndAction<State, Action> {
        val feedItem = state.feedItem
        val itemIsEqual = feedItem?.itemId == countdown.feedItem.itemId
        // An ongoing countdown for the same item is kept as it is, so repeated Countdown events
        // don't reset its duration or remaining time. Any other state or item starts a new
        // Countdown from the event's values.
        val stateToUse = if (state is State.Countdown && itemIsEqual) {
            state
        } else {
            State.Countdown(countdown.feedItem, countdown.countdownDurationMillis, countdown.timeRemainingMillis)
        }
        return stateToUse.noAction()
    }

    private fun processHiddenEvent(): StateAndAction<State, Action> {
        return State.Hidden.noAction()
    }

    private fun processLoadingEvent(
        loading: Loading
    ): StateAndAction<State, Action> {
        return State.Loading(loading.feedItem).noAction()
    }

    private fun processPausedEvent(
        paused: Paused,
        state: State
    ): StateAndAction<State, Action> {
        // A pause applies only to the current item while it is Playing or Resumed. Pausing during
        // Loading, Completed or Countdown, or for another item, leaves the state unchanged.
        val isSameFeedItem = paused.feedItem.itemId == state.feedItem?.itemId
        val isPlayingOrResumed = state is State.Playing || state is State.Resumed
        return if (isSameFeedItem && isPlayingOrResumed) State.Paused(state.feedItem).noAction() else state.noAction()
    }

    private fun processPlayingEvent(
        playing: Playing,
        state: State
    ): StateAndAction<State, Action> {
        // A Playing event for a different item starts a fresh Playing state with the event's
        // config, whatever the current state is.
        if (playing.feedItem.itemId != state.feedItem?.itemId) {
            return State.Playing(playing.feedItem, playing.config).noAction()
        }

        // For the same item, Loading or Completed start Playing with the new config and Paused
        // becomes Resumed. All other states stay, so a Playing event during a countdown or while
        // already playing changes nothing.
        val action: StateAndAction<State, Action> = when (state) {
            is State.Loading -> State.Playing(playing.feedItem, playing.config).noAction()
            is State.Completed  -> State.Playing(playing.feedItem, playing.config).noAction()
            is State.Countdown -> state.noAction()
            is State.Paused -> State.Resumed(state.feedItem).noAction()
            is State.Playing, is State.Resumed, is State.Hidden -> state.noAction()
        }
        return action
    }

    /**
     * Each state carries the item its transitions compare by itemId, and Hidden carries none. Only
     * Playing holds a position config, and only Countdown holds timing values.
     */
    sealed class State constructor(open val feedItem: FeedItem?) : PresenterState, ViewDelegateState {
        object Hidden : State(null)
        data class Loading(override val feedItem: FeedItem?) : State(feedItem)
        data class Playing(override val feedItem: FeedItem?, val config: DiscoveryFeedProgressBarConfig) :
                State(feedItem)

        data class Completed(override val feedItem: FeedItem?) : State(feedItem)
        data class Paused(override val feedItem: FeedItem?) : State(feedItem)
        data class Resumed(override val feedItem: FeedItem?) : State(feedItem)
        data class Countdown(
            override val feedItem: FeedItem?,
            val countdownDurationMillis: Long,
            val timeRemainingMillis: Long
        ) : State(feedItem)
    }

    sealed class Action : PresenterAction {
        data class SendCompleteInteraction(val feedItem: FeedItem.ContentItem) : Action()
    }
}
