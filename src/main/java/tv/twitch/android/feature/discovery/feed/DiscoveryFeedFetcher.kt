/*
 * Pages a discovery feed for one tab from the discovery feed API, removing items already shown or
 * from blocked channels before they reach the paging base class. Each fetch runs through the
 * first-feed-ad fetcher, then filters, then may add debug ad items, then records item ids and the
 * paging cursor and saves the session through FeedSessionInfoUpdater. When the tab's feed location
 * changes, a saved session for that location restores the cursor, the seen ids and the cached
 * items, so paging continues where it stopped. The seenIds set is shared by restore, fetch,
 * removeSeenId and reset.
 */
package tv.twitch.android.feature.discovery.feed

import android.content.SharedPreferences
import io.reactivex.Single
import java.util.UUID
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.fetchers.DynamicContentFetcher
import tv.twitch.android.core.fetchers.RefreshPolicy
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.rxutil.ISubscriptionHelper
import tv.twitch.android.core.mvp.rxutil.SubscriptionHelper
import tv.twitch.android.feature.discovery.feed.analytics.DiscoveryFeedTracker
import tv.twitch.android.feature.discovery.feed.subfeeds.SubFeedsStateProvider
import tv.twitch.android.models.feed.FeedLocation
import tv.twitch.android.shared.blocking.BlockedUsersManager
import tv.twitch.android.shared.firefly.onboarding.FireflyOnboardingUserPreferences
import tv.twitch.android.shared.preferences.ViewerGrowthDebugSharedPreferences
import tv.twitch.android.shared.viewer.pub.DiscoveryFeedApi
import tv.twitch.android.shared.viewer.pub.DiscoveryFeedResponse
import tv.twitch.android.shared.viewer.pub.FeedItem
import tv.twitch.android.shared.viewer.pub.FeedSession
import tv.twitch.android.shared.viewer.pub.FeedSessionInfoProvider
import tv.twitch.android.shared.viewer.pub.FeedSessionInfoUpdater
import tv.twitch.android.util.RandomUtil

class DiscoveryFeedFetcher @Inject constructor(
    private val discoveryFeedApi: DiscoveryFeedApi,
    subFeedsStateProvider: SubFeedsStateProvider,
    private val feedSessionInfoProvider: FeedSessionInfoProvider,
    private val feedSessionInfoUpdater: FeedSessionInfoUpdater,
    private val buildConfigUtil: BuildConfigUtil,
    private val viewerGrowthDebugSharedPreferences: ViewerGrowthDebugSharedPreferences,
    injectedFeedLocation: FeedLocation,
    tabIndex: Int,
    private val blockedUsersManager: BlockedUsersManager,
    private val subscriptionHelper: SubscriptionHelper,
    refreshPolicy: RefreshPolicy,
    @Named("debugPrefs") private val debugSharedPrefs: SharedPreferences,
    private val firstFeedAdDiscoveryFeedFetcher: FirstFeedAdDiscoveryFeedFetcher,
    private val fireflyOnboardingUserPreferences: FireflyOnboardingUserPreferences,
    @Named("IsViewingFirefly") private val isViewingFirefly: Boolean,
    private val discoveryFeedTracker: DiscoveryFeedTracker,
) : DynamicContentFetcher<DiscoveryFeedResponse, String, FeedItem, FeedSession>(refreshPolicy),
    ISubscriptionHelper by subscriptionHelper {

    // Updated whenever the feed location of this fetcher's tab changes.
    private var feedLocation: FeedLocation = injectedFeedLocation

    /**
     * Holds the feed-location subscription made in init; the AutoDisposeProperty with
     * DisposeOn.INACTIVE handles disposing it.
     */
    private var disposable by AutoDisposeProperty(DisposeOn.INACTIVE)

    /**
     * Ids already delivered: playableId for content items and itemId for ad and survey items, the
     * same keys the dedupe filter checks.
     */
    private var seenIds = mutableSetOf<String>()
    /**
     * Numbers debug ad ids; a restored session sets it to that session's ad count, so new debug
     * ids carry on from there.
     */
    private var adDebugCount = 0

    init {
        // Runs on every location emission. Without a saved session only feedLocation changes, and
        // the cursor and seen ids stay as they were.
        disposable = subFeedsStateProvider.feedLocationForTab(tabIndex).subscribe {
            feedLocation = it

            val sessionInfo = feedSessionInfoProvider.getExistingFeedSessionForFeedContentType(it)
            sessionInfo?.let { session ->
                setCursor(session.cursor)
                setHasMoreContent(session.hasMoreContent)
                // Replaces the set rather than adding to it, so ids from the previous location's
                // session no longer block items.
                seenIds = session.feedItems.map { item ->
                    when (item) {
                        is FeedItem.ContentItem -> item.playableId()
                        is FeedItem.DiscoveryFeedAdKey -> item.itemId
                        is FeedItem.BrandSurveyItem -> item.itemId
                    }
                }.toMutableSet()
                adDebugCount = session.feedItems.count { it is FeedItem.DiscoveryFeedAdKey }

                addCachedContent(session.feedItems)
            }
        }
    }

    private fun getDiscoveryFeedApiSingle(session: FeedSession, firstFeedAdId: String?): Single<DiscoveryFeedResponse> {
        val requestId = UUID.randomUUID().toString()
        // The server's recommendedLimit sets the page size; with none, 5 items are requested.
        val itemCount = session.recommendedLimit ?: 5
        return discoveryFeedApi.getFeedItems(
            session.feedSessionId,
            requestId,
            itemCount,
            session.fallbackCursor,
            getVariantOverride(),
            feedLocation,
            true,
            isViewingFirefly,
            !fireflyOnboardingUserPreferences.hasSeenFireflyOnboarding,
            firstFeedAdId,
        ).doOnSubscribe {
            // The tracking events share this per-request UUID, so a request event can be paired
            // with its success or failure event.
            discoveryFeedTracker.trackGetFeedItemsRequest(requestId, itemCount)
        }.doOnSuccess {
            discoveryFeedTracker.trackGetFeedItemsRequestResponse(
                requestId,
                itemCount,
                DiscoveryFeedTracker.StatusValues.Success
            )
        }.doOnError {
            discoveryFeedTracker.trackGetFeedItemsRequestResponse(
                requestId,
                itemCount,
                DiscoveryFeedTracker.StatusValues.Fail
            )
        }
    }

    private fun getRequestSingle(session: FeedSession): Single<DiscoveryFeedResponse> {
        // The same id goes to the API request and to the first-feed-ad fetcher, so both refer to
        // one ad slot.
        val adId = UUID.randomUUID().toString()
        val discoveryFeedRequest = getDiscoveryFeedApiSingle(session, adId)

        return firstFeedAdDiscoveryFeedFetcher.getQuerySingle(session, feedLocation, adId, discoveryFeedRequest)
    }

    @Suppress("DEPRECATION")
    private fun getVariantOverride(): String? {
        // Release builds never send an override. In debug builds the first-feed ad flag wins over
        // the mid-feed flag, and the user-set variant is used only when neither is on.
        return if (buildConfigUtil.isDebugConfigEnabled()) {
            if (debugSharedPrefs.getBoolean("enable_test_first_feed_ad", false)) {
                "variant=twitchrecs_first_feed_ads_li:ads"
            } else if (debugSharedPrefs.getBoolean("enable_test_mid_feed_ad", false)) {
                "variant=twitchrecs_mid_feed_ads_li:ads"
            } else {
                // override with user-set variant
                viewerGrowthDebugSharedPreferences.mdfUserSetVariantOverride
            }
        } else {
            null
        }
    }

    private fun maybeInjectDebugAdItems(response: DiscoveryFeedResponse): DiscoveryFeedResponse {
        val originalItems = response.items
        val modifiedItems = originalItems.toMutableList()
        // indexOf on a null lastOrNull result gives -1, so no ad yields -1; an ad at position 0
        // gives 0 and counts as an ad found.
        val lastAdItemIndex = modifiedItems.indexOf(modifiedItems.lastOrNull { it is FeedItem.DiscoveryFeedAdKey })
        // Debug ads are added only when the server sent none, so real ad placement is not mixed
        // with forced placement.
        val noAdItemsFound = lastAdItemIndex < 0

        // Force add debug ad items every 4 content items
        if (debugSharedPrefs.getBoolean("force_mid_feed_ad", false) &&
            buildConfigUtil.isDebugConfigEnabled() &&
            noAdItemsFound
        ) {
            // Manually insert debug ad items every 4 content items and track ad placement count
            var adPlacementCount = 0
            // Counts every original item, whatever its type. With 4 items, the 4th (index 3) gets
            // an ad inserted at position 4, right after it.
            originalItems.forEachIndexed { index, item ->
                adPlacementCount++
                if (adPlacementCount % 4 == 0) {
                    // The debug ad reuses the preceding item's cursor, so using it for paging
                    // resumes after that item.
                    modifiedItems.add(index + 1, FeedItem.DiscoveryFeedAdKey(
                        "debug_mid_feed_$adDebugCount",
                        4,
                        item.itemCursor,
                        RandomUtil.generateRandomUUID(),
                        FeedItem.DiscoveryFeedAdKey.AdType.MidFeed,
                        "trackingId"
                    ))
                    adDebugCount++
                    adPlacementCount = 0
                }
            }
        }

        return response.copy(items = modifiedItems)
    }

    /**
     * Caches the response items as they are, with no further filtering.
     */
    override val transformToCache: (DiscoveryFeedResponse) -> List<FeedItem>
        get() = { response ->
        response.items
    }

    override val cacheKey: String
        get() = "DiscoveryFeedFetcher"

    override fun getQuerySingle(
        queryParameters: String?,
        arg: FeedSession
    ): Single<DiscoveryFeedResponse> {
        // Filtering runs before debug injection, so debug ads skip the dedupe and back-to-back
        // checks but are still added to seenIds below.
        return getRequestSingle(arg)
            .map { apiResponse ->
                val dedupedItems = mutableListOf<FeedItem>()
                // The check looks at the item before this one in the raw response, not in the kept
                // list. For ads A, B, C in a row, B and C are dropped because each follows an ad,
                // and only A stays.
                apiResponse.items.forEachIndexed { index, feedItem ->
                    // Filter out back-to-back ad items
                    val nextItem = apiResponse.items.getOrNull(index - 1)
                    if (feedItem is FeedItem.DiscoveryFeedAdKey && nextItem is FeedItem.DiscoveryFeedAdKey) {
                        return@forEachIndexed
                    }

                    // Apply deduping logic
                    if (!(feedItem is FeedItem.ContentItem && blockedUsersManager.isUserBlocked(feedItem.channelId))
                        && (apiResponse.shouldNotDedupe
                                || ((feedItem !is FeedItem.ContentItem || !seenIds.contains(feedItem.playableId()))
                                && (feedItem !is FeedItem.DiscoveryFeedAdKey || !seenIds.contains(feedItem.itemId))))
                    ) {
                        dedupedItems.add(feedItem)
                    }
                }
                apiResponse.copy(items = dedupedItems)
            }.map {
                maybeInjectDebugAdItems(it)
            }
            .doOnSuccess { response ->
                seenIds.addAll(response.items.map {
                    when (it) {
                        is FeedItem.ContentItem -> it.playableId()
                        is FeedItem.DiscoveryFeedAdKey -> it.itemId
                        is FeedItem.BrandSurveyItem -> it.itemId
                    }
                })
                // Paging goes on when either flag allows it: hasNextPage false with isEndOfContent
                // false still gives true.
                val hasMoreContent = response.hasNextPage || !response.isEndOfContent
                // An empty page gives a null cursor.
                val cursor = response.items.lastOrNull()?.itemCursor

                setHasMoreContent(hasMoreContent)
                setCursor(cursor)

                // The saved session is what the init block restores when this location is selected
                // again.
                feedSessionInfoUpdater.updateFeedSessionOnFetchSuccess(
                    feedLocation,
                    response.items,
                    hasMoreContent,
                    cursor,
                    response.fallbackCursor,
                    response.recommendedLimit
                )
            }.doOnError {
                // A failed page stops paging until something sets hasMoreContent again.
                feedSessionInfoUpdater.updateFeedSessionOnError(feedLocation)
                setHasMoreContent(false)
            }
    }

    fun removeSeenId(id: String) {
        // Lets an item with this id pass the dedupe filter on later fetches.
        seenIds.remove(id)
    }

    override fun reset() {
        super.reset()
        // Cleared after the base reset, so a fresh load can deliver items again that were seen
        // before.
        seenIds.clear()
    }

    companion object
}
