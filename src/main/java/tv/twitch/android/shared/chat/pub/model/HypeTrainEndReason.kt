/*
 * Gives how a hype train ended or that it is in progress; Gson maps each constant by its JSON
 * name.
 */
package tv.twitch.android.shared.chat.pub.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
enum class HypeTrainEndReason {
    @SerializedName("EXPIRED")
    EXPIRED,

    @SerializedName("IN_PROGRESS")
    IN_PROGRESS,

    @SerializedName("COMPLETED")
    COMPLETED,

    @SerializedName("UNKNOWN")
    UNKNOWN
}
