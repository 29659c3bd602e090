/*
 * Wraps queue info as Success, or as a Failure whose Throwable cause is private and may be null.
 */
package tv.twitch.android.shared.gueststar.pub.models

sealed class RequestToJoinHostQueueInfoResponse {
    data class Success(val data: RequestToJoinHostQueueInfo) : RequestToJoinHostQueueInfoResponse()
    data class Failure(private val error: Throwable?) : RequestToJoinHostQueueInfoResponse()
}
