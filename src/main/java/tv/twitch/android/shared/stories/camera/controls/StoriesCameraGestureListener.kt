/*
 * Flips the camera on a double tap, then records a tracking event that names which camera is now
 * active. The listener changes camera state only through the injected flip-camera repository, and
 * it sends the analytics call through the composer tracker.
 */
package tv.twitch.android.shared.stories.camera.controls

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.camera.core.CameraSelector
import javax.inject.Inject
import tv.twitch.android.shared.creator.briefs.tracking.CreatorBriefsComposerTracker
import tv.twitch.android.shared.stories.camera.controls.flipcamera.StoriesCameraFlipCameraRepository

class StoriesCameraGestureListener @Inject constructor(
    private val cameraFlipCameraRepository: StoriesCameraFlipCameraRepository,
    private val storiesComposerTracker: CreatorBriefsComposerTracker,
) : GestureDetector.SimpleOnGestureListener() {
    override fun onDoubleTap(e: MotionEvent): Boolean {
        cameraFlipCameraRepository.toggleCamera()
        trackCameraFlippedFromDoubleTap()
        // The base SimpleOnGestureListener returns false, so the tap is reported as not consumed
        // even though the camera was toggled.
        return super.onDoubleTap(e)
    }

    private fun trackCameraFlippedFromDoubleTap() {
        // This is read after toggleCamera runs, so the label reflects the selector the repository
        // reports after the flip.
        val currentCameraSelector = cameraFlipCameraRepository.currentCameraSelector
        val cameraType = when (currentCameraSelector) {
            CameraSelector.DEFAULT_FRONT_CAMERA -> "front_doubletap"
            CameraSelector.DEFAULT_BACK_CAMERA -> "back_doubletap"
            else -> ""
        }
        storiesComposerTracker.trackComposerInteraction("change_camera", cameraType)
    }
}
