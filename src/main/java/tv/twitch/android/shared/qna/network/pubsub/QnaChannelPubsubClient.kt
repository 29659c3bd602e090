/*
 * Opens a typed stream of QnA pubsub events for one channel by subscribing to that channel's
 * QNA_CHANNEL topic and parsing each message into QnaChannelPubsubEvent.
 */
package tv.twitch.android.shared.qna.network.pubsub

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.pubsub.PubSubController
import tv.twitch.android.core.pubsub.PubSubTopic

class QnaChannelPubsubClient @Inject constructor(
    private val pubsubController: PubSubController,
) {
    fun eventObserver(channelId: String): Flowable<QnaChannelPubsubEvent> {
        return pubsubController.subscribeToTopic(
            PubSubTopic.QNA_CHANNEL.forChannelId(channelId),
            QnaChannelPubsubEvent::class.java
        )
    }
}
