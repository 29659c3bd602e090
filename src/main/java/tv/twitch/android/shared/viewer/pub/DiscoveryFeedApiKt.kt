/*
 * Maps a feed location to its tab title string resource; only live and clips locations get one,
 * others yield null.
 */
@file:JvmName("DiscoveryFeedApiKt")

package tv.twitch.android.shared.viewer.pub

import tv.twitch.android.core.strings.R
import tv.twitch.android.models.feed.FeedLocation

fun FeedLocation.getTabTitleStringRes(): Int? = when (this) {
    FeedLocation.DISCOVER_LIVE -> R.string.live
    FeedLocation.DISCOVER_CLIPS -> R.string.clips
    else -> null
}
