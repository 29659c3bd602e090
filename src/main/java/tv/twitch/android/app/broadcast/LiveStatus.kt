/*
 * Live state of a stream: Online carries a stream id, which may be null, and a stream type;
 * Offline and Unknown carry nothing.
 */
package tv.twitch.android.app.broadcast

import tv.twitch.android.models.streams.StreamType

sealed class LiveStatus {
    data class Online(val streamId: String?, val streamType: StreamType) : LiveStatus()
    object Offline : LiveStatus()
    object Unknown : LiveStatus()
}
