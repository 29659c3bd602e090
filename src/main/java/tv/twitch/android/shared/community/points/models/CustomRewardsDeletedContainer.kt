/*
 * Gson wrapper that reads the reward from the "deleted_reward" JSON key, with @Keep preserving the
 * class through shrinking.
 */
package tv.twitch.android.shared.community.points.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import tv.twitch.android.models.communitypoints.CustomReward

@Keep
data class CustomRewardsDeletedContainer(
    @SerializedName("deleted_reward")
    val reward: CustomReward
)
