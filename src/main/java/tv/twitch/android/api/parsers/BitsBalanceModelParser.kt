/*
 * Builds the viewer's Bits balance model from the channel balance query by combining the current
 * user's balance with their badge progress toward the next tier.
 */
package tv.twitch.android.api.parsers

import javax.inject.Inject
import tv.twitch.android.models.bits.BitsBalanceModel
import tv.twitch.gql.BitsBalanceInChannelQuery

class BitsBalanceModelParser @Inject constructor() {
    fun parseBitsBalanceModel(data: BitsBalanceInChannelQuery.Data): BitsBalanceModel? {
        // With no balance there is no model, so the function returns null rather than a zero
        // balance.
        val bits = data.currentUser?.bitsBalance ?: return null
        val bitsBadge = data.user?.self?.bitsBadge
        // Example: nextBits 1000 and totalBits 250 give 750, and a missing badge gives 0.
        val bitsToNextTier = (bitsBadge?.nextBits ?: 0) - (bitsBadge?.totalBits ?: 0)
        val bitsToNextTierProgress = bitsBadge?.progress?.toFloat() ?: 0f
        return BitsBalanceModel(
            bits,
            bitsToNextTier,
            bitsToNextTierProgress,
            bitsBadge?.current?.imageURL,
            bitsBadge?.next?.imageURL
        )
    }
}
