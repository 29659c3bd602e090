/*
 * Pages through the user's followed live streams from the stream API and caches them under one
 * fixed key. Prefetched first-page content can seed the cache, the has-more flag and the cursor
 * before any query runs, so the first real query continues after the prefetched page. Each query
 * is timed with the latency tracker and reports whether the followed-live-channels component is
 * available. On success the cursor and has-more flag move forward, and transformToCache wraps each
 * stream as a LiveStreamModel.
 */
package tv.twitch.android.feature.followed.firstpage

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.core.fetchers.NoParamDynamicContentFetcher
import tv.twitch.android.core.fetchers.RefreshPolicy
import tv.twitch.android.feature.followed.FollowType
import tv.twitch.android.models.streams.PaginatedStreamResponse
import tv.twitch.android.models.streams.StreamModelContainer
import tv.twitch.android.shared.analytics.LatencyTracker
import tv.twitch.android.shared.analytics.TimerData
import tv.twitch.android.shared.analytics.availability.Availability
import tv.twitch.android.shared.analytics.availability.AvailabilityComponent
import tv.twitch.android.shared.analytics.availability.AvailabilityTrackerFactory
import tv.twitch.android.shared.analytics.availability.InternalAvailabilityTracker
import tv.twitch.android.shared.follow.pub.FollowedFirstPageContent
import tv.twitch.android.shared.player.network.stream.IStreamApi

class FollowedStreamsFetcher @Inject constructor(
    private val mStreamApi: IStreamApi,
    private val latencyTracker: LatencyTracker,
    availabilityTrackerFactory: AvailabilityTrackerFactory
) : NoParamDynamicContentFetcher<PaginatedStreamResponse, FollowType, StreamModelContainer.LiveStreamModel>(RefreshPolicy.createDefault()) {

    /**
     * Created once per fetcher and shared by every query it runs.
     */
    private val availabilityTracker: InternalAvailabilityTracker = availabilityTrackerFactory.create("following")

    fun cachePrefetchStreams(firstPageContent: FollowedFirstPageContent) {
        // Seeds only an empty cache; setting the cursor here makes the next query ask for the page
        // after the prefetched one.
        if (getCachedContent().isEmpty()) {
            addCachedContent(firstPageContent.streams)
            setHasMoreContent(firstPageContent.hasMoreStreams)
            cursor = firstPageContent.streamsCursor
        }
    }

    /**
     * Builds the request for one page at the given cursor; the timing and state updates below run
     * only when the returned Single is subscribed.
     */
    override fun getQuerySingle(cursor: String?): Single<PaginatedStreamResponse> {
        // Requests followed live channels in pages of 25
        return mStreamApi.getFollowedLiveChannelsSingle(
            25,
            cursor
        )
            .doOnSubscribe { latencyTracker.startTracking("followed_live_channels_query") }
            .doOnError { error ->
                latencyTracker.cancelTracking("followed_live_channels_query")
                // A failed page stops further paging, and the error message, even if null, is sent
                // as the unavailability reason.
                setHasMoreContent(false)
                availabilityTracker.trackAvailability(
                    AvailabilityComponent.FollowedLiveChannels,
                    Availability.Unavailable(error.message))
            }
            .doOnSuccess { response ->
                this@FollowedStreamsFetcher.cursor = response.cursor
                // Cursor and has-more come from the same response, so a page with hasNextPage
                // false ends paging even if it returned streams.
                setHasMoreContent(response.hasNextPage)
                // The recorded result is the page's stream count as text, e.g. a page of 12
                // streams records "12".
                latencyTracker.stopTracking(
                    "followed_live_channels_query",
                    TimerData().apply { put("result", response.streams.size.toString()) })
                // Reported after every successful page, not only the first.
                availabilityTracker.trackAvailability(
                    AvailabilityComponent.FollowedLiveChannels, Availability.Available)
            }
    }

    /**
     * Keeps the response's stream order, wrapping each stream one-to-one.
     */
    override val transformToCache: (PaginatedStreamResponse) -> List<StreamModelContainer.LiveStreamModel>
        get() = { streamModels -> streamModels.streams.map { StreamModelContainer.LiveStreamModel(it) } }

    override val cacheKey: FollowType
        get() = FollowType.LIVE_VIDEO

    companion object
}
