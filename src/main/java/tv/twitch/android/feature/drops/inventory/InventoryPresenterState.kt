/*
 * States of the inventory list that InventoryPresenter renders: nothing to show, or loaded with
 * rewards and campaigns.
 */
package tv.twitch.android.feature.drops.inventory

import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.shared.drops.pub.models.DropRewardModel
import tv.twitch.android.shared.drops.pub.models.UserDropCampaignModel

sealed class InventoryPresenterState : PresenterState {
    object Empty : InventoryPresenterState()
    /**
     * Pushed whenever at least one of the two lists is non-empty.
     */
    data class Loaded(
        val drops: List<DropRewardModel>,
        val campaigns: List<UserDropCampaignModel>
    ) : InventoryPresenterState()
}
