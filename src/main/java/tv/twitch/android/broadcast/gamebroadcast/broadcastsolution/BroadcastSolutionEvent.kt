package tv.twitch.android.broadcast.gamebroadcast.broadcastsolution

import tv.twitch.android.shared.broadcast.ivs.sdk.models.BroadcastSolutionError

/**
 * Events emitted by a game broadcasting solution over a session's lifetime, from resource
 * initialization through stream start, end or failure.
 */
sealed class BroadcastSolutionEvent {
    object InitializationStarted : BroadcastSolutionEvent()
    object ReadyToStream : BroadcastSolutionEvent()
    object StreamStarted : BroadcastSolutionEvent()

    data class StartingStream(val sessionId: String) : BroadcastSolutionEvent()
    data class StreamIdReceived(val streamId: Long) : BroadcastSolutionEvent()
    data class StartFailed(val error: BroadcastSolutionError?) : BroadcastSolutionEvent()
    /**
     * A null error means the stream ended without a reported error.
     */
    data class StreamEnded(val error: BroadcastSolutionError?) : BroadcastSolutionEvent()
    data class FatalError(val error: BroadcastSolutionError) : BroadcastSolutionEvent()
    /**
     * The health is the ordinal of the SDK's network health value.
     */
    data class NetworkHealthEventReceived(val health: Int) : BroadcastSolutionEvent()
}
