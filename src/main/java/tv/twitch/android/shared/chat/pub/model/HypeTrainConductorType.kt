/*
 * Conductor states that Gson reads and writes as the matching JSON strings.
 */
package tv.twitch.android.shared.chat.pub.model

import com.google.gson.annotations.SerializedName

enum class HypeTrainConductorType {
    @SerializedName("CURRENT")
    CURRENT,

    @SerializedName("FORMER")
    FORMER,

    @SerializedName("UNKNOWN")
    UNKNOWN
}
