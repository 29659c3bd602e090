/*
 * Keeps shared permission arrays, opens the system overlay-permission screen, and offers three
 * injectable checkers. Checker is bound to one FragmentActivity: it checks and requests runtime
 * permissions and shows the settings and rationale dialogs. ContextChecker only checks
 * permissions, using a plain Context. NoContextChecker takes the activity on each call and uses
 * the object's private helpers. Each request passes a fixed request code, which comes back to the
 * activity's result callbacks so it can tell the requests apart.
 */
package tv.twitch.android.core.activities.permissions

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import javax.inject.Inject

import tv.twitch.android.core.strings.R

/**
 * Helper class that assists with permissions.
 */
object PermissionHelper {

    @JvmField
    val CAMERA_AND_MIC_PERMISSIONS = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    val CAMERA_PERMISSION = arrayOf(Manifest.permission.CAMERA)
    val MIC_PERMISSION = arrayOf(Manifest.permission.RECORD_AUDIO)
    val POST_NOTIFICATIONS_PERMISSION = arrayOf(Manifest.permission.POST_NOTIFICATIONS)

    /**
     * From API 29 the set is empty, and an all-check over an empty set is true, so a download
     * check passes with no prompt; it is a LinkedHashSet so it can key the launcher map in
     * PermissionRequestLauncher.
     */
    val DOWNLOAD_PERMISSION: LinkedHashSet<String> = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> linkedSetOf()
        else -> linkedSetOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * The codes 10 and 20 let onActivityResult tell which of the two entry points opened the
     * settings screen.
     */
    fun requestDrawOverlayPermission(activity: FragmentActivity) = requestManageOverlayPermission(activity, 10)

    fun requestDrawOverlayPermissionForAutoPopout(activity: FragmentActivity) = requestManageOverlayPermission(activity, 20)

    private fun requestManageOverlayPermission(activity: FragmentActivity, requestCode: Int) {
        // Nothing is launched when the app can already draw overlays or runs below API 23, so no
        // result arrives in those cases.
        if (shouldRequestOverlayPermission(activity)) {
            try {
                val intent = Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:${activity.packageName}")
                )
                // If the device has no screen for this action, the exception is swallowed and the
                // activity never gets a result for this code.
                activity.startActivityForResult(intent, requestCode)
            } catch (e: ActivityNotFoundException) {
                // Ignore this catch if the system could not start the overlay activity
            }
        }
    }

    /**
     * Every permission must be granted, and an empty array gives true.
     */
    private fun hasPermissionsGranted(permissions: Array<String>, activity: FragmentActivity): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }

    /**
     * This is true as soon as one permission in the array wants a rationale.
     */
    private fun shouldShowRequestPermissionRationale(permissions: Array<String>, activity: FragmentActivity): Boolean =
        permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }

    /**
     * The version check comes first, so canDrawOverlays, added in API 23, is never called on older
     * systems, where this returns false.
     */
    fun shouldRequestOverlayPermission(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            && !Settings.canDrawOverlays(context)) {
            true
        } else false
    }

    /**
     * Results of these requests go to the bound activity's onRequestPermissionsResult with code 1
     * for camera and 2 for mic.
     */
    class Checker @Inject constructor(private val activity: FragmentActivity) {
        fun hasPermissionsGranted(permissions: Array<String>): Boolean {
            return permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }
        }

        fun requestMicPermission() {
            ActivityCompat.requestPermissions(activity, MIC_PERMISSION, 2)
        }

        fun requestCameraPermission() {
            ActivityCompat.requestPermissions(activity, CAMERA_PERMISSION, 1)
        }

        fun shouldShowRequestPermissionRationale(permissions: Array<String>): Boolean {
            return permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
        }

        /**
         * Both dialog kinds use the same fragment tag whatever the message is, and onGoToSettings
         * does nothing unless a callback is given.
         */
        fun showGoToSettingsDialog(messageRes: Int, shouldFinishActivityOnOpenSettings: Boolean, onGoToSettings: () -> Unit = {}) {
            GoToSettingsDialog.create(messageRes, activity.packageName, shouldFinishActivityOnOpenSettings, onGoToSettings)
                .show(activity.supportFragmentManager, "CAMERA_AND_MIC_PERMISSIONS")
        }

        private fun showPermissionRationaleDialog(messageRes: Int, shouldFinishActivityOnDismiss: Boolean) {
            PermissionRationaleDialog.create(messageRes, shouldFinishActivityOnDismiss)
                .show(activity.supportFragmentManager, "CAMERA_AND_MIC_PERMISSIONS")
        }

        fun showGoToSettingsForBroadcasting(shouldFinishActivityOnOpenSettings: Boolean) {
            showGoToSettingsDialog(R.string.go_to_settings, shouldFinishActivityOnOpenSettings)
        }

        fun showGoToSettingsForTakePhoto() {
            showGoToSettingsDialog(R.string.take_photo_need_permissions, false)
        }

        fun showPermissionRationaleDialogForBroadcasting(shouldFinishActivityOnDismiss: Boolean) {
            showPermissionRationaleDialog(R.string.livestream_need_permissions, shouldFinishActivityOnDismiss)
        }
    }

    class ContextChecker @Inject constructor(
        private val context: Context
    ) {

        fun hasPermissionsGranted(permissions: Array<String>): Boolean =
            permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
    }

    /**
     * This needs no constructor arguments because the activity is passed to each method.
     */
    class NoContextChecker @Inject constructor() {

        fun hasNotificationsPermission(activity: FragmentActivity): Boolean =
            hasPermissionsGranted(POST_NOTIFICATIONS_PERMISSION, activity)

        /**
         * This returns the system's rationale flag, so it is false on a first request even when
         * the permission is missing.
         */
        fun shouldRequestNotificationsPermission(activity: FragmentActivity): Boolean =
            shouldShowRequestPermissionRationale(POST_NOTIFICATIONS_PERMISSION, activity)

        fun requestNotificationsPermission(fragmentActivity: FragmentActivity) {
            ActivityCompat.requestPermissions(fragmentActivity, POST_NOTIFICATIONS_PERMISSION, 6)
        }
    }
}
