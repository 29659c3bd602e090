/*
 * Shows the Irl broadcast screen; the medium string may be null.
 */
package tv.twitch.android.routing.routers

import androidx.fragment.app.FragmentActivity

interface IrlBroadcastRouter {
    fun showIrlBroadcast(activity: FragmentActivity, medium: String?)
}
