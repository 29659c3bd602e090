package tv.twitch.android.shared.hypetrain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import tv.twitch.android.shared.chat.pub.model.HypeTrainParticipationSource

/** Maps a HypeTrainParticipationSource to its list of conductor rewards. **/
@Keep
data class HypeTrainConductorRewardMessageV2(
    @SerializedName("source") val source: HypeTrainParticipationSource,
    @SerializedName("type") val type: String,
    @SerializedName("rewards") val rewards: List<HypeTrainRewardMessage>
)
