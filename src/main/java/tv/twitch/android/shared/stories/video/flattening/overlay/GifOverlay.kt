/*
 * Supplies a media3 bitmap overlay that cycles through decoded GIF frames as presentation time
 * grows, with one fixed placement for every frame. State is kept across calls, and each call steps
 * forward at most one frame, wrapping to the first.
 */
package tv.twitch.android.shared.stories.video.flattening.overlay

import android.graphics.Bitmap
import androidx.media3.effect.BitmapOverlay
import androidx.media3.common.OverlaySettings
import java.util.concurrent.TimeUnit
import tv.twitch.android.shared.stories.video.flattening.data.GifFrame

class GifOverlay(
    private val gifFrames: List<GifFrame>,
    private val overlaySettings: OverlaySettings
) : BitmapOverlay() {

    private var currentFrameIndex = 0
    /**
     * first() throws on an empty list, so at least one frame is required at construction.
     */
    private var currentFrame = gifFrames.first()
    private var nextFrameTime = TimeUnit.MICROSECONDS.toNanos(gifFrames.first().frameDelayMs.toLong())

    override fun getBitmap(presentationTimeUs: Long): Bitmap {
        var timestamp = presentationTimeUs
        // Move to the next frame once the current frame's delay has elapsed, looping back to the first frame
        if (timestamp >= nextFrameTime) {
            currentFrameIndex++
            if (currentFrameIndex == gifFrames.size) {
                currentFrameIndex = 0
            }

            currentFrame = gifFrames[currentFrameIndex]
            // Thresholds accumulate: delays of 50 and 70 give 50_000 and then 120_000, so a late
            // timestamp still moves only one frame per call.
            nextFrameTime += TimeUnit.MICROSECONDS.toNanos(currentFrame.frameDelayMs.toLong())
        }

        return currentFrame.bitmap
    }

    override fun getOverlaySettings(presentationTimeUs: Long): OverlaySettings {
        return overlaySettings
    }
}
