/*
 * Pages through the videos of one collection. Each query asks the collections API for the items
 * after the given cursor. On success it stores the next cursor and whether more pages exist, and
 * the base fetcher caches each page's items under a fixed key.
 */
package tv.twitch.android.feature.collections

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.fetchers.NoParamDynamicContentFetcher
import tv.twitch.android.core.fetchers.RefreshPolicy
import tv.twitch.android.models.CollectionModel
import tv.twitch.android.models.CollectionVodModel
import tv.twitch.android.shared.collections.pub.ICollectionsApi

class CollectionItemsFetcher @Inject constructor(
    refreshPolicy: RefreshPolicy,
    private val mCollectionsApi: ICollectionsApi,
    @param:Named("collection")
    private val mCollectionModel: CollectionModel
) : NoParamDynamicContentFetcher<CollectionModel, String, CollectionVodModel>(refreshPolicy) {

    override fun getQuerySingle(cursor: String?): Single<CollectionModel> {
        return mCollectionsApi.getCollectionItems(mCollectionModel.id, cursor)
            .doOnSuccess {
                setCursor(it.cursor)
                setHasMoreContent(it.hasNextPage)
            }
    }

    override val transformToCache: (CollectionModel) -> List<CollectionVodModel>
        get() = { item -> item.items }

    override val cacheKey: String
        get() = "collection_items"

    companion object
}
