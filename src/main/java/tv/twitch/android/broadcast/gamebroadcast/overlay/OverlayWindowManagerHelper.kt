/*
 * Builds WindowManager layout params for an overlay window with the caller's size, flags and
 * gravity and a translucent pixel format.
 */
package tv.twitch.android.broadcast.gamebroadcast.overlay

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.WindowManager
import javax.inject.Inject

class OverlayWindowManagerHelper @Inject constructor(private val context: Context) {

    fun overlayLayoutParams(width: Int, height: Int, flags: Int, gravity: Int) : WindowManager.LayoutParams {
        val layoutFlag = when {
            // From Android O, apps must use TYPE_APPLICATION_OVERLAY for such windows, so
            // TYPE_PHONE is used only on older versions.
            Build.VERSION.SDK_INT < Build.VERSION_CODES.O ->
                WindowManager.LayoutParams.TYPE_PHONE
            else -> WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        }

        return WindowManager.LayoutParams(width, height,
                layoutFlag,
                flags,
                PixelFormat.TRANSLUCENT
        ).apply {
            this.gravity = gravity
        }
    }
}
