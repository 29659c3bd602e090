/*
 * Write side of the per-tab feed location state, setting a tab's location.
 */
package tv.twitch.android.feature.discovery.feed.subfeeds

import tv.twitch.android.models.feed.FeedLocation

interface SubFeedsStateUpdater {
    fun switchFeedLocationForTab(feedLocation: FeedLocation, onTab: Int)
}
