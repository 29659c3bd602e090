/*
 * Decides whether to prompt the user about the notification permission, and which dialog to show.
 * maybeShowPermissionsDialog first requires Android 13 or later with the permission still missing.
 * It then reads two persisted flags in AppSettingsManager to choose between an in-app rationale
 * dialog, which leads to the OS request, and a dialog that sends the user to system notification
 * settings. The in-memory hasDialogBeenShown flag lets callers suppress a second prompt for the
 * life of this instance.
 */
package tv.twitch.android.shared.notifications.impl

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.app.core.AndroidVersion
import tv.twitch.android.core.activities.permissions.PermissionHelper
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.dialog.TwitchAlertDialogButtonModel
import tv.twitch.android.routing.routers.DialogRouter
import tv.twitch.android.shared.notifications.pub.INotificationsPermissionsHelper
import tv.twitch.android.shared.notifications.pub.IPushNotificationTracker
import tv.twitch.android.shared.preferences.AppSettingsManager

class NotificationsPermissionsHelper @Inject constructor(
    private val permissionHelperChecker: PermissionHelper.NoContextChecker,
    private val notificationsPermissionsDialogFactory: NotificationsPermissionsDialogFactory,
    private val appSettingsManager: AppSettingsManager,
    private val dialogRouter: DialogRouter,
    private val androidVersion: AndroidVersion,
    private val pushNotificationTracker: IPushNotificationTracker
) : INotificationsPermissionsHelper {

    /**
     * Eligibility is checked first, so the persisted flags only matter on Android 13+ while the
     * permission is still missing.
     */
    private fun shouldShowPermissionRequest(activity: FragmentActivity, isNotificationInteraction: Boolean): Boolean {
        return eligibleForPermissionsCheck(activity) &&
            shouldShowRationale(activity, isNotificationInteraction)
    }

    /**
     * Returns true only when eligibleForPermissionsCheck holds, meaning Android 13+ with the
     * permission missing; older versions always return false.
     */
    private fun shouldShowPermissionWasDeniedDialog(activity: FragmentActivity): Boolean {
        if (eligibleForPermissionsCheck(activity)) {
            return !permissionHelperChecker.hasNotificationsPermission(activity)
        }
        return false
    }

    private fun shouldShowRationale(
        activity: FragmentActivity,
        isNotificationInteraction: Boolean
    ): Boolean {
        // The first-time check ignores isNotificationInteraction, so the rationale appears once
        // regardless of how the user got here.
        return shouldShowRationaleForFirstTime() ||
            shouldShowRationaleForNotificationInteraction(isNotificationInteraction, activity)
    }

    private fun shouldShowRationaleForFirstTime(): Boolean {
        return !appSettingsManager.hasSeenNotificationsPermissionDialog
    }

    private fun shouldShowRationaleForNotificationInteraction(
        isNotificationInteraction: Boolean,
        activity: FragmentActivity
    ): Boolean {
        // Example: with an interaction, the OS dialog already seen, and the system reporting no
        // rationale, this gives true && (false || false) = false, so no prompt is shown.
        return isNotificationInteraction &&
            (!appSettingsManager.hasSeenNotificationsPermissionOSDialog ||
                systemThinksWeShouldShowRationale(activity))
    }

    private fun showPermissionRequestDialog(activity: FragmentActivity) {
        // Accepting sets both flags because the OS request follows right away. Denying sets only
        // the in-app flag, so a later notification interaction can still prompt while the OS
        // dialog remains unseen.
        val dialog = notificationsPermissionsDialogFactory.createDialog(activity, acceptListener = {
            appSettingsManager.hasSeenNotificationsPermissionDialog = true
            appSettingsManager.hasSeenNotificationsPermissionOSDialog = true
            permissionHelperChecker.requestNotificationsPermission(activity)
        }, denyListener = {
            appSettingsManager.hasSeenNotificationsPermissionDialog = true
        })
        dialog.show()
    }

    override fun checkNotificationPermission(context: Context): Boolean {
        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (Tiramisu), so older
        // versions count as granted.
        return !androidVersion.atLeastTiramisu() ||
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
    }

    override fun eligibleForPermissionsCheck(activity: FragmentActivity): Boolean {
        return androidVersion.atLeastTiramisu() && !permissionHelperChecker.hasNotificationsPermission(activity)
    }

    /**
     * Not persisted: it resets whenever a new instance is created, and both dialog branches set
     * it.
     */
    private var hasDialogBeenShown = false
    override fun maybeShowPermissionsDialog(
        activity: FragmentActivity,
        isNotificationInteraction: Boolean,
        checkDeniedDialog: Boolean,
        skipIfDialogShown: Boolean
    ): Boolean {
        // With skipIfDialogShown, any earlier dialog from this instance, of either kind, blocks
        // further prompts.
        if (skipIfDialogShown && hasDialogBeenShown) {
            return false
        }
        if (shouldShowPermissionRequest(activity, isNotificationInteraction)) {
            showPermissionRequestDialog(activity)
            hasDialogBeenShown = true
            return true
        } else if (checkDeniedDialog && shouldShowPermissionWasDeniedDialog(activity)) {
            hasDialogBeenShown = true
            showSystemNotificationsDisabledDialog(activity)
            return true
        }
        return false
    }

    private fun systemThinksWeShouldShowRationale(activity: FragmentActivity): Boolean {
        return permissionHelperChecker.shouldRequestNotificationsPermission(activity)
    }

    override fun showSystemNotificationsDisabledDialog(activity: Activity) {
        // The app notification settings screen action exists only from Android O, so older
        // versions get different text and a Close button instead.
        val message = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.getString(R.string.android_notifications_off)
        } else {
            activity.getString(R.string.android_notifications_off_2)
        }

        val buttonText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.getString(R.string.go_to_system_settings)
        } else {
            activity.getString(R.string.close)
        }

        dialogRouter.showTwitchAlertDialog(
            activity,
            activity.getString(R.string.enable_android_notifications),
            message,
            positiveButton = TwitchAlertDialogButtonModel.Default(text = buttonText, clickListener = {
                // On Android O and above, open the app's notification settings screen;
                // otherwise just dismiss the dialog.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val intent = Intent()
                    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                    activity.startActivity(intent)
                } else {
                    it.dismiss()
                }
            })
        )
        // The page view is recorded on every call, including calls from
        // maybeShowPermissionsDialog.
        pushNotificationTracker.trackNotificationsDisabledDialogShown()
    }
}
