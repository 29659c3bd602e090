/*
 * Turns a channel's shoutout pub-sub topic into a stream of ShoutoutPubSubResponse values.
 */
package tv.twitch.android.shared.shoutouts.network.pubsub

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.pubsub.PubSubController
import tv.twitch.android.core.pubsub.PubSubTopic
import tv.twitch.android.models.channel.ChannelInfo

class ShoutoutPubSubClient @Inject constructor(
    private val pubSubController: PubSubController,
) {

    fun observeShoutoutPubSub(channelInfo: ChannelInfo): Flowable<ShoutoutPubSubResponse> {
        // ofType drops every event that is not ShoutoutCreated, and currentTimeMillis is read as
        // each event is mapped, so startedAtTimeMS records when the app received the shoutout, not
        // a server time.
        return pubSubController.subscribeToTopic(
            PubSubTopic.SHOUTOUT.forChannelId(channelInfo.id),
            ShoutoutPubSubEvent::class.java
        ).ofType(ShoutoutPubSubEvent.ShoutoutCreated::class.java)
            .map { shoutoutCreated ->
                ShoutoutPubSubResponse(
                    shoutoutCreated.data,
                    System.currentTimeMillis(),
                    channelInfo.name
                )
            }
    }
}
