/*
 * Puts the display and video ad format managers behind one FeedAdFormatManager, so callers can
 * handle in-feed ads without knowing their format. Feed events such as items being set, removed or
 * selected, and cache clearing, go to both managers. Lookups ask each manager in turn. Preparing
 * an ad is routed by its subtype, while clearing the background bitmap and setting up the first ad
 * reach only the display manager.
 */
package tv.twitch.android.shared.in_feed_ads

import io.reactivex.disposables.Disposable
import javax.inject.Inject
import tv.twitch.android.shared.ads.models.InFeedAd
import tv.twitch.android.shared.ads.models.display.DisplayAdInfo
import tv.twitch.android.shared.in_feed_ads.display.DisplayAdFormatManager
import tv.twitch.android.shared.in_feed_ads.video.InFeedVideoAdFormaterManager
import tv.twitch.android.shared.viewer.pub.FeedItem

class FeedAdFormatsManager @Inject constructor(
    private val displayAdFormatManager: DisplayAdFormatManager,
    private val videoAdFormaterManager: InFeedVideoAdFormaterManager,
    ) : FeedAdFormatManager<InFeedAd> {

    /**
     * Order matters: the display manager is asked first, so its ad wins when both managers have
     * one for the same item id.
     */
    private val managers = listOf(displayAdFormatManager, videoAdFormaterManager)

    fun clearAdBackgroundBitmap() {
        displayAdFormatManager.clearAdBackgroundBitmap()
    }

    override fun getInFeedAdForItem(itemId: String): InFeedAd? {
        return managers.firstNotNullOfOrNull { manager ->
            manager.getInFeedAdForItem(itemId)
        }
    }

    override fun isAdReady(feedItem: FeedItem): Boolean {
        // Returns true as soon as either manager reports the item ready, without asking the rest.
        return managers.any { it.isAdReady(feedItem) }
    }

    override fun notifyItemRemoved(adItem: FeedItem.DiscoveryFeedAdKey) {
        managers.forEach { it.notifyItemRemoved(adItem) }
    }

    override fun onAdItemSelected(selectedItem: FeedItem.DiscoveryFeedAdKey) {
        managers.forEach { it.onAdItemSelected(selectedItem) }
    }

    override fun onFeedItemsSet(feedItems: List<FeedItem>) {
        managers.forEach { it.onFeedItemsSet(feedItems) }
    }

    override fun clearAdCache() {
        managers.forEach { it.clearAdCache() }
    }

    fun prepareAd(inFeedAd: InFeedAd): Disposable? {
        return when (inFeedAd) {
            is InFeedAd.DisplayAd -> displayAdFormatManager.prepareAd(inFeedAd)
            is InFeedAd.VideoAd -> videoAdFormaterManager.prepareAd(inFeedAd)
        }
    }

    fun setFirstFeedAd(feedItem: FeedItem.DiscoveryFeedAdKey, adSessionId: String, displayAdInfo: DisplayAdInfo, webView: InFeedAdWebView) {
        displayAdFormatManager.setFirstFeedAd(feedItem, adSessionId, displayAdInfo, webView)
    }
}
