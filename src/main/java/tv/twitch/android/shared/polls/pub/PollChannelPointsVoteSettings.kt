/*
 * Gson-mapped settings for voting with channel points: an enabled flag and a cost.
 */
package tv.twitch.android.shared.polls.pub

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PollChannelPointsVoteSettings(
    @SerializedName("is_enabled") val enabled: Boolean,
    @SerializedName("cost") val cost: Int
)
