/*
 * Holds one channel's hype train settings as plain immutable values, bound field by field to JSON
 * keys through Gson's SerializedName annotations. It nests the kickoff config, conversion rates,
 * per-source conductor rewards and per-difficulty settings as lists of other message types.
 */
package tv.twitch.android.shared.hypetrain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import tv.twitch.android.shared.chat.pub.model.HypeTrainDifficulty

@Keep
data class HypeTrainConfigMessageV2(
    @SerializedName("channelID") val channelId: String,
    @SerializedName("calloutEmoteId") val calloutEmoteId: String,
    @SerializedName("calloutEmoteToken") val calloutEmoteToken: String,
    @SerializedName("kickoff") val kickoff: HypeTrainKickoffConfigMessage,
    @SerializedName("levelDuration") val levelDuration: Int,
    @SerializedName("isEnabled") val isEnabled: Boolean,
    @SerializedName("cooldownDuration") val cooldownDuration: Int,
    @SerializedName("difficulty") val difficulty: HypeTrainDifficulty,
    @SerializedName("participationConversionRates") val participationConversionRates: List<HypeTrainConversationRateMessage>,
    @SerializedName("conductorRewards") val conductorRewards: List<HypeTrainConductorRewardMessageV2>,
    @SerializedName("difficultySettings") val difficultySettings: List<HypeTrainDifficultyMessageV2>
)
