/*
 * App-side connection state for a stage or for a remote participant's publishing. Error holds the
 * SDK exception behind the failure.
 */
package tv.twitch.android.shared.broadcast.ivs.sdk.stage

import com.amazonaws.ivs.broadcast.BroadcastException

sealed class StageConnectionState {
    object Connected : StageConnectionState()
    object Connecting : StageConnectionState()
    object Disconnected : StageConnectionState()
    data class Error(private val exception: BroadcastException) : StageConnectionState()
}
