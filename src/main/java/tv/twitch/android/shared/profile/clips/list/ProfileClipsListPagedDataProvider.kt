/*
 * Builds Paging pagers of a channel's clips, each backed by ProfileClipsListPagingSource instances
 * made from one fixed set of query parameters.
 */
package tv.twitch.android.shared.profile.clips.list

import androidx.paging.Pager
import androidx.paging.PagingConfig
import javax.inject.Inject
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.shared.api.pub.clips.IClipsApi

class ProfileClipsListPagedDataProvider @Inject constructor(
    private val clipsApi: IClipsApi,
    private val profileClipsListTracker: ProfileClipsListTracker,
) {
    /**
     * The first load uses the same size as later pages, 12 clips, and the next page is requested
     * once the list is within 3 items of its end.
     */
    private val pagingConfig: PagingConfig = PagingConfig(
        pageSize = CLIPS_PAGE_SIZE,
        prefetchDistance = 3,
        initialLoadSize = CLIPS_PAGE_SIZE
    )

    private fun createPagingSource(params: ProfileClipsListQueryParams): ProfileClipsListPagingSource {
        return ProfileClipsListPagingSource(params, clipsApi, profileClipsListTracker)
    }

    fun getPagedClipsList(queryParams: ProfileClipsListQueryParams): Pager<String, ClipModel> {
        return Pager(
            config = pagingConfig,
            pagingSourceFactory = {
                createPagingSource(queryParams)
            }
        )
    }

    companion object {
        private const val CLIPS_PAGE_SIZE = 12
    }
}
