/*
 * Opens the forced update screen by putting a new ForcedUpdateDialogFragment in place through the
 * fragment router's full-screen replace.
 */
package tv.twitch.android.feature.forced.updates.impl

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.feature.forced.updates.pub.ForcedUpdateRouter
import tv.twitch.android.routing.routers.IFragmentRouter

class ForcedUpdateRouterImpl @Inject constructor(private val fragmentRouter: IFragmentRouter) :
    ForcedUpdateRouter {

    override fun showForcedUpdate(activity: FragmentActivity) {
        val dialogFragment = ForcedUpdateDialogFragment()
        // The fixed FRAGMENT_TAG names the fragment, and no arguments are passed because the
        // presenter gets what it needs by injection.
        fragmentRouter.replaceFullScreenFragment(
            activity,
            dialogFragment,
            ForcedUpdateDialogFragment.FRAGMENT_TAG,
            bundle = null
        )
    }
}
