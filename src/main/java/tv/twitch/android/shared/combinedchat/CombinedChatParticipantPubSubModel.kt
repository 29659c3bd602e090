package tv.twitch.android.shared.combinedchat

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * SharedChatParticipant object in PubSub.
 */
@Keep
data class CombinedChatParticipantPubSubModel(
    @SerializedName("participant_id") val participantId: String,
    @SerializedName("channel_id") val channelId: String,
    @SerializedName("channel_login") val username: String,
    @SerializedName("channel_display_name") val displayName: String,
    @SerializedName("channel_profile_image_url") val profileImageUrl: String,
    @SerializedName("status") val status: CombinedChatParticipantStatusPubSubModel,
)
