/*
 * Holds one custom reward as read by Gson, with each property bound to a snake_case JSON key
 * through @SerializedName. get2xImageUrl returns the reward's own image 2x url. It falls back to
 * the default image's 2x url whenever image?.url2x yields null, such as when image is absent.
 */
package tv.twitch.android.models.communitypoints

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CustomReward(@SerializedName("id") val id: String,
                        @SerializedName("channel_id") val channelId: Int,
                        @SerializedName("title") val title: String,
                        @SerializedName("prompt") val prompt: String,
                        @SerializedName("cost") val cost: Int,
                        @SerializedName("image") val image: CommunityPointsImage?,
                        @SerializedName("default_image") val defaultImage: CommunityPointsImage,
                        @SerializedName("background_color") val backgroundColor: String?,
                        @SerializedName("is_user_input_required") val isUserInputRequired: Boolean,
                        @SerializedName("is_sub_only") val isSubOnly: Boolean,
                        @SerializedName("is_enabled") val isEnabled: Boolean,
                        @SerializedName("is_paused") val isPaused: Boolean,
                        @SerializedName("is_in_stock") val isInStock: Boolean,
                        @SerializedName("max_per_stream") val maxPerStream: MaxPerStreamSetting,
                        @SerializedName("cooldown_expires_at") val cooldownExpiration: String) {
    /**
     * Retrieves the custom reward image url
     */
    fun get2xImageUrl(): String? = image?.url2x ?: defaultImage.url2x
}
