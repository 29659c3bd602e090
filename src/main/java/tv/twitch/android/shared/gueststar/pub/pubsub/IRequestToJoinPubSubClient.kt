/*
 * Declares a contract that streams queue-info pubsub events for one request-to-join queue ID.
 */
package tv.twitch.android.shared.gueststar.pub.pubsub

import io.reactivex.Flowable

interface IRequestToJoinPubSubClient {
    fun queueInfoObserver(queueId: String): Flowable<RequestToJoinQueueInfoPubSubEvent>
}
