/*
 * Streams live community gift events for one channel by subscribing to that channel's sub-gifts
 * pub-sub topic and decoding each message as a CommunityGiftPubSubEvent.
 */
package tv.twitch.android.shared.sub.highlight.gifting

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.pubsub.PubSubController
import tv.twitch.android.core.pubsub.PubSubTopic
import tv.twitch.android.models.subscriptions.CommunityGiftPubSubEvent

class CommunityGiftPubSubEventProvider @Inject constructor(
    private val pubSubController: PubSubController
) : ICommunityGiftPubSubEventProvider {

    override fun getChannelCommunityGiftPubSubEvents(channelId: Int): Flowable<CommunityGiftPubSubEvent> {
        // The topic is built from the channel id, so each call yields a subscription limited to
        // that channel.
        return pubSubController.subscribeToTopic(
            PubSubTopic.CHANNEL_SUB_GIFTS.forChannelId(channelId),
            CommunityGiftPubSubEvent::class.java
        )
    }
}
