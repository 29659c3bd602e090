/*
 * Carries the same hype train progress fields as HypeTrainProgressMessage, but Gson reads them
 * from camelCase keys like remainingSeconds.
 */
package tv.twitch.android.shared.hypetrain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import tv.twitch.android.shared.chat.pub.model.HypeTrainAllTimeHighState

/**
 * allTimeHighState is the only field typed as nullable, so code reading it must handle null.
 */
@Keep
data class HypeTrainProgressMessageV2(
    @SerializedName("level")
    val level: HypeTrainLevelSettingMessage,
    @SerializedName("value")
    val value: Int,
    @SerializedName("goal")
    val goal: Int,
    @SerializedName("total")
    val total: Int,
    @SerializedName("remainingSeconds")
    val remainingSeconds: Int,
    @SerializedName("allTimeHighState")
    val allTimeHighState: HypeTrainAllTimeHighState?
)
