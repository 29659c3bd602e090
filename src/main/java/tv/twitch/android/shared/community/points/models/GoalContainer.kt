/*
 * Gson wrapper that reads a goal from the "community_goal" JSON key, with @Keep preserving it
 * through shrinking.
 */
package tv.twitch.android.shared.community.points.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import tv.twitch.android.models.communitypoints.GoalPubSub

@Keep
data class GoalContainer(
    @SerializedName("community_goal")
    val goal: GoalPubSub
)
