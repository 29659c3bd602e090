/*
 * Gson-mapped request naming an action, with follow modal options that may be null when absent.
 */
package tv.twitch.android.models.extensions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FollowModalRequestModel(
    @SerializedName("action") val action: String,
    @SerializedName("options") val options: FollowModalOptions?
)
