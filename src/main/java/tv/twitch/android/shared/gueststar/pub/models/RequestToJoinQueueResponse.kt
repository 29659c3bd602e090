/*
 * Holds the result of fetching queue info: either one shared Error object or a Success that wraps
 * the info.
 */
package tv.twitch.android.shared.gueststar.pub.models

sealed class RequestToJoinQueueResponse {
    object Error : RequestToJoinQueueResponse()

    data class Success(val requestToJoinQueueInfo: RequestToJoinQueueInfo) : RequestToJoinQueueResponse()
}
