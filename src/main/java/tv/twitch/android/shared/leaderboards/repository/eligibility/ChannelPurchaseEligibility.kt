/*
 * Holds whether a channel allows gifting subs and buying Bits, and answers per leaderboard type:
 * CHEER maps to Bits, SUB_GIFT to gifts.
 */
package tv.twitch.android.shared.leaderboards.repository.eligibility

import tv.twitch.android.models.leaderboard.LeaderboardType

data class ChannelPurchaseEligibility(private val canGiftSubs: Boolean, private val canPurchaseBits: Boolean) {

    fun isEligibleForLeaderboardType(type: LeaderboardType) = when (type) {
        LeaderboardType.CHEER -> canPurchaseBits
        LeaderboardType.SUB_GIFT -> canGiftSubs
    }
}
