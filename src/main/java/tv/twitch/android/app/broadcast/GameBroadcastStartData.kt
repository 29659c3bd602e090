/*
 * Start data for a screen-capture game broadcast. It fixes the broadcaster as "twitch_mobile" and
 * takes the archive flag from the broadcasting params.
 */
package tv.twitch.android.app.broadcast

import android.media.projection.MediaProjection
import android.view.Surface

data class GameBroadcastStartData(
    override val streamKey: String,
    val surface: Surface,
    val screenCaptureParams: ScreenCaptureParams,
    val systemMediaProjection: MediaProjection
) : BroadcastStartData(
    streamKey,
    "twitch_mobile",
    screenCaptureParams.broadcastingParams.shouldArchiveVods
) {
    /**
     * Null when no ingest server has been selected.
     */
    override val serverUrlWithoutStreamKey: String?
        get() = screenCaptureParams.selectedIngestServer?.serverUrlWithoutStreamKey
}
