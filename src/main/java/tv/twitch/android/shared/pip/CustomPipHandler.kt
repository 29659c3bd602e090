/*
 * Runs the custom picture-in-picture path when PictureInPictureSettings says custom PiP applies.
 * If the draw-over-other-apps permission is granted, it pops the fullscreen player out and
 * finishes the activity on the next animation frame. If the permission is missing, or is reported
 * denied, it shows a short toast instead.
 */
package tv.twitch.android.shared.pip

import android.os.Build
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.strings.R
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.shared.player.routing.MiniPlayerHandler

class CustomPipHandler @Inject constructor(
    private val fragmentRouter: IFragmentRouter,
    private val pictureInPictureSettings: PictureInPictureSettings
) {
    // Determines whether custom pip should be launched on Activity.finish()
    fun launchCustomPip(
        activity: FragmentActivity,
        rootView: View
    ) {
        // Devices that use native PiP, or that run below M, return here without showing any toast.
        if (!pictureInPictureSettings.usesCustomPip()) return

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(activity)) {
            // The fragment lookup runs on the next animation frame. If the current fullscreen
            // fragment is not a MiniPlayerHandler, nothing pops out and the activity is not
            // finished.
            rootView.postOnAnimation {
                val playerFragment =
                    fragmentRouter.getCurrentFullscreenFragment(activity) as? MiniPlayerHandler

                playerFragment?.apply {
                    // Launch custom PIP if player exists at end of finish
                    popOutPlayer()
                    activity.finish()
                }
            }
        } else {
            // Inform user that custom PIP requires draw overlay permission
            Toast.makeText(
                activity,
                R.string.requires_draw_over_permission,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Shows the toast only when custom PiP applies and the overlay permission is still missing.
     */
    fun onDrawOverlayPermissionsDenied(activity: FragmentActivity) {
        if (pictureInPictureSettings.usesCustomPip()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(
                    activity
                )
            ) {
                // Inform user that custom PIP requires draw overlay permission
                Toast.makeText(
                    activity,
                    R.string.requires_draw_over_permission,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
