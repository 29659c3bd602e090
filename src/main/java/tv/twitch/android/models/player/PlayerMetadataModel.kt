/*
 * Mutable holder for optional playback metadata: segment offset, broadcaster-to-viewer latency in
 * milliseconds and midroll ad metadata, each null until set.
 */
package tv.twitch.android.models.player

import tv.twitch.android.models.ads.ClientAdRequestMetadata

class PlayerMetadataModel {
    var segmentOffset: Long? = null
    var broadcasterToViewerLatencyMs: Long? = null
    var midrollMetadata: ClientAdRequestMetadata.ClientMidrollMetadata? = null
}
