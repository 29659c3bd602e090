/*
 * Subscribes to the guest star pubsub topic for one user and returns every decoded user event
 * unfiltered.
 */
package tv.twitch.android.shared.gueststar.pubsub

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.pubsub.PubSubController
import tv.twitch.android.core.pubsub.PubSubTopic
import tv.twitch.android.shared.gueststar.pub.pubsub.GuestStarUserPubSubEvent
import tv.twitch.android.shared.gueststar.pub.pubsub.IGuestStarUserPubSubClient

class GuestStarUserPubSubClient @Inject constructor(
    private val pubSubController: PubSubController
) : IGuestStarUserPubSubClient {

    override fun observeUserUpdates(userId: String): Flowable<GuestStarUserPubSubEvent> {
        // The topic is keyed by an Int, so the id is parsed first, e.g. "12345" becomes 12345; a
        // non-numeric or out-of-range string makes toInt throw NumberFormatException before any
        // subscription happens.
        val topic = PubSubTopic.GUEST_STAR_USER.forUserId(userId.toInt())
        return pubSubController.subscribeToTopic(
            topic = topic,
            objectType = GuestStarUserPubSubEvent::class.java
        )
    }
}
