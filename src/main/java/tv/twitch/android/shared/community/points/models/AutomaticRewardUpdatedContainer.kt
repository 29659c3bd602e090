/*
 * Holds one updated automatic reward, which Gson reads from the JSON field "updated_reward".
 */
package tv.twitch.android.shared.community.points.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import tv.twitch.android.models.communitypoints.UpdatedAutomaticReward

@Keep
data class AutomaticRewardUpdatedContainer(
    @SerializedName("updated_reward")
    val reward: UpdatedAutomaticReward
)
