/*
 * Converts GraphQL request-to-join responses into the app's queue and heartbeat models.
 * parseViewerQueueInfo builds a RequestToJoinQueueInfo, using the private helpers to translate the
 * server status and the follower and subscriber flags. parseHeartbeatResponse extracts the
 * heartbeat interval. Both return an Error variant instead of throwing when the payload is
 * missing. The experiment flag is read each time a PAUSED status is parsed, so the result can
 * change when that flag changes.
 */
package tv.twitch.android.shared.gueststar.network

import javax.inject.Inject
import tv.twitch.android.provider.experiments.helpers.GuestStarExperiment
import tv.twitch.android.shared.gueststar.pub.models.MinFollowLength
import tv.twitch.android.shared.gueststar.pub.models.QueueStatus
import tv.twitch.android.shared.gueststar.pub.models.QueueUserMode
import tv.twitch.android.shared.gueststar.pub.models.RequestToJoinQueueInfo
import tv.twitch.android.shared.gueststar.pub.models.RequestToJoinQueueResponse
import tv.twitch.android.shared.gueststar.pub.models.heartbeat.RequestToJoinHeartbeatResponse
import tv.twitch.gql.RequestToJoinViewerQueueInfoQuery
import tv.twitch.gql.UpdateHeartbeatMutation
import tv.twitch.gql.type.RequestToJoinQueueStatus

class RequestToJoinParser @Inject constructor(
    private val guestStarExperiment: GuestStarExperiment
) {

    /**
     * PAUSED maps to PAUSED only while the pausing experiment is enabled, and becomes CLOSED
     * otherwise. CLOSED, CLOSED_FOR_REQUESTS and the UNKNOWN__ fallback all collapse to CLOSED.
     */
    private fun parse(status: RequestToJoinQueueStatus): QueueStatus {
        return when (status) {
            RequestToJoinQueueStatus.OPEN -> QueueStatus.OPEN
            RequestToJoinQueueStatus.MAX_LIMIT_REACHED -> QueueStatus.MAX_LIMIT_REACHED
            RequestToJoinQueueStatus.PAUSED -> if (guestStarExperiment.isRequestToJoinPausingEnabled) {
                QueueStatus.PAUSED
            } else {
                QueueStatus.CLOSED
            }

            RequestToJoinQueueStatus.CLOSED,
            RequestToJoinQueueStatus.CLOSED_FOR_REQUESTS,
            RequestToJoinQueueStatus.UNKNOWN__,
            -> QueueStatus.CLOSED
        }
    }

    /**
     * Both flags are checked before either one alone, so both flags true gives FOLLOWERS_AND_SUBS
     * rather than FOLLOWERS. For example, followers true and subs false gives FOLLOWERS, and both
     * false gives ALL.
     */
    private fun parseQueueUserMode(isFollowersEnabled: Boolean, isSubscribersEnabled: Boolean): QueueUserMode {
        return when {
            isFollowersEnabled && isSubscribersEnabled -> QueueUserMode.FOLLOWERS_AND_SUBS
            isFollowersEnabled -> QueueUserMode.FOLLOWERS
            isSubscribersEnabled -> QueueUserMode.SUBS
            else -> QueueUserMode.ALL
        }
    }

    fun parseViewerQueueInfo(data: RequestToJoinViewerQueueInfoQuery.Data): RequestToJoinQueueResponse {
        val viewerQueueInfoData = data.requestToJoinViewerQueueInfo
        // A null queue-info payload yields Error; every other field is read from the payload.
        return if (viewerQueueInfoData != null) {
            // A null self falls back to false for isSelfInQueue, so a missing viewer entry reads
            // as not queued.
            RequestToJoinQueueResponse.Success(
                RequestToJoinQueueInfo(
                    channelId = viewerQueueInfoData.id,
                    size = viewerQueueInfoData.size,
                    queueStatus = parse(viewerQueueInfoData.status),
                    queueUserMode = parseQueueUserMode(
                        viewerQueueInfoData.isFollowersEnabled,
                        viewerQueueInfoData.isSubsEnabled
                    ),
                    isSelfInQueue = viewerQueueInfoData.self?.isViewerInQueue ?: false,
                    isAudioOnlyMode = viewerQueueInfoData.isAudioOnlyEnabled,
                    minFollowLength = MinFollowLength.getMinFollowLength(viewerQueueInfoData.minFollowingLength),
                    minSubLengthMonths = viewerQueueInfoData.minSubscriptionLength
                )
            )
        } else {
            RequestToJoinQueueResponse.Error
        }
    }

    fun parseHeartbeatResponse(data: UpdateHeartbeatMutation.Data): RequestToJoinHeartbeatResponse {
        // A null at any step of the chain (payload or interval) gives Error. For example, an
        // interval of 30000 gives Success(30000).
        val heartbeatResponse = data.updateRTJHeartbeat?.heartbeatIntervalMilliseconds?.toInt()
        return heartbeatResponse?.let { heartbeat ->
            RequestToJoinHeartbeatResponse.Success(heartbeat)
        } ?: RequestToJoinHeartbeatResponse.Error
    }
}
