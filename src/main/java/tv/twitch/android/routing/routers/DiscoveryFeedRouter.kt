/*
 * Two ways into the discovery feed home, both with args: add it only when empty, or add it or
 * return to it.
 */
package tv.twitch.android.routing.routers

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

interface DiscoveryFeedRouter {
    fun addDiscoveryFeedHomeIfEmpty(activity: FragmentActivity, args: Bundle)
    fun addOrReturnToDiscoveryFeedHome(activity: FragmentActivity, args: Bundle)
}
