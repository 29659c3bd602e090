/*
 * Tags a reward as emote, badge or unknown through Gson serialized names, with @Keep preserving
 * the constants.
 */
package tv.twitch.android.shared.chat.pub.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class HypeTrainRewardType {
    @SerializedName(value = "EMOTE")
    EMOTE,
    @SerializedName(value = "BADGE")
    BADGE,
    @SerializedName(value = "UNKNOWN")
    UNKNOWN
}
