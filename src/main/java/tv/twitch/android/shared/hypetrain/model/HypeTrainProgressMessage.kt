/*
 * Carries one hype train progress update that Gson fills from JSON with snake_case keys such as
 * remaining_seconds.
 */
package tv.twitch.android.shared.hypetrain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import tv.twitch.android.shared.chat.pub.model.HypeTrainAllTimeHighState

/**
 * Keep stops shrinking from removing or renaming the class, which Gson's reflection needs.
 */
@Keep
data class HypeTrainProgressMessage(
    @SerializedName("level")
    val level: HypeTrainLevelSettingMessage,
    @SerializedName("value")
    val value: Int,
    @SerializedName("goal")
    val goal: Int,
    @SerializedName("total")
    val total: Int,
    @SerializedName("remaining_seconds")
    val remainingSeconds: Int,
    @SerializedName("all_time_high_state")
    val allTimeHighState: HypeTrainAllTimeHighState?
)
