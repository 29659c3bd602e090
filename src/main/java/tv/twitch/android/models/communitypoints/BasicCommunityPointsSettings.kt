/*
 * Plain settings snapshot, not Gson-annotated. Every field has a default, so a no-argument
 * construction gives disabled, zero balance and null extras.
 */
package tv.twitch.android.models.communitypoints

data class BasicCommunityPointsSettings(
    val enabled: Boolean = false,
    val canRedeemRewardsForFree: Boolean = false,
    val balance: Int = 0,
    val claim: ActiveClaimModel? = null,
    val imageUrl: String? = null,
    val defaultImageUrl: String? = null,
    val name: String? = null,
    val multipliers: List<PointGainMultiplier>? = null,
    val emoteVariants: List<EmoteVariant>? = null,
    val earnings: CommunityPointsEarnings? = null
)
