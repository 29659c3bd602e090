package tv.twitch.android.models.communitypoints

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A viewer's contribution to a channel points goal, as pub-sub sends it: the goal after the
 * contribution and the points the viewer has put in this stream.
 */
@Keep
data class Contribution(
    @SerializedName("goal") val goal: GoalPubSub,
    @SerializedName("stream_contribution") val streamContribution: Int
)
