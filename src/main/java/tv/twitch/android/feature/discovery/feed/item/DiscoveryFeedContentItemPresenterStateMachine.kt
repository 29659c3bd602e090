/*
 * Reduces update events for one discovery feed content item into a new item state plus the actions
 * the presenter should run, such as toggling playback, navigating to a live channel, showing a
 * countdown, or sending analytics. FirstLoad is the only event that builds a Loaded state. Every
 * other event except SetActive passes the current state through loadedOrThrow, so FirstLoad must
 * be dispatched before them or the machine throws. The individual process functions are pure: each
 * copies the Loaded state and adds actions with the plus operator. Watch-time and nudge handling
 * also read experiment flags. The private helpers at the end build click and impression payloads
 * from whatever live title, category, follow and video fields the earlier events have stored.
 */
package tv.twitch.android.feature.discovery.feed.item

import java.util.concurrent.TimeUnit
import tv.twitch.android.core.mvp.presenter.InvalidStateException
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.feature.discovery.feed.analytics.DiscoveryFeedTracker
import tv.twitch.android.feature.discovery.feed.analytics.DiscoveryFeedTracker.ClickSubsectionValues
import tv.twitch.android.feature.discovery.feed.analytics.ItemClickProperties
import tv.twitch.android.feature.discovery.feed.analytics.ItemImpressionProperties
import tv.twitch.android.feature.discovery.feed.item.FeedContentItemViewDelegate.FollowState
import tv.twitch.android.provider.experiments.helpers.DiscoveryFeedExperiment
import tv.twitch.android.shared.viewer.pub.FeedItem

object DiscoveryFeedContentItemPresenterStateMachine {
    /**
     * The experiment is captured by the stateUpdater closure and is passed on only for
     * WatchTimeStateChanged and DisplayNudgeToEnter events; every other branch ignores it.
     */
    fun create(
        discoveryFeedExperiment: DiscoveryFeedExperiment
    ): StateMachine<FeedContentItemPresenter.State, FeedContentItemPresenterUpdateEvent, FeedContentItemPresenter.Action> {
        // FirstLoad ignores the current state, so a second FirstLoad replaces an existing Loaded
        // state entirely. Any field that the event does not supply falls back to whatever the
        // Loaded constructor provides.
        return StateMachine(
            initialState = FeedContentItemPresenter.State.Initial,
            stateUpdater = { state, event ->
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

/**
 * This is the precondition guard for every post-load event. After the check, Kotlin smart-casts
 * this to Loaded, which is why the plain return type-checks.
 */
internal fun FeedContentItemPresenter.State.loadedOrThrow(
    event: FeedContentItemPresenterUpdateEvent
): FeedContentItemPresenter.State.Loaded {
    if (this !is FeedContentItemPresenter.State.Loaded) {
        // The exception carries both the offending state and the event, so a failure shows which
        // event arrived before FirstLoad.
        throw InvalidStateException(this, event)
    }
    return this
}

/**
 * The new playing flag is derived from the state's own isPlaying, not from the player. For
 * example, isPlaying=true gives newIsPlaying=false and the Pause subsection. PlaybackEvent later
 * overwrites isPlaying with the player's real value. The paused-content thumbnail is always
 * cleared once the user toggles.
 */
internal fun processTogglePlayPause(
    loadedState: FeedContentItemPresenter.State.Loaded,
    event: FeedContentItemPresenterUpdateEvent.TogglePlayPause
): StateAndAction<FeedContentItemPresenter.State, FeedContentItemPresenter.Action> {
    val newIsPlaying = !loadedState.isPlaying
    val playbackClickSubSection =
        if (newIsPlaying) ClickSubsectionValues.Resume else ClickSubsectionValues.Pause
    // The click properties are built from the pre-toggle state. isPlaying is not one of their
    // inputs, so the payload matches the one the new state would produce.
    val itemClickProperties = loadedState.itemClickProperties(adapterPosition = event.adapterPosition, clickSubsectionValues = playbackClickSubSection)
    return loadedState.copy(
        isPlaying = newIsPlaying,
        canShowPausedContentThumbnail = false
    ) + FeedContentItemPresenter.Action.TogglePlayback + FeedContentItemPresenter.Action.TrackItemClick(itemClickProperties)
}

/**
 * UpdateFeedOverlayMuteState is emitted on every mute change. The TrackItemClick action is added
 * only when the event asks for click tracking.
 */
internal fun processMuteUpdatedEvent(
    loadedState: FeedContentItemPresenter.State.Loaded,
    event: FeedContentItemPresenterUpdateEvent.MuteUpdatedEvent
): StateAndAction<FeedContentItemPresenter.State, FeedContentItemPresenter.Action> {
    val tapToEnterSubSection = when (event.isMuted) {
        true -> ClickSubsectionValues.Mute
        false -> ClickSubsectionValues.Unmute
    }
    val newLoadedState = loadedState.copy(
        isMuted = event.isMuted
    )
    // The plus operator groups left to right: the state first gets the possibly-null
    // TrackItemClick, then the overlay mute action. When shouldTrackClick is false, takeIf yields
    // null and the let is skipped, so null is what gets added.
    val newAction: StateAndAction<FeedContentItemPresenter.State, FeedContentItemPresenter.Action> =
        newLoadedState + loadedState.itemClickProperties(adapterPosition = event.adapterPosition, clickSubsectionValues = tapToEnterSubSection).takeIf { event.shouldTrackClick }?.let {
            FeedContentItemPresenter.Action.TrackItemClick(it)
        } + FeedContentItemPresenter.Action.UpdateFeedOverlayMuteState(
            isMuted = event.isMuted
        )

    return newAction
}

/**
 * This keeps isPlaying in step with the player after TogglePlayback or any other playback change.
 */
internal fun processPlaybackEvent(
    loadedState: FeedContentItemPresenter.State.Loaded,
    event: FeedContentItemPresenterUpdateEvent.PlaybackEvent
): StateAndAction<FeedContentItemPresenter.State, FeedContentItemPresenter.Action> {
    return loadedState.copy(
        isPlaying = event.isPlaying
    ).noAction()
}

/**
 * With the preview timer enabled and a max watch time present, the nudge is suppressed once the
 * time left before the countdown window is within one nudge interval. For example, max=60000,
 * watched=30000 and nudgeIntervalSec=10 give remaining=20000, which is above 10000, so the nudge
 * shows if live. With watched=45000, remaining=5000 and nothing is emitted. Without the timer or a
 * max, only isLive decides.
 */
@Suppress("ReturnCount")
internal fun processRequestToDisplayNudgeToEnterCTA(
    loadedState: FeedContentItemPresenter.State.Loaded,
    watchedMillis: Long,
    experiment: DiscoveryFeedExperiment
): StateAndAction<FeedContentItemPresenter.State, FeedContentItemPresenter.Action> {
    val maxStreamWatchMillis =
        loadedState.feedItem.watchFireBehavior?.maxStreamWatchMillis

    if (experiment.isPreviewTimerEnabled && maxStreamWatchMillis != null) {
        // 10000 ms is the window in which the countdown overlay is shown
        val remainingMillis = maxStreamWatchMillis - 10000L - watchedMillis
        val nudgeThresholdMillis = TimeUnit.SECONDS.toMillis(experiment.nudgeIntervalSec)
        // Returning early here when not live gives the same result as the null added at the final
        // return, just without computing anything further.
        if (!loadedState.isLive || remainingMillis <= nudgeThresholdMillis) {
            return loadedState.noAction()
        }
    }

    // The parentheses are needed so the if-expression, which yields null for a non-live item, is
    // added as a single action operand.
    return (loadedState + if (loadedState.isLive) FeedContentItemPresenter.Action.DisplayNudgeToEnter else null)
}

/**
 * The stored dimensions are later turned into videoOrientation in both impression payloads. Before
 * this event arrives, that orientation is null.
 */
internal fun processVideoSizeChanged(
    loadedState: FeedContentItemPresenter.State.Loaded,
    event: FeedContentItemPresenterUpdateEvent.VideoSizeChanged
): StateAndAction<FeedContentItemPresenter.State, FeedContentItemPresenter.Action> {
    val videoDimensions = FeedContentItemPresenter.VideoDimensions(
        width = event.width,
        height = event.height
    )
    return loadedState.copy(
        videoDimensions = videoDimensions
    ).noAction()
}

/**
 * The local named maxWatchDurationReached holds the milliseconds left: max watch millis minus
 * cumulative unobstructed watch time. With max=60000, a cumulative time of 55000 leaves 5000,
 * which shows the countdown. A cumulative time of 60000 or more leaves a value ≤ 0, which marks
 * the limit reached and navigates or pauses. A cumulative time of 40000 leaves 20000, which does
 * nothing. With the preview timer disabled, the result is always noAction.
 */
@Suppress("ComplexMethod")
internal fun processWatchTimeStateChanged(
    loadedState: FeedContentItemPresenter.State.Loaded,
    event: FeedContentItemPresenterUpdateEvent.WatchTimeStateChanged,
    experiment: DiscoveryFeedExperiment
): StateAndAction<FeedContentItemPresenter.State, FeedContentItemPresenter.Action> {
    // if the number of unobstructed watch time is greater than max watch time, set max watch time reached to true and pause playback or open the channel
    // else update the view elements to reflect the current unobstructed watch time
    if (!event.presenterActive || loadedState.maxWatchDurationReached) {
        // Once the reached flag is set at the limit branch below, later watch-time events stop
        // here. That makes the navigate-or-pause step and SetOverlayCompleted fire only once per
        // loaded item.
        return loadedState.noAction()
    }

    // A missing watchFireBehavior or max watch time makes the elvis run block return noAction from
    // the whole function, not just from the expression.
    val maxWatchDurationReached = loadedState.feedItem.watchFireBehavior
        ?.maxStreamWatchMillis?.minus(event.state.cumulativeUnobstructedWatchTimeMillis) ?: run {
        return loadedState.noAction()
    }

    // The range is inclusive at both ends, so exactly 10000 ms left already shows the countdown,
    // and 0 falls through to the overlay check.
    val shouldUpdateTimerLabel =
        maxWatchDurationReached in (1L..10000L)
    val shouldShowMaxWatchTimeOverlay = maxWatchDurationReached <= 0

    return when {
        // The countdown path does not change state. The timer action receives the 10000 ms window
        // length and the milliseconds left, and it is re-sent on each watch-time event inside the
        // window.
        shouldUpdateTimerLabel && experiment.isPreviewTimerEnabled -> loadedState + FeedContentItemPresenter.Action.ShowCountdownTimer(loadedState.feedItem, 10000L, maxWatchDurationReached)
        // The auto-nav flag chooses between NavigateToLiveChannel and PausePlayback.
        // SetOverlayCompleted is always added after that choice.
        shouldShowMaxWatchTimeOverlay && experiment.isPreviewTimerEnabled -> loadedState.copy(maxWatchDurationReached = true) + (if (experiment.isPreviewTimerAutoNavEnabled)  FeedContentItemPresenter.Action.NavigateToLiveChannel(loadedState.feedItem) else FeedContentItemPresenter.Action.PausePlayback) + FeedContentItemPresenter.Action.SetOverlayCompleted
        else -> loadedState.noAction()
    }
}

/**
 * This replaces Pending, or an earlier value, with a Loaded follow state. The click and impression
 * payloads then report the real follow status instead of false.
 */
internal fun processFollowStatusUpdatedEvent(
    loadedState: FeedContentItemPresenter.State.Loaded,
    event: FeedContentItemPresenterUpdateEvent.FollowStatusUpdated
): StateAndAction<FeedContentItemPresenter.State, FeedContentItemPresenter.Action> {
    return loadedState.copy(followState = FollowState.Loaded(event.isFollowing)).noAction()
}

/**
 * Only canShowOverlayControls changes here. The paused-content thumbnail flag is left as it was.
 */
internal fun processOverlayVisibilityEvent(
    loadedState: FeedContentItemPresenter.State.Loaded,
    event: FeedContentItemPresenterUpdateEvent.OverlayVisibilityEvent
): StateAndAction<FeedContentItemPresenter.State, FeedContentItemPresenter.Action> {
    return loadedState.copy(canShowOverlayControls = event.isOverlayVisible).noAction()
}

/**
 * isLive gates the enter nudge and is reported in every click and impression payload.
 */
internal fun processStreamUpEvent(
    loadedState: FeedContentItemPresenter.State.Loaded
): StateAndAction<FeedContentItemPresenter.State, FeedContentItemPresenter.Action> {
    return loadedState.copy(isLive = true).noAction()
}

internal fun processStreamDownEvent(
    loadedState: FeedContentItemPresenter.State.Loaded
): StateAndAction<FeedContentItemPresenter.State, FeedContentItemPresenter.Action> {
    return loadedState.copy(isLive = false).noAction()
}

/**
 * Both canShowPausedContentThumbnail and canShowOverlayControls start from the same event flag.
 * SetShouldAutoplay and OverlayVisibilityEvent can later separate them.
 */
internal fun processFirstLoadEvent(
    event: FeedContentItemPresenterUpdateEvent.FirstLoad
): StateAndAction<FeedContentItemPresenter.State, FeedContentItemPresenter.Action> {
    // The initial follow state comes from the feed item's follow response, if present
    val followState = event.feedItem.followModelResponse?.isFollowing?.let { FollowState.Loaded(it) } ?: FollowState.Pending

    return FeedContentItemPresenter.State.Loaded(
        feedItem = event.feedItem,
        followState = followState,
        isMuted = event.isMuted,
        playbackButtonType = event.playbackControlType,
        maxWatchDurationReached = event.maxWatchDurationReached,
        canShowPausedContentThumbnail = event.pausedContentThumbnailVisibility,
        canShowOverlayControls = event.pausedContentThumbnailVisibility
    ).noAction()
}

/**
 * These three fields are read only by the analytics helpers below as title, category and
 * categoryId.
 */
internal fun processStreamInfoUpdateEvent(
    loadedState: FeedContentItemPresenter.State.Loaded,
    event: FeedContentItemPresenterUpdateEvent.StreamInfoUpdate
): StateAndAction<FeedContentItemPresenter.State, FeedContentItemPresenter.Action> {
    return loadedState.copy(
        liveStreamTitle = event.title,
        liveGameName = event.game,
        liveCategoryId = event.gameId.toString()
    ).noAction()
}

/**
 * The action depends on the item type. A clip toggles playback with no click tracking and no
 * watch-limit check. A stream navigates to the live channel and tracks a TapToEnter click.
 */
internal fun processContainerClickedEvent(
    loadedState: FeedContentItemPresenter.State.Loaded,
    event: FeedContentItemPresenterUpdateEvent.ContainerClicked
): StateAndAction<FeedContentItemPresenter.State, FeedContentItemPresenter.Action> {
    val action: StateAndAction<FeedContentItemPresenter.State, FeedContentItemPresenter.Action> = when (loadedState.feedItem) {
        is FeedItem.ContentItem.ClipItem -> {
            loadedState.copy(
                isPlaying = !loadedState.isPlaying
            ) + FeedContentItemPresenter.Action.TogglePlayback
        }
        is FeedItem.ContentItem.StreamItem -> {
            // This returns from the whole function, so once the watch limit has been reached,
            // tapping a stream item does nothing.
            if (loadedState.maxWatchDurationReached) return loadedState.noAction()

            val itemClickProperties = loadedState.itemClickProperties(
                adapterPosition = event.adapterPosition,
                clickSubsectionValues = ClickSubsectionValues.TapToEnter
            )

            loadedState + FeedContentItemPresenter.Action.NavigateToLiveChannel(loadedState.feedItem) + FeedContentItemPresenter.Action.TrackItemClick(itemClickProperties)
        }
    }
    return action
}

/**
 * Tracking info and position come from the event, not from the feed item. The impression state
 * itself is never stored.
 */
internal fun processItemImpressionStartEvent(
    loadedState: FeedContentItemPresenter.State.Loaded,
    event: FeedContentItemPresenterUpdateEvent.ItemImpressionStart
): StateAndAction<FeedContentItemPresenter.State, FeedContentItemPresenter.Action> {
    return loadedState + FeedContentItemPresenter.Action.TrackItemImpression(
        loadedState.startImpressionProperties(
            event
        )
    )
}

/**
 * The end payload also reports the last playerStatus stored by PlayerStatusUpdate.
 */
internal fun processItemImpressionEndEvent(
    loadedState: FeedContentItemPresenter.State.Loaded,
    event: FeedContentItemPresenterUpdateEvent.ItemImpressionEnd
): StateAndAction<FeedContentItemPresenter.State, FeedContentItemPresenter.Action> {
    return loadedState + FeedContentItemPresenter.Action.TrackItemImpression(
        loadedState.endImpressionProperties(
            event
        )
    )
}

/**
 * Both flags are set to the inverse of shouldAutoplay. For example, shouldAutoplay=false makes
 * both the paused thumbnail and the overlay controls showable.
 */
internal fun processSetShouldAutoplay(
    loadedState: FeedContentItemPresenter.State.Loaded,
    event: FeedContentItemPresenterUpdateEvent.SetShouldAutoplay
): StateAndAction<FeedContentItemPresenter.State, FeedContentItemPresenter.Action> {
    val isOverlayVisible = !event.shouldAutoplay
    return loadedState.copy(canShowPausedContentThumbnail = !event.shouldAutoplay, canShowOverlayControls = isOverlayVisible).noAction()
}

/**
 * The stored value is later sent as endStatus in the impression-end payload.
 */
internal fun processPlayerStatusUpdateEvent(
    loadedState: FeedContentItemPresenter.State.Loaded,
    event: FeedContentItemPresenterUpdateEvent.PlayerStatusUpdate
): StateAndAction<FeedContentItemPresenter.State, FeedContentItemPresenter.Action> {
    return loadedState.copy(playerStatus = event.endStatusValues).noAction()
}

/**
 * While the follow state is still Pending, isFollowing is reported as false. Tracking info comes
 * from the feed item itself, unlike the impression helpers.
 */
private fun FeedContentItemPresenter.State.Loaded.itemClickProperties(
    adapterPosition: Int,
    clickSubsectionValues: DiscoveryFeedTracker.ClickSubsectionValues
): ItemClickProperties {
    return ItemClickProperties(
        discoveryFeedTrackingInfo = feedItem.trackingInfo,
        itemPosition = adapterPosition,
        isLive = isLive,
        isFollowing = (followState as? FollowState.Loaded)?.isFollowing ?: false,
        broadcastId = feedItem.broadcastId,
        category = liveGameName,
        categoryId = liveCategoryId,
        title = liveStreamTitle,
        clickSubsection = clickSubsectionValues
    )
}

/**
 * streamCCU is non-null only for stream items that have a stream model, so clips report null.
 * videoOrientation stays null until VideoSizeChanged has arrived.
 */
private fun FeedContentItemPresenter.State.Loaded.startImpressionProperties(
    event: FeedContentItemPresenterUpdateEvent.ItemImpressionStart
): ItemImpressionProperties.Start {
    return ItemImpressionProperties.Start(
        discoveryFeedTrackingInfo = event.trackingInfo,
        itemPosition = event.adapterPosition,
        isLive = isLive,
        isFollowing = (followState as? FollowState.Loaded)?.isFollowing == true,
        broadcastId = feedItem.broadcastId,
        category = liveGameName,
        categoryId = liveCategoryId,
        title = liveStreamTitle,
        streamCCU = (feedItem as? FeedItem.ContentItem.StreamItem)?.streamModel?.viewerCount,
        videoOrientation = videoDimensions?.toVideoOrientation(),
        isComplete = event.isComplete
    )
}

/**
 * This builds the same fields as the start payload, plus endWith from the event and endStatus from
 * state.
 */
private fun FeedContentItemPresenter.State.Loaded.endImpressionProperties(
    event: FeedContentItemPresenterUpdateEvent.ItemImpressionEnd
): ItemImpressionProperties.End {
    return ItemImpressionProperties.End(
        discoveryFeedTrackingInfo = event.trackingInfo,
        itemPosition = event.adapterPosition,
        isLive = isLive,
        isFollowing = (followState as? FollowState.Loaded)?.isFollowing == true,
        broadcastId = feedItem.broadcastId,
        category = liveGameName,
        categoryId = liveCategoryId,
        title = liveStreamTitle,
        streamCCU = (feedItem as? FeedItem.ContentItem.StreamItem)?.streamModel?.viewerCount,
        videoOrientation = videoDimensions?.toVideoOrientation(),
        isComplete = event.isComplete,
        endWith = event.endWith,
        endStatus = playerStatus
    )
}
