/*
 * Gson-mapped pubsub payload for an update to a pinned chat message.
 */
package tv.twitch.android.shared.chat.network.pinnedchat.pubsub.containers

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PinnedChatMessageUpdateContainer(
    @SerializedName("id") val id: String,
    @SerializedName("ends_at") val timeMessageUnpinned: Long? = null,
    @SerializedName("updated_at") val timeMessageUpdated: Long
)
