/*
 * Fetches recommended raid targets for a channel as stream models.
 */
package tv.twitch.android.shared.raidable.channels.list

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.provider.experiments.helpers.FreeformTagsExperiment
import tv.twitch.gql.GetRecommendedRaidableChannelsQuery

class RaidableChannelsApi @Inject constructor(
    private val graphQlService: GraphQlService,
    private val raidableChannelResponseParser: RaidableChannelResponseParser,
    private val freeformTagsExperiment: FreeformTagsExperiment
) {

    /**
     * Sends the query with the channel name and the current freeform tags experiment flag; the
     * response is mapped by the parser, so a missing user or list gives an empty list rather than
     * an error.
     */
    fun fetchRaidableChannels(channelName: String): Single<List<StreamModel>> {
        return graphQlService.singleForQuery(
            GetRecommendedRaidableChannelsQuery(channelName, freeformTagsExperiment.isFreeformTagsEnabled),
            raidableChannelResponseParser::parseRecommendedRaidableChannels
        )
    }
}
