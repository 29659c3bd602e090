/*
 * Models chat pub-sub events that Gson decodes, with each subtype wrapping its payload under the
 * JSON key "data". Reading the lateinit type before it is set throws.
 */
package tv.twitch.android.models.chat

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
sealed class StreamChatPubSubEvent {
    lateinit var type: String

    @Keep
    data class ChatRestrictionsType(@SerializedName("data") val roomContainer: ChatRoomContainer) :
        StreamChatPubSubEvent()

    @Keep
    data class ExtensionMessageReceivedType(@SerializedName("data") val data: ExtensionMessageReceivedContainer) :
        StreamChatPubSubEvent()
}
