/*
 * Gson-mapped community gift event record. @SerializedName maps snake_case JSON keys such as
 * user_id and display_name onto camelCase properties, and tier and type stay raw strings.
 */
package tv.twitch.android.models.subscriptions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CommunityGiftPubSubEvent(
    @SerializedName("count") val count: Int,
    @SerializedName("tier") val tier: String,
    @SerializedName("user_id") val userId: String,
    @SerializedName("channel_id") val channelId: String,
    @SerializedName("uuid") val uuid: String,
    @SerializedName("type") val type: String,
    @SerializedName("user_name") val userName: String,
    @SerializedName("display_name") val displayName: String
)
