/*
 * Wraps the discovery feed request so that, on the live discover feed with the experiment on, a
 * first-feed ad slot found in the response gets an ad fetched and pre-rendered before the feed is
 * emitted. getQuerySingle is the entry point: it may insert a debug ad key, finds the first
 * FirstFeed ad key, reports the ad opportunity and, for an empty session with enough time left,
 * hands off to requestSecondFeedAd. That method asks the manager for an ad using the neighbouring
 * content items, keeps the slot and caches the ad on success, and strips FirstFeed keys on a
 * timeout or no ad. Time is measured from the call to getQuerySingle, so the ad request only gets
 * what the feed request left of the timeout.
 */
package tv.twitch.android.feature.discovery.feed

import android.content.SharedPreferences
import io.reactivex.Single
import java.util.UUID
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.mvp.rxutil.ISubscriptionHelper
import tv.twitch.android.core.mvp.rxutil.SubscriptionHelper
import tv.twitch.android.models.feed.FeedLocation
import tv.twitch.android.provider.experiments.helpers.InFeedAdsExperiment
import tv.twitch.android.shared.ads.models.InFeedAd
import tv.twitch.android.shared.ads.tracking.in_feed_ads.IInFeedAdTracker
import tv.twitch.android.shared.ads.tracking.in_feed_ads.InFeedAdDroppedException
import tv.twitch.android.shared.ads.tracking.in_feed_ads.toInFeedAdSlot
import tv.twitch.android.shared.in_feed_ads.FirstFeedAdManager
import tv.twitch.android.shared.in_feed_ads.analytics.FirstFeedAdsLatencyTracker
import tv.twitch.android.shared.viewer.pub.DiscoveryFeedResponse
import tv.twitch.android.shared.viewer.pub.FeedItem
import tv.twitch.android.shared.viewer.pub.FeedSession
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.RandomUtil

/**
 * Subscription handling is delegated to the injected SubscriptionHelper; every field here is a
 * read-only injected dependency.
 */
class FirstFeedAdDiscoveryFeedFetcher @Inject constructor(
    private val firstFeedAdManager: FirstFeedAdManager,
    private val inFeedAdsExperiment: InFeedAdsExperiment,
    subscriptionHelper: SubscriptionHelper,
    @Named("debugPrefs") private val debugSharedPrefs: SharedPreferences,
    private val buildConfig: BuildConfigUtil,
    private val firstFeedAdsLatencyTracker: FirstFeedAdsLatencyTracker,
    @Named("IsViewingFirefly") private val isViewingFirefly: Boolean,
    private val coreDateUtil: CoreDateUtil,
    private val inFeedAdTracker: IInFeedAdTracker<InFeedAd>
) : ISubscriptionHelper by subscriptionHelper {
    /**
     * Inserts only when the debug preference and the debug build config are both on, the feed has
     * at least one stream item, and index 1 is not already an ad key; otherwise it returns an
     * unchanged copy.
     */
    private fun maybeInjectFirstFeedDebugAdItems(response: DiscoveryFeedResponse): DiscoveryFeedResponse {
        // response items are immutable, so copy into a mutable list to manipulate
        val items = response.items.toMutableList()
        val containsStreamItem = response.items.any { it is FeedItem.ContentItem.StreamItem }
        if (debugSharedPrefs.getBoolean("force_first_feed_ad", false) &&
                buildConfig.isDebugConfigEnabled() &&
                containsStreamItem &&
                items.getOrNull(1) !is FeedItem.DiscoveryFeedAdKey) {
            // Item 0 must exist because a stream item was found, so copying its cursor cannot
            // fail; the ad session id is freshly random.
            val adItem = FeedItem.DiscoveryFeedAdKey(
                "debug_first_feed:${UUID.randomUUID()}",
                0,
                items[0].itemCursor,
                RandomUtil.generateRandomUUID(),
                FeedItem.DiscoveryFeedAdKey.AdType.FirstFeed,
                "trackingId"
            )
            // Inserting at 1 places the ad after the first item, e.g. [A, B] becomes [A, ad, B].
            items.add(1, adItem)
        }
        return response.copy(items = items)
    }

    private fun maybeTrackAdOpportunityStart(item: FeedItem?, isFeedFull: Boolean) {
        if (item is FeedItem.DiscoveryFeedAdKey) {
            // isFeedFull is passed through as given; the caller sets it when the session already
            // holds items.
            inFeedAdTracker.trackAdOpportunityStartClient(
                item.adSessionId,
                item.adType.toInFeedAdSlot(item.itemId),
                isFeedFull
            )
        }
    }

    /**
     * Only AdReturned records a latency event; the when covers all three results, so a new result
     * type must be handled here.
     */
    private fun maybeTrackAdRendered(result: FirstFeedAdManager.FirstFeedAdResult) {
        when (result) {
            is FirstFeedAdManager.FirstFeedAdResult.AdReturned -> {
                firstFeedAdsLatencyTracker.onAdFinishedRendering()
            }
            FirstFeedAdManager.FirstFeedAdResult.Timeout -> {
                // Nothing is tracked for a timeout
            }
            FirstFeedAdManager.FirstFeedAdResult.NoAdReturned -> {
                // Nothing is tracked when no ad was returned
            }
        }
    }

    /**
     * Drops every FirstFeed ad key in the response, not just one, and keeps all other items in
     * order.
     */
    private fun removeSecondFeedAdIfItExists(response: DiscoveryFeedResponse): DiscoveryFeedResponse {
        return response.copy(
            items = response.items.filterNot {
                (it as? FeedItem.DiscoveryFeedAdKey)?.adType == FeedItem.DiscoveryFeedAdKey.AdType.FirstFeed
            }
        )
    }

    private fun requestSecondFeedAd(
        index: Int,
        response: DiscoveryFeedResponse,
        adSessionId: String,
        timeoutMs: Long
    ): Single<DiscoveryFeedResponse> {
        // The safe cast yields null if the item at index is not an ad key, which leads to the
        // dropped-opportunity branch below.
        val firstFeedAdItem = response.items[index] as? FeedItem.DiscoveryFeedAdKey
        // Neighbours are null at the list ends or when they are not content items, e.g. index 0
        // gives a null previous item.
        val feedItemBeforeFirstFeedAd = response.items.getOrNull(index - 1) as? FeedItem.ContentItem
        val feedItemAfterFirstFeedAd = response.items.getOrNull(index + 1) as? FeedItem.ContentItem
        return firstFeedAdManager.requestAndPreRenderFirstFeedAd(
            adSessionId,
            feedItemBeforeFirstFeedAd,
            feedItemAfterFirstFeedAd,
            timeoutMs
        ).map { firstFeedAdResult ->
            firstFeedAdItem?.let {
                when (firstFeedAdResult) {
                    is FirstFeedAdManager.FirstFeedAdResult.AdReturned -> {
                        maybeTrackAdRendered(firstFeedAdResult)
                        // The response is returned unchanged, so the slot stays in the feed with
                        // its ad cached.
                        firstFeedAdManager.saveFirstFeedToCache(firstFeedAdItem, firstFeedAdResult)
                        response
                    }
                    // A timeout and no ad are handled alike: all FirstFeed keys are removed from
                    // the response.
                    FirstFeedAdManager.FirstFeedAdResult.Timeout,
                    FirstFeedAdManager.FirstFeedAdResult.NoAdReturned ->
                        removeSecondFeedAdIfItExists(response)
                }
            } ?: run {
                // Reports the drop and emits the response as is, with its ad key still in place.
                inFeedAdTracker.trackAdOpportunityDropped(
                    InFeedAdDroppedException(
                        "first feed ad item is null when going to request ad",
                        adSessionId, null
                    )
                )
                response
            }
        }
    }

    /**
     * The when has no else branch, so a new FeedLocation value will not compile until it is
     * classified here.
     */
    private fun supportsFirstFeedAds(location: FeedLocation): Boolean = when (location) {
        // Only the live discover feed supports first feed ads
        FeedLocation.DISCOVER_CLIPS,
        FeedLocation.LIVE_FOLLOWS,
        FeedLocation.CLIPS_FOLLOWS,
        FeedLocation.LIVE_CATEGORY,
        FeedLocation.CLIPS_CATEGORY -> false
        FeedLocation.DISCOVER_LIVE -> true
    }

    fun getQuerySingle(
        feedSession: FeedSession,
        feedLocation: FeedLocation,
        adSessionId: String,
        discoveryFeedSingle: Single<DiscoveryFeedResponse>
    ): Single<DiscoveryFeedResponse> {
        // If any of the three checks fails, the feed Single is returned untouched, with no latency
        // session or tracking.
        return if (isViewingFirefly &&
            inFeedAdsExperiment.isFirstFeedEnabled &&
            supportsFirstFeedAds(feedLocation)
        ) {
            firstFeedAdsLatencyTracker.startFirstFeedAdRequestSession()
            // The start time is taken when the Single is built, not when it is subscribed, so any
            // delay before subscription counts against the ad timeout.
            val startTimeMs = coreDateUtil.getCurrentTimeInMillis()
            val maxTimeoutMs = inFeedAdsExperiment.secondFeedAdTimeoutMs
            discoveryFeedSingle
                .flatMap { originalResponse ->
                    val response = maybeInjectFirstFeedDebugAdItems(originalResponse)
                    val timeAfterDiscoveryFeedResponse = coreDateUtil.getCurrentTimeInMillis()
                    firstFeedAdsLatencyTracker.onDiscoveryFeedRequestFinished()
                    val firstFeedAdItem = response.items.firstOrNull {
                        (it as? FeedItem.DiscoveryFeedAdKey)?.adType == FeedItem.DiscoveryFeedAdKey.AdType.FirstFeed
                    }
                    // Tracking runs before the eligibility check, so an opportunity is reported
                    // even when no ad request follows; a null item tracks nothing.
                    maybeTrackAdOpportunityStart(firstFeedAdItem, feedSession.feedItems.isNotEmpty())
                    // indexOf of a null item gives -1, which fails the index check below.
                    val firstFeedAdIndex = response.items.indexOf(firstFeedAdItem)
                    // Example: a 1000 ms timeout with the feed taking 850 ms leaves 150 ms, enough
                    // to request; taking 950 ms leaves 50 ms, below MIN_TIMEOUT_MS, so the feed is
                    // emitted as is.
                    val remainingTimeMs = maxTimeoutMs - (timeAfterDiscoveryFeedResponse - startTimeMs)
                    // Only a session with no items yet requests an ad; later pages pass straight
                    // through.
                    if (feedSession.feedItems.isEmpty() &&
                        firstFeedAdIndex >= 0 &&
                        remainingTimeMs >= MIN_TIMEOUT_MS
                    ) {
                        requestSecondFeedAd(firstFeedAdIndex, response, adSessionId, remainingTimeMs)
                    } else {
                        // Responses that do not qualify keep any ad key they carry.
                        Single.just(response)
                    }
                }
        } else {
            discoveryFeedSingle
        }
    }

    companion object {
        // Minimum time left for the second feed ad request to be worth making
        private const val MIN_TIMEOUT_MS = 100L
    }
}
