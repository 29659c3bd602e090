/*
 * Holds one session as it arrives in a pubsub payload, with Gson mapping each snake_case JSON key
 * to a property; the started and updated data wrappers both carry it.
 */
package tv.twitch.android.shared.combinedchat

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from stripping this class, which Gson fills by reflection.
 */
@Keep
data class CombinedChatSessionPubSubModel(
    @SerializedName("session_id")
    val id: String,
    @SerializedName("status")
    val status: CombinedChatSessionStatusPubSubModel,
    @SerializedName("host_channel_id")
    val hostChannelId: String,
    @SerializedName("stream_together_call_id")
    val streamTogetherCallId: String?,
    @SerializedName("participants")
    val participants: List<CombinedChatParticipantPubSubModel>,
    @SerializedName("created_at")
    val createdAtTime: String?,
    @SerializedName("updated_at")
    val updatedAtTime: String?,
    @SerializedName("auto_starts_at")
    val autoStartsTime: String?,
)
