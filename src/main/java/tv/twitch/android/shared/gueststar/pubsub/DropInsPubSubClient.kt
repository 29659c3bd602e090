/*
 * Narrows the per-user guest star pubsub topic into two event streams, one for drop-in request
 * updates and one for collaborator status updates. Both methods subscribe to the same topic for
 * the given user id, decode each message as the shared user event base class, and keep only the
 * one subclass they expose.
 */
package tv.twitch.android.shared.gueststar.pubsub

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.pubsub.PubSubController
import tv.twitch.android.core.pubsub.PubSubTopic
import tv.twitch.android.shared.gueststar.pub.pubsub.GuestStarUserPubSubEvent
import tv.twitch.android.shared.gueststar.pub.pubsub.IDropInsPubSubClient

class DropInsPubSubClient @Inject constructor(
    private val pubSubController: PubSubController,
) : IDropInsPubSubClient {

    override fun observeDropInRequestUpdate(userId: Int): Flowable<GuestStarUserPubSubEvent.DropInRequestUpdateEvent> {
        val topic = PubSubTopic.GUEST_STAR_USER.forUserId(userId)
        // ofType discards every other subclass arriving on this topic, such as invite or
        // publisher-joined events, so they never reach this stream.
        return pubSubController.subscribeToTopic(
            topic = topic,
            objectType = GuestStarUserPubSubEvent::class.java
        ).ofType(GuestStarUserPubSubEvent.DropInRequestUpdateEvent::class.java)
    }

    override fun observeFavoriteUserUpdate(userId: Int): Flowable<GuestStarUserPubSubEvent.CollaboratorStatusUpdateEvent> {
        val topic = PubSubTopic.GUEST_STAR_USER.forUserId(userId)
        return pubSubController.subscribeToTopic(
            topic = topic,
            objectType = GuestStarUserPubSubEvent::class.java
        ).ofType(GuestStarUserPubSubEvent.CollaboratorStatusUpdateEvent::class.java)
    }

}
