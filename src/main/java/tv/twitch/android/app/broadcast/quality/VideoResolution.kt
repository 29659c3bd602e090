package tv.twitch.android.app.broadcast.quality

import androidx.annotation.StringRes
import tv.twitch.android.core.strings.R
import tv.twitch.android.util.Size

/** The resolutions a stream can be sent in (landscape width x height). */
enum class VideoResolution(val dimensions: Size, @StringRes val displayName: Int, val analyticsName: String) {
    RESOLUTION_1080P(Size(1920, 1080), R.string.resolution_1080p, "1080p"),
    RESOLUTION_720P(Size(1280, 720), R.string.resolution_720p, "720p"),
    RESOLUTION_480P(Size(854, 480), R.string.resolution_480p, "480p"),
    RESOLUTION_360P(Size(640, 360), R.string.resolution_360p, "360p");

    /** The size of this resolution relative to 720p, for scaling overlays drawn for 720p. */
    fun toScaleFactor(): Float = dimensions.height / REFERENCE_HEIGHT

    private companion object {
        const val REFERENCE_HEIGHT = 720f
    }
}
