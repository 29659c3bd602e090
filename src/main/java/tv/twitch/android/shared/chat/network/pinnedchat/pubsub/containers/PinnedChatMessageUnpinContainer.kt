/*
 * Holds a pubsub payload for a pinned chat message being unpinned, mapped from JSON keys by Gson,
 * with nested details of who unpinned it.
 */
package tv.twitch.android.shared.chat.network.pinnedchat.pubsub.containers

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PinnedChatMessageUnpinContainer(
    @SerializedName("id") val id: String,
    @SerializedName("unpinned_by") val unpinnedBy: UnpinnedUserDetails? = null,
    @SerializedName("reason") val unpinReason: String
) {

    @Keep
    data class UnpinnedUserDetails(
        @SerializedName("id") val unpinnerUserId: String,
        @SerializedName("display_name") val unpinnerDisplayName: String
    )
}
