/*
 * Opens a per-user stream of onsite-notification pub-sub messages, each parsed into
 * OnsiteNotificationPubSubEvent by the shared pub-sub controller.
 */
package tv.twitch.android.feature.notification.center.pubsub

import io.reactivex.Flowable

import javax.inject.Inject

import tv.twitch.android.core.pubsub.PubSubController
import tv.twitch.android.core.pubsub.PubSubTopic

class OnsiteNotificationsPubSubClient @Inject constructor(
    private val pubSubController: PubSubController
) {
    /**
     * The topic is derived from userId, so each user id maps to its own notification topic.
     */
    fun subscribeToPubSub(userId: Int): Flowable<OnsiteNotificationPubSubEvent> {
        return pubSubController.subscribeToTopic(
            PubSubTopic.ONSITE_NOTIFICATIONS.forUserId(userId),
            OnsiteNotificationPubSubEvent::class.java
        )
    }
}
