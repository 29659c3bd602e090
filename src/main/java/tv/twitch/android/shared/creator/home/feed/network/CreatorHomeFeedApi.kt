/*
 * Fetches a creator's home feed as a Single by running the GraphQL feed query and passing its
 * response data to the injected parser.
 */
package tv.twitch.android.shared.creator.home.feed.network

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.creator.home.feed.data.CreatorHomeFeed
import tv.twitch.gql.GetCreatorHomeFeedQuery

class CreatorHomeFeedApi @Inject constructor(
    private val graphQlService: GraphQlService,
    private val responseParser: CreatorHomeFeedApiResponseParser,
) {
    fun fetchCreatorHomeFeed(creatorId: Int): Single<CreatorHomeFeed> {
        // The query takes the id as a string, so 42 is sent as "42".
        return graphQlService.singleForQuery(
            GetCreatorHomeFeedQuery(creatorId.toString()),
            responseParser::parse
        )
    }
}
