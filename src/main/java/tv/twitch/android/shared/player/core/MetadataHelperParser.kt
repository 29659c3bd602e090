package tv.twitch.android.shared.player.core

import org.json.JSONObject
import tv.twitch.android.models.player.PlayerMetadataModel
import tv.twitch.android.models.player.ReassignmentModel

/**
 * Reads the stream metadata the players receive in ID3 frames.
 */
object MetadataHelperParser {
    private const val ID3_KEY = "ID3"
    private const val FRAME_ID_KEY = "id"
    private const val FRAME_INFO_KEY = "info"
    private const val CLUSTER_FRAME = "X-TV-TWITCH-CLUSTER"
    private const val NODE_FRAME = "X-TV-TWITCH-NODE"
    private const val SERVING_ID_FRAME = "X-TV-TWITCH-SERVING-ID"

    // The tree names no payload key besides "cmd" and "stream_loudness" (read by the players); these two
    // are the model's property names in that snake_case form.
    private const val SEGMENT_OFFSET_KEY = "segment_offset"
    private const val BROADCASTER_TO_VIEWER_LATENCY_KEY = "broadcaster_to_viewer_latency_ms"

    /**
     * Copies the values a TXXX payload carries into the model; fields the payload lacks keep their
     * value. [cmd] names the payload; a payload without values leaves the model as it is.
     */
    fun fillPlayerMetadata(cmd: String, data: JSONObject, playerMetadataModel: PlayerMetadataModel) {
        if (cmd.isEmpty()) return
        if (data.has(SEGMENT_OFFSET_KEY)) {
            playerMetadataModel.segmentOffset = data.optLong(SEGMENT_OFFSET_KEY)
        }
        if (data.has(BROADCASTER_TO_VIEWER_LATENCY_KEY)) {
            playerMetadataModel.broadcasterToViewerLatencyMs = data.optLong(BROADCASTER_TO_VIEWER_LATENCY_KEY)
        }
    }

    /**
     * The node, cluster and serving id frames of the metadata's ID3 list, as the ExoPlayer path
     * reads them; null unless a node or cluster is given.
     */
    fun parseReassignment(json: JSONObject): ReassignmentModel? {
        val id3 = json.optJSONArray(ID3_KEY) ?: return null
        var node: String? = null
        var cluster: String? = null
        var servingId: String? = null
        for (i in 0 until id3.length()) {
            val frame = id3.optJSONObject(i) ?: continue
            val value = frame.optJSONArray(FRAME_INFO_KEY)?.optString(0, null) ?: continue
            when (frame.optString(FRAME_ID_KEY)) {
                NODE_FRAME -> node = value
                CLUSTER_FRAME -> cluster = value
                SERVING_ID_FRAME -> servingId = value
            }
        }
        return if (node != null || cluster != null) ReassignmentModel(node, cluster, servingId) else null
    }
}
