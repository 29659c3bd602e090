/*
 * Holds the top channel-points contributor's display name and amount, parsed from JSON.
 */
package tv.twitch.android.shared.polls.pub

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PollTopCommunityPointsContributor(
    @SerializedName("channel_points_contributed") val amountContributed: Int,
    @SerializedName("display_name") val displayName: String
)
