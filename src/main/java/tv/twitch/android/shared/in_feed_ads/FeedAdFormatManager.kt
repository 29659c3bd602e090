package tv.twitch.android.shared.in_feed_ads

import tv.twitch.android.shared.ads.models.InFeedAd
import tv.twitch.android.shared.viewer.pub.FeedItem

/**
 * One implementation per ad format, keyed by feed item id.
 */
interface FeedAdFormatManager<T: InFeedAd> {
    //returns cached ad for itemId, or null if none
    fun getInFeedAdForItem(itemId: String): T?

    fun onFeedItemsSet(feedItems: List<FeedItem>)

    fun notifyItemRemoved(adItem: FeedItem.DiscoveryFeedAdKey)

    fun clearAdCache()

    fun onAdItemSelected(selectedItem: FeedItem.DiscoveryFeedAdKey)

    //returns true if the ad for this item is ready
    fun isAdReady(feedItem: FeedItem): Boolean
}
