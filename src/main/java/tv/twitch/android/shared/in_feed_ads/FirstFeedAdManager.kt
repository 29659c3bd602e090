package tv.twitch.android.shared.in_feed_ads

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.shared.ads.models.InFeedAdContext
import tv.twitch.android.shared.ads.models.display.DisplayAdInfo
import tv.twitch.android.shared.ads.models.display.DisplayAdType
import tv.twitch.android.shared.ads.tracking.in_feed_ads.InFeedDisplayAdTracker
import tv.twitch.android.shared.display.ads.DisplayAdViewDelegate
import tv.twitch.android.shared.in_feed_ads.analytics.FirstFeedAdsLatencyTracker
import tv.twitch.android.shared.in_feed_ads.network.InFeedAdFetcher
import tv.twitch.android.shared.viewer.pub.FeedItem
import tv.twitch.android.util.async
import java.util.concurrent.TimeUnit

class FirstFeedAdManager @Inject constructor(
    private val inFeedAdFetcher: InFeedAdFetcher,
    private val inFeedAdWebViewFactory: InFeedAdWebViewFactory,
    private val inFeedAdsManagerPresenter: IFeedAdManager,
    private val inFeedAdTracker: InFeedDisplayAdTracker,
    private val firstFeedAdsLatencyTracker: FirstFeedAdsLatencyTracker
) : BasePresenter() {

    /**
     * The sealed class representing the outcome of the first feed ad request and rendering.
     */
    sealed class FirstFeedAdResult {
        /**
         * An ad is successfully returned and pre-rendered.
         * @property adSessionId - the ad session id
         * @property displayAdInfo - the ad information
         * @property webView - the pre-rendered web view of the ad
         */
        data class AdReturned(val adSessionId: String,
                              val displayAdInfo: DisplayAdInfo,
                              val webView: InFeedAdWebView): FirstFeedAdResult()

        /** No ad was returned. */
        data object NoAdReturned: FirstFeedAdResult()

        /** The request timed out. */
        data object Timeout: FirstFeedAdResult()
    }

    /**
     * Requests the first feed ad and pre-render the ad's webView.
     * @param adSessionId -- the ad session id
     * @param firstContentItem -- the first content item
     * @param secondContentItem -- the second content item
     * @param adRequestTimeoutMs -- the timeout in milliseconds
     * @return Single<FirstFeedAdResult> -- the result of ad requesting and rendering
     */
    fun requestAndPreRenderFirstFeedAd(
        adSessionId: String,
        firstContentItem: FeedItem.ContentItem?,
        secondContentItem: FeedItem.ContentItem?,
        adRequestTimeoutMs: Long
    ): Single<FirstFeedAdResult> {
        // The emitter of the returned Single, used to deliver the result.
        var emitter: SingleEmitter<FirstFeedAdResult>? = null

        // The display ad info. Will be used later for ad tracking if a timeout happened.
        var displayAdInfoForTracking: DisplayAdInfo? = null

        // The fetch below is subscribed at once, not when the caller subscribes. A result that
        // arrives before the returned Single is subscribed finds emitter null and is lost. The
        // caller then only sees Timeout.
        val awaitFeedAdRequest = Single.create { s: SingleEmitter<FirstFeedAdResult> -> emitter = s }
        // directSubscribe ties this subscription to the presenter's lifecycle rather than to the
        // returned Single. Disposing the returned Single therefore does not cancel the fetch or
        // the render.
        directSubscribe(
            inFeedAdFetcher.requestInFeedAd(
                adSessionId,
                AdjacentFeedItems(firstContentItem, secondContentItem),
                DisplayAdType.FirstFeed
            ).async()
            .toFlowable() // the webView work below runs on the main thread.
            .observeOn(AndroidSchedulers.mainThread())
            .switchMap {  // no observeOn(AndroidSchedulers.mainThread()) is needed for the following switchMap, since
                // its upstream is dispatching to the mainThread already.
                maybeInFeedAdInfo ->
                val adInfo = maybeInFeedAdInfo.get()
                // An empty Optional from the fetcher means no fill. That case completes
                // immediately with NoAdReturned, without creating a web view.
                if (adInfo != null) {
                    // if adInfo is not null, it means the ad was returned. Track it.
                    firstFeedAdsLatencyTracker.onAdRequestReturned()
                    // Recorded before rendering so that a timeout during rendering can still
                    // report which ad was dropped.
                    displayAdInfoForTracking = adInfo
                    // Web views must be created and loaded on the main thread, which the observeOn
                    // above guarantees.
                    val webView = inFeedAdWebViewFactory.createWebView()
                    // load the html here. And the webView will be rendered in the background.
                    webView.loadHtmlContent(adInfo.htmlContent, adInfo.heightPx)
                    // Only the first AdFinishedLoading counts. If it never arrives, nothing is
                    // emitted and the timeout decides the result.
                    webView.observeViewEvents()
                        .ofType(DisplayAdViewDelegate.ViewEvent.AdFinishedLoading::class.java)
                        .take(1).map { FirstFeedAdResult.AdReturned(adSessionId, adInfo, webView) }
                } else {
                    // if adInfo is null, it means no ad was returned. Return FirstFeedAdResult.NoAdReturned.
                    Flowable.just(FirstFeedAdResult.NoAdReturned)
                }
            },
            {
                // Note: emitter is null until the returned Single has been subscribed.
                emitter?.onSuccess(it)
            },
            { t ->
                emitter?.onError(t)
            }
        )

        // Stage is only known from displayAdInfoForTracking. If it is still null when the timeout
        // fires, no ad info had arrived, so the stage is reported as "request". If it is set, the
        // ad came back but never finished loading, and the stage is "render". The drop tracking
        // above runs only in the second case.
        return awaitFeedAdRequest.timeout(adRequestTimeoutMs, TimeUnit.MILLISECONDS,
            Single.just(FirstFeedAdResult.Timeout).doOnSuccess {
                // Runs only when the fallback is used. The ad info is read at timeout time, so it
                // reflects whatever the fetch had delivered by then.
                displayAdInfoForTracking?.let { adInfo ->
                    inFeedAdTracker.trackAdRequestResponseDropped(
                        InFeedAdContext(
                            adSessionId = adSessionId,
                            displayAdType = adInfo.displayAdType,
                            displayAdInfo = adInfo
                            ),
                        InFeedDisplayAdTracker.DropReason.Timeout)
                }

                // Non-null ad info means the request returned and rendering stalled, so that case
                // is reported as "render".
                val stage = if (displayAdInfoForTracking != null) "render" else "request"
                inFeedAdTracker.trackAdError(
                    InFeedAdContext(
                        adSessionId = adSessionId,
                        displayAdType = DisplayAdType.FirstFeed,
                        displayAdInfo = displayAdInfoForTracking
                        ),
                    "first feed ad request and render timeout: $stage",
                    8036)
            })
    }

    /**
     * Save an ad result to the feed ad manager for later look up.
     * @param feedItem -- the feed item associated with this ad
     * @param firstFeedAdResult -- the ad data we are caching/saving
     */
    fun saveFirstFeedToCache(
        feedItem: FeedItem.DiscoveryFeedAdKey,
        firstFeedAdResult: FirstFeedAdResult.AdReturned
    ) {
        // Ownership of the already-loaded web view passes to the feed ad manager, keyed by
        // feedItem.
        inFeedAdsManagerPresenter.setFirstFeedAd(
            feedItem,
            firstFeedAdResult.displayAdInfo,
            firstFeedAdResult.webView,
            firstFeedAdResult.adSessionId,
        )
    }

    companion object
}
