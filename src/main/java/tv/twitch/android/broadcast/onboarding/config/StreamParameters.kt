/*
 * Holds everything gathered for starting a broadcast and turns it into the smaller request used to
 * start one.
 */
package tv.twitch.android.broadcast.onboarding.config

import tv.twitch.android.app.broadcast.StartBroadcastParams
import tv.twitch.android.app.broadcast.ingest.IngestTestResult
import tv.twitch.android.app.broadcast.quality.StreamQualityParams
import tv.twitch.android.models.channel.ChannelInfo

data class StreamParameters(
    val channel: ChannelInfo,
    val streamMetadata: StreamMetadata,
    val ingestTestResult: IngestTestResult,
    val customStreamQualityParams: StreamQualityParams?,
    val shouldForceArchive: Boolean?
) {
    /**
     * Only the channel id, title, language and archive flag carry over. A missing category becomes
     * an empty string, and the language's apiValue is lowercased. The ingest result and custom
     * quality params are not part of the request.
     */
    fun toServiceParams(): StartBroadcastParams {
        return StartBroadcastParams(
            channel.id,
            streamMetadata.category?.category ?: "",
            streamMetadata.title,
            streamMetadata.language.apiValue.lowercase(),
            shouldForceArchive
        )
    }
}
