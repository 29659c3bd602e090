/*
 * Fetches paged VOD lists from IVodApi for a channel, a game, or the followed feed. The source
 * depends on whether channelInfo or gameName is set. Each request type maps to a CacheKey, under
 * which BaseFetcher caches the VODs. The fetcher also records the response's next-page flag and
 * cursor under that key, and fetchMore uses them to request the following page. fetchInitialData
 * resets all of this state first, so paging restarts from the first page.
 */
package tv.twitch.android.shared.videos.list

import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.fetchers.BaseFetcher
import tv.twitch.android.core.fetchers.RefreshPolicy
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.player.VodRequestType
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.shared.player.network.vod.IVodApi
import tv.twitch.android.shared.player.network.vod.VodsListResponse

class VideoListFetcher @Inject constructor(
    refreshPolicy: RefreshPolicy,
    private val vodApi: IVodApi,
    private val channelInfo: ChannelInfo?,
    @Named("gameName") private val gameName: String?,
    @Named("itemsPerRequest") private val fetchLimit: Int,
    @Named("gameId") private val gameId: String?,
) : BaseFetcher<VideoListFetcher.CacheKey, VodModel>(refreshPolicy) {

    /**
     * A missing entry means no page has loaded yet, so a null cursor is passed and the first page
     * is requested.
     */
    private val lastCursorForVodRequestTypeMap = HashMap<CacheKey, String?>()
    /**
     * A missing entry is read as true, so a key that was never fetched is always allowed to
     * request.
     */
    private val hasNextPageForVodRequestTypeMap = HashMap<CacheKey, Boolean>()

    /**
     * The key combines request type, channel id and game name, so the same request type under a
     * different channel or game gets its own cache and paging state.
     */
    data class CacheKey(private val vodRequestType: VodRequestType, private val channelId: Int?, private val gameName: String?)

    private fun getCacheKey(vodRequestType: VodRequestType) =
        CacheKey(vodRequestType, channelInfo?.id, gameName)

    private fun fetchFollowedVods(vodRequestType: VodRequestType, lastCursor: String?): Maybe<VodsListResponse> {
        return vodApi.getFollowedVods(
            vodRequestType,
            fetchLimit,
            lastCursor
        ).fetchWithVodRequestType(vodRequestType)
    }

    private fun fetchChannelVods(vodRequestType: VodRequestType, lastCursor: String?): Maybe<VodsListResponse> {
        if (channelInfo == null) {
            // Reports the missing channel and completes empty instead of calling the API.
            CrashReporterUtil.throwDebugAndLogProd(R.string.channel_info_must_not_be_null)
            return Maybe.empty()
        }
        return vodApi.getChannelVodsList(
            channelInfo.id,
            vodRequestType,
            fetchLimit,
            lastCursor,
            gameId
        ).fetchWithVodRequestType(vodRequestType)
    }

    private fun fetchVideosForGame(vodRequestType: VodRequestType, lastCursor: String?): Maybe<VodsListResponse> {
        if (gameName == null) {
            CrashReporterUtil.throwDebugAndLogProd(R.string.game_name_must_not_be_null)
            return Maybe.empty()
        }
        return vodApi.getVideosForGame(gameName, vodRequestType, fetchLimit, lastCursor).fetchWithVodRequestType(vodRequestType)
    }

    /**
     * Routes the API Single through BaseFetcher's caching by key, keeping the vods list. On
     * success it stores hasNextPage and lastCursor, which the next fetchMore call for this key
     * then reads.
     */
    private fun Single<VodsListResponse>.fetchWithVodRequestType(vodRequestType: VodRequestType): Maybe<VodsListResponse> {
        val cacheKey = getCacheKey(vodRequestType)
        return fetchAndCache(cacheKey, this, VodsListResponse::vods, true)
            .doOnSuccess {
                hasNextPageForVodRequestTypeMap[cacheKey] = it.hasNextPage
                lastCursorForVodRequestTypeMap[cacheKey] = it.lastCursor
            }
    }

    /**
     * Fetches initial data for a given VodRequestType.
     */
    fun fetchInitialData(vodRequestType: VodRequestType): Maybe<VodsListResponse> {
        // Resetting first clears the cursors and page flags, so fetchMore starts from page one
        // instead of continuing.
        reset()
        updateLastRefreshTime()
        return fetchMore(vodRequestType)
    }

    fun fetchInitialData(vodRequestTypes: List<VodRequestType>): Maybe<List<VodsListResponse>> {
        reset()
        updateLastRefreshTime()
        // fetchMore can complete empty when a request is in flight or no page remains. Maybe.zip
        // would then complete empty as a whole, so each source defaults to Unit and the Units are
        // filtered out. For example, with two types where one is in flight, the result is a
        // one-element list.
        return Maybe.zip(vodRequestTypes.map { fetchMore(it).map<Any> { response -> response }.defaultIfEmpty(Unit) }) {
            it.filterIsInstance<VodsListResponse>()
        }
    }

    fun fetchMore(vodRequestType: VodRequestType): Maybe<VodsListResponse> {
        // Don't make multiple fetch calls while a request is already in flight
        val shouldMakeRequest = !isRequestInFlight(getCacheKey(vodRequestType))
        // An in-flight request yields an empty Maybe rather than an error, so repeated scroll
        // triggers are simply ignored.
        if (!shouldMakeRequest) return Maybe.empty()

        val lastCursor = lastCursorForVodRequestTypeMap[getCacheKey(vodRequestType)]
        val hasNextPage = hasNextPageForVodRequestTypeMap[getCacheKey(vodRequestType)] ?: true

        // Channel takes precedence over game, and game over followed. When hasNextPage is false
        // for the key, every branch is skipped and the result is empty.
        return when {
            channelInfo != null && hasNextPage -> fetchChannelVods(vodRequestType, lastCursor)
            (gameName != null && hasNextPage) -> fetchVideosForGame(vodRequestType, lastCursor)
            hasNextPage -> fetchFollowedVods(vodRequestType, lastCursor)
            else -> Maybe.empty()
        }
    }

    fun getCachedContent(vodRequestType: VodRequestType): List<VodModel> {
        val videos = getCachedContent(getCacheKey(vodRequestType))
        // An uncached key yields an empty list rather than null.
        return videos ?: listOf()
    }

    fun hasNextPageForKey(vodRequestType: VodRequestType): Boolean {
        return hasNextPageForVodRequestTypeMap[getCacheKey(vodRequestType)] ?: true
    }

    override fun reset() {
        // The base reset runs first, then both paging maps are cleared, so cursors are never kept
        // for a wiped cache.
        super.reset()
        hasNextPageForVodRequestTypeMap.clear()
        lastCursorForVodRequestTypeMap.clear()
    }
}
