package tv.twitch.android.app.broadcast.ingest

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The ingest server to stream to and the bitrate (kbps) it was measured to take. */
@Parcelize
data class IngestTestResult(
    val streamQualitySource: StreamQualitySource,
    val ingestServer: IngestServerModel,
    val ingestedBitrate: Int
) : Parcelable
