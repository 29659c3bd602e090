/*
 * Holds one goal as Gson reads it from JSON: each property takes the value of the snake_case key
 * in its SerializedName annotation, so renaming a property leaves parsing unchanged, but editing
 * the annotation string changes which key is read.
 */
package tv.twitch.android.models.communitypoints

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import tv.twitch.android.models.communitychallenges.submodel.GoalState

/**
 * Keep stops code shrinking from removing or renaming the class that reflective parsing relies on;
 * image, description and both timestamps are nullable, and the timestamps stay unparsed strings.
 */
@Keep
data class GoalPubSub(
    @SerializedName("id") val id: String,
    @SerializedName("background_color") val backgroundColor: String,
    @SerializedName("duration_days") val duration: Int,
    @SerializedName("image") val image: CommunityPointsImage?,
    @SerializedName("default_image") val defaultImage: CommunityPointsImage,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String?,
    @SerializedName("goal_amount") val amountNeeded: Int,
    @SerializedName("points_contributed") val pointsContributed: Int,
    @SerializedName("small_contribution") val smallContribution: Int,
    @SerializedName("per_stream_maximum_user_contribution") val perStreamUserMaximumContribution: Int,
    @SerializedName("is_in_stock") val isInStock: Boolean,
    @SerializedName("status") val status: GoalState,
    @SerializedName("started_at") val startedAt: String?,
    @SerializedName("ended_at") val endedAt: String?
)
