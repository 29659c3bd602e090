/*
 * Sends a viewer's watch position for a live stream or VOD to the server with a GraphQL mutation
 * and reports only whether the request finished.
 */
package tv.twitch.android.shared.viewer.network.resumewatching

import io.reactivex.Completable
import javax.inject.Inject
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.gql.UpdateUserViewedVideoMutation
import tv.twitch.gql.type.UpdateUserViewedVideoInput

class ResumeWatchingApi @Inject constructor(
    private val gqlService: GraphQlService,
) {
    /**
     * Each case carries the matching generated GraphQL VideoType.
     */
    enum class VideoType(internal val gqlVideoType: tv.twitch.gql.type.VideoType) {
        LIVE(tv.twitch.gql.type.VideoType.LIVE),
        VOD(tv.twitch.gql.type.VideoType.VOD);
    }

    fun putLastWatchedPositionForVideo(
        channelId: Int,
        vodId: String,
        positionSeconds: Int,
        videoType: VideoType,
    ): Completable {
        // The response is discarded and ignoreElement turns the result into a Completable that
        // completes on success and errors on failure. channelId is sent as the userID string, e.g.
        // 1234 becomes "1234".
        return gqlService.singleForMutation(
            mutation = UpdateUserViewedVideoMutation(
                input = UpdateUserViewedVideoInput(
                    position = positionSeconds,
                    userID = channelId.toString(),
                    videoID = vodId,
                    videoType = videoType.gqlVideoType,
                )
            ),
            transformer = { _ -> }
        ).ignoreElement()
    }
}
