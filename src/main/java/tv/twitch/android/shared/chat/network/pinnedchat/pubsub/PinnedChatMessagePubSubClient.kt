/*
 * Opens a pubsub subscription to the pinned-messages topic of one channel and decodes each payload
 * as a PinnedChatMessagePubSubEvent.
 */
package tv.twitch.android.shared.chat.network.pinnedchat.pubsub

import io.reactivex.Flowable

import javax.inject.Inject

import tv.twitch.android.core.pubsub.PubSubController
import tv.twitch.android.core.pubsub.PubSubTopic

class PinnedChatMessagePubSubClient @Inject constructor(private val pubSubController: PubSubController) {

    fun getPinnedChatMessagePubSubEvents(channelId: Int): Flowable<PinnedChatMessagePubSubEvent> {
        // Each call subscribes anew with the channel-specific topic built from channelId.
        return pubSubController.subscribeToTopic(
            PubSubTopic.PINNED_MESSAGES.forChannelId(channelId),
            PinnedChatMessagePubSubEvent::class.java
        )
    }
}
