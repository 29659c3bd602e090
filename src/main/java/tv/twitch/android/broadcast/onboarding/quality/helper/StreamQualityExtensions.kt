package tv.twitch.android.broadcast.onboarding.quality.helper

import tv.twitch.android.app.broadcast.quality.StreamQualityParams
import tv.twitch.android.app.broadcast.quality.VideoResolution
import tv.twitch.android.broadcast.onboarding.quality.simple.SimpleQualityOption

/**
 * For given SimpleQualityOption returns its recommended video resolution, bitrate and frame rate.
 * [customStreamQualityParams] parameter is used only if given option is CUSTOM.
 */
fun SimpleQualityOption.qualitySettings(
    customStreamQualityParams: StreamQualityParams? = null
): Triple<VideoResolution, Int, Int> {
    return when (this) {
        // These three presets are matched by exact triple equality in toSimpleQualityOption, so
        // changing any number here changes which saved params map back to a preset.
        SimpleQualityOption.MAX_PERFORMANCE -> Triple(
            VideoResolution.RESOLUTION_360P,
            800,
            30
        )
        SimpleQualityOption.BALANCED -> Triple(
            VideoResolution.RESOLUTION_480P,
            1400,
            30
        )
        SimpleQualityOption.MAX_QUALITY -> Triple(
            VideoResolution.RESOLUTION_720P,
            3000,
            30
        )
        // A null argument falls back to default StreamQualityParams, so CUSTOM always yields a
        // triple even with no saved overrides.
        SimpleQualityOption.CUSTOM -> (customStreamQualityParams ?: StreamQualityParams()).let {
            Triple(
                it.resolution,
                it.bitrate,
                it.frameRate
            )
        }
    }
}

/**
 * Converts video resolution, bit rate and frame rate to one of three stream quality options.
 * In case if parameters doesn't match any of them, custom stream quality option is provided.
 */
fun StreamQualityParams.toSimpleQualityOption(): SimpleQualityOption {
    val config = Triple(resolution, bitrate, frameRate)
    return when (config) {
        // Triples compare by value; a preset is returned only when resolution, bitrate and frame
        // rate all match exactly, e.g. 480P/1400/30 gives BALANCED but 480P/1500/30 gives CUSTOM.
        SimpleQualityOption.MAX_PERFORMANCE.qualitySettings() -> SimpleQualityOption.MAX_PERFORMANCE
        SimpleQualityOption.BALANCED.qualitySettings() -> SimpleQualityOption.BALANCED
        SimpleQualityOption.MAX_QUALITY.qualitySettings() -> SimpleQualityOption.MAX_QUALITY
        else -> SimpleQualityOption.CUSTOM
    }
}
