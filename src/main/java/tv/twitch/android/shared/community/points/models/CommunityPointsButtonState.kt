/*
 * Models the three display states of the community points button as a sealed hierarchy, so when
 * expressions over it are exhaustive. Enabled carries balance, claim, multiplier and streak data,
 * while Disabled and Hidden carry nothing.
 */
package tv.twitch.android.shared.community.points.models

import tv.twitch.android.models.communitypoints.ActiveClaimModel
import tv.twitch.android.models.communitypoints.ClaimCommunityPointsStatus
import tv.twitch.android.models.communitypoints.PointsChangedContainer

sealed class CommunityPointsButtonState {
    /**
     * The claim, claimStatus and streak fields may be null. The extension functions treat a null
     * claimStatus as available and a null claim as having no id.
     */
    data class Enabled(
        val balance: Int,
        val balanceDiff: Int,
        val imageUrl: String,
        val pointsName: String?,
        val claim: ActiveClaimModel?,
        val claimStatus: ClaimCommunityPointsStatus?,
        val multiplierEarned: Double?,
        val pointsChangedContainer: PointsChangedContainer?,
        val canRedeemRewardsForFree: Boolean,
        val streakValue: Int?,
        val streakThreshold: Int?,
        val watchStreaksIconSwap: WatchStreaksIconSwapState,
    ) : CommunityPointsButtonState()

    object Disabled : CommunityPointsButtonState()
    object Hidden : CommunityPointsButtonState()
}
