/*
 * Pairs a stream ID with an archive video ID that may be null.
 */
package tv.twitch.android.models.broadcast

data class StreamInfoResponse(
    val streamId: Long,
    val archiveVideoId: Long?
)
