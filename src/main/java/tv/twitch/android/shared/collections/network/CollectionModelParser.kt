/*
 * Turns GraphQL collection responses into CollectionModel objects. Both public entry points go
 * through the private fragment parser. That parser drops a collection when its id is empty or its
 * owner channel cannot be parsed. It builds the model first and then parses and attaches the video
 * items, so each item can carry the collection's title and id. The list response also carries the
 * page flag and the last edge's cursor.
 */
package tv.twitch.android.shared.collections.network

import javax.inject.Inject
import tv.twitch.android.core.apollo.schema.CoreChannelModelParser
import tv.twitch.android.core.apollo.schema.CoreVodModelParser
import tv.twitch.android.models.CollectionModel
import tv.twitch.android.models.CollectionVodModel
import tv.twitch.android.shared.collections.pub.CollectionsQueryResponse
import tv.twitch.gql.CollectionItemsQuery
import tv.twitch.gql.CollectionsQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CollectionModelFragment

class CollectionModelParser @Inject constructor(
    private val channelModelParser: CoreChannelModelParser,
    private val vodModelParser: CoreVodModelParser
) {
    fun parseCollectionModel(data: CollectionItemsQuery.Data): CollectionModel? {
        return parseCollectionModel(data.collection?.collectionModelFragment)
    }

    /**
     * A null user, collections or edges yields an empty list, false and a null cursor. Unparseable
     * nodes are skipped by mapNotNull, so the list can be shorter than the edges.
     */
    fun parseCollectionsQueryResponse(data: CollectionsQuery.Data): CollectionsQueryResponse {
        return CollectionsQueryResponse(
            data.user?.collections?.edges?.mapNotNull { edge ->
                parseCollectionModel(edge?.node?.collectionModelFragment)
            } ?: emptyList(),
            data.user?.collections?.pageInfo?.hasNextPage ?: false,
            data.user?.collections?.edges?.lastOrNull()?.cursor
        )
    }

    private fun parseCollectionModel(
        data: CollectionModelFragment?
    ): CollectionModel? {
        // Returning null here makes both callers treat the collection as absent: the list parser
        // drops it, and the single parser returns null.
        if (data == null || data.id.isEmpty()) return null
        val channelModelFragment = data.owner?.channelModelFragment ?: return null
        val channel = channelModelParser.parseChannelModel(channelModelFragment) ?: return null
        val viewCount = data.viewCount?.toLong() ?: 0L
        val edges = data.items.edges
        // The ninth constructor parameter keeps its default value
        val collection = CollectionModel(
            data.id,
            data.title,
            channel,
            viewCount,
            data.lengthSeconds,
            data.items.totalCount,
            data.updatedAt,
            data.thumbnailURL,
            cursor = edges.lastOrNull()?.cursor,
            hasNextPage = data.items.pageInfo.hasNextPage
        )
        // Items are set after construction because each CollectionVodModel takes collection.title.
        // The index is the edge's position before unparseable videos are dropped, so edges [a,
        // broken, c] give indexes 0 and 2.
        collection.items = edges
            .mapIndexedNotNull { index, edge ->
                val model = vodModelParser.parseVodModel(edge?.node?.vodModelFragment)
                model?.let { CollectionVodModel(it, index, collection.title, data.id) }
            }
        return collection
    }
}
