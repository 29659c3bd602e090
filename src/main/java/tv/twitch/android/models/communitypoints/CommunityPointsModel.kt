/*
 * Mutable state for a channel's points feature: enabled flag, balance, claim and its status, ban
 * flag, multipliers, emote variants and earnings, each starting empty, zero, false or null.
 */
package tv.twitch.android.models.communitypoints

import androidx.annotation.Keep

/**
 * Because every property has a default, the JVM also gets a no-argument constructor.
 */
@Keep
data class CommunityPointsModel(
    var enabled: Boolean = false,
    var balance: Int = 0,
    var canRedeemRewardsForFree: Boolean = false,
    var imageUrl: String = "",
    var pointsName: String? = null,
    var pointChangeContainer: PointsChangedContainer? = null,
    var claim: ActiveClaimModel? = null,
    var claimStatus: ClaimCommunityPointsStatus? = null,
    var userBanned: Boolean = false,
    var activeMultipliers: List<PointGainMultiplier> = emptyList(),
    var multiplierEarned: Double? = null,
    var emoteVariants: List<EmoteVariant> = emptyList(),
    var earnings: CommunityPointsEarnings? = null
)
