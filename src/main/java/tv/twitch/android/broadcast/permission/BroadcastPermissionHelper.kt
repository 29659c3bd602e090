/*
 * Wraps camera, microphone and overlay permission checks and requests for broadcasting. Requests
 * go through PermissionHelper.Checker. The hosting screen must feed the system's answer back into
 * onRequestPermissionResult, which turns it into a PermissionChangedEvent on a shared dispatcher
 * and, after a denial, shows a follow-up dialog. Subscribers obtain that stream from
 * getPermissionEventDispatcher.
 */
package tv.twitch.android.broadcast.permission

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.activities.permissions.PermissionHelper
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.broadcast.preferences.BroadcastingSharedPreferences

class BroadcastPermissionHelper @Inject constructor(
    private val permissionChecker: PermissionHelper.Checker,
    private val sharedPreferences: BroadcastingSharedPreferences
) {

    /**
     * Each helper instance owns one dispatcher, so only subscribers to this instance's stream see
     * its events.
     */
    private val eventDispatcher = EventDispatcher<PermissionChangedEvent>()

    /**
     * isGranted is fixed at construction; the subclass tells listeners which permission changed.
     */
    sealed class PermissionChangedEvent(val isGranted: Boolean) {
        class CameraPermissionChanged(isGranted: Boolean): PermissionChangedEvent(isGranted)
        class MicrophonePermissionChanged(isGranted: Boolean): PermissionChangedEvent(isGranted)
    }

    fun getPermissionEventDispatcher(): Flowable<PermissionChangedEvent> =
        eventDispatcher.eventObserver()

    fun hasMicrophonePermissionsEnabled() =
        permissionChecker.hasPermissionsGranted(PermissionHelper.MIC_PERMISSION)

    /**
     * Before API 23 there is no runtime overlay permission, so it is reported as granted.
     */
    fun hasOverlayPermissionEnabled(context: Context) =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Settings.canDrawOverlays(context)
        } else {
            true
        }

    /**
     * Request code 1 is handled as camera and 2 as microphone; any other code is ignored.
     * forBroadcasting defaults to false and is passed unchanged to the dialog calls.
     */
    fun onRequestPermissionResult(requestCode: Int, grantResults: IntArray, forBroadcasting: Boolean = false) {
        when (requestCode) {
            1 -> {
                // An answer whose length differs from the requested permission array, such as the
                // empty array of an interrupted request, emits no event and shows no dialog.
                if (grantResults.size == PermissionHelper.CAMERA_PERMISSION.size) {
                    // Only the first entry is checked.
                    if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        eventDispatcher.pushEvent(PermissionChangedEvent.CameraPermissionChanged(false))
                        // After a denial, if the system would not show a rationale, the user is
                        // pointed to settings; otherwise the rationale dialog is shown. The event
                        // is pushed before either dialog.
                        if (!permissionChecker.shouldShowRequestPermissionRationale(PermissionHelper.CAMERA_PERMISSION)) {
                            permissionChecker.showGoToSettingsForBroadcasting(forBroadcasting)
                        } else {
                            permissionChecker.showPermissionRationaleDialogForBroadcasting(forBroadcasting)
                        }
                    } else {
                        eventDispatcher.pushEvent(PermissionChangedEvent.CameraPermissionChanged(true))
                    }
                }
            }
            // Mirrors the camera branch, using the microphone permission and event type.
            2 -> {
                if (grantResults.size == PermissionHelper.MIC_PERMISSION.size) {
                    if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        eventDispatcher.pushEvent(PermissionChangedEvent.MicrophonePermissionChanged(false))
                        if (!permissionChecker.shouldShowRequestPermissionRationale(PermissionHelper.MIC_PERMISSION)) {
                            permissionChecker.showGoToSettingsForBroadcasting(forBroadcasting)
                        } else {
                            permissionChecker.showPermissionRationaleDialogForBroadcasting(forBroadcasting)
                        }
                    } else {
                        eventDispatcher.pushEvent(PermissionChangedEvent.MicrophonePermissionChanged(true))
                    }
                }
            }
        }
    }

    fun requestCameraPermission() {
        permissionChecker.requestCameraPermission()
    }

    fun requestMicPermission() {
        permissionChecker.requestMicPermission()
    }

    /**
     * Below API 23 nothing is launched and no result will arrive.
     */
    fun requestOverlayPermission(activity: FragmentActivity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            @SuppressLint("InlinedApi")
            val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.packageName)
            )
            // This helper never reads the result of request code 140.
            activity.startActivityForResult(intent, 140)
        }
    }

    /**
     * True if the legal view has not been shown yet, or if either the camera or the microphone
     * permission is missing.
     */
    fun shouldShowPreBroadcastFragment() = !sharedPreferences.hasShownLegalView ||
            !permissionChecker.hasPermissionsGranted(PermissionHelper.CAMERA_AND_MIC_PERMISSIONS)
}
