/*
 * Holds one automatic reward redemption as Gson reads it. Each SerializedName key maps a
 * snake_case JSON field, and only redemptionMetadata is declared nullable.
 */
package tv.twitch.android.models.communitypoints

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from renaming these fields, so Gson reflection can still bind them.
 */
@Keep
data class AutomaticRewardRedeemed(
    @SerializedName("id")
    val id: String,

    @SerializedName("channel_id")
    val channelId: Int,

    @SerializedName("redeemed_at")
    val redeemedAt: String,

    @SerializedName("reward")
    val reward: AutomaticReward,

    @SerializedName("user")
    val user: User,

    @SerializedName("redemption_metadata")
    val redemptionMetadata: RedemptionMetadata?
)
