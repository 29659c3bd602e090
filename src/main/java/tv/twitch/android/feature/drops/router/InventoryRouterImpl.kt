/*
 * Routes inventory and drops screens by creating the target fragment, packing its inputs into a
 * Bundle and passing both, with a fixed tag string, to the injected fragment router. The
 * drops-enabled channels route is the exception: it goes through the category router instead. No
 * method keeps state, so the routes can be called in any order.
 */
package tv.twitch.android.feature.drops.router

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.feature.drops.DropsPagerFragment
import tv.twitch.android.feature.drops.campaign.details.DropCampaignFragment
import tv.twitch.android.feature.drops.campaign.gameCampaigns.GameCampaignsFragment
import tv.twitch.android.feature.drops.inventory.details.DropDetailsFragment
import tv.twitch.android.models.drops.DropDetailsModel
import tv.twitch.android.routing.routers.CategoryRouter
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.InventoryRouter

class InventoryRouterImpl @Inject constructor(
    private val fragmentRouter: IFragmentRouter,
    private val categoryRouter: CategoryRouter
) : InventoryRouter {

    override fun showDropDetails(activity: FragmentActivity, dropModel: DropDetailsModel) {
        val arguments = Bundle()
        // The model is stored as a Parcelable under this key, so whatever reads it back has to use
        // the same key string.
        arguments.putParcelable("parcelableDropDetailsModel", dropModel)

        fragmentRouter.addOrReturnToFragment(activity, DropDetailsFragment(), "DropDetailsFragmentTag", arguments)
    }

    override fun showDropsCampaign(activity: FragmentActivity, campaignId: String) {
        val args = Bundle()
        // The campaign id is stored as a plain string argument, and an empty id is passed on
        // without any check.
        args.putString("stringDropCampaignId", campaignId)
        fragmentRouter.addOrReturnToFragment(activity, DropCampaignFragment(), "DropCampaignFragmentTag", args)
    }

    override fun showDropsEnabledChannels(activity: FragmentActivity, gameName: String) {
        categoryRouter.showCategory(
            activity,
            gameName,
            null,
            null,
            Bundle().apply { putString("tagId", "c2542d6d-cd10-4532-919b-3d19f30a768b") }
        )
    }

    override fun showGameCampaigns(activity: FragmentActivity, bundle: Bundle) {
        // The caller's bundle is handed over as it is, and no keys are added or checked here.
        fragmentRouter.addOrReturnToFragment(activity, GameCampaignsFragment(), "GameCampaignsFragmentTag", bundle)
    }

    override fun showInventory(activity: FragmentActivity) {
        // The arguments are null because this router gives the pager screen no inputs.
        fragmentRouter.addOrReturnToFragment(activity, DropsPagerFragment(), "DropsPagerFragmentTag", null)
    }
}
