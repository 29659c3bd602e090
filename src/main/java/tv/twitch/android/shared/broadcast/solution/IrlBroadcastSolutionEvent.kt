/*
 * Defines the events an IRL broadcast solution reports over a stream's life, from starting and
 * going live through stream info, failures and the end of the stream.
 */
package tv.twitch.android.shared.broadcast.solution

import tv.twitch.android.app.broadcast.IrlBroadcastParams
import tv.twitch.android.shared.broadcast.ivs.sdk.models.BroadcastSolutionError
import tv.twitch.android.shared.creator.broadcast.stream.key.pub.data.StreamKeyErrorType

sealed class IrlBroadcastSolutionEvent {
    object StreamStarted : IrlBroadcastSolutionEvent()
    /**
     * These two events carry no data, and the tracking mapper returns null for
     * CameraAccessErrorOccurred, so it produces no tracking event.
     */
    object CameraAccessErrorOccurred : IrlBroadcastSolutionEvent()

    data class StartingStream(val startData: IrlBroadcastParams, val sessionId: String) : IrlBroadcastSolutionEvent()
    data class StreamInfoReceived(val streamId: Long, val archiveVideoId: Long?) : IrlBroadcastSolutionEvent()
    data class FatalErrorOccurred(val error: BroadcastSolutionError) : IrlBroadcastSolutionEvent()
    data class StreamEnded(val error: BroadcastSolutionError?) : IrlBroadcastSolutionEvent()
    /**
     * Start failures come in two kinds, a generic broadcast error or a stream-key error, and the
     * tracking mapper turns the stream-key kind into a BroadcastSolutionError.
     */
    sealed class StartFailed : IrlBroadcastSolutionEvent() {
        data class Generic(val error: BroadcastSolutionError?) : StartFailed()
        data class StreamKey(val streamKeyError: StreamKeyErrorType) : StartFailed()
    }
}
