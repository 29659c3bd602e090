package tv.twitch.android.app.broadcast

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import tv.twitch.android.app.broadcast.ingest.IngestServerModel
import tv.twitch.android.app.broadcast.quality.StreamQualityParams

/**
 * What a game (screen capture) broadcast is started with: its broadcast settings, the quality it is sent
 * in, the ingest server picked (null for the SDK's default) and the quality the ingest test recommended.
 */
@Parcelize
data class ScreenCaptureParams(
    val broadcastingParams: StartBroadcastParams,
    val streamQualityParams: StreamQualityParams,
    val selectedIngestServer: IngestServerModel?,
    val recommendedQualityParams: StreamQualityParams?
) : Parcelable
