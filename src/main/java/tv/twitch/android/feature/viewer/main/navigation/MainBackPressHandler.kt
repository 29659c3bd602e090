package tv.twitch.android.feature.viewer.main.navigation

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.app.core.BackPressListener
import tv.twitch.android.core.activities.backpress.BackPressManager
import tv.twitch.android.routing.routers.IFragmentRouter

class MainBackPressHandler @Inject constructor(
    private val activity: FragmentActivity,
    private val fragmentRouter: IFragmentRouter,
    private val backPressManager: BackPressManager
) {
    // Returns true if the back press was handled, false otherwise
    fun handleBackPressed(): Boolean {
        val fm = activity.supportFragmentManager
        val fragment = fragmentRouter.getCurrentLandingFragment(activity)

        // The landing fragment gets first refusal, but only while visible; a hidden landing
        // fragment never consumes the press.
        if (fragment?.isVisible == true && (fragment as? BackPressListener)?.onBackPressed() == true) {
            // We don't want to let the event passthrough
            return true
        }

        val topFullscreenFragment = fragmentRouter.getCurrentFullscreenFragment(activity)

        // A fullscreen fragment is consulted only after the landing fragment declines, and only
        // when it is visible.
        if (topFullscreenFragment?.isVisible == true) {
            (topFullscreenFragment as? BackPressListener)?.let {
                if (it.onBackPressed()) {
                    return true
                }
            }
        }

        // With no active back press callbacks, pop the back stack unless its
        // bottom entry is the current landing fragment
        if (!backPressManager.hasActiveCallbacks() && fm.backStackEntryCount > 0 && fragment != fm.findFragmentByTag(
                fm.getBackStackEntryAt(0).name
            )
        ) {
            // Popping counts as handled even if the router swallows an IllegalStateException, so
            // the activity does not also finish.
            fragmentRouter.popBackStackIgnoringIllegalStateException(fm)

            return true
        }

        // False lets the caller fall back to its default back behaviour.
        return false
    }
}
