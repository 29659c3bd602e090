/*
 * Gson model of a moderation action's payload; target and channel IDs are read as JSON numbers
 * into Int fields.
 */
package tv.twitch.android.shared.moderation.strikestatus.pubsub

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserModerationContainer(
    @SerializedName("action") val action: String,
    @SerializedName("target_id") val userId: Int,
    @SerializedName("channel_id") val channelId: Int
)
