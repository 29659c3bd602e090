package tv.twitch.android.shared.in_feed_ads.item

import tv.twitch.android.shared.ads.models.InFeedAdSlot
import tv.twitch.android.shared.viewer.pub.FeedItem.DiscoveryFeedAdKey.AdType

/**
 * The when is exhaustive over AdType, so a new ad type will not compile until it gets a slot here;
 * feedPosition passes through unchanged.
 */
internal fun AdType.toInFeedAdSlot(feedPosition: String): InFeedAdSlot = when (this) {
    AdType.FirstFeed -> InFeedAdSlot.FirstFeed(feedPosition)
    AdType.MidFeed -> InFeedAdSlot.MidFeed(feedPosition)
}
