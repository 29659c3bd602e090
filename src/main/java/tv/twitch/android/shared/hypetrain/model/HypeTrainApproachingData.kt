/*
 * Gson-mapped payload for an approaching hype train in a channel. It holds the goal, the
 * participants so far, the level one rewards and the creator color string exactly as sent.
 */
package tv.twitch.android.shared.hypetrain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HypeTrainApproachingData(
    @SerializedName("approaching_hype_train_id")
    val approachingId: String,
    @SerializedName("channel_id")
    val channelId: String,
    @SerializedName("goal")
    val goal: Int,
    @SerializedName("events_remaining_durations")
    val eventsToRemainingSecs: Map<String, Int>,
    @SerializedName("level_one_rewards")
    val levelOneRewards: List<HypeTrainRewardMessage>,
    @SerializedName("creator_color")
    val creatorColor: String,
    @SerializedName("participants")
    val participantUserIds: List<String>,
    @SerializedName("is_golden_kappa_train")
    val isGoldenKappaTrain: Boolean
)
