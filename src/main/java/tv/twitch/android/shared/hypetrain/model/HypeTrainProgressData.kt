/*
 * Describes a single hype train progress update parsed by Gson. It records who contributed,
 * through which source and action, and how much. It also carries the resulting progress snapshot,
 * a large-event flag and an all-time-high state.
 */
package tv.twitch.android.shared.hypetrain.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import tv.twitch.android.shared.chat.pub.model.HypeTrainAllTimeHighState
import tv.twitch.android.shared.chat.pub.model.HypeTrainParticipationAction
import tv.twitch.android.shared.chat.pub.model.HypeTrainParticipationSource

/**
 * Only userId, sequenceId, quantity, progress and isLargeEvent are non-null. The login, display
 * name, source, action, currency and all-time-high state are nullable, so callers must null-check
 * them before use.
 */
@Keep
data class HypeTrainProgressData(
    @SerializedName("sequence_id") val sequenceId: Int,
    @SerializedName("user_id") val userId: String,
    @SerializedName("user_login") val userLogin: String?,
    @SerializedName("user_display_name") val userDisplayName: String?,
    @SerializedName("source") val source: HypeTrainParticipationSource?,
    @SerializedName("action") val action: HypeTrainParticipationAction?,
    @SerializedName("quantity") val quantity: Int,
    @SerializedName("initiator_currency") val initiatorCurrency: HypeTrainAmountData?,
    @SerializedName("progress") val progress: HypeTrainProgressMessage,
    @SerializedName("is_large_event") val isLargeEvent: Boolean,
    @SerializedName("all_time_high_state") val allTimeHighState: HypeTrainAllTimeHighState?
)
