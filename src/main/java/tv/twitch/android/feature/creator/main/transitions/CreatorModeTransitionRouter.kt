/*
 * Shows and hides the creator-mode transition as a full-screen fragment. showTransition does
 * nothing for logged-out users. Otherwise it logs a page view and swaps in a new
 * CreatorModeTransitionFragment under TAG. dismissTransition removes the current full-screen
 * fragment only when it carries that same tag, so it leaves any other screen in place.
 */
package tv.twitch.android.feature.creator.main.transitions

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.app.core.router.TransitionRouter
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.shared.analytics.PageViewTracker

class CreatorModeTransitionRouter @Inject constructor(
    private val accountManager: TwitchAccountManager,
    private val fragmentRouter: IFragmentRouter,
    private val pageViewTracker: PageViewTracker
) : TransitionRouter {

    override fun dismissTransition(activity: FragmentActivity) {
        val existingFragment = fragmentRouter.getCurrentFullscreenFragment(activity)
        // A null fragment or a different tag means the transition is not showing, so nothing is
        // removed.
        if (existingFragment != null && existingFragment.tag == TAG) {
            fragmentRouter.removeFragment(activity, existingFragment, exitAnim = R.anim.default_exit_anim)
        }
    }

    fun showTransition(activity: FragmentActivity) {
        // Don't do this if you're logged out
        if (!accountManager.isLoggedIn) {
            return
        }

        // This is reached only for logged-in users, so logged-out calls record no page view.
        pageViewTracker.pageView(CREATOR_MODE_ENTRY_POINT)

        fragmentRouter.replaceFullScreenFragmentWithoutBackStack(activity, CreatorModeTransitionFragment.create(), Bundle(), TAG)

    }

    companion object {
        private const val TAG = "CreatorModeTransitionFragment"
        private const val CREATOR_MODE_ENTRY_POINT = "creator_mode_entry"
    }
}
