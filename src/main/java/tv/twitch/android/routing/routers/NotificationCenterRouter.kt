/*
 * Shows the notification center from the given FragmentActivity.
 */
package tv.twitch.android.routing.routers

import androidx.fragment.app.FragmentActivity

interface NotificationCenterRouter {
    fun showNotificationCenter(activity: FragmentActivity)
}
