/*
 * Implements the BroadcastRouter contract by handing the caller's activity, source and bundle
 * straight to BroadcastActivity.create, unchanged.
 */
package tv.twitch.android.broadcast.routers

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.broadcast.activity.BroadcastActivity
import tv.twitch.android.routing.routers.BroadcastRouter

class BroadcastRouterImpl @Inject constructor() : BroadcastRouter {

    override fun showBroadcast(activity: FragmentActivity, source: String?, bundle: Bundle?) {
        BroadcastActivity.create(activity, source, bundle)
    }
}
