/*
 * Hype train all-time-high states, which Gson parses from identical string names and which @Keep
 * keeps through code shrinking.
 */
package tv.twitch.android.shared.chat.pub.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class HypeTrainAllTimeHighState {
    @SerializedName("APPROACHING") APPROACHING,
    @SerializedName("REACHED") REACHED,
    @SerializedName("JUST_REACHED") JUST_REACHED,
    @SerializedName("NONE") NONE
}
