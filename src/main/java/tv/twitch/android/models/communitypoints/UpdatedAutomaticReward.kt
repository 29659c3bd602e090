/*
 * Gson model of an automatic reward update. Each @SerializedName maps a snake_case JSON key to its
 * property. Cost, image and background colour are nullable, each beside a non-null default
 * counterpart.
 */
package tv.twitch.android.models.communitypoints

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UpdatedAutomaticReward(
    @SerializedName("reward_type")
    val rewardType: String,

    @SerializedName("channel_id")
    val channelId: Int,

    @SerializedName("cost")
    val cost: Int?,

    @SerializedName("default_cost")
    val defaultCost: Int,

    @SerializedName("min_cost")
    val minCost: Int,

    @SerializedName("image")
    val image: CommunityPointsImage?,

    @SerializedName("default_image")
    val defaultImage: CommunityPointsImage,

    @SerializedName("background_color")
    val backgroundColor: String?,

    @SerializedName("default_background_color")
    val defaultBackgroundColor: String,

    @SerializedName("is_enabled")
    val isEnabled: Boolean,

    @SerializedName("is_hidden_for_subs")
    val isHiddenForSubs: Boolean
)
