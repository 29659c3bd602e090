/*
 * Renders one strip item per index, drawing the decoded video frame when it is present or a
 * placeholder of the same width while it is null.
 */
package tv.twitch.android.shared.stories.video.trimmer.ui.composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.unit.Dp

internal class TimelineStripVideoFrameItem(
    private val videoFrames: List<ImageBitmap?>,
    private val videoFrameWidthDp: Dp,
) {
    @Composable
    fun LazyItemScope.invoke(index: Int) {
        // The index must fall within videoFrames, or this list access throws.
        val videoFrame = videoFrames[index]
        if (videoFrame == null) {
            PlaceholderVideoFrame(videoFrameWidthDp)
        } else {
            VideoFrame(videoFrame, videoFrameWidthDp)
        }
    }
}
