/*
 * Stateless view helpers: a null-safe visibility check, a recursive enable toggle, and two
 * pixel-width calculations that choose phone or tablet sizing from Experience.
 */
package tv.twitch.android.app.core

import android.content.Context
import android.view.View
import android.view.ViewGroup
import kotlin.math.max
import tv.twitch.android.core.resources.R

object ViewUtil {
    @JvmStatic
    fun isViewVisible(view: View?): Boolean {
        if (view == null) {
            return false
        }
        return view.visibility == View.VISIBLE
    }

    @JvmStatic
    fun setEnabled(view: View, isEnabled: Boolean) {
        // Writes only when the value changes, and the recursion reaches every descendant, so one
        // call sets a whole subtree.
        if (view.isEnabled != isEnabled) {
            view.isEnabled = isEnabled
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                setEnabled(view.getChildAt(i), isEnabled)
            }
        }
    }

    @JvmStatic
    fun widthForVideoContentWithPeek(experience: Experience, context: Context): Int {
        val thumbnailWidth: Int
        // On a portrait phone the width is the screen width minus the peek dimension, e.g. 1080 px
        // − 120 px gives 960 px. Otherwise the fixed thumbnail width is used.
        if (experience.isPortraitMode(context) && !experience.isTablet()) {
            val thumbnailWidthPeek = context.resources.getDimensionPixelSize(R.dimen.videos_page_thumbnail_peek)
            thumbnailWidth = Utility.getScreenWidthInPixels(context) - thumbnailWidthPeek
        } else {
            thumbnailWidth = context.resources.getDimensionPixelSize(R.dimen.videos_page_thumbnail_width)
        }
        return thumbnailWidth
    }

    fun getViewWidthPxByWidthPercent(
        context: Context,
        experience: Experience,
        minViewWidthResourceId: Int,
        portraitPercentOfWidth: Float,
        tabletPercentOfWidth: Float,
        percentOfAvailableWidth: Int
    ): Int {
        val isTablet = experience.shouldShowTabletUI(context)
        val contentSizePercent = if (isTablet) tabletPercentOfWidth else portraitPercentOfWidth
        val percentSize = contentSizePercent * percentOfAvailableWidth
        val minSize = context.resources.getDimensionPixelSize(minViewWidthResourceId)
        // Example: a tablet percent of 0.3 times 1000 gives 300, which is below a 320 px minimum,
        // so 320 is returned; the float result is truncated.
        return max(percentSize, minSize.toFloat()).toInt()
    }
}
