/*
 * Holds a hype train snapshot that Gson builds from camelCase JSON keys, with conductors, config,
 * progress and the all-time high parsed into nested model types.
 */
package tv.twitch.android.shared.hypetrain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Date
import tv.twitch.android.shared.chat.pub.model.HypeTrainEndReason

/**
 * updatedAt, startedAt and expiresAt are parsed as Date using the reading Gson instance's date
 * settings, endedAt stays a nullable Int, and an unrecognised endingReason string becomes null.
 */
@Keep
data class HypeTrainStartV2Data(
    @SerializedName("id") val id: String,
    @SerializedName("channelID") val channelId: String,
    @SerializedName("updatedAt") val updatedAt: Date,
    @SerializedName("startedAt") val startedAt: Date,
    @SerializedName("expiresAt") val expiresAt: Date,
    @SerializedName("endedAt") val endedAt: Int?,
    @SerializedName("endingReason") val endingReason: HypeTrainEndReason?,
    @SerializedName("conductors") val conductors: List<HypeTrainConductorMessage>,
    @SerializedName("config") val config: HypeTrainConfigMessageV2,
    @SerializedName("progress") val progress: HypeTrainProgressMessageV2,
    @SerializedName("isGoldenKappaTrain") val isGoldenKappaTrain: Boolean,
    @SerializedName("allTimeHigh") val allTimeHigh: HypeTrainCompletedMessageV2
)
