/*
 * Defines the closed set of updates that a feed content item's presenter passes to its state
 * machine. Being sealed, these events can be matched exhaustively by a when without an else
 * branch. They carry the item to show, player and stream changes, impression start and end, user
 * taps and the item's active flag. Data subclasses compare equal when their fields match, and
 * StreamDown and StreamUp are single objects with no payload.
 */
package tv.twitch.android.feature.discovery.feed.item

import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.feature.discovery.feed.analytics.DiscoveryFeedTracker.EndStatusValues
import tv.twitch.android.feature.discovery.feed.analytics.DiscoveryFeedTracker.EndWithValues
import tv.twitch.android.shared.viewer.pub.DiscoveryFeedTrackingInfo
import tv.twitch.android.shared.viewer.pub.FeedItem

/**
 * The updates a feed content item's state machine (DiscoveryFeedContentItemPresenterStateMachine)
 * handles. Every event but FirstLoad and SetActive needs the item to be loaded first.
 */
sealed class FeedContentItemPresenterUpdateEvent : StateUpdateEvent {
    /**
     * The only event that holds the feed item itself, together with the mute, playback control,
     * watch-limit and thumbnail flags that arrive with it.
     */
    data class FirstLoad(
        val feedItem: FeedItem.ContentItem,
        val isMuted: Boolean,
        val playbackControlType: PlaybackControlType,
        val maxWatchDurationReached: Boolean,
        val pausedContentThumbnailVisibility: Boolean
    ) : FeedContentItemPresenterUpdateEvent()

    data class FollowStatusUpdated(val isFollowing: Boolean, val isNotificationsEnabled: Boolean) : FeedContentItemPresenterUpdateEvent()

    /**
     * Impression start and end carry the same tracking info and adapter position fields; only the
     * end also says how the impression ended.
     */
    data class ItemImpressionStart(
        val trackingInfo: DiscoveryFeedTrackingInfo,
        val adapterPosition: Int,
        val isComplete: Boolean
    ) : FeedContentItemPresenterUpdateEvent()

    data class ItemImpressionEnd(
        val trackingInfo: DiscoveryFeedTrackingInfo,
        val adapterPosition: Int,
        val endWith: EndWithValues,
        val isComplete: Boolean
    ) : FeedContentItemPresenterUpdateEvent()

    /**
     * shouldTrackClick is a separate flag, so a mute change can arrive with or without click
     * tracking.
     */
    data class MuteUpdatedEvent(val isMuted: Boolean, val adapterPosition: Int, val shouldTrackClick: Boolean) : FeedContentItemPresenterUpdateEvent()

    data class OverlayVisibilityEvent(val isOverlayVisible: Boolean) : FeedContentItemPresenterUpdateEvent()

    data class SetShouldAutoplay(val shouldAutoplay: Boolean) : FeedContentItemPresenterUpdateEvent()

    data class PlaybackEvent(val isPlaying: Boolean, val adapterPosition: Int) : FeedContentItemPresenterUpdateEvent()

    data class PlayerStatusUpdate(val endStatusValues: EndStatusValues) : FeedContentItemPresenterUpdateEvent()

    object StreamDown : FeedContentItemPresenterUpdateEvent()

    object StreamUp : FeedContentItemPresenterUpdateEvent()

    data class StreamInfoUpdate(val title: String, val game: String, val gameId: Int) : FeedContentItemPresenterUpdateEvent()

    data class VideoSizeChanged(val width: Int, val height: Int) : FeedContentItemPresenterUpdateEvent()

    data class ContainerClicked(val adapterPosition: Int) : FeedContentItemPresenterUpdateEvent()

    data class TogglePlayPause(val adapterPosition: Int) : FeedContentItemPresenterUpdateEvent()

    data class WatchTimeStateChanged(val state: FeedContentItemWatchTimeState, val presenterActive: Boolean) : FeedContentItemPresenterUpdateEvent()

    /**
     * Carries cumulative unobstructed watch time, in milliseconds as the field name says.
     */
    data class DisplayNudgeToEnter(val cumulativeUnobstructedWatchTimeMS: Long) : FeedContentItemPresenterUpdateEvent()

    data class SetActive(val isActive: Boolean) : FeedContentItemPresenterUpdateEvent()
}
