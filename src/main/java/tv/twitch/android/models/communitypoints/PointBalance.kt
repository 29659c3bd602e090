/*
 * A user's balance for one channel, parsed by Gson; the ids arrive as JSON integers, not strings.
 */
package tv.twitch.android.models.communitypoints

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PointBalance(
    @SerializedName("user_id") val userId: Int,
    @SerializedName("channel_id") val channelId: Int,
    @SerializedName("balance") val balance: Int
)
