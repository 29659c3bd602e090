/*
 * Implements the same inventory routes by wrapping each input in a NavigationDestination type and
 * handing it to the Navigator, instead of building fragments and bundles here. Only the
 * drops-enabled channels route still calls the category router directly.
 */
package tv.twitch.android.feature.drops.router

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.models.drops.DropDetailsModel
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.Navigator
import tv.twitch.android.routing.routers.CategoryRouter
import tv.twitch.android.routing.routers.InventoryRouter

class ViewerLandingInventoryRouterImpl @Inject constructor(
    private val categoryRouter: CategoryRouter,
    private val navigator: Navigator
) : InventoryRouter {

    override fun showDropDetails(activity: FragmentActivity, dropModel: DropDetailsModel) {
        // The model travels inside the destination object rather than under a Bundle key.
        navigator.navigateTo(activity, DropDetails(dropModel))
    }

    override fun showDropsCampaign(activity: FragmentActivity, campaignId: String) {
        navigator.navigateTo(activity, DropCampaign(campaignId))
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
        // The bundle is wrapped unchanged, and nothing is added or checked here.
        navigator.navigateTo(activity, GameCampaigns(bundle))
    }

    override fun showInventory(activity: FragmentActivity) {
        // DropsPager is used as a shared destination that takes no arguments.
        navigator.navigateTo(activity, NavigationDestination.DropsPager)
    }
}
