/*
 * Exposes the guest star channel pubsub topic for one channel as a stream of decoded channel
 * events, applying no filtering, so every subtype the decoder produces reaches the caller.
 */
package tv.twitch.android.shared.gueststar.pubsub

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.pubsub.PubSubController
import tv.twitch.android.core.pubsub.PubSubTopic
import tv.twitch.android.shared.gueststar.pub.pubsub.GuestStarChannelPubSubEvent
import tv.twitch.android.shared.gueststar.pub.pubsub.IGuestStarChannelPubSubClient

class GuestStarChannelPubSubClient @Inject constructor(
    private val pubsubController: PubSubController,
) : IGuestStarChannelPubSubClient {

    override fun guestStarSessionChannelUpdatesObserver(channelId: String): Flowable<GuestStarChannelPubSubEvent> {
        val topic = PubSubTopic.GUEST_STAR_CHANNEL.forChannelId(channelId)
        // The event class is passed positionally here and is the type each incoming message is
        // decoded into.
        return pubsubController.subscribeToTopic(
            topic = topic,
            GuestStarChannelPubSubEvent::class.java
        )
    }

}
