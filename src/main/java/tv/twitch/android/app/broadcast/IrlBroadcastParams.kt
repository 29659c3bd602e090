/*
 * Pairs the ingest server chosen for an IRL broadcast with its start parameters.
 */
package tv.twitch.android.app.broadcast

import tv.twitch.android.app.broadcast.ingest.IngestServerModel

data class IrlBroadcastParams(
    val ingestServerModel: IngestServerModel,
    val startBroadcastParams: StartBroadcastParams
)
