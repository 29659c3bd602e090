/*
 * Loads curated tags over GraphQL. Each call builds a query and hands it to the GraphQL service,
 * which returns a Single. The injected parser then maps the response data into tag models.
 */
package tv.twitch.android.shared.tags.network

import com.apollographql.apollo3.api.Optional
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.models.tags.CuratedTag
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.tags.ITagApi
import tv.twitch.gql.TagQuery
import tv.twitch.gql.TopTagsForGameQuery
import tv.twitch.gql.TopTagsQuery

class TagApi @Inject constructor(
    private val graphQlService: GraphQlService,
    private val tagModelParser: TagModelParser
) : ITagApi {

    override fun getTag(id: String): Single<CuratedTag> {
        return graphQlService.singleForQuery(TagQuery(id), {
            // A missing contentTag passes a null fragment to the parser.
            tagModelParser.parseTagModel(it.contentTag?.tagModelFragment)
        })
    }

    override fun getTopStreamTags(limit: Int): Single<List<CuratedTag>> {
        return graphQlService.singleForQuery(TopTagsQuery(Optional.Present(limit)), {
            tagModelParser.parseTagModels(it)
        })
    }

    override fun getTopStreamTagsForCategory(
        category: ITagApi.Category,
        limit: Int,
    ): Single<List<CuratedTag>> {
        // A ById category sets only the id and a ByName category sets only the slug, so
        // presentIfNotNull leaves the null one out of the query.
        val categoryId = (category as? ITagApi.Category.ById)?.value
        val categorySlug = (category as? ITagApi.Category.ByName)?.value
        // The limit is always sent as a present value, while the id and slug are sent only when
        // set.
        return graphQlService.singleForQuery(
            TopTagsForGameQuery(
                Optional.presentIfNotNull(categoryId),
                Optional.presentIfNotNull(categorySlug),
                Optional.Present(limit)
            ),
        {
            tagModelParser.parseTagModels(it)
        })
    }
}
