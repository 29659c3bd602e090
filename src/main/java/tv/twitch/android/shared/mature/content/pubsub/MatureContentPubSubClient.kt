package tv.twitch.android.shared.mature.content.pubsub

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.pubsub.PubSubController
import tv.twitch.android.core.pubsub.PubSubTopic
import tv.twitch.android.models.contentclassification.ContentClassificationUpdateMessage

/**
 * A PubSub client for listening to topic related to mature content, for things like content classification updates.
 */
class MatureContentPubSubClient @Inject constructor(
    private val pubSubController: PubSubController
) {
    /**
     * Returns a flowable of content classification update messages
     *
     * @param channelId - the channelId to observe updates for.
     */
    fun observeContentClassificationUpdates(channelId: Int): Flowable<ContentClassificationUpdateMessage> {
        // Each channel id maps to its own topic, so updates for one channel never arrive on
        // another's stream. Messages are parsed into ContentClassificationUpdateMessage by the
        // controller.
        return pubSubController.subscribeToTopic(
            PubSubTopic.CONTENT_CLASSIFICATION_LABELS.forChannelId(channelId),
            ContentClassificationUpdateMessage::class.java
        )
    }
}
