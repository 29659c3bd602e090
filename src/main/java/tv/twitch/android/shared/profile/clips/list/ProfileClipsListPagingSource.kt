package tv.twitch.android.shared.profile.clips.list

import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import io.reactivex.Single
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.shared.api.pub.clips.IClipsApi

class ProfileClipsListPagingSource(
    private val queryParams: ProfileClipsListQueryParams,
    private val clipsApi: IClipsApi,
    private val profileClipsListTracker: ProfileClipsListTracker,
) : RxPagingSource<String, ClipModel>() {

    override fun loadSingle(params: LoadParams<String>): Single<LoadResult<String, ClipModel>> {
        // Key is null on the first load and otherwise the cursor from the previous page.
        val page = params.key
        val pageSize = params.loadSize
        val channelName = queryParams.channelName

        return clipsApi.getChannelTopClips(
            dateFilter = queryParams.dateFilter,
            page = page,
            pageSize = pageSize,
            channelName = channelName,
            isFeatured = queryParams.isFeatured,
            getOnlyClipsWithVODLinks = true
        ).toSingle()
            .doOnSubscribe {
                // Latency is measured from subscription, and doFinally stops it on success, error
                // or cancellation alike.
                profileClipsListTracker.startLatencyTracking()
            }
            .doFinally {
                profileClipsListTracker.stopLatencyTracking()
            }
            .map { response ->
                profileClipsListTracker.trackAvailable()
                // Paging only goes forward, so prevKey is always null; a null cursor ends the
                // list.
                LoadResult.Page(
                    data = response.models,
                    prevKey = null,
                    nextKey = response.cursor
                )
            }
            .onErrorReturn { throwable ->
                profileClipsListTracker.trackUnavailable(throwable.message)
                // Errors are mapped to LoadResult.Error so the pager shows an error state and the
                // stream never terminates.
                LoadResult.Error(throwable)
            }
    }

    /**
     * Refresh always restarts from an empty cursor, so a refresh reloads from the first page and
     * drops the scroll position.
     */
    override fun getRefreshKey(state: PagingState<String, ClipModel>): String = ""
}
