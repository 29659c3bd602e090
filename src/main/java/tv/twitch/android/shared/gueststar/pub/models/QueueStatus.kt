/*
 * Queue states for Gson, each mapped through its SerializedName string; @Keep stops the constants
 * being stripped or renamed.
 */
package tv.twitch.android.shared.gueststar.pub.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
enum class QueueStatus {
    @SerializedName("OPEN")
    OPEN,

    @SerializedName("CLOSED")
    CLOSED,

    @SerializedName("CLOSED_FOR_REQUESTS")
    CLOSED_FOR_REQUESTS,

    /**
     * The wire string differs from the constant name, so Gson maps "MAX_LIMITED_REACHED" to this
     * constant.
     */
    @SerializedName("MAX_LIMITED_REACHED")
    MAX_LIMIT_REACHED,

    @SerializedName("PAUSED")
    PAUSED
}
