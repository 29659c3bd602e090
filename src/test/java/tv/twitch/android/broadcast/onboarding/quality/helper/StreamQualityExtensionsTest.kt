/*
 * Checks that simple quality presets and stream quality params convert both ways: each preset's
 * settings map back to that preset, and anything else counts as custom.
 */
package tv.twitch.android.broadcast.onboarding.quality.helper

import org.junit.Assert.assertEquals
import org.junit.Test
import tv.twitch.android.app.broadcast.quality.StreamQualityParams
import tv.twitch.android.app.broadcast.quality.VideoResolution
import tv.twitch.android.broadcast.onboarding.quality.simple.SimpleQualityOption

class StreamQualityExtensionsTest {

    @Test
    fun presetsMapBackToTheirOption() {
        listOf(
            SimpleQualityOption.MAX_PERFORMANCE,
            SimpleQualityOption.BALANCED,
            SimpleQualityOption.MAX_QUALITY,
        ).forEach { option ->
            val (resolution, bitrate, frameRate) = option.qualitySettings()
            val params = StreamQualityParams(resolution = resolution, frameRate = frameRate, bitrate = bitrate)
            assertEquals(option, params.toSimpleQualityOption())
        }
    }

    @Test
    fun anyOtherCombinationIsCustom() {
        // 480p at 30 fps and 1500 bitrate matches no preset, so it maps to CUSTOM.
        val params = StreamQualityParams(resolution = VideoResolution.RESOLUTION_480P, frameRate = 30, bitrate = 1500)
        assertEquals(SimpleQualityOption.CUSTOM, params.toSimpleQualityOption())
    }

    @Test
    fun customUsesTheGivenParams() {
        val params = StreamQualityParams(resolution = VideoResolution.RESOLUTION_1080P, frameRate = 60, bitrate = 6000)
        // CUSTOM returns the params it is given, as a triple of resolution, bitrate and frame
        // rate.
        assertEquals(
            Triple(VideoResolution.RESOLUTION_1080P, 6000, 60),
            SimpleQualityOption.CUSTOM.qualitySettings(params)
        )
    }
}
