/*
 * Declares the collections API. The defaults request 10 items without cursors, so a call can pass
 * just an id.
 */
package tv.twitch.android.shared.collections.pub

import io.reactivex.Single
import tv.twitch.android.models.CollectionModel

interface ICollectionsApi {
    fun getCollectionItems(collectionId: String, cursor: String? = null, pageSize: Int = 10): Single<CollectionModel>
    fun getUserCollections(userId: Int, first: Int = 10, after: String? = null, limit: Int = 10, before: String? = null): Single<CollectionsQueryResponse>
}
