/*
 * Pages through clips from the clips API, either for the current user or as top clips of a channel
 * or game, and caches each page's clips in the base fetcher under one request name. A cursor and a
 * has-more flag carry paging state between calls: each request starts from the stored cursor, and
 * a successful response replaces it. A new request returns an empty Maybe while one is in flight,
 * or once a response has come back without a cursor. Calling clear resets both, so paging
 * restarts.
 */
package tv.twitch.android.shared.clips.list

import io.reactivex.Maybe
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.fetchers.BaseFetcher
import tv.twitch.android.core.fetchers.RefreshPolicy
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.clips.ClipsDateFilter
import tv.twitch.android.models.clips.ClipsSort
import tv.twitch.android.models.clips.ClipsTypeFilter
import tv.twitch.android.models.clips.TopClipsSort
import tv.twitch.android.provider.experiments.helpers.FeaturedClipsExperiment
import tv.twitch.android.shared.api.pub.clips.GetClipsResponse
import tv.twitch.android.shared.api.pub.clips.IClipsApi

class ClipsFeedFetcher @Inject constructor(
    private val mRefreshPolicy: RefreshPolicy,
    private val mClipsApi: IClipsApi,
    private val mClipsTracker: ClipsFeedListTracker?,
    @Named("gameName") private var gameName: String?,
    private val channelInfo: ChannelInfo?,
    private val featuredClipsExperiment: FeaturedClipsExperiment,
) : BaseFetcher<String, ClipModel>(mRefreshPolicy) {

    companion object {
        private const val REQUEST_NAME = "clips"
        private const val REQUEST_PAGE_SIZE = 10
    }

    /**
     * Null both before the first page and after the last one; hasMoreContent tells those two cases
     * apart.
     */
    private var nextRequestCursor: String? = null
    private var hasMoreContent = true

    /**
     * These side effects run only when the returned Maybe is subscribed to. The in-flight mark is
     * set at subscription and cleared in doFinally, whether the request succeeds, fails, completes
     * empty or is disposed.
     */
    private fun processClips(maybe: Maybe<GetClipsResponse>): Maybe<GetClipsResponse> {
        return maybe
            .doOnSubscribe {
                mClipsTracker?.startLatencyTimers()
                setRequestInFlight(REQUEST_NAME, true)
            }
            .doOnSuccess {
                nextRequestCursor = it.cursor
                // A response without a cursor stops further paging until clear is called.
                hasMoreContent = nextRequestCursor != null
                addCachedContent(REQUEST_NAME, it.models)
                mRefreshPolicy.updateLastRefreshTime()
            }
            .doFinally {
                mClipsTracker?.stopLatencyTimers()
                setRequestInFlight(REQUEST_NAME, false)
            }
    }

    /**
     * AllClips maps to null so the channel request carries no featured filter at all, rather than
     * false.
     */
    private fun toNullableBoolean(filter: ClipsTypeFilter): Boolean? = when (filter) {
        ClipsTypeFilter.FeaturedClipsOnly -> true
        ClipsTypeFilter.AllClips -> null
    }

    /*
    Clears the page cursor of the last request and resets the fetcher
     */
    fun clear() {
        nextRequestCursor = null
        hasMoreContent = true
        reset()
    }

    fun requestClipsForCurrentUser(
        clipsSort: ClipsSort,
        dateFilter: ClipsDateFilter,
        skipFollowedChannels: Boolean,
        skipPublicChannels: Boolean,
        skipSubscriberChannels: Boolean,
        optPageSize: Int?
    ): Maybe<GetClipsResponse> {
        return if (isRequestInFlight(REQUEST_NAME) || !hasMoreContent) {
            Maybe.empty()
        } else {
            // A null optPageSize falls back to REQUEST_PAGE_SIZE, which is ten.
            processClips(
                mClipsApi.getClipsForCurrentUser(
                    clipsSort,
                    dateFilter,
                    nextRequestCursor,
                    optPageSize ?: REQUEST_PAGE_SIZE,
                    skipFollowedChannels,
                    skipPublicChannels,
                    skipSubscriberChannels
                )
            )
        }
    }

    fun requestTopClips(
        selectedSort: TopClipsSort,
        clipsType: ClipsTypeFilter,
    ): Maybe<GetClipsResponse> {
        return if (isRequestInFlight(REQUEST_NAME) || !hasMoreContent) {
            Maybe.empty()
        } else {
            // A channel name takes precedence over the game name; with neither, the result is an
            // empty Maybe and nothing is marked in flight.
            channelInfo?.name?.let {
                processClips(
                    mClipsApi.getChannelTopClips(
                        selectedSort.dateFilter,
                        nextRequestCursor,
                        REQUEST_PAGE_SIZE,
                        it,
                        toNullableBoolean(clipsType),
                        true
                    )
                )
            } ?: gameName?.let {
                // The game request ignores clipsType; whether it asks for featured clips comes
                // from the experiment's category page flag.
                processClips(
                    mClipsApi.getGameTopClips(
                        selectedSort.dateFilter,
                        nextRequestCursor,
                        REQUEST_PAGE_SIZE,
                        it,
                        isFeatured = featuredClipsExperiment.isCategoryPageEnabled
                    )
                )
            } ?: run {
                Maybe.empty()
            }
        }
    }

}
