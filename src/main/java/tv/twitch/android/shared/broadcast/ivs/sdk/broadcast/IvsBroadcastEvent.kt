/*
 * Connection lifecycle events pushed to observers of the broadcast session, built from session
 * state changes and fatal exceptions.
 */
package tv.twitch.android.shared.broadcast.ivs.sdk.broadcast

import tv.twitch.android.shared.broadcast.ivs.sdk.models.BroadcastSolutionError

sealed class IvsBroadcastEvent {
    object Connecting : IvsBroadcastEvent()
    object Connected : IvsBroadcastEvent()
    data class FailedToConnect(val error: BroadcastSolutionError) : IvsBroadcastEvent()
    /**
     * A null error means no fatal exception arrived since the session last entered CONNECTING.
     */
    data class Disconnected(val error: BroadcastSolutionError?) : IvsBroadcastEvent()
    data class FatalError(val error: BroadcastSolutionError) : IvsBroadcastEvent()
}
