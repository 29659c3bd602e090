/*
 * Pairs max_per_user_per_stream with an is_enabled flag, both read by Gson from JSON.
 */
package tv.twitch.android.models.communitypoints

import com.google.gson.annotations.SerializedName

data class MaxPerUserPerStream(
    @SerializedName("max_per_user_per_stream") val maxPerUserPerStream: Int,
    @SerializedName("is_enabled") val isEnabled: Boolean
)
