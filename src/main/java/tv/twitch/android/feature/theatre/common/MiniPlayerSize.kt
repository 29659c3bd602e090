/*
 * Sizes the mini player from a thumbnail-height dimension times the aspect ratio, never narrower
 * than a minimum width. Height is derived back from that width, and both are recomputed on every
 * read.
 */
package tv.twitch.android.feature.theatre.common

import android.content.Context
import kotlin.math.max
import tv.twitch.android.core.resources.R

class MiniPlayerSize(private val context: Context, private val aspectRatio: Float) {

    companion object {

        fun create(context: Context, aspectRatio: Float): MiniPlayerSize {
            return MiniPlayerSize(context, aspectRatio)
        }
    }

    val width: Int
        get() = (context.resources.getDimensionPixelSize(R.dimen.overlay_thumbnail_height) * aspectRatio).toInt().let {
            max(context.resources.getDimensionPixelSize(R.dimen.overlay_thumbnail_min_width), it)
        }
    val height: Int
        get() = (width / aspectRatio).toInt()
}
