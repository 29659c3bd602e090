/*
 * Implements ICollectionsApi by building GraphQL queries, running them through GraphQlService and
 * mapping each response with CollectionModelParser. Null cursor arguments are left out of the
 * query with Optional.presentIfNotNull instead of being sent as null.
 */
package tv.twitch.android.shared.collections.network

import com.apollographql.apollo3.api.Optional
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.models.CollectionModel
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.collections.pub.CollectionsQueryResponse
import tv.twitch.android.shared.collections.pub.ICollectionsApi
import tv.twitch.gql.CollectionItemsQuery
import tv.twitch.gql.CollectionsQuery
import tv.twitch.gql.type.CollectionsOptions

class CollectionsApi @Inject constructor(
    private val gqlService: GraphQlService,
    private val collectionModelParser: CollectionModelParser
) : ICollectionsApi {
    /**
     * pageSize is always sent, while a null cursor leaves that variable absent from the query.
     */
    override fun getCollectionItems(collectionId: String, cursor: String?, pageSize: Int): Single<CollectionModel> {
        return gqlService.singleForQuery(
            CollectionItemsQuery(
                collectionId,
                Optional.Present(pageSize),
                Optional.presentIfNotNull(cursor)
            ), {
                collectionModelParser.parseCollectionModel(it)
            }, true
        )
    }

    override fun getUserCollections(
        userId: Int,
        first: Int,
        after: String?,
        limit: Int,
        before: String?
    ): Single<CollectionsQueryResponse> {
        // userId is sent as a string. The options object always carries a single false value.
        // first/after and limit/before are forwarded, and null cursors are omitted.
        return gqlService.singleForQuery(
            CollectionsQuery(
                userId.toString(),
                Optional.Present(first),
                Optional.presentIfNotNull(after),
                Optional.Present(CollectionsOptions(Optional.Present(false))),
                Optional.Present(limit),
                Optional.presentIfNotNull(before)
            ), {
                collectionModelParser.parseCollectionsQueryResponse(it)
            }, true
        )
    }
}
