/*
 * Groups HypeTrainRewardMessage entries with the completed level and channel id, each read by Gson
 * from its own snake_case JSON key.
 */
package tv.twitch.android.shared.hypetrain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HypeTrainRewardsData(
    @SerializedName(value = "rewards") val rewards: List<HypeTrainRewardMessage>,
    @SerializedName(value = "completed_level") val completedLevel: Int,
    @SerializedName(value = "channel_id") val channelId: String
)
