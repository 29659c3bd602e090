/*
 * Opens the Following screen by passing a new FollowingFragment and the caller's bundle, under one
 * fixed tag, to the injected fragment router. The router either adds it only when nothing is shown
 * yet or adds or returns to it.
 */
package tv.twitch.android.feature.followed.router

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.feature.followed.FollowingFragment
import tv.twitch.android.routing.routers.FollowedRouter
import tv.twitch.android.routing.routers.IFragmentRouter

@Singleton
class FollowedRouterImpl @Inject constructor(
    private val fragmentRouter: IFragmentRouter
) : FollowedRouter {
    override fun addFollowingIfEmpty(activity: FragmentActivity, bundle: Bundle?) {
        fragmentRouter.addFragmentIfEmpty(
            activity, FollowingFragment(),
            "FollowingFragment", bundle
        )
    }

    /**
     * Uses the same tag as addFollowingIfEmpty, so both calls name one fragment.
     */
    override fun showFollowing(activity: FragmentActivity, bundle: Bundle?) {
        fragmentRouter.addOrReturnToFragment(
            activity, FollowingFragment(),
            "FollowingFragment", bundle
        )
    }
}
