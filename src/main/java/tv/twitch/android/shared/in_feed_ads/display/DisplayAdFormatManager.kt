/*
 * Keeps a map from feed item id to the state of that item's banner display ad, seeded from the
 * shared display ad cache when the manager is built and written back to that cache as ads finish
 * loading. prepareAd creates a web view, loads the ad's HTML and waits for its first
 * finished-loading event before recording the ad as loaded, caching it and notifying the OM SDK
 * manager. setFirstFeedAd records an already-loaded web view the same way. Readiness checks,
 * selection handling and ad lookups all read the map and treat only loaded states as usable.
 */
package tv.twitch.android.shared.in_feed_ads.display

import io.reactivex.disposables.Disposable
import javax.inject.Inject
import tv.twitch.android.shared.ads.models.InFeedAd
import tv.twitch.android.shared.ads.models.InFeedAdSlot
import tv.twitch.android.shared.ads.models.InFeedAdTrackingContext
import tv.twitch.android.shared.ads.models.display.DisplayAdInfo
import tv.twitch.android.shared.ads.tracking.in_feed_ads.InFeedAdTracker
import tv.twitch.android.shared.ads.tracking.in_feed_ads.InFeedDisplayAdTracker
import tv.twitch.android.shared.display.ads.DisplayAdViewDelegate
import tv.twitch.android.shared.in_feed_ads.DiscoveryFeedDisplayAdCache
import tv.twitch.android.shared.in_feed_ads.FeedAdFormatManager
import tv.twitch.android.shared.in_feed_ads.InFeedAdWebView
import tv.twitch.android.shared.in_feed_ads.InFeedAdWebViewFactory
import tv.twitch.android.shared.in_feed_ads.InFeedDisplayAdBitmapProvider
import tv.twitch.android.shared.in_feed_ads.InFeedDisplayAdOmSdkManager
import tv.twitch.android.shared.viewer.pub.FeedItem

/**
 * This class is responsible for managing the state of banner display ad(s). Each feed ad item
 * represents a separate banner display ad, tracked by its state in [ads].
 *
 * Loaded ads are also handed to [adCache], which is used to seed [ads] when this manager is created.
 */
class DisplayAdFormatManager @Inject constructor(
    private val adCache: DiscoveryFeedDisplayAdCache,
    private val inFeedAdBitmapProvider: InFeedDisplayAdBitmapProvider,
    private val inFeedAdOmSdkManager: InFeedDisplayAdOmSdkManager,
    private val inFeedAdWebViewFactory: InFeedAdWebViewFactory,
    private val inFeedAdTracker: InFeedAdTracker
) : FeedAdFormatManager<InFeedAd.DisplayAd> {

    /**
     * Only WebViewLoaded implements CachedDisplayAd, so it is the only state that can be handed to
     * the cache.
     */
    sealed class DisplayAdState {
        /**
         * State of an ad whose web view has not finished loading yet.
         */
        class WebViewLoading protected constructor() : DisplayAdState() {
            private lateinit var itemId: String
            private lateinit var adSessionId: String
            private lateinit var displayAdInfo: DisplayAdInfo
            private lateinit var webView: InFeedAdWebView

            fun getItemId(): String {
                return itemId
            }

            fun getDisplayAdInfo(): DisplayAdInfo {
                return displayAdInfo
            }

            /**
             * Two loading states are equal only when item id, session id, ad info and web view all
             * match, and the web view uses its own equals.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is WebViewLoading) return false
                if (itemId != other.itemId) return false
                if (adSessionId != other.adSessionId) return false
                if (displayAdInfo != other.displayAdInfo) return false
                if (webView != other.webView) return false
                return true
            }

            override fun hashCode(): Int {
                // Mixes the same four fields in the same order as equals with a factor of 31, so
                // equal states always hash alike.
                return ((itemId.hashCode() * 31 + adSessionId.hashCode()) * 31 + displayAdInfo.hashCode()) * 31 +
                    webView.hashCode()
            }

            override fun toString(): String {
                return "WebViewLoading(itemId=$itemId, adSessionId=$adSessionId, displayAdInfo=$displayAdInfo, webView=$webView)"
            }
        }

        /**
         * State of an ad whose web view has finished loading.
         */
        data class WebViewLoaded(
            override val itemId: String,
            override val adSessionId: String,
            override val displayAdInfo: DisplayAdInfo,
            override val webView: InFeedAdWebView
        ) : DisplayAdState(), DiscoveryFeedDisplayAdCache.CachedDisplayAd

    }

    /**
     * A map of ads, with the key being their item id and the value being their current state.
     */
    private val ads = mutableMapOf<String, DisplayAdState>()

    /**
     * Seeding here lets ads cached by an earlier manager count as ready at once, with no reload.
     */
    init {
        updateFromCache()
    }

    private fun updateFromCache() {
        // Clearing first stops stale entries from outliving the cache; associateBy keeps the last
        // ad if two cached ads share an item id.
        ads.clear()
        ads.putAll(adCache.getAllAds().map { DisplayAdState.WebViewLoaded(it.itemId, it.adSessionId, it.displayAdInfo, it.webView) }.associateBy { it.itemId })
    }


    /**
     * Frees the shared feed background bitmap through the provider and leaves the ad map
     * untouched.
     */
    fun clearAdBackgroundBitmap() = inFeedAdBitmapProvider.recycleFeedBitmap()

    /**
     * Reports all unseen cached ads as dropped and clears the ad cache.
     */
    override fun clearAdCache() {
        // Only unseen ads are reported as dropped, with reason FeedSessionReset; seen ads leave
        // the cache silently. The ads map is not cleared here.
        adCache.getAllUnseenAds().forEach {
            inFeedAdTracker.trackAdRequestResponseDropped(
                InFeedAdTrackingContext.AdFilled(
                InFeedAd.DisplayAd(
                    it.itemId, it.adSessionId,
                    it.displayAdInfo
                ), InFeedAdSlot.MidFeed(it.itemId)),
                InFeedDisplayAdTracker.DropReason.FeedSessionReset)
        }
        adCache.clear()
    }

    /**
     * Used to determine if a [FeedItem] is ready for discovery feed display.
     * @param feedItem The [FeedItem] to check if ready.
     * @return true if the [feedItem] is already loaded and ready to display, false otherwise.
     */
    override fun isAdReady(feedItem: FeedItem): Boolean {
        // Both a missing entry and a still-loading entry give false.
        return ads[feedItem.itemId] is DisplayAdState.WebViewLoaded
    }

    override fun notifyItemRemoved(adItem: FeedItem.DiscoveryFeedAdKey) {
        // A missing item id is a no-op; both branches remove the same key that was looked up.
        when (val state = ads[adItem.itemId]) {
            is DisplayAdState.WebViewLoaded -> ads.remove(state.itemId)
            is DisplayAdState.WebViewLoading -> ads.remove(state.getItemId())
            else -> {}
        }
    }

    /**
     * A loaded ad fires a viewability impression, and an ad that is not loaded is reported with
     * error code 8061.
     */
    override fun onAdItemSelected(selectedItem: FeedItem.DiscoveryFeedAdKey) {
        when (val state = ads[selectedItem.itemId]) {
            is DisplayAdState.WebViewLoaded -> inFeedAdOmSdkManager.onViewabilityImpression(selectedItem.itemId)
            is DisplayAdState.WebViewLoading -> {
                // The loading entry is dropped so a later selection of this item falls through to
                // the null branch.
                ads.remove(selectedItem.itemId)

                inFeedAdTracker.trackAdError(InFeedAdTrackingContext.AdFilled(InFeedAd.DisplayAd(
                    selectedItem.itemId, selectedItem.adSessionId, state.getDisplayAdInfo()),
                    InFeedAdSlot.MidFeed(selectedItem.itemId)),
                    "Ad Item Not Ready: position: ${selectedItem.itemPositionOrganic}," +
                            " type: ${selectedItem.adType}, id:${selectedItem.itemId}",
                    8061)
            }
            // With no state there is no ad info, so the error uses the Requesting context with
            // only the session id and slot.
            null -> {
                inFeedAdTracker.trackAdError(InFeedAdTrackingContext.Requesting(
                    selectedItem.adSessionId, InFeedAdSlot.MidFeed(selectedItem.itemId)),
                    "Ad Item Not Ready: position: ${selectedItem.itemPositionOrganic}," +
                            " type: ${selectedItem.adType}, id:${selectedItem.itemId}",
                    8061)
            }
        }
    }

    override fun onFeedItemsSet(feedItems: List<FeedItem>) {
        // Loading states fail the CachedDisplayAd filter, so only loaded ads are pushed to the
        // cache.
        val updatedState = ads.values.filterIsInstance<DiscoveryFeedDisplayAdCache.CachedDisplayAd>()
        adCache.updateAdCache(updatedState)
    }

    /**
     * The caller owns the returned Disposable; disposing it before loading finishes means the ad
     * never enters the map or the cache.
     */
    fun prepareAd(inFeedAd: InFeedAd.DisplayAd): Disposable {
        val displayAdInfo = inFeedAd.displayAdInfo
        val itemId = inFeedAd.itemId
        val adSessionId = inFeedAd.adSessionId
        val webView = inFeedAdWebViewFactory.createWebView()

        // Loading starts before the subscription below, so the finished event reaches the
        // subscriber only if the web view's event stream replays it or emits after subscribe.
        webView.loadHtmlContent(displayAdInfo.htmlContent, displayAdInfo.heightPx)

        // take(1) acts only on the first finished-loading event; later events from the same web
        // view are ignored.
        return webView.observeViewEvents()
            .ofType(DisplayAdViewDelegate.ViewEvent.AdFinishedLoading::class.java)
            .take(1)
            .subscribe {
                // The map is updated before the cache and the OM SDK manager, so isAdReady already
                // returns true while they handle the new ad.
                DisplayAdState.WebViewLoaded(itemId, adSessionId, displayAdInfo, webView).apply {
                    ads[itemId] = this
                    adCache.updateAdCache(listOf(this))
                    inFeedAdOmSdkManager.onAdPreloaded(itemId, webView)
                }
            }
    }

    /**
     * Takes a web view that has already loaded, so it skips prepareAd's wait and records the ad as
     * loaded straight away.
     */
    fun setFirstFeedAd(feedItem: FeedItem.DiscoveryFeedAdKey, adSessionId: String, displayAdInfo: DisplayAdInfo, webView: InFeedAdWebView) {
        DisplayAdState.WebViewLoaded(feedItem.itemId, adSessionId, displayAdInfo, webView).apply {
            ads[feedItem.itemId] = this
            adCache.updateAdCache(listOf(this))
            inFeedAdOmSdkManager.onAdPreloaded(itemId, webView)
        }
    }

    /**
     * Returns null for a missing item and for an ad still loading; for example, a loaded entry for
     * item "a" yields DisplayAd("a", its session id, its ad info).
     */
    override fun getInFeedAdForItem(itemId: String): InFeedAd.DisplayAd? {
        val loadedAd = ads[itemId] as? DisplayAdState.WebViewLoaded
        return loadedAd?.let {
            InFeedAd.DisplayAd(itemId, it.adSessionId, it.displayAdInfo)
        }
    }
}
