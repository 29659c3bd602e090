/*
 * Requests camera and microphone permissions through one shared launcher and folds the launcher's
 * permission results into a running mic-and-camera state. registerForActivityResults hands the
 * activity to the same launcher that the request methods and stateObserver use. stateObserver
 * starts from the launcher's current answer for each permission and replaces the matching field as
 * each new result arrives.
 */
package tv.twitch.android.feature.gueststar.broadcast.permissions

import android.Manifest
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.activities.permissions.PermissionRequestLauncher

class GuestStarPermissionsChecker @Inject constructor(
    private val permissionRequestLauncher: PermissionRequestLauncher
) {
    fun maybeRequestCameraPermissions() {
        permissionRequestLauncher.maybeRequestPermissions(
            Manifest.permission.CAMERA
        )
    }

    fun maybeRequestMicPermissions() {
        permissionRequestLauncher.maybeRequestPermissions(
            Manifest.permission.RECORD_AUDIO
        )
    }

    fun registerForActivityResults(activity: FragmentActivity) {
        permissionRequestLauncher.registerForActivityResults(activity)
    }

    /**
     * The seed reads both permissions when stateObserver is called, so each call starts from the
     * results at that moment; later results only replace single fields.
     */
    fun stateObserver() = permissionRequestLauncher.permissionResultObserver().scan(
        GuestStarPermissionsState(
            micPermissions = permissionRequestLauncher.getPermissionResult(
                Manifest.permission.RECORD_AUDIO
            ),
            cameraPermissions = permissionRequestLauncher.getPermissionResult(
                Manifest.permission.CAMERA
            )
        )
    ) { state, permissionResult ->
        when {
            // This branch is checked first, so a result listing both RECORD_AUDIO and CAMERA
            // updates only micPermissions and leaves cameraPermissions at its earlier value.
            permissionResult.permissions.contains(Manifest.permission.RECORD_AUDIO) -> {
                state.copy(micPermissions = permissionResult)
            }
            permissionResult.permissions.contains(Manifest.permission.CAMERA) -> {
                state.copy(cameraPermissions = permissionResult)
            }
            else -> {
                // A result naming neither permission keeps the previous state unchanged.
                state
            }
        }
    }
}
