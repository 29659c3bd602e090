package tv.twitch.android.shared.callouts.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One entry of the callout's "actions" array. The modal id and the url may be absent from the
 * payload; the parser falls back to an empty string for both.
 */
@Keep
data class PrivateCalloutsActionModel(
    @SerializedName("id")
    val id: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("modal_id")
    val modalId: String?,
    @SerializedName("body")
    val body: String?,
    @SerializedName("post_action_content")
    val postActionContent: String?,
    @SerializedName("chat_input_tray_title")
    val chatInputTrayTitle: String,
    @SerializedName("chat_input_tray_body")
    val chatInputTrayBody: String?,
    @SerializedName("url")
    val url: String?
)
