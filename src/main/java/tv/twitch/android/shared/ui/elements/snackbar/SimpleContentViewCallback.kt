/*
 * Fades a snackbar's content in and out as a Material ContentViewCallback. Each view in views
 * animates from alpha 0 to 1 on entry and from 1 to 0 on exit, using the delay and duration the
 * snackbar supplies.
 */
package tv.twitch.android.shared.ui.elements.snackbar

import android.view.View
import com.google.android.material.snackbar.ContentViewCallback

interface SimpleContentViewCallback : ContentViewCallback {

    val views: List<View>

    override fun animateContentIn(delay: Int, duration: Int) {
        animateContent(0f, 1f, delay.toLong(), duration.toLong())
    }

    override fun animateContentOut(delay: Int, duration: Int) {
        animateContent(1f, 0f, delay.toLong(), duration.toLong())
    }

    private fun animateContent(startAlpha: Float, endAlpha: Float, delay: Long, duration: Long) {
        views.forEach {
            // Only visible views are animated; gone or invisible views keep their current alpha.
            if (it.visibility == View.VISIBLE) {
                it.alpha = startAlpha
                it.animate()
                        .alpha(endAlpha)
                        .setDuration(duration)
                        .setStartDelay(delay)
                        .start()
            }
        }
    }
}
