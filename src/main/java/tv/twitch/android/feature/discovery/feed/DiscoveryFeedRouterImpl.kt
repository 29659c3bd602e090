/*
 * Sends the activity to the discovery feed home screen through the injected fragment router. Each
 * method builds a new DiscoveryFeedHomeFragment and passes it with the caller's args and a fixed
 * tag.
 */
package tv.twitch.android.feature.discovery.feed

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.feature.discovery.feed.tab.DiscoveryFeedHomeFragment
import tv.twitch.android.routing.routers.DiscoveryFeedRouter
import tv.twitch.android.routing.routers.IFragmentRouter

class DiscoveryFeedRouterImpl @Inject constructor(
    private val fragmentRouter: IFragmentRouter
) : DiscoveryFeedRouter {

    override fun addDiscoveryFeedHomeIfEmpty(activity: FragmentActivity, args: Bundle) {
        fragmentRouter.addFragmentIfEmpty(
            activity,
            DiscoveryFeedHomeFragment(),
            "DiscoveryFeedHomeFragment",
            args
        )
    }

    /**
     * Uses the same fragment type, tag and args as addDiscoveryFeedHomeIfEmpty. Only the router
     * call differs, so both paths register the screen under one tag.
     */
    override fun addOrReturnToDiscoveryFeedHome(activity: FragmentActivity, args: Bundle) {
        fragmentRouter.addOrReturnToFragment(
            activity,
            DiscoveryFeedHomeFragment(),
            "DiscoveryFeedHomeFragment",
            args
        )
    }
}
