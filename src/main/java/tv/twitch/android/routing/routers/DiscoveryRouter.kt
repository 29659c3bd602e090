/*
 * Three ways into discover: add or return to it with args, add it only when empty with args, or
 * show it with no arguments.
 */
package tv.twitch.android.routing.routers

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

interface DiscoveryRouter {
    fun addOrReturnToDiscover(activity: FragmentActivity, args: Bundle)
    fun addDiscoverIfEmpty(activity: FragmentActivity, args: Bundle)
    fun showDiscover(activity: FragmentActivity)
}
