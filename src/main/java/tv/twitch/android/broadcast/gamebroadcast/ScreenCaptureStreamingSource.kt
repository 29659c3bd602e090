package tv.twitch.android.broadcast.gamebroadcast

import android.content.Context
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import javax.inject.Inject
import tv.twitch.android.app.broadcast.GameBroadcastStartData

/**
 * Mirrors the screen into the broadcast's input surface through a virtual display of the system
 * media projection, at the stream's native resolution.
 */
class ScreenCaptureStreamingSource @Inject constructor(
    private val context: Context
) {
    private var virtualDisplay: VirtualDisplay? = null

    fun startScreenCapture(startData: GameBroadcastStartData) {
        // A new start replaces any capture still running, so only one display feeds the surface.
        virtualDisplay?.release()
        val resolution = startData.screenCaptureParams.streamQualityParams.nativeResolution
        virtualDisplay = startData.systemMediaProjection.createVirtualDisplay(
            VIRTUAL_DISPLAY_NAME,
            resolution.width,
            resolution.height,
            context.resources.displayMetrics.densityDpi,
            DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
            startData.surface,
            null,
            null
        )
    }

    fun cleanup() {
        virtualDisplay?.release()
        virtualDisplay = null
    }

    private companion object {
        const val VIRTUAL_DISPLAY_NAME = "ScreenCapture"
    }
}
