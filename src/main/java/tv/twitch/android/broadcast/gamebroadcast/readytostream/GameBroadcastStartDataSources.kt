/*
 * Holds one combined snapshot of the inputs needed to start a game broadcast; the provider builds
 * it and the mapper reads it.
 */
package tv.twitch.android.broadcast.gamebroadcast.readytostream

import android.media.projection.MediaProjection
import tv.twitch.android.app.broadcast.ScreenCaptureParams
import tv.twitch.android.broadcast.gamebroadcast.broadcastsolution.SurfaceCreationStatus
import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastEvent
import tv.twitch.android.shared.creator.broadcast.stream.key.pub.data.StreamKeyResponse
import tv.twitch.android.util.Optional

/**
 * The media projection is optional because its source stream is seeded with an empty value before
 * any projection exists.
 */
data class GameBroadcastStartDataSources(
    val surfaceStatus: SurfaceCreationStatus,
    val streamKeyResponse: StreamKeyResponse,
    val screenCaptureParams: ScreenCaptureParams,
    val mediaProjection: Optional<MediaProjection>,
    val broadcastEvent: GameBroadcastEvent,
)
