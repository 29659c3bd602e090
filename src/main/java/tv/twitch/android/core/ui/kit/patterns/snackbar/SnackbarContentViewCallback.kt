/*
 * Fades the view reached through content.parentView in or out, alongside the bar's own show and
 * hide animation.
 */
package tv.twitch.android.core.ui.kit.patterns.snackbar

import android.view.View
import com.google.android.material.snackbar.ContentViewCallback
import tv.twitch.android.app.core.parentView

class SnackbarContentViewCallback(private val content: View) : ContentViewCallback {
    /**
     * Sets the start alpha first so each fade begins from a known value; a null parentView skips
     * the fade, and the Int timings become Long for the animator.
     */
    private fun animateContent(startAlpha: Float, endAlpha: Float, delay: Long, duration: Long) {
        content.parentView?.alpha = startAlpha
        content.parentView?.animate()?.alpha(endAlpha)?.setDuration(duration)?.setStartDelay(delay)
            ?.start()
    }

    override fun animateContentIn(delay: Int, duration: Int) {
        animateContent(0f, 1f, delay.toLong(), duration.toLong())
    }

    override fun animateContentOut(delay: Int, duration: Int) {
        animateContent(1f, 0f, delay.toLong(), duration.toLong())
    }
}
