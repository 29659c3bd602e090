/*
 * Gson model of a user's prediction on one outcome of an event, with its points, time and channel.
 * result is nullable, so it may be absent.
 */
package tv.twitch.android.shared.community.points.pub.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Date

@Keep
data class Prediction(
    @SerializedName("id") val id: String,
    @SerializedName("points") val points: Int,
    @SerializedName("predicted_at") val predictedAt: Date,
    @SerializedName("result") val result: PredictionResult?,
    @SerializedName("user_id") val userId: String,
    @SerializedName("user_display_name") val userName: String,
    @SerializedName("channel_id") val channelId: String,
    @SerializedName("outcome_id") val outcomeId: String,
    @SerializedName("event_id") val eventId: String,
)
