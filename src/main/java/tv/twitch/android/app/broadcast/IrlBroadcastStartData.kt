/*
 * Start data for an IRL broadcast. It passes the broadcaster software name and archive flag to the
 * base class and reads the server URL from the chosen ingest server.
 */
package tv.twitch.android.app.broadcast

data class IrlBroadcastStartData(
    override val streamKey: String,
    private val broadcasterSoftware: String,
    val startParams: IrlBroadcastParams
) : BroadcastStartData(streamKey, broadcasterSoftware, startParams.startBroadcastParams.shouldArchiveVods) {
    override val serverUrlWithoutStreamKey: String?
        get() = startParams.ingestServerModel.serverUrlWithoutStreamKey
}
