package tv.twitch.android.feature.discovery.feed.item

import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.provider.experiments.helpers.DiscoveryFeedExperiment

/**
 * Maps presenter update events to the next feed item state and an optional action. The machine
 * always starts in Initial, before any content is known.
 */
object DiscoveryFeedContentItemPresenterStateMachine {
    /**
     * The experiment is captured once when the machine is created and reaches only the watch-time
     * and nudge-to-enter handlers. A machine built before an experiment change keeps the old
     * instance for its whole life.
     */
    fun create(
        discoveryFeedExperiment: DiscoveryFeedExperiment
    ): StateMachine<FeedContentItemPresenter.State, FeedContentItemPresenterUpdateEvent, FeedContentItemPresenter.Action> {
        // Only FirstLoad builds state from the event alone, ignoring whatever state came before,
        // so a repeated FirstLoad replaces a loaded item outright. Every other event except
        // SetActive is first passed through loadedOrThrow on the current state, so those events
        // are meant to arrive only after FirstLoad. SetActive is the one event handled in both
        // states. In Initial it is dropped without an action and is not replayed after loading, so
        // the caller must send it again once the item has loaded.
        return StateMachine(
            initialState = FeedContentItemPresenter.State.Initial,
            updateState = { state, event ->
                when (event) {
                    is FeedContentItemPresenterUpdateEvent.FirstLoad -> processFirstLoadEvent(event)
                    is FeedContentItemPresenterUpdateEvent.FollowStatusUpdated -> processFollowStatusUpdatedEvent(
                        state.loadedOrThrow(event),
                        event
                    )
                    is FeedContentItemPresenterUpdateEvent.ItemImpressionEnd -> processItemImpressionEndEvent(
                        state.loadedOrThrow(event),
                        event
                    )
                    is FeedContentItemPresenterUpdateEvent.ItemImpressionStart -> processItemImpressionStartEvent(
                        state.loadedOrThrow(event),
                        event
                    )
                    is FeedContentItemPresenterUpdateEvent.MuteUpdatedEvent -> processMuteUpdatedEvent(
                        state.loadedOrThrow(event),
                        event
                    )
                    is FeedContentItemPresenterUpdateEvent.OverlayVisibilityEvent -> processOverlayVisibilityEvent(
                        state.loadedOrThrow(event),
                        event
                    )
                    is FeedContentItemPresenterUpdateEvent.SetShouldAutoplay -> processSetShouldAutoplay(
                        state.loadedOrThrow(event),
                        event
                    )
                    is FeedContentItemPresenterUpdateEvent.PlaybackEvent -> processPlaybackEvent(
                        state.loadedOrThrow(event),
                        event
                    )
                    is FeedContentItemPresenterUpdateEvent.PlayerStatusUpdate -> processPlayerStatusUpdateEvent(
                        state.loadedOrThrow(event),
                        event
                    )
                    is FeedContentItemPresenterUpdateEvent.StreamDown -> processStreamDownEvent(
                        state.loadedOrThrow(event)
                    )
                    is FeedContentItemPresenterUpdateEvent.StreamInfoUpdate -> processStreamInfoUpdateEvent(
                        state.loadedOrThrow(event),
                        event
                    )
                    is FeedContentItemPresenterUpdateEvent.StreamUp -> processStreamUpEvent(
                        state.loadedOrThrow(event)
                    )
                    is FeedContentItemPresenterUpdateEvent.VideoSizeChanged -> processVideoSizeChanged(
                        state.loadedOrThrow(event),
                        event
                    )
                    is FeedContentItemPresenterUpdateEvent.ContainerClicked -> processContainerClickedEvent(
                        state.loadedOrThrow(event),
                        event
                    )
                    is FeedContentItemPresenterUpdateEvent.TogglePlayPause -> processTogglePlayPause(
                        state.loadedOrThrow(event),
                        event
                    )
                    is FeedContentItemPresenterUpdateEvent.WatchTimeStateChanged -> processWatchTimeStateChanged(
                        state.loadedOrThrow(event),
                        event,
                        discoveryFeedExperiment
                    )
                    is FeedContentItemPresenterUpdateEvent.DisplayNudgeToEnter -> processRequestToDisplayNudgeToEnterCTA(
                        state.loadedOrThrow(event),
                        event.cumulativeUnobstructedWatchTimeMS,
                        discoveryFeedExperiment
                    )
                    is FeedContentItemPresenterUpdateEvent.SetActive -> {
                        // Active flag is only tracked once the item has loaded
                        when (state) {
                            is FeedContentItemPresenter.State.Initial -> state.noAction()
                            is FeedContentItemPresenter.State.Loaded -> state.copy(isActive = event.isActive).noAction()
                        }
                    }
                }
            }
        )
    }
}
