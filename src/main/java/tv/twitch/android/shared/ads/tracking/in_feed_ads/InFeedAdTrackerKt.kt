/*
 * Maps a discovery feed ad key type to the matching in-feed ad slot, carrying the given item id
 * into FirstFeed or MidFeed.
 */
@file:JvmName("InFeedAdTrackerKt")

package tv.twitch.android.shared.ads.tracking.in_feed_ads

import tv.twitch.android.shared.ads.models.InFeedAdSlot
import tv.twitch.android.shared.viewer.pub.FeedItem

fun FeedItem.DiscoveryFeedAdKey.AdType.toInFeedAdSlot(itemId: String): InFeedAdSlot =
    when (this) {
        FeedItem.DiscoveryFeedAdKey.AdType.FirstFeed -> InFeedAdSlot.FirstFeed(itemId)
        FeedItem.DiscoveryFeedAdKey.AdType.MidFeed -> InFeedAdSlot.MidFeed(itemId)
    }
