/*
 * Result of preparing to go live: either a stream key error, or the start parameters paired with a
 * stream key ready to use.
 */
package tv.twitch.android.shared.broadcast.solution

import tv.twitch.android.app.broadcast.IrlBroadcastParams
import tv.twitch.android.shared.creator.broadcast.stream.key.pub.data.StreamKeyErrorType

sealed class IrlPreBroadcastStatus {
    data class StreamKeyMissing(val errorType: StreamKeyErrorType) : IrlPreBroadcastStatus()
    data class StartStreamPending(val startData: IrlBroadcastParams, val streamKey: String) : IrlPreBroadcastStatus()
}
