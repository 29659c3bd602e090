/*
 * Turns pinch gestures into camera zoom by scaling the current zoom ratio of the camera held by
 * CameraProviderHolder. Each scale event is amplified, compounded onto the live ratio and clamped
 * to the camera's supported range.
 */
package tv.twitch.android.shared.stories.camera.controls

import android.view.ScaleGestureDetector
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min
import tv.twitch.android.shared.stories.camera.CameraProviderHolder

class StoriesCameraScaleGestureListener @Inject constructor(
    private val cameraProviderHolder: CameraProviderHolder,
    ) : ScaleGestureDetector.SimpleOnScaleGestureListener() {
    private fun speedUpZoomBy2X(zoomRatio: Float): Float {
        // This doubles the distance from 1: 1.1 becomes 1.2, and 0.9 becomes 0.8.
        return if (zoomRatio > 1) {
            (zoomRatio - 1) * 2 + 1
        } else {
            // A factor of 0.4 yields -0.2, which the clamp below raises to minZoomRatio.
            1 - (1 - zoomRatio) * 2
        }
    }

    private fun zoomCameraByScaleFactor(scaleFactor: Float) {
        // If no camera is bound or no zoom state is available yet, the gesture is ignored.
        val camera = cameraProviderHolder.camera ?: return
        val zoomState = camera.cameraInfo.zoomState.value ?: return
        // The zoom compounds per event, so a ratio of 2.0 with a factor of 1.05 becomes 2.2.
        val cumulativeZoomLevel = speedUpZoomBy2X(scaleFactor) * zoomState.zoomRatio
        val newZoomLevel = min(max(cumulativeZoomLevel, zoomState.minZoomRatio), zoomState.maxZoomRatio)
        camera.cameraControl.setZoomRatio(newZoomLevel)
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        zoomCameraByScaleFactor(detector.scaleFactor)
        // Returning true tells ScaleGestureDetector that the event was handled, so the next
        // scaleFactor is measured from this point.
        return true
    }
}
