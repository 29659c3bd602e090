/*
 * Turns the recommended raidable channels query result into a list of stream models. A null
 * result, user or recommendation list gives an empty list.
 */
package tv.twitch.android.shared.raidable.channels.list

import javax.inject.Inject
import tv.twitch.android.core.apollo.schema.CoreStreamModelParser
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.gql.GetRecommendedRaidableChannelsQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragment

class RaidableChannelResponseParser @Inject constructor(private val coreStreamModelParser: CoreStreamModelParser) {

    /**
     * Entries whose recommendation, stream or fragment is null are dropped by mapNotNull; for
     * example, one full entry, one null entry and one with no stream give a list of one.
     */
    private fun parseHostRecommendations(
        hostRecommendations: List<GetRecommendedRaidableChannelsQuery.HostRecommendation>?
    ): List<StreamModel> = hostRecommendations?.mapNotNull {
        val stream = it?.stream?.streamModelWithFreeformTagsFragment
        parseStream(stream)
    }.orEmpty()

    private fun parseStream(coreStreamModel: StreamModelWithFreeformTagsFragment?) =
        if (coreStreamModel != null) {
            coreStreamModelParser.parseStreamModel(coreStreamModel)
        } else {
            null
        }

    /**
     * Entry point passed to the GraphQL service as the response parser.
     */
    fun parseRecommendedRaidableChannels(result: GetRecommendedRaidableChannelsQuery.Data?) =
        parseHostRecommendations(result?.user?.hostRecommendations)
}
