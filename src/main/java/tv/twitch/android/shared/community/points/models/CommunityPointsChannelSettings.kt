/*
 * Maps the snake_case JSON keys of a channel's community points settings to properties; name and
 * image are nullable, so a channel need not have them.
 */
package tv.twitch.android.shared.community.points.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import tv.twitch.android.models.communitypoints.CommunityPointsImage

@Keep
data class CommunityPointsChannelSettings(
    @SerializedName(value = "channel_id") val channelId: Int,
    @SerializedName(value = "is_enabled") val enabled: Boolean,
    @SerializedName(value = "name") val name: String?,
    @SerializedName(value = "image") val images: CommunityPointsImage?
)
