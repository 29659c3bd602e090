/*
 * Subscribes to the request-to-join pubsub topic for one channel and decodes each message as a
 * queue info event, passing every subtype through unfiltered.
 */
package tv.twitch.android.shared.gueststar.pubsub

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.pubsub.PubSubController
import tv.twitch.android.core.pubsub.PubSubTopic
import tv.twitch.android.shared.gueststar.pub.pubsub.IRequestToJoinPubSubClient
import tv.twitch.android.shared.gueststar.pub.pubsub.RequestToJoinQueueInfoPubSubEvent

class RequestToJoinPubSubClient @Inject constructor(
    private val pubSubController: PubSubController,
) : IRequestToJoinPubSubClient {

    /**
     * The topic is keyed by the channel id string as given, with no parsing, unlike the user
     * topics that need an Int.
     */
    override fun queueInfoObserver(channelId: String): Flowable<RequestToJoinQueueInfoPubSubEvent> =
        pubSubController.subscribeToTopic(
            topic = PubSubTopic.REQUEST_TO_JOIN.forChannelId(channelId),
            objectType = RequestToJoinQueueInfoPubSubEvent::class.java
        )
}
