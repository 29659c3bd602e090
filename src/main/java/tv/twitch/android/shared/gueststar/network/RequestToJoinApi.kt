/*
 * Wraps the request-to-join queue GraphQL operations behind IRequestToJoinApi, returning each one
 * as a Single. The add and remove mutations reduce their payload to a Boolean, while the
 * queue-info query and the heartbeat mutation pass their response data to RequestToJoinParser to
 * build the app models. The class keeps no state of its own, so the calls can be made in any
 * order.
 */
package tv.twitch.android.shared.gueststar.network

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.gueststar.pub.IRequestToJoinApi
import tv.twitch.android.shared.gueststar.pub.models.RequestToJoinQueueResponse
import tv.twitch.android.shared.gueststar.pub.models.heartbeat.RequestToJoinHeartbeatClientStatus
import tv.twitch.android.shared.gueststar.pub.models.heartbeat.RequestToJoinHeartbeatResponse
import tv.twitch.gql.AddViewerToRequestToJoinQueueMutation
import tv.twitch.gql.RemoveViewerFromRequestToJoinQueueMutation
import tv.twitch.gql.RequestToJoinViewerQueueInfoQuery
import tv.twitch.gql.UpdateHeartbeatMutation
import tv.twitch.gql.type.AddViewerToRTJQueueInput
import tv.twitch.gql.type.RemoveViewerFromRTJQueueInput
import tv.twitch.gql.type.UpdateRTJHeartbeatInput
import tv.twitch.gql.type.UpdateRTJHeartbeatStatus

class RequestToJoinApi @Inject constructor(
    private val graphQlService: GraphQlService,
    private val requestToJoinParser: RequestToJoinParser,
) : IRequestToJoinApi {
    override fun addViewerToQueue(channelId: String, viewerId: String): Single<Boolean> {
        val input = AddViewerToRTJQueueInput(channelId, viewerId)
        val mutation = AddViewerToRequestToJoinQueueMutation(input)
        // The result is true unless the payload carries an error code. A null payload or a null
        // error also count as success, so false comes only from an explicit error code.
        return graphQlService.singleForMutation(mutation, transformer = { response ->
            val addViewerData = response.addViewerToRTJQueue
            val hasError = addViewerData?.error?.code != null
            !hasError
        })
    }

    override fun removeViewerFromQueue(channelId: String, viewerId: String): Single<Boolean> {
        val input = RemoveViewerFromRTJQueueInput(channelId, viewerId)
        val mutation = RemoveViewerFromRequestToJoinQueueMutation(input)
        // Uses the same rule as addViewerToQueue: the result is false only when the payload
        // reports an error code.
        return graphQlService.singleForMutation(mutation, transformer = { response ->
            val removeViewerData = response.removeViewerFromRTJQueue
            val hasError = removeViewerData?.error?.code != null
            !hasError
        })
    }

    override fun getViewerQueueInfo(channelId: String, viewerId: String): Single<RequestToJoinQueueResponse> {
        val query = RequestToJoinViewerQueueInfoQuery(channelId, viewerId)
        // The parser turns a null queue-info payload into RequestToJoinQueueResponse.Error, so a
        // missing payload reaches callers as a value rather than as a stream failure.
        return graphQlService.singleForQuery(query, requestToJoinParser::parseViewerQueueInfo)
    }

    override fun sendHeartbeat(
        channelId: String,
        clientStatus: RequestToJoinHeartbeatClientStatus
    ): Single<RequestToJoinHeartbeatResponse> {
        // This when is used as an expression, so it must cover every client status. Adding a
        // status without adding a branch here will not compile. PiP maps to PICTURE_IN_PICTURE.
        val status = when (clientStatus) {
            RequestToJoinHeartbeatClientStatus.Foreground -> UpdateRTJHeartbeatStatus.FOREGROUND
            RequestToJoinHeartbeatClientStatus.Background -> UpdateRTJHeartbeatStatus.BACKGROUND
            RequestToJoinHeartbeatClientStatus.PiP -> UpdateRTJHeartbeatStatus.PICTURE_IN_PICTURE
        }
        val input = UpdateRTJHeartbeatInput(channelID = channelId, status = status)
        val updateHeartbeatMutation = UpdateHeartbeatMutation(input)
        // The parser returns Success carrying the server's interval in milliseconds, or Error when
        // no interval comes back.
        return graphQlService.singleForMutation(updateHeartbeatMutation, requestToJoinParser::parseHeartbeatResponse)
    }
}
