/*
 * Shows the debug settings dialog over the given FragmentActivity.
 */
package tv.twitch.android.routing.routers

import androidx.fragment.app.FragmentActivity

interface DebugRouter {
    fun showDebugSettingsDialog(activity: FragmentActivity)
}
