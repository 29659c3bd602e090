/*
 * Immutable set of playback metrics captured at one moment for tracking.
 */
package tv.twitch.android.shared.player.core

import com.amazonaws.ivs.player.Quality
import tv.twitch.android.util.Size

data class PlayerTrackingSnapshot(
    val version: String?,
    val handwaveLatencyMs: Long,
    val totalDroppedFrames: Int,
    val totalDecodedFrames: Int,
    val currentBufferSizeInSeconds: Long,
    val currentBitrateEstimate: Long,
    val currentBandwidthEstimate: Long,
    val currentQuality: Quality?,
    val averageBitrate: Long,
    val protocol: String?,
    val requestedQuality: String?,
    val playbackViewSize: Size?
) {

    /**
     * Computed once at construction from currentQuality and null when there is none; it is not
     * part of equals or copy parameters.
     */
    val manifestBitrate: Long? = currentQuality?.bitrate
}
