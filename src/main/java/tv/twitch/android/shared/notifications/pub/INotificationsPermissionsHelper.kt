/*
 * Declares checks for notification permission and the dialogs that ask for it or report it
 * disabled at system level.
 */
package tv.twitch.android.shared.notifications.pub

import android.app.Activity
import android.content.Context

import androidx.fragment.app.FragmentActivity

interface INotificationsPermissionsHelper {
    fun checkNotificationPermission(context: Context): Boolean
    /**
     * All three flags default to false, so callers pass only those they need.
     */
    fun maybeShowPermissionsDialog(
        activity: FragmentActivity,
        forceShow: Boolean = false,
        skipRationale: Boolean = false,
        fromSettings: Boolean = false
    ): Boolean
    fun showSystemNotificationsDisabledDialog(activity: Activity)
    fun eligibleForPermissionsCheck(activity: FragmentActivity): Boolean
}
