/*
 * Holds one frame's bitmap and how long it stays on screen, in milliseconds.
 */
package tv.twitch.android.shared.stories.video.flattening.data

import android.graphics.Bitmap

data class GifFrame(
    val frameDelayMs: Int,
    val bitmap: Bitmap
)
