/*
 * Runs one GraphQL query per feed item and maps the clip's labels and its category's maturity into
 * a single result.
 */
package tv.twitch.android.shared.ads.network

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.core.apollo.schema.CoreContentClassificationLabelParser
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.ads.pub.network.AdjacentFeedItemsApi
import tv.twitch.gql.AdjacentFeedItemsDataQuery

/**
 * The content labels and the category's maturity of a feed clip beside an in-feed ad slot, read by its slug.
 */
class AdjacentFeedItemsApiImpl @Inject constructor(
    private val graphQlService: GraphQlService,
    private val contentClassificationLabelParser: CoreContentClassificationLabelParser
) : AdjacentFeedItemsApi {

    override fun fetchAdjacentItems(itemId: String): Single<AdjacentFeedItemsApi.Result> {
        // The item id is sent as the clip slug, and each label fragment goes through the shared
        // label parser.
        return graphQlService.singleForQuery(
            AdjacentFeedItemsDataQuery(clipSlug = itemId),
            { data ->
                AdjacentFeedItemsApi.Result(
                    contentLabels = data.clip?.contentClassificationLabels?.map {
                        // contentLabels stays null, not empty, when the clip or its label list is
                        // missing; isMature falls back to false when the clip, its game or the
                        // flag is absent.
                        contentClassificationLabelParser.parseContentLabel(it.contentClassificationLabelFragment)
                    },
                    isMature = data.clip?.game?.isMature ?: false
                )
            }
        )
    }
}
