/*
 * Fixed tab configuration that shows the live and clips tabs in that order.
 */
package tv.twitch.android.feature.discovery.feed.config

import tv.twitch.android.models.feed.FeedLocation

object ShowAllTabsConfig : FeedTabsConfig {
    override val activeFeedLocations: List<FeedLocation>
        get() = listOf(
            FeedLocation.DISCOVER_LIVE,
            FeedLocation.DISCOVER_CLIPS
        )
}
