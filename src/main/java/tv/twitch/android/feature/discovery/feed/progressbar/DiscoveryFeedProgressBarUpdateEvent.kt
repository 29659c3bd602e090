/*
 * Describes every update the discovery feed progress bar can receive: hidden, loading, paused and
 * completed carry only the content item, playing adds a progress config, and countdown adds
 * timing. Each subclass is both a presenter state and a state update event.
 */
package tv.twitch.android.feature.discovery.feed.progressbar

import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.shared.viewer.pub.FeedItem

sealed class DiscoveryFeedProgressBarUpdateEvent: PresenterState, StateUpdateEvent {
    object Hidden : DiscoveryFeedProgressBarUpdateEvent()
    data class Loading(val feedItem: FeedItem.ContentItem) : DiscoveryFeedProgressBarUpdateEvent()
    data class Playing(val config: DiscoveryFeedProgressBarConfig, val feedItem: FeedItem.ContentItem) :
                DiscoveryFeedProgressBarUpdateEvent()
    data class Paused(val feedItem: FeedItem.ContentItem) : DiscoveryFeedProgressBarUpdateEvent()
    data class Completed(val feedItem: FeedItem.ContentItem) : DiscoveryFeedProgressBarUpdateEvent()
    /**
     * Both values are in milliseconds: the full countdown length and how much of it is still left.
     */
    data class Countdown(
        val feedItem: FeedItem.ContentItem,
        val countdownDurationMillis: Long,
        val timeRemainingMillis: Long,
    ) : DiscoveryFeedProgressBarUpdateEvent()
}
