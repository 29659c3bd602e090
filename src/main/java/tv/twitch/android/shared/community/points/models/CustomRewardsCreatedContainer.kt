/*
 * Gson wrapper that reads the reward from the "new_reward" JSON key, with @Keep preserving the
 * class through code shrinking.
 */
package tv.twitch.android.shared.community.points.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import tv.twitch.android.models.communitypoints.CustomReward

@Keep
data class CustomRewardsCreatedContainer(
    @SerializedName("new_reward")
    val reward: CustomReward
)
