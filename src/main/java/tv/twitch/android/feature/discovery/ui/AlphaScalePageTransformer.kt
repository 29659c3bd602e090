package tv.twitch.android.feature.discovery.ui

import android.view.View

import androidx.viewpager.widget.ViewPager

import kotlin.math.max
import kotlin.math.min

/**
 * Scales and alters the alpha of a view based on scroll offset.
 * Allows you to specify a view in your layout that the scroll effect
 * is applied to
 */
class AlphaScalePageTransformer(private val viewId: Int) : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        // The page must contain a view with viewId, or the next access fails.
        val pageView = page.findViewById<View>(viewId)

        val alpha = calculateTransformValue(DEFAULT_MIN_ALPHA, position)
        val scale = calculateTransformValue(DEFAULT_MIN_SCALE, position)

        pageView.alpha = alpha

        // A NaN scale is skipped so the view keeps its last scale, while alpha is always applied.
        if (!scale.isNaN()) {
            pageView.scaleY = scale
            pageView.scaleX = scale
        }
    }

    /**
     * Maps the page offset to a value between base and 1. At 0 it returns 1, at 0.5 or -0.5 it
     * returns 0.5 raised to base, and past -1 it returns base.
     */
    private fun calculateTransformValue(base: Float, position: Float): Float {
        var pos = position
        if (pos < -1) {
            pos = base
        } else if (pos < 0) {
            pos += 1
        } else if (pos == 0.0f) {
            pos = 1.0f
        } else if (0.0f <= pos && pos <= 1.0f) {
            pos = 1.0f - pos
        } else {
            pos = base
        }

        return min(1.0f, max(base, pos))
    }

    companion object {
        private const val DEFAULT_MIN_ALPHA = 0.4f
        private const val DEFAULT_MIN_SCALE = 0.9f
    }
}
