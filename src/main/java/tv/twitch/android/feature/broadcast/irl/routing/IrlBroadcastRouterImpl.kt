/*
 * Opens the IRL broadcast screen by building a new fragment and handing it to the fragment router
 * under a fixed tag, with the launch medium as its only argument.
 */
package tv.twitch.android.feature.broadcast.irl.routing

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.feature.broadcast.irl.IrlBroadcastFragment
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.IrlBroadcastRouter

class IrlBroadcastRouterImpl @Inject constructor(
    private val fragmentRouter: IFragmentRouter
) : IrlBroadcastRouter {
    override fun showIrlBroadcast(activity: FragmentActivity, medium: String?) {
        val arguments = Bundle().also {
            // A null medium is still stored under the "medium" key.
            it.putString("medium", medium)
        }
        val fragment = IrlBroadcastFragment()
        fragmentRouter.addOrRecreateFragment(activity, fragment, "IrlBroadcastFragmentTag", arguments)
    }
}
