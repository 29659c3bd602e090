/*
 * Lists the share states a milestone can hold; the annotations fix the names Gson reads and writes
 * for each one.
 */
package tv.twitch.android.shared.watchstreaks.pub

import com.google.gson.annotations.SerializedName

enum class MilestoneShareStatus {
    @SerializedName("DO_NOT_SHARE")
    DO_NOT_SHARE,
    @SerializedName("CAN_NOT_SHARE")
    CAN_NOT_SHARE,
    @SerializedName("CAN_SHARE")
    CAN_SHARE,
    @SerializedName("SHARED")
    SHARED,

    @SerializedName("")
    UNKNOWN
}
