/*
 * Phases of a game broadcast's stream, from preparing through streaming to ending, exiting or
 * failing. The two failure phases carry the broadcast solution error.
 */
package tv.twitch.android.broadcast.gamebroadcast.observables

import tv.twitch.android.shared.broadcast.ivs.sdk.models.BroadcastSolutionError

sealed class StreamingState {
    val isStreamUnstable: Boolean
        get() = this == StreamingWithUnstableConnection
    /**
     * Both streaming objects count as live, so isStreamUnstable implies isStreaming but not the
     * reverse.
     */
    val isStreaming: Boolean
        get() = this == Streaming || this == StreamingWithUnstableConnection
    object PreparingToStream : StreamingState()
    object ReadyToStream : StreamingState()
    object StreamEnded : StreamingState()
    data class StreamErrorOccurred(val errorCode: BroadcastSolutionError) : StreamingState()
    object StreamExited : StreamingState()
    data class StreamStartFailed(val errorCode: BroadcastSolutionError?) : StreamingState()
    object StreamStartRequested : StreamingState()
    object Streaming : StreamingState()
    object StreamingWithUnstableConnection : StreamingState()
}
