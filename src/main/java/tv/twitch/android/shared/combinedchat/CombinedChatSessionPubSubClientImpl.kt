/*
 * Exposes session updates for a channel as a Flowable by subscribing, through the injected
 * PubSubController, to one pubsub topic per channel id.
 */
package tv.twitch.android.shared.combinedchat

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.pubsub.PubSubController
import tv.twitch.android.core.pubsub.PubSubResourceTopic
import tv.twitch.android.core.pubsub.PubSubTopic
import tv.twitch.android.core.pubsub.PubSubTopicEntity

class CombinedChatSessionPubSubClientImpl @Inject constructor(
    private val pubSubController: PubSubController
) : CombinedChatSessionPubSubClient {

    /**
     * The topic pairs SHARED_CHAT_CHANNEL with the given channel id, and the sealed base class is
     * passed as the type each payload is decoded into.
     */
    override fun observeSessionUpdates(channelId: String): Flowable<CombinedChatSessionPubSubUpdate> {
        return pubSubController.subscribeToTopic(
            PubSubResourceTopic(
                PubSubTopic.SHARED_CHAT_CHANNEL,
                PubSubTopicEntity.ChannelId(channelId)
            ),
            CombinedChatSessionPubSubUpdate::class.java
        )
    }
}
