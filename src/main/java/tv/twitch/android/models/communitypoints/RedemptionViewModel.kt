/*
 * Gives callers one sealed type for both kinds of redemption, so a when over it needs only these
 * two variants. Each variant carries the shared id, channel, time and user, and the two differ in
 * the reward type they hold.
 */
package tv.twitch.android.models.communitypoints

import androidx.annotation.Keep

@Keep
sealed class RedemptionViewModel {
    abstract val id: String
    abstract val channelId: Int
    abstract val redeemedAt: String
    abstract val user: User

    /**
     * Built by toRedemptionViewModel; only this variant carries user input and a status.
     */
    data class Redemption(val reward: CustomReward,
                          val userInput: String?,
                          val status: RedemptionStatus,
                          override val id: String,
                          override val channelId: Int,
                          override val redeemedAt: String,
                          override val user: User) : RedemptionViewModel()

    /**
     * Metadata may be absent here, but when present its celebration emote metadata is non-null.
     */
    data class AutomaticRewardRedemption(override val id: String,
                                         override val channelId: Int,
                                         override val redeemedAt: String,
                                         override val user: User,
                                         val reward: AutomaticReward,
                                         val redemptionMetadata: RedemptionMetadata?) : RedemptionViewModel()
}
