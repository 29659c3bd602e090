/*
 * Carries a level-up payload parsed by Gson, made of an expiry time and the progress snapshot at
 * that level.
 */
package tv.twitch.android.shared.hypetrain.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class HypeTrainLevelUpData(
    @SerializedName("time_to_expire") val timeToExpire: Long,
    @SerializedName("progress") val progress: HypeTrainProgressMessage,
)
