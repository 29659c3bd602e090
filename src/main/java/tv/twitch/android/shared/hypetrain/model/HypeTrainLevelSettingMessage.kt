/*
 * Describes one hype train level as Gson parses it from JSON: its value, its goal and the rewards
 * attached to that level.
 */
package tv.twitch.android.shared.hypetrain.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class HypeTrainLevelSettingMessage(
    @SerializedName("value") val value: Int,
    @SerializedName("goal") val goal: Int,
    @SerializedName("rewards") val rewards: List<HypeTrainRewardMessage>
)
