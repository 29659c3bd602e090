/*
 * Lists the poll statuses Gson reads from JSON, with each constant matched to its uppercase
 * string.
 */
package tv.twitch.android.shared.polls.pub

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class PollState {
    @SerializedName("ACTIVE")
    Active,

    @SerializedName("COMPLETED")
    Completed,

    @SerializedName("TERMINATED")
    Terminated,

    @SerializedName("ARCHIVED")
    Archived,

    @SerializedName("MODERATED")
    Moderated,

    @SerializedName("UNKNOWN")
    Unknown,
}
