/*
 * Shows the settings menu dialog over the given FragmentActivity.
 */
package tv.twitch.android.routing.routers

import androidx.fragment.app.FragmentActivity

interface SettingsMenuRouter {
    fun showSettingsMenuDialog(activity: FragmentActivity)
}
