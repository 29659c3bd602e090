/*
 * Gson payload of a moderation action; JSON "target_id" fills userId, beside action and
 * channel_id.
 */
package tv.twitch.android.shared.chat.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserModerationContainer(
    @SerializedName("action")
    val action: String,

    @SerializedName("target_id")
    val userId: Int,

    @SerializedName("channel_id")
    val channelId: Int,
)
