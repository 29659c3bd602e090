/*
 * Models chat room pub-sub payloads for Gson, each subtype holding its object under the JSON
 * "data" key; @Keep keeps these classes from being shrunk or renamed, since Gson reads them by
 * reflection.
 */
package tv.twitch.android.shared.chat.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
sealed class ChatRoomPubSubEvent {
    companion object {
        val BAN = "ban"
        val UNBAN = "unban"
    }

    @Keep
    data class UserModerationAction(
        @SerializedName("data")
        val container: UserModerationContainer
    ) : ChatRoomPubSubEvent()

    @Keep
    data class RefetchVideoTokenType(
        @SerializedName("data")
        val container: RefetchVideoTokenContainer
    ) : ChatRoomPubSubEvent()
}
