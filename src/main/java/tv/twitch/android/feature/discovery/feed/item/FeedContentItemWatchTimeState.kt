package tv.twitch.android.feature.discovery.feed.item

/**
 * Watch time tracked for a single feed item, used for watch interaction telemetry and for limiting
 * how long a preview can be watched.
 *
 * @param watchFireState: Progress through the item's watch interaction breakpoints, if it has any.
 * @param previousPlayerPositionMillis: The position of the video the last time we recorded the amount of time watched.
 * @param cumulativeWatchTimeMillis: How much time has been spent watching the video
 * @param cumulativeMuteTimeMillis: How much time has been spent watching the video muted
 * @param cumulativeUnobstructedWatchTimeMillis: How much time the feed item has been watched while not obstructed
 */
data class FeedContentItemWatchTimeState(
    val watchFireState: WatchFireState?,
    val cumulativeWatchTimeMillis: Long = 0,
    val cumulativeMuteTimeMillis: Long = 0,
    val cumulativeUnobstructedWatchTimeMillis: Long = 0,
    val previousPlayerPositionMillis: Long? = null,
)
