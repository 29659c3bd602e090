/*
 * Models automatic rewards as a sealed hierarchy, whose one subtype here is a power-ups reward
 * Gson reads from JSON. Cost, image and background color each pair a nullable current value with a
 * non-null default, so readers can fall back when the current one is absent.
 */
package tv.twitch.android.models.communitypoints

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
sealed class AutomaticReward {
    /**
     * Expiry and update times and pricing_type stay raw strings for callers to parse. Gson fills
     * fields reflectively, so a missing key can leave non-null fields zero or null.
     */
    @Keep
    data class PowerUpsReward(
            @SerializedName("channel_id") val channelId: Int,
            @SerializedName("cost") val cost: Int?,
            @SerializedName("default_cost") val defaultCost: Int,
            @SerializedName("min_cost") val minCost: Int,
            @SerializedName("image") val image: CommunityPointsImage?,
            @SerializedName("default_image") val defaultImage: CommunityPointsImage,
            @SerializedName("background_color") val backgroundColor: String?,
            @SerializedName("default_background_color") val defaultBackgroundColor: String,
            @SerializedName("is_enabled") val isEnabled: Boolean,
            @SerializedName("is_hidden_for_subs") val isHiddenForSubs: Boolean,
            @SerializedName("globally_updated_for_indicator_at") val globallyUpdatedForIndicatorAt: String,
            @SerializedName("is_in_stock") val isInStock: Boolean,
            @SerializedName("max_per_stream") val maxPerStream: MaxPerStreamSetting,
            @SerializedName("max_per_user_per_stream") val maxPerUserPerStream: MaxPerUserPerStream,
            @SerializedName("global_cooldown") val globalCooldown: GlobalCooldown,
            @SerializedName("cooldown_expires_at") val cooldownExpiration: String,
            @SerializedName("default_bits_cost") val defaultBitsCost: Int,
            @SerializedName("bits_cost") val bitsCost: Int,
            @SerializedName("pricing_type") val pricingType: String
    ) : AutomaticReward()
}
