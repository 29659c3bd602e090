/*
 * Sealed hierarchy of stream pub-sub events, where each subclass carries only the fields its
 * message kind adds.
 */
package tv.twitch.android.shared.stream.pubsub.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
sealed class StreamUpdatePubSubEvent {
    /**
     * Being lateinit, reading type before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var type: String

    @Keep
    class StreamUpEvent(@SerializedName("play_delay") val playDelaySeconds: Int) : StreamUpdatePubSubEvent()

    @Keep
    object StreamDownEvent : StreamUpdatePubSubEvent()

    /**
     * viewerCount is read from the JSON key "viewers".
     */
    @Keep
    class StreamViewerCountChangedEvent(@SerializedName("viewers") val viewerCount: Int) : StreamUpdatePubSubEvent()

    @Keep
    object StreamCommercialEvent : StreamUpdatePubSubEvent()

}
