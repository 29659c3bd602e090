/*
 * Names where a hype train contribution came from, serialized by Gson through the listed strings.
 */
package tv.twitch.android.shared.chat.pub.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class HypeTrainParticipationSource {
    @SerializedName(value = "BITS")
    BITS,
    @SerializedName(value = "SUBS")
    SUBS,
    @SerializedName(value = "EXPLICIT_PURCHASE")
    EXPLICIT_PURCHASE,
    @SerializedName(value = "ADMIN")
    ADMIN,
    @SerializedName(value = "RAID")
    RAID,
    /**
     * Chosen only when the JSON holds the literal string UNKNOWN.
     */
    @SerializedName(value = "UNKNOWN")
    UNKNOWN
}
