/*
 * Holds what the overflow menu needs in order to open for one feed item: the view model, the
 * tracking info, the content item, its nav tag and its feed location.
 */
package tv.twitch.android.feature.discovery.feed.overflow

import tv.twitch.android.feature.discovery.feed.DiscoveryFeedViewModel
import tv.twitch.android.models.NavTag
import tv.twitch.android.models.feed.FeedLocation
import tv.twitch.android.shared.viewer.pub.DiscoveryFeedTrackingInfo
import tv.twitch.android.shared.viewer.pub.FeedItem

sealed class DiscoveryFeedOverflowMenuVisibilityEvent {
    data class Show(
        val viewModel: DiscoveryFeedViewModel,
        val trackingInfo: DiscoveryFeedTrackingInfo,
        val feedItem: FeedItem.ContentItem,
        val navTag: NavTag,
        val feedLocation: FeedLocation
    ) : DiscoveryFeedOverflowMenuVisibilityEvent()
}
