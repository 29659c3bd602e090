/*
 * Opens the Discovery screen in one of three ways: adding or returning to a tagged Discovery
 * fragment, adding it only when empty, or navigating directly. Direct navigation goes through the
 * activity's navigation controller when it has one, and otherwise through an intent.
 */
package tv.twitch.android.feature.discovery.router

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import javax.inject.Inject

import tv.twitch.android.feature.discovery.DynamicContentFragment
import tv.twitch.android.routing.Destinations
import tv.twitch.android.routing.routers.DiscoveryRouter
import tv.twitch.android.routing.routers.HasNavigationController
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.IntentRouter
import tv.twitch.android.shared.player.routing.PlayerRouter

class DiscoveryRouterImpl @Inject constructor(
    private val fragmentRouter: IFragmentRouter,
    private val intentRouter: IntentRouter,
    private val playerRouter: PlayerRouter
) : DiscoveryRouter {

    override fun addOrReturnToDiscover(activity: FragmentActivity, args: Bundle) {
        // Each call builds a new Discovery fragment instance and passes it with the shared
        // DISCOVER_TAG and the caller's args.
        fragmentRouter.addOrReturnToFragment(
            activity,
            DynamicContentFragment.Discovery(),
            DISCOVER_TAG,
            args
        )
    }

    override fun addDiscoverIfEmpty(activity: FragmentActivity, args: Bundle) {
        fragmentRouter.addFragmentIfEmpty(activity, DynamicContentFragment.Discovery(), DISCOVER_TAG, args)
    }

    override fun showDiscover(activity: FragmentActivity) {
        // Activities without a navigation controller fall back to an intent with an empty Bundle,
        // so no arguments reach Discover on that path.
        if (activity is HasNavigationController) {
            // minimize the player before navigating
            playerRouter.minimizePlayerIfVisible(activity)
            activity.navigationController.navigateTo(Destinations.Discover)
        } else {
            intentRouter.goToDiscover(activity, Bundle())
        }
    }

    companion object {
        private const val DISCOVER_TAG = "DiscoverFragment"
    }
}
