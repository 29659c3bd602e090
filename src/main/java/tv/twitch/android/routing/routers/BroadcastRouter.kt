/*
 * Shows the broadcast screen; both the source string and the extras bundle may be null.
 */
package tv.twitch.android.routing.routers

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

interface BroadcastRouter {
    fun showBroadcast(activity: FragmentActivity, source: String?, bundle: Bundle?)
}
