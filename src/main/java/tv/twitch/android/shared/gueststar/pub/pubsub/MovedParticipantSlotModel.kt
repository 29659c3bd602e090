/*
 * Holds one participant slot parsed by Gson from a pubsub message. It carries both the slot's
 * current ID and its previous ID, so a consumer can move the participant from the old slot to the
 * new one. The other fields match ParticipantSlotModel.
 */
package tv.twitch.android.shared.gueststar.pub.pubsub

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MovedParticipantSlotModel(
    @SerializedName("previous_id")
    val previousSlotId: String,
    @SerializedName("id")
    val slotId: String,
    @SerializedName("participant_id")
    val participantId: String,
    @SerializedName("is_live")
    val isLive: Boolean,
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("login")
    val userName: String,
    @SerializedName("display_name")
    val displayName: String,
    @SerializedName("profile_images")
    val profileImages: ProfileImages?,
    @SerializedName("primary_color_hex")
    val primaryColourHex: String,
    @SerializedName("audio")
    val audioControlState: SlotMediaSettings,
    @SerializedName("video")
    val videoControlState: SlotMediaSettings,
)
