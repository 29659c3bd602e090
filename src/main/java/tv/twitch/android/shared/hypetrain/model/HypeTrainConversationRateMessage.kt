/*
 * Pairs a participation source and action with an Int value for one conversion rate entry.
 */
package tv.twitch.android.shared.hypetrain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import tv.twitch.android.shared.chat.pub.model.HypeTrainParticipationAction
import tv.twitch.android.shared.chat.pub.model.HypeTrainParticipationSource

/**
 * Source and action are nullable, so entries lacking either key still decode.
 */
@Keep
data class HypeTrainConversationRateMessage(
    @SerializedName("source") val source: HypeTrainParticipationSource?,
    @SerializedName("action") val action: HypeTrainParticipationAction?,
    @SerializedName("value") val value: Int
)
