/*
 * Fetches a channel's offline banner over GraphQL and hands the query data to the parser, so
 * callers get a Single of the typed result.
 */
package tv.twitch.android.shared.creator.stream.preview.network

import com.apollographql.apollo3.api.Optional
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.gql.OfflineBannerQuery

class CreatorStreamPreviewOfflineBannerApi @Inject constructor(
    private val creatorStreamPreviewOfflineBannerParser: CreatorStreamPreviewOfflineBannerParser,
    private val gqlService: GraphQlService,
) {

    fun getOfflineBannerUrlForUser(channelId: String): Single<OfflineBannerResponse> {
        return gqlService.singleForQuery(
            OfflineBannerQuery(channelId = Optional.Present(channelId)),
            transformer = creatorStreamPreviewOfflineBannerParser::parseOfflineBannerUrl
        )
    }
}
