package tv.twitch.android.feature.discovery.feed.item

import tv.twitch.android.shared.viewer.pub.FeedItemFamilyType

/**
 * Provides the feed item family type of an item used in a DiscoveryFeed adapter.
 */
interface AdapterItemTypeProvider {
    val feedItemFamilyType: FeedItemFamilyType
}
