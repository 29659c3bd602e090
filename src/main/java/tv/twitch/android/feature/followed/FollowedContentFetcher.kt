/*
 * Builds the Following feed one page at a time by handing each request to one of several section
 * fetchers and wrapping the result in a FollowingContentResponse. fetchInitialData either reuses a
 * pending first-page prefetch or resets every fetcher and the refresh policy and then loads again.
 * Later calls go through fetchMore, which asks each source in a fixed priority order whether it
 * has more, so repeated calls work through live streams, games, recommendations, resume-watching
 * videos, upcoming streams and then offline channels. The paging state lives inside the injected
 * fetchers, so the cache getters, hasMoreToFetch and fetchMore all read the same progress.
 */
package tv.twitch.android.feature.followed

import io.reactivex.Maybe
import javax.inject.Inject
import tv.twitch.android.core.fetchers.RefreshPolicy
import tv.twitch.android.feature.followed.firstpage.FollowedContentFirstPageFetcher
import tv.twitch.android.feature.followed.model.FollowingContentItemCollection
import tv.twitch.android.feature.followed.model.FollowingContentResponse
import tv.twitch.android.shared.follow.button.FollowsManager
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger

class FollowedContentFetcher @Inject constructor(
    private val firstPageFetcher: FollowedContentFirstPageFetcher,
    private val gamesFetcher: FollowedGamesFetcher,
    private val followedChannelsFetcher: FollowedChannelsFetcher,
    private val recommendedStreamsFetcher: RecommendedStreamsFetcher,
    private val resumeWatchingVideosFetcher: ResumeWatchingVideosFetcher,
    private val upcomingStreamsFetcher: FollowedUpcomingStreamsFetcher,
    private val refreshPolicy: RefreshPolicy,
    private val followsManager: FollowsManager
) {

    /**
     * Determines whether a refresh is awaiting, and returns the complete list of followed content results
     * This will return either an existing snapshot previous observation started by calling observePrefetch,
     * or the first page results straight from the backend (a refresh)
     */
    fun fetchInitialData(
        forceRefresh: Boolean,
        requestId: String,
    ): Maybe<FollowingContentResponse> {
        // A forced refresh skips the prefetch even when one is waiting to be observed.
        return if (!forceRefresh && firstPageFetcher.shouldObservePrefetch()) {
            observePrefetchContent()
        } else {
            // Stamping the refresh time here is what shouldFetchInitial later compares
            // follow-change times against. Resetting each section fetcher makes its hasMoreContent
            // check start from the beginning, and the prefetch is ended before fetchMore checks
            // for it in its first branch.
            refreshPolicy.reset()
            refreshPolicy.updateLastRefreshTime()
            gamesFetcher.reset()
            resumeWatchingVideosFetcher.reset()
            followedChannelsFetcher.reset()
            recommendedStreamsFetcher.reset()
            upcomingStreamsFetcher.reset()
            firstPageFetcher.onDestroyPrefetch()
            // Passing forceRefresh = true lets fetchMore pick the first-page refresh branch when
            // the first-page fetcher reports that it is eligible.
            fetchMore(requestId, forceRefresh = true)
        }
    }

    fun fetchMore(
        requestId: String,
        forceRefresh: Boolean = false,
    ): Maybe<FollowingContentResponse> {
        Logger.d(LogTag.UI_TEST_DEBUG, "Following fetch more called")
        // Branches are tested in order and only the first true one runs, so each call loads a
        // single section. For example, if live streams are exhausted but games still have more,
        // this call returns a games page, and the next call returns games again until that source
        // runs out.
        return when {
            firstPageFetcher.shouldObservePrefetch() -> {
                Logger.d(LogTag.UI_TEST_DEBUG, "Following observe prefetch content")
                observePrefetchContent()
            }

            // A plain paging call has forceRefresh false, so it never reaches the first-page
            // refresh and falls through to the section checks.
            firstPageFetcher.isRefreshEligible() && forceRefresh -> {
                Logger.d(LogTag.UI_TEST_DEBUG, "Following fetch first page content")
                firstPageFetcher.refresh(requestId)
            }

            firstPageFetcher.hasMoreStreams() -> {
                Logger.d(LogTag.UI_TEST_DEBUG, "Following fetch live streams")
                fetchLiveChannels()
            }

            gamesFetcher.hasMoreContent() -> {
                Logger.d(LogTag.UI_TEST_DEBUG, "Following fetch games")
                fetchMoreGames()
            }

            recommendedStreamsFetcher.hasMoreContent() -> {
                Logger.d(LogTag.UI_TEST_DEBUG, "Following fetch recommended streams")
                fetchRecommendedLiveStreams()
            }

            resumeWatchingVideosFetcher.hasMoreContent() -> {
                Logger.d(LogTag.UI_TEST_DEBUG, "Following fetch resume watching vods")
                fetchResumeWatching()
            }
            upcomingStreamsFetcher.hasMoreContent() -> {
                Logger.d(LogTag.UI_TEST_DEBUG, "Following fetch upcoming streams")
                fetchUpcomingStreams()
            }
            followedChannelsFetcher.hasMoreChannels() -> {
                Logger.d(LogTag.UI_TEST_DEBUG, "Following fetch offline channels")
                fetchOfflineChannels()
            }
            else -> {
                // An empty Maybe tells callers that every source is exhausted.
                Maybe.empty()
            }
        }
    }

    fun fetchMoreGames(): Maybe<FollowingContentResponse> {
        // Each fetched page becomes a response holding a single collection.
        return gamesFetcher.fetchMore().map { FollowingContentResponse(FollowingContentItemCollection.Categories(it)) }
    }

    private fun fetchLiveChannels(): Maybe<FollowingContentResponse> {
        return firstPageFetcher.fetchMoreStreams()
            .map { FollowingContentResponse(FollowingContentItemCollection.LiveChannels(it)) }
    }

    fun getCachedContent(): FollowingContentResponse {
        // The sections are added in a fixed order, and the first-page collections are appended
        // after them. This order differs from the priority order that fetchMore uses.
        val mergedContent = buildList {
            add(FollowingContentItemCollection.Categories(gamesFetcher.getCachedContent()))
            add(FollowingContentItemCollection.ResumeWatching(resumeWatchingVideosFetcher.getCachedContent()))
            add(FollowingContentItemCollection.RecommendedLiveChannels(recommendedStreamsFetcher.getCachedContent()))
            add(FollowingContentItemCollection.UpcomingStreams(upcomingStreamsFetcher.getCachedContent()))
            add(FollowingContentItemCollection.OfflineChannels(followedChannelsFetcher.getCachedContent()))
        }.toMutableList().apply {
            addAll(firstPageFetcher.getCachedContent())
        }

        return FollowingContentResponse(collections = mergedContent)
    }

    fun onDestroy(){
        firstPageFetcher.onDestroyPrefetch()
    }

    /**
     * Checks the same sources as fetchMore's paging branches but leaves out the prefetch and
     * first-page refresh conditions. The order of the checks only changes where the evaluation
     * stops early, not the result.
     */
    fun hasMoreToFetch() =  firstPageFetcher.hasMoreStreams()
            || gamesFetcher.hasMoreContent()
            || recommendedStreamsFetcher.hasMoreContent()
            || resumeWatchingVideosFetcher.hasMoreContent()
            || followedChannelsFetcher.hasMoreChannels()
            || upcomingStreamsFetcher.hasMoreContent()

    private fun fetchRecommendedLiveStreams(): Maybe<FollowingContentResponse> {
        return recommendedStreamsFetcher.fetchMore().map {
            FollowingContentResponse(FollowingContentItemCollection.RecommendedLiveChannels(it))
        }
    }

    private fun fetchResumeWatching(): Maybe<FollowingContentResponse> {
        return resumeWatchingVideosFetcher.fetchMore()
            .map { FollowingContentResponse(FollowingContentItemCollection.ResumeWatching(it)) }
    }

    private fun fetchUpcomingStreams(): Maybe<FollowingContentResponse> {
        return upcomingStreamsFetcher.fetchMore()
            .map { FollowingContentResponse(FollowingContentItemCollection.UpcomingStreams(it)) }
    }

    /**
     * Removes an item from the recommended streams cache.
     */
    fun removeRecommendationFromCache(cachePosition: Int) {
        // The position is passed through unchanged, so it must be an index into the recommended
        // streams cache.
        recommendedStreamsFetcher.removeFromCache(cachePosition)
    }

    private fun fetchOfflineChannels(): Maybe<FollowingContentResponse> {
        return followedChannelsFetcher.fetchMore()
            .map { FollowingContentResponse(FollowingContentItemCollection.OfflineChannels(it)) }
    }

    private fun observePrefetchContent(): Maybe<FollowingContentResponse> {
        // A single prefetch result is split into three collections in a fixed order: creator
        // briefs, featured clips, then live channels.
        return firstPageFetcher.observePrefetchContent().map { firstPageResult ->
            FollowingContentResponse(
                collections = listOf(
                    FollowingContentItemCollection.CreatorBriefs(firstPageResult.briefCards),
                    FollowingContentItemCollection.FeaturedClips(firstPageResult.clips),
                    FollowingContentItemCollection.LiveChannels(firstPageResult.streams)
                )
            )
        }
    }

    /**
     * Updates the reminder status of an upcoming stream in the cache
     * @param segmentId the upcoming stream segment to update
     */
    fun updateUpcomingStreamsCache(segmentId: String, isReminderEnabled: Boolean) {
        upcomingStreamsFetcher.updateReminderStatusForSegmentInCache(segmentId, isReminderEnabled)
    }

    fun userHasFollows(): Maybe<Boolean> {
        return followedChannelsFetcher.userHasFollows
    }

    fun shouldFetchInitial(): Boolean {
        // An initial fetch is due when the first page allows it and the policy says a refresh is
        // due. It is also due when a follow state changed after the last recorded refresh. For
        // example, with the last refresh at 100 and a follow change at 150, this returns true
        // whatever the policy says.
        return (firstPageFetcher.shouldAllowInitialContent() && refreshPolicy.shouldRefresh())
                || followsManager.lastFollowedChannelStateChangedTime > refreshPolicy.getLastRefreshTime()
    }
}
