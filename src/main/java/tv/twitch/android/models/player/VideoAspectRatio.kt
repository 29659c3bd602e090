/*
 * Holds a video's width and height and derives its orientation from them.
 */
package tv.twitch.android.models.player

import tv.twitch.android.models.clips.VideoOrientation

data class VideoAspectRatio(
    val width: Int,
    val height: Int
) {
    fun getVideoOrientation(): VideoOrientation {
        // Only strictly taller than wide is vertical, so a square such as 720x720 counts as
        // Horizontal.
        return if (height > width) {
            VideoOrientation.Vertical
        } else {
            VideoOrientation.Horizontal
        }
    }
}
