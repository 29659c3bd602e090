/*
 * Keeps ImageCapture's target rotation in step with how the device is held by mapping each
 * orientation reading to one of four Surface rotations. enableOrientationEventListener turns
 * sensing on only when the device can detect orientation.
 */
package tv.twitch.android.shared.stories.camera

import android.view.OrientationEventListener
import android.view.Surface
import androidx.camera.core.ImageCapture
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject

class StoriesCameraOrientationListener @Inject constructor(
    fragmentActivity: FragmentActivity,
    private val imageCapture: ImageCapture,
) : OrientationEventListener(fragmentActivity) {

    fun disableOrientationEventListener() {
        disable()
    }

    fun enableOrientationEventListener() {
        if (canDetectOrientation()) {
            enable()
        }
    }

    override fun onOrientationChanged(orientation: Int) {
        if (orientation == ORIENTATION_UNKNOWN) {
            return
        }

        // Translate 0-359 rotation theta to Surface.ROTATION_*
        val rotation = when (orientation) {
            in 45..134 -> Surface.ROTATION_270
            in 135..224 -> Surface.ROTATION_180
            in 225..314 -> Surface.ROTATION_90
            else -> Surface.ROTATION_0
        }

        // Apply the rotation to the image capture use case
        imageCapture.targetRotation = rotation
    }
}
