/*
 * Loads a channel's top clips page by page from the clips API, keyed by a string cursor, and
 * reports latency and success or failure to the tracker around each request.
 */
package tv.twitch.android.shared.profile.clips.list

import androidx.paging.PagingSource
import androidx.paging.PagingState
import io.reactivex.Single
import kotlinx.coroutines.rx2.await
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.shared.api.pub.clips.IClipsApi

class ProfileClipsListPagingSource(
    private val queryParams: ProfileClipsListQueryParams,
    private val clipsApi: IClipsApi,
    private val profileClipsListTracker: ProfileClipsListTracker,
) : PagingSource<String, ClipModel>() {

    // The paging library's Rx source (paging-rxjava2) is not on the classpath: each load awaits
    // the Single that loadSingle builds, as that source does.
    override suspend fun load(params: LoadParams<String>): LoadResult<String, ClipModel> = loadSingle(params).await()

    /**
     * On the first load params.key is null, so the API is called with no cursor. Later loads pass
     * the cursor returned by the previous page.
     */
    fun loadSingle(params: LoadParams<String>): Single<LoadResult<String, ClipModel>> {
        val page = params.key
        val pageSize = params.loadSize
        val channelName = queryParams.channelName

        return clipsApi.getChannelTopClips(
            dateFilter = queryParams.dateFilter,
            cursor = page,
            limit = pageSize,
            channelName = channelName,
            isPromoted = queryParams.isFeatured,
            isFeatured = true
        ).toSingle()
            .doOnSubscribe {
                // Latency tracking starts when the request is subscribed and stops in doFinally,
                // which runs after success and after error alike.
                profileClipsListTracker.startLatencyTracking()
            }
            .doFinally {
                profileClipsListTracker.stopLatencyTracking()
            }
            .map<LoadResult<String, ClipModel>> { response ->
                profileClipsListTracker.trackAvailable()
                // prevKey is null, so the list only pages forward. A null cursor from the response
                // ends paging.
                LoadResult.Page(
                    data = response.models,
                    prevKey = null,
                    nextKey = response.cursor
                )
            }
            .onErrorReturn { throwable ->
                profileClipsListTracker.trackUnavailable(throwable.message)
                // The failure is returned as LoadResult.Error instead of being thrown. Paging then
                // reports an error load state that the UI can retry from.
                LoadResult.Error(throwable)
            }
    }

    override fun getRefreshKey(state: PagingState<String, ClipModel>): String = ""
}
