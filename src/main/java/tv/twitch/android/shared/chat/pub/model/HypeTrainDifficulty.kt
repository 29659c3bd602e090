/*
 * Hype train difficulties that Gson maps by their JSON names; @Keep stops code shrinking from
 * removing or renaming them.
 */
package tv.twitch.android.shared.chat.pub.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
enum class HypeTrainDifficulty {
    @SerializedName("EASY")
    EASY,

    @SerializedName("MEDIUM")
    MEDIUM,

    @SerializedName("HARD")
    HARD,

    /**
     * The JSON name contains a space, so it differs from the constant SUPER_HARD.
     */
    @SerializedName("SUPER HARD")
    SUPER_HARD,

    @SerializedName("INSANE")
    INSANE,

    @SerializedName("UNKNOWN")
    UNKNOWN
}
