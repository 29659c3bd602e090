/*
 * Defines the two payload shapes a celebration can carry, each read by Gson through
 * @SerializedName mappings from snake_case JSON keys.
 */
package tv.twitch.android.shared.celebrations.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
sealed class CelebrationData {

    /**
     * JSON key "duration" fills durationSeconds; primaryColorHex is the only nullable field here.
     */
    @Keep
    data class AlertSetsCelebrationData(
        @SerializedName("type") val type: CelebrationEffect,
        @SerializedName("area") val area: CelebrationArea,
        @SerializedName("intensity") val intensity: CelebrationIntensity,
        @SerializedName("duration") val durationSeconds: Long,
        @SerializedName("alert_event_id") val alertEventId: String,
        @SerializedName("primary_color_hex") val primaryColorHex: String?,
    ) : CelebrationData()

    /**
     * Power-up payload naming its emote by both token and id.
     */
    @Keep
    data class PowerUpsCelebrationData(
        @SerializedName("emote_token") val emoteToken: String,
        @SerializedName("emote_id") val emoteId: String,
    ) : CelebrationData()
}
