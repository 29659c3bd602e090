/*
 * Records how a hype train ended: a Long end time, an optional reason and per-participation
 * totals, each read from a snake_case JSON key.
 */
package tv.twitch.android.shared.hypetrain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import tv.twitch.android.shared.chat.pub.model.HypeTrainEndReason

/**
 * endingReason is nullable, so an end message without a reason still decodes.
 */
@Keep
data class HypeTrainEndData(
    @SerializedName("ended_at") val endedAt: Long,
    @SerializedName("ending_reason") val endingReason: HypeTrainEndReason?,
    @SerializedName("participation_totals") val participationTotals: List<HypeTrainParticipationTotal>
)
