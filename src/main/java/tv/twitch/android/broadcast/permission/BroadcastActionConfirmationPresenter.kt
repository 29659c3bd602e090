/*
 * Turns an intent action into a dialog or a permission request, then finishes the hosting activity
 * once the user's choice is known. Camera results arrive through the permission helper's event
 * stream, which this presenter subscribes to when it is constructed. Screen-capture results arrive
 * through onActivityResult under request code 130. Routers are Lazy, so each is resolved on its
 * first get().
 */
package tv.twitch.android.broadcast.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import androidx.fragment.app.FragmentActivity
import dagger.Lazy
import javax.inject.Inject
import tv.twitch.android.broadcast.gamebroadcast.StreamControlsParams
import tv.twitch.android.broadcast.permission.BroadcastPermissionHelper.PermissionChangedEvent
import tv.twitch.android.broadcast.routers.GameBroadcastingRouter
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.dialog.TwitchAlertDialogButtonModel
import tv.twitch.android.routing.routers.DialogRouter

class BroadcastActionConfirmationPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val dialogRouter: Lazy<DialogRouter>,
    private val gameBroadcastRouter: Lazy<GameBroadcastingRouter>,
    private val broadcastPermissionHelper: BroadcastPermissionHelper
) : BasePresenter() {

    /**
     * A grant closes the activity. A denial collapses the overlay but leaves the activity open. In
     * both cases the router hears the new state first.
     */
    private fun handleCameraPermissionUpdated(cameraPermissionChanged: PermissionChangedEvent.CameraPermissionChanged) {
        gameBroadcastRouter.get().notifyCameraPermissionUpdate(cameraPermissionChanged.isGranted)

        if (cameraPermissionChanged.isGranted) {
            activity.finish()
        } else {
            gameBroadcastRouter.get().requestBroadcastOverlayCollapse()
        }
    }

    private fun handleScreenCapturePermissions(resultCode: Int, data: Intent?, streamControlsParams: StreamControlsParams?) {
        // Stream controls open only when the capture prompt was accepted, returned data, and the
        // launching intent carried params. In every other case nothing is routed.
        if (resultCode == Activity.RESULT_OK && data != null && streamControlsParams != null) {
            gameBroadcastRouter.get().openStreamControls(streamControlsParams, data)
        }
    }

    private fun requestCameraPermission() {
        broadcastPermissionHelper.requestCameraPermission()
    }

    private fun requestScreenCapturePermission() {
        (activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as? MediaProjectionManager)?.let {
            val intent = it.createScreenCaptureIntent()
            // 130 must match the check in onActivityResult, or the capture result is never routed.
            activity.startActivityForResult(intent, 130)
        }
    }

    private fun showDismissOverlayDialog() {
        // "Yes" ends screen capture and then finishes. Cancel and dismissal only finish, so every
        // exit path closes the activity.
        dialogRouter.get().showAlertDialog(
            activity,
            true,
            activity.getString(R.string.close_overlay_title),
            activity.getString(R.string.close_overlay_message),
            activity.getString(R.string.yes_prompt),
            activity.getString(R.string.cancel),
            { _, _ ->
                gameBroadcastRouter.get().endScreenCapture()
                activity.finish()
            },
            { _, _ ->
                activity.finish()
            },
            { activity.finish() }
        )
    }

    private fun showScreenLockEndedStreamDialog() {
        // The OK button and a dismissal both finish the activity.
        dialogRouter.get().showTwitchAlertDialog(
            activity,
            activity.getString(R.string.stream_disconnected_title),
            activity.getString(R.string.stream_disconnected_message),
            TwitchAlertDialogButtonModel.Default(
                activity.getString(R.string.ok_confirmation),
                clickListener = { activity.finish() }),
            onDismiss = { activity.finish() }
        )
    }

    fun handleIntentAction(action: String?) {
        // A null or unrecognised action matches no branch, so nothing is shown and the activity is
        // left open.
        when (action) {
            "confirm_dismiss_overlay" -> showDismissOverlayDialog()
            "camera_permission" -> requestCameraPermission()
            "screen_capture_permission" -> requestScreenCapturePermission()
            "screen_locked_ended_stream" -> showScreenLockEndedStreamDialog()
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, streamControlsParams: StreamControlsParams?) {
        // Other request codes skip routing but still reach finish below.
        if (requestCode == 130) {
            handleScreenCapturePermissions(resultCode, data, streamControlsParams)
        }
        // The activity finishes on every result, including a cancelled capture prompt or an
        // unknown request code.
        activity.finish()
    }

    /**
     * Passes true so that any settings or rationale dialog uses its broadcasting variant.
     */
    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) =
        broadcastPermissionHelper.onRequestPermissionResult(requestCode, grantResults, true)

    init {
        // Only camera events pass the ofType filter; microphone events from the same dispatcher
        // never reach this presenter.
        broadcastPermissionHelper
            .getPermissionEventDispatcher()
            .ofType(PermissionChangedEvent.CameraPermissionChanged::class.java)
            .directSubscribe(onNext = ::handleCameraPermissionUpdated)
    }
}
