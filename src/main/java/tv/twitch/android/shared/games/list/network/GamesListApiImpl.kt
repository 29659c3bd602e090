/*
 * Builds the top games GraphQL query from paging, tag and sort arguments and runs it through the
 * GraphQL service, turning the result into a TopGamesQueryResponse with the injected parser.
 */
package tv.twitch.android.shared.games.list.network

import com.apollographql.apollo3.api.Optional
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.models.tags.CuratedTag
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.games.list.pub.GameSort
import tv.twitch.android.shared.games.list.pub.GamesListApi
import tv.twitch.android.shared.games.list.pub.TopGamesQueryResponse
import tv.twitch.gql.TopGamesQuery
import tv.twitch.gql.type.GameOptions
import tv.twitch.gql.type.RecommendationsContext

internal class GamesListApiImpl @Inject constructor(
    private val graphQlService: GraphQlService,
    private val topGamesQueryResponseParser: TopGamesQueryResponseParser
) : GamesListApi {
    override fun getTopGames(
        first: Int,
        after: String?,
        tags: List<CuratedTag>,
        sort: GameSort?,
        recommendationsTrackingId: String?
    ): Single<TopGamesQueryResponse> {
        // When after is null the cursor is left absent, so the first page is fetched; tags are
        // sent by id, and an empty tag list is still sent as present.
        return TopGamesQuery(
            first = Optional.Present(first),
            cursor = Optional.presentIfNotNull(after),
            tags = Optional.Present(tags.map { it.id }),
            options = if (sort != null) {
                // Options, including the android platform context and the recommendations tracking
                // id, are sent only when a sort is given; the tracking id itself is omitted when
                // null.
                Optional.Present(
                    GameOptions(
                        recommendationsContext = Optional.Present(
                            RecommendationsContext(
                                platform = Optional.Present("android")
                            )
                        ),
                        requestID = Optional.presentIfNotNull(recommendationsTrackingId),
                        sort = Optional.Present(sort.toGql()),
                    )
                )
            } else Optional.Absent, // if no sort in param, means we're not using recs
        ).let { query ->
            graphQlService.singleForQuery(
                query = query,
                transformer = topGamesQueryResponseParser::parseTopGamesQueryResponse,
                forceNetworkFetch = true
            )
        }
    }
}
