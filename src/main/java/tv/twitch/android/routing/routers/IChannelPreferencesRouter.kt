/*
 * Launches the channel preferences screen from the given FragmentActivity.
 */
package tv.twitch.android.routing.routers

import androidx.fragment.app.FragmentActivity

interface IChannelPreferencesRouter {
    fun launchChannelPreferences(activity: FragmentActivity)
}
