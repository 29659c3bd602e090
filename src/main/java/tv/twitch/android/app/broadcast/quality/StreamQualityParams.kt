package tv.twitch.android.app.broadcast.quality

import android.content.Context
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import tv.twitch.android.app.broadcast.BroadcastingConstants
import tv.twitch.android.core.strings.R
import tv.twitch.android.util.Size

/**
 * The quality a stream is sent in: the resolution (and the size the screen is captured at, which is
 * the resolution's unless it is cast to the display's own ratio), the frame rate and the bitrate (kbps)
 * it targets and starts at. The defaults are the app's defaults: 720p at 30 fps and the default ingest's
 * bitrate.
 */
@Parcelize
data class StreamQualityParams(
    val nativeResolution: Size = BroadcastingConstants.DEFAULT_BROADCASTING_RESOLUTION.dimensions,
    val resolution: VideoResolution = BroadcastingConstants.DEFAULT_BROADCASTING_RESOLUTION,
    val frameRate: Int = DEFAULT_FRAME_RATE,
    val bitrate: Int = BroadcastingConstants.DEFAULT_INGEST_PARAMS.ingestedBitrate,
    val initialBitrate: Int = bitrate
) : Parcelable {
    /** The resolution's name, e.g. "720p". */
    fun toSummaryString(context: Context): String = context.getString(resolution.displayName)

    /** The resolution, frame rate and bitrate, e.g. "720p, 30 Fps, 3000 kbps". */
    fun toDetailedSummaryString(context: Context): String =
        "${toSummaryString(context)}, $frameRate ${context.getString(R.string.fps)}, $bitrate kbps"

    private companion object {
        const val DEFAULT_FRAME_RATE = 30
    }
}
