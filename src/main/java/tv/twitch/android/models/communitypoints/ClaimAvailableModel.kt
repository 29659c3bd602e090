/*
 * Gson model of an offered claim. User and channel ids parse as Int, the claim id as String, and
 * pointGain is nested.
 */
package tv.twitch.android.models.communitypoints

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ClaimAvailableModel(
    @SerializedName("id")
    val id: String,

    @SerializedName("user_id")
    val userId: Int,

    @SerializedName("channel_id")
    val channelId: Int,

    @SerializedName("point_gain")
    val pointGain: PointGain
)
