/*
 * Implements MultiStreamApi on top of GraphQlService. fetchChannelMultiViewMetadata sends a
 * ChannelMultiViewMetadataQuery and passes the response to ChannelMultiViewMetadataParser, which
 * returns Supported when a chanlet has an owner id and Unsupported otherwise.
 */
package tv.twitch.android.shared.theatre.network

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.models.multiview.ChannelMultiViewMetadata
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.gql.ChannelMultiViewMetadataQuery

class MultiStreamApiImpl @Inject constructor(
    private val gqlService: GraphQlService,
    private val squadMetadataParser: ChannelSquadMetadataGqlParser,
    private val multiViewMetadataParser: ChannelMultiViewMetadataParser,
    private val multiStreamModelParser: MultiStreamModelParser,
    private val multiViewMultiStreamModelParser: ChannelMultiViewSelectableParser,
) : MultiStreamApi {
    override fun fetchChannelMultiViewMetadata(channelId: Int): Single<ChannelMultiViewMetadata> {
        // The Int id goes into the query as its decimal string, so 42 becomes "42".
        return gqlService.singleForQuery(
            ChannelMultiViewMetadataQuery(channelId.toString()),
            multiViewMetadataParser::parseChannelMultiViewMetadata,
            true
        )
    }
}
