/*
 * Gson-mapped record of one redeemed custom reward: who redeemed it, in which channel, when, and
 * its status. Only userInput is declared nullable, and toRedemptionViewModel copies all seven
 * fields.
 */
package tv.twitch.android.models.communitypoints

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Redemption(@SerializedName("id") val id: String,
                      @SerializedName("channel_id") val channelId: Int,
                      @SerializedName("redeemed_at") val redeemedAt: String,
                      @SerializedName("reward") val reward: CustomReward,
                      @SerializedName("user") val user: User,
                      @SerializedName("user_input") val userInput: String?,
                      @SerializedName("status") val status: RedemptionStatus)
