/*
 * Sealed set of chat-room pub-sub events whose payloads Gson reads from a "data" field; @Keep
 * protects these classes from code shrinking.
 */
package tv.twitch.android.shared.chat.pub.chatroom

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
sealed class ChatRoomPubSubEvent {
    @Keep
    data class RefetchVideoTokenType(@SerializedName("data") val container: RefetchVideoTokenContainer) : ChatRoomPubSubEvent()

    @Keep
    data class UserModerationAction(@SerializedName("data") val container: UserModerationContainer) : ChatRoomPubSubEvent()

    companion object {
        val BAN = "ban"
        val UNBAN = "unban"
    }
}
