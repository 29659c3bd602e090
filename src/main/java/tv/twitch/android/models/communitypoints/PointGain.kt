/*
 * Describes one points award as Gson parses it: basePoints comes from the baseline_points key, and
 * reasonCode and each multiplier's reason are matched to enum constants by name.
 */
package tv.twitch.android.models.communitypoints

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PointGain(
    @SerializedName("user_id") val userId: Int,
    @SerializedName("channel_id") val channelId: Int,
    @SerializedName("total_points") val totalPoints: Int,
    @SerializedName("baseline_points") val basePoints: Int,
    @SerializedName("reason_code") val reasonCode: PointGainReason,
    @SerializedName("multipliers") val multipliers: List<PointGainMultiplier>
)
