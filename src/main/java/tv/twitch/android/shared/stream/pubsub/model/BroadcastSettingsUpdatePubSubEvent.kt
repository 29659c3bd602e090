/*
 * Gson model for broadcast-settings pub-sub messages; StreamInfoUpdate reads the title from the
 * JSON key "status".
 */
package tv.twitch.android.shared.stream.pubsub.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
sealed class BroadcastSettingsUpdatePubSubEvent {
    /**
     * Reading type before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var type: String

    @Keep
    data class StreamInfoUpdate(
        @SerializedName("status") val title: String,
        @SerializedName("game") val game: String,
        @SerializedName("game_id") val gameId: Int
    ) : BroadcastSettingsUpdatePubSubEvent()
}
