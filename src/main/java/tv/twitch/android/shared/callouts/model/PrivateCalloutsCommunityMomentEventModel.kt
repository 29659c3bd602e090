/*
 * Holds a decoded event whose JSON has a type string and a data object carrying one community
 * moment.
 */
package tv.twitch.android.shared.callouts.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PrivateCalloutsCommunityMomentEventModel(
    @SerializedName("type")
    val type: String,
    @SerializedName("data")
    val data: CommunityMoment
) {
    /**
     * Keep leaves this nested class intact for reflection, which Gson needs to fill its fields.
     */
    @Keep
    data class CommunityMoment(
        @SerializedName("moment_id")
        val momentID: String,
        @SerializedName("channel_id")
        val channelID: String,
        @SerializedName("clip_slug")
        val clipSlug: String
    )
}
