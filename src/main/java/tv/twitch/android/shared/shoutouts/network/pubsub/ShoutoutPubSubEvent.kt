/*
 * Models shoutout pub-sub messages as a sealed hierarchy; type holds the message's type field, and
 * ShoutoutCreated carries the shoutout data.
 */
package tv.twitch.android.shared.shoutouts.network.pubsub

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
sealed class ShoutoutPubSubEvent {
    @SerializedName("type")
    lateinit var type: String

    @Keep
    data class ShoutoutCreated(
        @SerializedName("data")
        val data: ShoutoutDataWrapper,
    ) : ShoutoutPubSubEvent()
}
