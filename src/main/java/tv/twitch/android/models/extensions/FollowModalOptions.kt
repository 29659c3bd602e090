/*
 * Holds the channel and viewer state for a follow modal; the SerializedName keys let Gson map JSON
 * fields by these exact names.
 */
package tv.twitch.android.models.extensions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FollowModalOptions(
    @SerializedName("channel") val channel: String,
    @SerializedName("channelId") val channelId: Int,
    @SerializedName("isFollowing") val isFollowing: Boolean,
    @SerializedName("isLoggedIn") val isLoggedIn: Boolean
)
