/*
 * Base for the data needed to start a broadcast; each subclass supplies the stream key and a
 * server URL that may be null.
 */
package tv.twitch.android.app.broadcast

sealed class BroadcastStartData(
    streamKey: String,
    val broadcaster: String,
    val shouldForceArchive: Boolean?
) {
    abstract val streamKey: String

    abstract val serverUrlWithoutStreamKey: String?
}
