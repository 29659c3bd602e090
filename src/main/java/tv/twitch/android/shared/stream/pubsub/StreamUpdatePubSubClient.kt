/*
 * Exposes a channel's video-playback pub-sub topic as a Flowable of StreamUpdatePubSubEvent
 * subtypes, and derives from it a viewer-count stream that keeps only viewer-count events.
 */
package tv.twitch.android.shared.stream.pubsub

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.pubsub.PubSubController
import tv.twitch.android.core.pubsub.PubSubTopic
import tv.twitch.android.shared.stream.pubsub.model.StreamUpdatePubSubEvent

class StreamUpdatePubSubClient @Inject constructor(private val pubSubController: PubSubController) {

    /**
     * Stream-up, stream-down, viewer-count and commercial events all arrive on this one Flowable,
     * so callers filter by subtype.
     */
    fun streamUpdates(channelId: String): Flowable<StreamUpdatePubSubEvent> =
        pubSubController.subscribeToTopic(
            PubSubTopic.VIDEO_PLAYBACK_BY_ID.forChannelId(channelId),
            StreamUpdatePubSubEvent::class.java
        )

    /**
     * Get a stream of viewer counts for a channel.
     *
     * @return Flowable<Int> stream of viewer counts
     */
    fun streamViewerCountUpdates(channelId: String): Flowable<Int> =
        streamUpdates(channelId).ofType(StreamUpdatePubSubEvent.StreamViewerCountChangedEvent::class.java)
            .map { it.viewerCount }
}
