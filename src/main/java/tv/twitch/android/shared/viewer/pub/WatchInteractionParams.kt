/*
 * Bundles the details of one watch of a feed content item under an impression id.
 */
package tv.twitch.android.shared.viewer.pub

/**
 * Clip offset, mute duration and time since last watch may be null; total seconds watched may not.
 */
data class WatchInteractionParams(
    val feedItem: FeedItem.ContentItem,
    val impressionId: String,
    val clipOffsetSeconds: Int?,
    val watchReason: DiscoveryFeedWatchReason,
    val muteDurationSeconds: Int?,
    val secondsSinceLastWatch: Int?,
    val totalSecondsWatched: Int,
)
