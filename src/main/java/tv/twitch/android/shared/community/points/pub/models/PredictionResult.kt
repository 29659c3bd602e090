/*
 * Gson-mapped result of a user's prediction: its result type, points won and whether it is
 * acknowledged.
 */
package tv.twitch.android.shared.community.points.pub.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PredictionResult(
    @SerializedName("type")
    val predictionResultType: PredictionResultType,
    @SerializedName("points_won")
    val pointsWon: Int,
    @SerializedName("is_acknowledged")
    val isAcknowledged: Boolean
)
