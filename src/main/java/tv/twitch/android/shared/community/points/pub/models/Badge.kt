/*
 * Gson model of a badge, read from the JSON keys set_id and version.
 */
package tv.twitch.android.shared.community.points.pub.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Badge(
    @SerializedName("set_id")
    val id: String,
    @SerializedName("version")
    val version: String,
)
