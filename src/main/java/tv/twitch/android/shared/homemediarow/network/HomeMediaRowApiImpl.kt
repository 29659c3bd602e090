/*
 * Fetches home media row recommendations with one GraphQL query and maps the response into a
 * ChannelRecsResponseModel. The model holds recommended live streams and the current user's viewed
 * VODs. Each list falls back to empty when its part of the response is absent.
 */
package tv.twitch.android.shared.homemediarow.network

import com.apollographql.apollo3.api.Optional
import io.reactivex.Single
import java.util.UUID
import javax.inject.Inject
import tv.twitch.android.core.apollo.schema.CoreStreamModelParser
import tv.twitch.android.core.apollo.schema.CoreVodModelParser
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.homemediarow.pub.ChannelRecsResponseModel
import tv.twitch.android.shared.homemediarow.pub.HomeMediaRowApi
import tv.twitch.android.shared.homemediarow.pub.RecommendedStream
import tv.twitch.gql.TabletHomeRowChannelRecsQuery
import tv.twitch.gql.type.RecommendationsContext

class HomeMediaRowApiImpl @Inject constructor(
    private val graphQlService: GraphQlService,
    private val vodModelParser: CoreVodModelParser,
    private val streamModelParser: CoreStreamModelParser,
) : HomeMediaRowApi {
    /**
     * Each call builds a new query with a fresh random request ID. It asks for the first 10
     * recommendations in an Android platform context.
     */
    override fun getChannelRecommendations(): Single<ChannelRecsResponseModel> = graphQlService.singleForQuery(
        TabletHomeRowChannelRecsQuery(
            first = Optional.present(10),
            recRequestID = UUID.randomUUID().toString(),
            recLocation = "ANDROID_MEDIA_ROW",
            recContext = RecommendationsContext(platform = Optional.present("android")),
        ),
        { response ->
            ChannelRecsResponseModel(
                streams = response.recommendedStreams?.edges?.mapNotNull { edge ->
                    streamModelParser.parseStreamModel(edge.node?.streamModelFragment)?.let {
                        // mapNotNull drops any edge whose stream fragment the parser turns into
                        // null, so the stream list can be shorter than the edge list. Each kept
                        // stream carries the tracking ID of its own edge.
                        RecommendedStream(
                            stream = it,
                            modelTrackingId = edge.trackingID,
                        )
                    }
                } ?: emptyList(),
                vods = response.currentUser?.viewedVideos?.edges?.mapNotNull { edge ->
                    vodModelParser.parseVodModel(edge?.node?.vodModelFragment)
                } ?: emptyList(),
            )
        },
        true,
        false,
        true,
    )

    companion object
}
