/*
 * Contract for which feed locations appear as tabs.
 */
package tv.twitch.android.feature.discovery.feed.config

import tv.twitch.android.models.feed.FeedLocation

interface FeedTabsConfig {
    val activeFeedLocations: List<FeedLocation>
}
