/*
 * Builds the Gson adapter factory that maps a stream-update pub-sub message to the matching
 * StreamUpdatePubSubEvent subclass by its type label.
 */
package tv.twitch.android.shared.stream.pubsub

import com.google.gson.TypeAdapterFactory
import javax.inject.Inject
import tv.twitch.android.adapters.RuntimeTypeAdapterFactory
import tv.twitch.android.shared.stream.pubsub.model.StreamUpdatePubSubEvent

class StreamUpdateTypeAdapterFactory @Inject constructor() {

    /**
     * Labels must match those in incoming messages exactly, e.g. a message labelled "viewcount"
     * becomes StreamViewerCountChangedEvent; a new event subclass needs its own registerSubtype
     * here.
     */
    fun getFactories(): Set<TypeAdapterFactory> = setOf(
        RuntimeTypeAdapterFactory.of(StreamUpdatePubSubEvent::class.java)
            .registerSubtype(StreamUpdatePubSubEvent.StreamUpEvent::class.java, "stream-up")
            .registerSubtype(StreamUpdatePubSubEvent.StreamDownEvent::class.java, "stream-down")
            .registerSubtype(StreamUpdatePubSubEvent.StreamViewerCountChangedEvent::class.java, "viewcount")
            .registerSubtype(StreamUpdatePubSubEvent.StreamCommercialEvent::class.java, "commercial")
    )
}
