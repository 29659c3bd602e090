/*
 * Lists the kinds of action that add to a hype train, each tied to the exact string Gson reads and
 * writes for it.
 */
package tv.twitch.android.shared.chat.pub.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class HypeTrainParticipationAction {
    @SerializedName(value = "CHEER")
    CHEER,
    /**
     * The JSON string EXTENSION maps to BITS_ON_EXTENSION, while the string BITS_ON_EXTENSION maps
     * to BITS_EXTENSION, so a constant's name is not always its JSON value.
     */
    @SerializedName(value = "EXTENSION")
    BITS_ON_EXTENSION,
    @SerializedName(value = "BITS_ON_EXTENSION")
    BITS_EXTENSION,
    @SerializedName(value = "TIER_1_SUB")
    TIER_1_SUB,
    @SerializedName(value = "TIER_2_SUB")
    TIER_2_SUB,
    @SerializedName(value = "TIER_3_SUB")
    TIER_3_SUB,
    @SerializedName(value = "TIER_1_GIFTED_SUB")
    TIER_1_GIFTED_SUB,
    @SerializedName(value = "TIER_2_GIFTED_SUB")
    TIER_2_GIFTED_SUB,
    @SerializedName(value = "TIER_3_GIFTED_SUB")
    TIER_3_GIFTED_SUB,
    @SerializedName(value = "PAID_PINNED_CHAT")
    PAID_PINNED_CHAT,
    @SerializedName(value = "POLLS")
    POLLS,
    @SerializedName(value = "POLL")
    POLL,
    @SerializedName(value = "POWER_CHEER")
    POWER_CHEER,
    @SerializedName(value = "ADMIN")
    ADMIN,
    @SerializedName(value = "RAID")
    RAID,
    /**
     * Gson picks this only for the literal string UNKNOWN, not for unlisted values.
     */
    @SerializedName(value = "UNKNOWN")
    UNKNOWN
}
