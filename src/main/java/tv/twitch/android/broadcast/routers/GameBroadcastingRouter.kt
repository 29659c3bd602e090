/*
 * Controls the GameBroadcastService from an activity by sending it intents. Every request except
 * closing is delivered through startService, and the action string and extras on each intent tell
 * the requests apart. Opening the controls sends an intent with no action but with the stream
 * parameters and the screen-capture result intent. Closing stops the service outright. Getting
 * screen-capture consent is a separate step: it starts an activity whose intent comes from
 * GameBroadcastIntentHelper.
 */
package tv.twitch.android.broadcast.routers

import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.broadcast.gamebroadcast.GameBroadcastIntentHelper
import tv.twitch.android.broadcast.gamebroadcast.GameBroadcastService
import tv.twitch.android.broadcast.gamebroadcast.StreamControlsParams
import tv.twitch.android.broadcast.gamebroadcast.overlay.BroadcastOverlayUpdateRequest

class GameBroadcastingRouter
@Inject
constructor(
    private val activity: FragmentActivity,
    private val gameBroadcastIntentHelper: GameBroadcastIntentHelper,
) {

    fun closeStreamControls() {
        // Stops the service itself rather than sending it a request, so no action or extras are
        // involved.
        activity.stopService(Intent(activity, GameBroadcastService::class.java))
    }

    fun endScreenCapture() {
        activity.startService(
            Intent(activity, GameBroadcastService::class.java).apply {
                action = "tv.twitch.android.broadcast_BROADCAST_CANCELLED"
            }
        )
    }

    // The boolean goes under the "isCameraPermissionGranted" extra, so the service receives both
    // granted and denied results.
    fun notifyCameraPermissionUpdate(isGranted: Boolean) {
        activity.startService(
            Intent(activity, GameBroadcastService::class.java).apply {
                action = "tv.twitch.android.broadcast.RECEIVE_CAMERA_PERMISSION_UPDATE"
                putExtra("isCameraPermissionGranted", isGranted)
            }
        )
    }

    // This intent has no action; it carries only the two extras, with the screen-capture consent
    // result (screenCaptureData) passed through as a nested Intent under "recordingData".
    fun openStreamControls(
        streamControlParams: StreamControlsParams,
        screenCaptureData: Intent,
    ) {
        with(activity) {
            startService(
                Intent(activity, GameBroadcastService::class.java).apply {
                    putExtra("streamControlsParams", streamControlParams)
                    putExtra("recordingData", screenCaptureData)
                }
            )
        }
    }

    fun requestBroadcastOverlayCollapse() {
        activity.startService(
            Intent(activity, GameBroadcastService::class.java).apply {
                action = "tv.twitch.android.broadcast.RECEIVE_OVERLAY_UPDATE_REQUEST"
                // The cast to Parcelable selects the Parcelable overload of putExtra for the
                // collapse request.
                putExtra(
                    "BroadcastOverlayUpdateRequest",
                    BroadcastOverlayUpdateRequest.CollapseOverlayRequest as Parcelable,
                )
            }
        )
    }

    // The intent is built by gameBroadcastIntentHelper from the activity and params, and it is
    // started as an activity, not sent to the service.
    fun requestScreenCapturePermission(params: StreamControlsParams) {
        with(activity) {
            startActivity(
                gameBroadcastIntentHelper.createIntentForScreenCapturePermissions(activity, params)
            )
        }
    }
}
