/*
 * Gson-mapped id and integer value of the level reached, nested inside a completed hype train
 * message.
 */
package tv.twitch.android.shared.hypetrain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HypeTrainCompletedLevelMessageV2(
    @SerializedName("id")
    val id: String,
    @SerializedName("value")
    val value: Int
)
