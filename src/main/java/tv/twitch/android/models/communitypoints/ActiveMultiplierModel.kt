/*
 * Carries one user's point-gain multipliers for one channel, with both ids read as integers from
 * snake_case JSON keys.
 */
package tv.twitch.android.models.communitypoints

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A plain class, so equality is by reference, unlike the data classes beside it.
 */
@Keep
class ActiveMultiplierModel(@SerializedName("user_id") val userId: Int,
                            @SerializedName("channel_id") val channelId: Int,
                            @SerializedName("multipliers") val multipliers: List<PointGainMultiplier>
)
