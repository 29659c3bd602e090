/*
 * Gson-mapped summary of a completed hype train. It holds the goal, progress and total counts,
 * plus the level record defined alongside it.
 */
package tv.twitch.android.shared.hypetrain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HypeTrainCompletedMessageV2(
    @SerializedName("goal")
    val goal: Int,
    @SerializedName("progress")
    val progression: Int,
    @SerializedName("total")
    val total: Int,
    @SerializedName("level")
    val level: HypeTrainCompletedLevelMessageV2
)
