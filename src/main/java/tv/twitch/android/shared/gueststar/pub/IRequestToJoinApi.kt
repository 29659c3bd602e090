/*
 * Declares the viewer request-to-join queue calls and a session heartbeat, each as an RxJava
 * Single. The queue calls take both the user and the channel id. The heartbeat takes a session id
 * and the client's status.
 */
package tv.twitch.android.shared.gueststar.pub

import io.reactivex.Single

import tv.twitch.android.shared.gueststar.pub.models.RequestToJoinQueueResponse
import tv.twitch.android.shared.gueststar.pub.models.heartbeat.RequestToJoinHeartbeatClientStatus
import tv.twitch.android.shared.gueststar.pub.models.heartbeat.RequestToJoinHeartbeatResponse

interface IRequestToJoinApi {
    fun getViewerQueueInfo(userId: String, channelId: String): Single<RequestToJoinQueueResponse>

    /**
     * Adding and removing report their outcome as one Boolean and not as a response model.
     */
    fun addViewerToQueue(userId: String, channelId: String): Single<Boolean>

    fun removeViewerFromQueue(userId: String, channelId: String): Single<Boolean>

    fun sendHeartbeat(
        sessionId: String,
        status: RequestToJoinHeartbeatClientStatus
    ): Single<RequestToJoinHeartbeatResponse>
}
