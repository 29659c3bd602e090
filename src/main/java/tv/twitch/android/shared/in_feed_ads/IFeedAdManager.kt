package tv.twitch.android.shared.in_feed_ads

import io.reactivex.Flowable
import tv.twitch.android.core.mvp.lifecycle.LifecycleAware
import tv.twitch.android.shared.ads.models.display.DisplayAdInfo
import tv.twitch.android.shared.viewer.pub.FeedItem

/**
 * Interface for a manager of in-feed ads.
 */
interface IFeedAdManager : LifecycleAware {

    /**
     * Called when the feed page has been changed.
     *
     * @param position new page
     */
    fun onFeedPageSelected(position: Int)

    /**
     * Sets the observable of the feed items.
     */
    fun setFeedItemObservable(feedItemObservable: Flowable<List<FeedItem>>)

    /**
     * Observes items that need to be removed from the feed.
     */
    fun observeAdItemRemoval(): Flowable<FeedItem.DiscoveryFeedAdKey>

    /**
     * Clears the ads cache.
     */
    fun clearCache()

    /**
     * Clears the ad background bitmap.
     */
    fun clearAdBackgroundBitmap()

    /**
     * Sets the first feed ad associated with the given feed item.
     * @param feedItem -- the feed item associated with this ad
     * @param displayAdInfo -- the ad information
     * @param webView -- the pre-rendered web view of the ad
     * @param adSessionId -- the ad session id
     */
    fun setFirstFeedAd(
        feedItem: FeedItem.DiscoveryFeedAdKey,
        displayAdInfo: DisplayAdInfo,
        webView: InFeedAdWebView,
        adSessionId: String,
    )
}
