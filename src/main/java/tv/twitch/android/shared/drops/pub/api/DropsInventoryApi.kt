/*
 * Declares the inventory and campaign reads plus the claim call that DropsInventoryRepository
 * exposes by delegation; each result arrives as a single-value Rx stream.
 */
package tv.twitch.android.shared.drops.pub.api

import io.reactivex.Single
import tv.twitch.android.shared.drops.pub.DropClaimResponse
import tv.twitch.android.shared.drops.pub.models.DropRewardModel
import tv.twitch.android.shared.drops.pub.models.DropSession
import tv.twitch.android.shared.drops.pub.models.GameMappedCampaignModel
import tv.twitch.android.shared.drops.pub.models.UserDropCampaignModel

interface DropsInventoryApi {
    /**
     * Returns inventory rewards and in-progress campaigns together as one pair, so both lists
     * arrive in a single emission.
     */
    fun getCombinedInventoryAndInProgressCampaigns(): Single<Pair<List<DropRewardModel>, List<UserDropCampaignModel>>>
    fun claimDrop(id: String): Single<DropClaimResponse>
    fun getUserDropCampaign(id: String): Single<UserDropCampaignModel>
    fun getCurrentDropSession(userId: String): Single<DropSession>
    fun getGameMappedCampaigns(): Single<Map<String,GameMappedCampaignModel>>
    fun getViewerDropCampaigns(gameId: Int): Single<List<UserDropCampaignModel>>
}
