/*
 * Holds the feed as a mutable, ordered list of panels, empty by default.
 */
package tv.twitch.android.shared.creator.home.feed.data

data class CreatorHomeFeed(
    val panels: MutableList<CreatorHomeFeedPanel> = ArrayList()
)
