package tv.twitch.android.shared.in_feed_ads.item

import android.view.ViewGroup
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.ads.models.InFeedAd
import tv.twitch.android.shared.ads.models.InFeedAdSlot
import tv.twitch.android.shared.ads.models.InFeedAdTrackingContext
import tv.twitch.android.shared.ads.tracking.in_feed_ads.InFeedAdTracker
import tv.twitch.android.shared.discovery.feed.stories.shelf.DiscoveryFeedStoriesShelfGesturePresenter
import tv.twitch.android.shared.in_feed_ads.DiscoveryFeedDisplayAdCache
import tv.twitch.android.shared.in_feed_ads.InFeedAdWebView
import tv.twitch.android.shared.in_feed_ads.overlay.DiscoveryFeedAdOverlayPresenter
import tv.twitch.android.shared.viewer.pub.DiscoveryFeedInteractionsApi
import tv.twitch.android.shared.viewer.pub.FeedItem
import tv.twitch.android.shared.viewer.pub.FeedItem.DiscoveryFeedAdKey.AdType

/**
 * A feed format item presenter for rendering a [InFeedAd.DisplayAd] onto a
 * [FeedDisplayAdItemViewDelegate]. The ad's web view was loaded ahead of time and is taken from
 * the display ad cache by the item id.
 */
class FeedDisplayAdItemPresenter @Inject constructor(
    private val adCache: DiscoveryFeedDisplayAdCache,
    private val overlayPresenter: DiscoveryFeedAdOverlayPresenter,
    private val discoveryFeedStoriesShelfGesturePresenter: DiscoveryFeedStoriesShelfGesturePresenter,
    private val interactionsApi: DiscoveryFeedInteractionsApi,
    private val inFeedAdTracker: InFeedAdTracker
) : RxPresenter<FeedDisplayAdItemPresenter.State, FeedDisplayAdItemViewDelegate>(), FeedAdFormatItemPresenter {

    sealed class State : PresenterState, ViewDelegateState {
        data object Initial : State()

        /**
         * shouldShowFtue is true for a first-feed ad until its FTUE layout is touched.
         */
        data class Load(val webView: InFeedAdWebView, val shouldShowFtue: Boolean) : State()
    }

    private var cachedAd: DiscoveryFeedDisplayAdCache.CachedDisplayAd? = null
    private var cachedAdType: AdType = AdType.MidFeed
    private var activeStateForCurrentItemDisposable: Disposable? by AutoDisposeProperty()

    init {
        registerSubPresentersForLifecycleEvents(overlayPresenter)
        renderViewOnStateChange()
        pushState(State.Initial)
        directSubscribe(overlayPresenter.observeLearnMoreClickEvents()) { openClickThrough() }
        directSubscribe(viewEventObserver()) { event ->
            when (event) {
                FeedDisplayAdItemViewDelegate.Event.FtueTouched -> cachedAd?.let {
                    pushState(State.Load(it.webView, shouldShowFtue = false))
                }
                FeedDisplayAdItemViewDelegate.Event.OnActionDown,
                FeedDisplayAdItemViewDelegate.Event.OnActionUp -> Unit
            }
        }
    }

    /**
     * An item whose ad is not in the cache stays in the Initial state and shows nothing.
     */
    override fun bindAdItem(adItem: FeedItem.DiscoveryFeedAdKey, position: Int) {
        val ad = adCache.getAd(adItem.itemId) ?: return
        cachedAd = ad
        cachedAdType = adItem.adType
        overlayPresenter.setDisplayAdComponents(ad.displayAdInfo, ad.adSessionId)
        pushState(State.Load(ad.webView, shouldShowFtue = adItem.adType == AdType.FirstFeed))
        // The impression is recorded each time the item becomes active, and the cached ad is then
        // no longer counted as unseen.
        activeStateForCurrentItemDisposable = onActiveObserver().filter { it }.subscribe {
            adCache.setAdAsSeen(adItem.itemId)
            interactionsApi.trackImpression(adItem)
        }
    }

    /**
     * The preloaded web view is moved into this item's container, out of any container that held
     * it before.
     */
    override fun attach(viewDelegate: FeedDisplayAdItemViewDelegate) {
        super.attach(viewDelegate)
        cachedAd?.webView?.let { webView ->
            (webView.parent as? ViewGroup)?.removeView(webView)
            viewDelegate.displayAdContainer.removeAllViews()
            viewDelegate.displayAdContainer.addView(webView)
        }
        discoveryFeedStoriesShelfGesturePresenter.attach(viewDelegate.storiesShelfGestureViewDelegate)
        overlayPresenter.attach(viewDelegate.overlayViewDelegate)
    }

    private fun openClickThrough() {
        cachedAd?.let { ad ->
            inFeedAdTracker.trackAdClick(
                InFeedAdTrackingContext.AdFilled(
                    InFeedAd.DisplayAd(ad.itemId, ad.adSessionId, ad.displayAdInfo),
                    cachedAdType.toInFeedAdSlot(ad.itemId)
                )
            )
            ad.webView.openAdClickThrough()
        }
    }
}

/**
 * The when is exhaustive over AdType, so a new ad type will not compile until it gets a slot here;
 * feedPosition passes through unchanged.
 */
internal fun AdType.toInFeedAdSlot(feedPosition: String): InFeedAdSlot = when (this) {
    AdType.FirstFeed -> InFeedAdSlot.FirstFeed(feedPosition)
    AdType.MidFeed -> InFeedAdSlot.MidFeed(feedPosition)
}
