/*
 * Shows the inventory and its drops screens. Each drops screen is keyed differently: by a
 * DropDetailsModel, a campaign id, a game name or an arguments bundle.
 */
package tv.twitch.android.routing.routers

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import tv.twitch.android.models.drops.DropDetailsModel

interface InventoryRouter {
    fun showDropDetails(activity: FragmentActivity, dropModel: DropDetailsModel)
    fun showDropsCampaign(activity: FragmentActivity, campaignId: String)
    fun showDropsEnabledChannels(activity: FragmentActivity, gameName: String)
    fun showGameCampaigns(activity: FragmentActivity, bundle: Bundle)
    fun showInventory(activity: FragmentActivity)
}
