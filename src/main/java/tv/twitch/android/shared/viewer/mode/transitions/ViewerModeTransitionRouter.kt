/*
 * Shows and removes the full-screen viewer-mode transition fragment for a logged-in user.
 * showTransition records a page view and swaps the fragment in under a string tag, and
 * dismissTransition removes the current full-screen fragment only when it carries that same tag.
 * The two tag literals therefore have to stay identical, or dismissing will silently do nothing.
 */
package tv.twitch.android.shared.viewer.mode.transitions

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.app.core.router.TransitionRouter
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.shared.analytics.PageViewTracker

class ViewerModeTransitionRouter @Inject constructor(private val accountManager: TwitchAccountManager,
                                                     private val fragmentRouter: IFragmentRouter,
                                                     private val pageViewTracker: PageViewTracker) : TransitionRouter {
    fun showTransition(activity: FragmentActivity) {
        // A logged-out user gets neither the page view nor the fragment.
        if (!accountManager.isLoggedIn()) return
        pageViewTracker.pageView("creator_mode_exit")
        // The tag passed here is the one dismissTransition later matches against.
        fragmentRouter.replaceFullScreenFragmentWithoutBackStack(
                activity,
                ViewerModeTransitionFragment.create(),
                Bundle(),
                "ViewerModeTransitionFragment"
        )
    }

    override fun dismissTransition(activity: FragmentActivity) {
        // If there is no current full-screen fragment, or it is some other screen, nothing is
        // removed.
        fragmentRouter.getCurrentFullscreenFragment(activity)?.let { fragment ->
            if (fragment.tag == "ViewerModeTransitionFragment") {
                // Only the second of the four animation arguments is set; 0 is passed for the
                // other three.
                fragmentRouter.removeFragment(
                        activity,
                        fragment,
                        0,
                        R.anim.default_exit_anim,
                        0,
                        0)
            }
        }
    }

    companion object
}
