/*
 * Holds fallback broadcast settings: 720p resolution, a default ingest server, an ingest test
 * result built from that server, and default adaptive bitrate parameters.
 */
package tv.twitch.android.app.broadcast

import tv.twitch.android.app.broadcast.ingest.IngestServerModel
import tv.twitch.android.app.broadcast.ingest.IngestTestResult
import tv.twitch.android.app.broadcast.ingest.StreamQualitySource
import tv.twitch.android.app.broadcast.quality.BitrateParams
import tv.twitch.android.app.broadcast.quality.VideoResolution

object BroadcastingConstants {
    val DEFAULT_BROADCASTING_RESOLUTION = VideoResolution.RESOLUTION_720P
    /**
     * The URL is a template with a {stream_key} placeholder rather than a real key.
     */
    val DEFAULT_INGEST_SERVER =
        IngestServerModel(0, "SFO", 0, "rtmps://live.twitch.tv/app/{stream_key}")
    val DEFAULT_INGEST_PARAMS =
        IngestTestResult(StreamQualitySource.DEFAULT, DEFAULT_INGEST_SERVER, 3000)

    val DEFAULT_ABS_BITRATE_PARAMS = BitrateParams(1000, 100, 3000)
}
