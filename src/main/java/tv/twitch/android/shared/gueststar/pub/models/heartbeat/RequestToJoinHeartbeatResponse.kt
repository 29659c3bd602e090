/*
 * Heartbeat reply: success carries an Int next-heartbeat time, and the error case carries nothing.
 */
package tv.twitch.android.shared.gueststar.pub.models.heartbeat

sealed class RequestToJoinHeartbeatResponse {
    data class Success(val nextHeartbeatTimeMills: Int) : RequestToJoinHeartbeatResponse()
    object Error : RequestToJoinHeartbeatResponse()
}
