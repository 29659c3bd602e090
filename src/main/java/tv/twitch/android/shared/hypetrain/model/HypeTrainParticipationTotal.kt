/*
 * Totals one kind of hype train participation, keyed by source and action, with its quantity, as
 * Gson reads it from JSON.
 */
package tv.twitch.android.shared.hypetrain.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import tv.twitch.android.shared.chat.pub.model.HypeTrainParticipationAction
import tv.twitch.android.shared.chat.pub.model.HypeTrainParticipationSource

/**
 * Only initiatorCurrency is nullable here, so readers must handle a total that has no currency
 * amount.
 */
@Keep
data class HypeTrainParticipationTotal(
        @SerializedName("source") val source: HypeTrainParticipationSource,
        @SerializedName("action") val action: HypeTrainParticipationAction,
        @SerializedName("quantity") val quantity: Int,
        @SerializedName("initiator_currency") val initiatorCurrency: HypeTrainAmountData?
)
