/*
 * Wraps the platform ScaleGestureDetector so the callback fires only when the scale factor leaves
 * the 0.95 to 1.05 band, for example 1.08 but not 1.03; smaller steps return false, so the
 * detector keeps accumulating movement.
 */
package tv.twitch.android.shared.ui.gestures

import android.content.Context
import android.view.ScaleGestureDetector

class TwitchScaleGestureDetector(
    context: Context,
    onScale: (Float) -> Unit
) : ScaleGestureDetector(
    context,
    object : SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val scaleFactor = detector.scaleFactor
            if (scaleFactor > 1.05f || scaleFactor < 0.95f) {
                onScale.invoke(scaleFactor)
                return true
            }
            return false
        }
    }
) {
    companion object
}
