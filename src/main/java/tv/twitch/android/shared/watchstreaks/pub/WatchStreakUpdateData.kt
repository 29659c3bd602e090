/*
 * Holds one watch streak update read by Gson, with each property filled from the snake_case JSON
 * key named in its annotation.
 */
package tv.twitch.android.shared.watchstreaks.pub

import com.google.gson.annotations.SerializedName

/**
 * The value and threshold are kept as strings, so comparing them as numbers needs a conversion
 * first.
 */
data class WatchStreakUpdateData(
    @SerializedName("milestone_id")
    val id: String,
    @SerializedName("watch_streak_value")
    val value: String,
    @SerializedName("watch_streak_threshold")
    val threshold: String,
    @SerializedName("watch_streak_reset")
    val wasReset: Boolean,
    @SerializedName("share_status")
    val shareStatus: MilestoneShareStatus,
    @SerializedName("watch_streak_reward")
    val rewardPoints: Int,
)
