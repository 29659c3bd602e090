/*
 * Decides whether live notifications can reach the user and, if not, shows a single dialog about
 * what is blocking them. showDialogIfNotificationsDisabled checks three things in order: the
 * permissions prompt, then the system-level switches for the app and the live channel, then the
 * account's push setting. It stops at the first dialog it shows and returns true. It returns false
 * when nothing blocks.
 */
package tv.twitch.android.shared.follow.button

import android.app.NotificationManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.dialog.IDismissableView
import tv.twitch.android.models.dialog.TwitchAlertDialogButtonModel
import tv.twitch.android.models.settings.SettingsDestination
import tv.twitch.android.routing.routers.DialogRouter
import tv.twitch.android.routing.routers.SettingsRouter
import tv.twitch.android.shared.notifications.pub.INotificationsPermissionsHelper
import tv.twitch.android.shared.notifications.pub.PushNotificationChannel

class NotificationsHelper @Inject constructor(
    private val activity: FragmentActivity,
    private val dialogRouter: DialogRouter,
    private val settingsRouter: SettingsRouter,
    private val twitchAccountManager: TwitchAccountManager,
    private val notificationsPermissionsHelper: INotificationsPermissionsHelper
) {
    fun getSystemNotificationsEnabled(): Boolean {
        val systemNotificationsEnabled = NotificationManagerCompat
            .from(activity)
            .areNotificationsEnabled()
        // A missing live channel counts as enabled; only an explicitly silenced one disables notifications
        val notificationChannelEnabled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManagerCompat.from(activity).notificationChannels.firstOrNull {
                it.id == PushNotificationChannel.LIVE_CHANNEL_ID.id
            }?.importance != NotificationManager.IMPORTANCE_NONE
        } else {
            true
        }
        // Both levels must allow notifications. For example, an app with notifications enabled but
        // a live channel set to IMPORTANCE_NONE yields false.
        return systemNotificationsEnabled && notificationChannelEnabled
    }

    fun showDialogIfNotificationsDisabled(): Boolean {
        // When the permissions helper reports that it showed a dialog, the later checks are
        // skipped, so the user never sees two dialogs at once.
        if (notificationsPermissionsHelper.maybeShowPermissionsDialog(activity, true, true)) {
            return true
        }
        if (!getSystemNotificationsEnabled()) {
            notificationsPermissionsHelper.showSystemNotificationsDisabledDialog(activity)
            return true
        }
        if (!twitchAccountManager.getPushNotificationsEnabled()) {
            // The dialog's only button opens the push notification settings screen, then dismisses
            // the dialog.
            dialogRouter.showTwitchAlertDialog(
                activity,
                message = activity.getString(R.string.notification_on_global_off),
                positiveButton = TwitchAlertDialogButtonModel.Default(
                    text = activity.getString(R.string.go_to_system_settings),
                    clickListener = { it: IDismissableView ->
                        settingsRouter.showSettings(activity, SettingsDestination.PushNotifications)
                        it.dismiss()
                    }
                )
            )
            return true
        }
        // Reached only when the permissions, system and account checks all pass, so the caller can
        // go on without a prompt.
        return false
    }
}
