/*
 * Fetches a channel's live stream statistics with one GraphQL query and maps the response into a
 * StreamStatisticsModel through the parser's method reference.
 */
package tv.twitch.android.shared.creator.broadcast.stream.stats.network

import com.apollographql.apollo3.api.Optional
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.models.streammanager.StreamStatisticsModel
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.gql.StreamStatisticsQuery

class CreatorBroadcastStreamStatsApi @Inject constructor(
    private val graphQlService: GraphQlService,
    private val streamStatsParser: CreatorBroadcastStreamStatsParser,
) {

    /**
     * Wraps channelId in Optional.Present, so the query variable is always sent.
     */
    fun fetchStreamStats(channelId: String): Single<StreamStatisticsModel> {
        return graphQlService.singleForQuery(
            StreamStatisticsQuery(Optional.Present(channelId)),
            streamStatsParser::parseStreamStatistics,
            true,
        )
    }
}
