/*
 * Maps a received extension chat message from JSON by Gson field names: an id and send-time
 * string, content whose fragments stay an unparsed JsonArray, and a sender with extension id,
 * version, display name, colour string and badges.
 */
package tv.twitch.android.models.chat

import androidx.annotation.Keep
import com.google.gson.JsonArray
import com.google.gson.annotations.SerializedName

@Keep
data class ExtensionMessageReceivedContainer(
    @SerializedName("id") val messageId: String,
    @SerializedName("sent_at") val sentAtTimeStamp: String,
    @SerializedName("content") val content: ExtensionMessageContent,
    @SerializedName("sender") val sender: ExtensionMessageSender
) {
    @Keep
    data class ExtensionMessageContent(
        @SerializedName("fragments") val fragmentsJsonArray: JsonArray
    )

    /**
     * Equality and hashing of this data class compare the badges array by reference, not by its
     * elements.
     */
    @Keep
    data class ExtensionMessageSender(
        @SerializedName("extension_client_id") val clientId: String,
        @SerializedName("extension_version") val version: String,
        @SerializedName("display_name") val displayName: String,
        @SerializedName("chat_color") val chatColorString: String,
        @SerializedName("badges") val badges: Array<Badge>
    ) {
        @Keep
        data class Badge(
            @SerializedName("id") val id: String,
            @SerializedName("version") val version: String
        )
    }
}
