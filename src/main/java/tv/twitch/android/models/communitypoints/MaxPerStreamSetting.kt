/*
 * Pairs max_per_stream with its is_enabled flag, both filled by Gson from JSON.
 */
package tv.twitch.android.models.communitypoints

import com.google.gson.annotations.SerializedName

data class MaxPerStreamSetting(
    @SerializedName("max_per_stream") val maxPerStream: Int,
    @SerializedName("is_enabled") val isEnabled: Boolean
)
