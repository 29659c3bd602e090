/*
 * Fetches one page of a channel's collections, caches it under the channel id string, and records
 * whether the server reports more pages. fetchInitialData resets state before it requests, so
 * canFetchMoreResults is true from the reset until the response's flag overwrites it.
 * getCachedContent reads the same key.
 */
package tv.twitch.android.shared.videos.list.sectioned

import io.reactivex.Maybe
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.fetchers.BaseFetcher
import tv.twitch.android.core.fetchers.RefreshPolicy
import tv.twitch.android.models.CollectionModel
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.collections.pub.CollectionsQueryResponse
import tv.twitch.android.shared.collections.pub.ICollectionsApi

class VideoCollectionsFetcher @Inject constructor(
    refreshPolicy: RefreshPolicy,
    private val mCollectionsApi: ICollectionsApi,
    private val mChannelInfo: ChannelInfo,
    @Named("itemsPerRequest") private val mFetchLimit: Int
) : BaseFetcher<String, CollectionModel>(refreshPolicy) {

    /**
     * Null until the first reset, so canFetchMoreResults returns false before any fetch has
     * started.
     */
    private var hasMoreCollections: Boolean? = null

    override fun reset() {
        super.reset()
        this.hasMoreCollections = true
    }

    fun canFetchMoreResults(): Boolean {
        return this.hasMoreCollections == true
    }

    fun fetchInitialData(): Maybe<CollectionsQueryResponse> {
        reset()
        return fetchAndCache(
            "${mChannelInfo.id}",
            mCollectionsApi.getUserCollections(mChannelInfo.id, mFetchLimit, null), { it.collections }, true)
            .doOnSuccess { this.hasMoreCollections = it.hasMoreCollections }
    }

    /**
     * Falls back to an empty list when nothing is cached under this channel's key.
     */
    fun getCachedContent() = getCachedContent("${mChannelInfo.id}") ?: emptyList()
}
