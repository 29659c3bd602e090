/*
 * Holds one prediction event as Gson fills it from snake_case JSON keys; the getters derive time
 * left, the winning outcome and its position from the stored fields.
 */
package tv.twitch.android.shared.community.points.pub.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Date
import java.util.concurrent.TimeUnit

@Keep
data class PredictionEvent(
    @SerializedName("channel_id")
    val channelId: String,
    @SerializedName("created_at")
    val createdAt: Date,
    @SerializedName("created_by")
    val createdBy: PredictionCreator,
    @SerializedName("ended_at")
    val endedAt: Date?,
    @SerializedName("id")
    val id: String,
    @SerializedName("outcomes")
    val outcomes: List<PredictionOutcome>,
    @SerializedName("prediction_window_seconds")
    val predictionWindowSeconds: Int,
    @SerializedName("status")
    val status: PredictionStatus,
    @SerializedName("title")
    val title: String,
    @SerializedName("winning_outcome_id")
    val winningOutcomeId: String?,
    @SerializedName("locked_at")
    val lockedAt: Date? = null
) {
    /**
     * Window end is createdAt plus the window converted to milliseconds; e.g. a 60 s window
     * created 45 s ago yields 15000, going negative once it passes.
     */
    val timeRemainingMillis: Long
        get() {
            val now = Date()
            val createdAtMillis = this.createdAt.time
            val predictionEndMillis = createdAtMillis + TimeUnit.SECONDS.toMillis(this.predictionWindowSeconds.toLong())

            return predictionEndMillis - now.time
        }

    /**
     * This and winningOutcomeIndex match on winningOutcomeId, so with no matching id they give
     * null and -1.
     */
    val winningOutcome: PredictionOutcome?
        get() = outcomes.find { it.id == winningOutcomeId }

    val winningOutcomeIndex: Int
        get() = outcomes.indexOfFirst { it.id == winningOutcomeId }

    val isMultiOptionPredictions: Boolean
        get() = outcomes.size > 2
}
