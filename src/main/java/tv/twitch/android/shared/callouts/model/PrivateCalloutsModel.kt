/*
 * Carries one private callout decoded by Gson; the JSON key thumbnail_url fills the property named
 * thumbnail, and actions arrive as a nested list.
 */
package tv.twitch.android.shared.callouts.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PrivateCalloutsModel(
    @SerializedName("id")
    val id: String,
    @SerializedName("thumbnail_url")
    val thumbnail: String,
    @SerializedName("body")
    val body: String,
    @SerializedName("render_style")
    val renderStyle: String,
    @SerializedName("actions")
    val actions: List<PrivateCalloutsActionModel>,
    @SerializedName("type")
    val type: String
)
