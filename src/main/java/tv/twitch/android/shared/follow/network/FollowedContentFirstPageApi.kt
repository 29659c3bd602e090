/*
 * Fetches the first page of followed content with one GraphQL query and turns the reply into a
 * FollowedFirstPageContent. Experiment flags are read fresh on each call and passed in as query
 * variables. The transformer takes clips from the first shelf only and hands the rest of the reply
 * to the stream parser, so both lists come from the same response.
 */
package tv.twitch.android.shared.follow.network

import com.apollographql.apollo3.api.Optional
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.core.apollo.schema.CoreClipModelParser
import tv.twitch.android.core.apollo.schema.StreamModelParser
import tv.twitch.android.models.streams.StreamModelContainer
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.provider.experiments.helpers.DJDiscoveryExperiment
import tv.twitch.android.provider.experiments.helpers.FreeformTagsExperiment
import tv.twitch.android.provider.experiments.helpers.GuestStarExperiment
import tv.twitch.android.shared.follow.pub.FollowedFirstPageContent
import tv.twitch.android.shared.follow.pub.IFollowedContentFirstPageApi
import tv.twitch.gql.FollowedContentFirstPageQuery

class FollowedContentFirstPageApi @Inject constructor(
    private val graphQlService: GraphQlService,
    private val streamModelParser: StreamModelParser,
    private val clipModelParser: CoreClipModelParser,
    private val freeformTagsExperiment: FreeformTagsExperiment,
    private val guestStarExperiment: GuestStarExperiment,
    private val djDiscoveryExperiment: DJDiscoveryExperiment,
) : IFollowedContentFirstPageApi {
    override fun getFirstPage(
        first: Int,
        requestId: String
    ): Single<FollowedFirstPageContent> {
        // The include variable is always sent as present and true.
        val include = Optional.present(true)
        val freeformTagsEnabled = freeformTagsExperiment.isFreeformTagsEnabled
        val isGuestStarBroadcasterUpdatesEnabled =
            guestStarExperiment.isGuestStarDiscoveryCardEnabled
        // presentIfNotNull leaves this variable absent when isEnabled() returns null, and sends
        // the flag otherwise.
        val enableMultipleStreams = Optional.presentIfNotNull(djDiscoveryExperiment.isEnabled())

        // The query arguments are positional, so their order must match the query constructor's
        // parameters.
        return graphQlService.singleForQuery(
            FollowedContentFirstPageQuery(
                first,
                Optional.Absent,
                freeformTagsEnabled,
                isGuestStarBroadcasterUpdatesEnabled,
                true,
                include,
                enableMultipleStreams,
                requestId
            ),
            transformer = { firstPage ->
                val clips = firstPage.shelves
                    ?.edges
                    ?.firstOrNull()
                    ?.node
                    ?.content
                    ?.edges
                    ?.mapNotNull { followedContent ->
                        clipModelParser.parseClipModel(followedContent.node?.onClip?.clipModelFragment)
                    } ?: emptyList()
                val response = streamModelParser.parsePaginatedStreamResponse(firstPage)
                FollowedFirstPageContent(
                    clips = clips,
                    streams = response.streams.map { StreamModelContainer.LiveStreamModel(it) },
                    hasMoreStreams = response.hasNextPage,
                    streamsCursor = response.cursor
                )
            },
            withRetry = true
        )
    }
}
