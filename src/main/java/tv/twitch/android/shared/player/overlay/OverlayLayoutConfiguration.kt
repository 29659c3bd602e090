/*
 * Which overlay layout applies: a single stream, a multi-stream entry with an optional id, or the
 * preview theatre, which carries no stream data.
 */
package tv.twitch.android.shared.player.overlay

import tv.twitch.android.models.streams.StreamModel

sealed class OverlayLayoutConfiguration {
    data class Stream(val streamModel: StreamModel) : OverlayLayoutConfiguration()

    data class MultiStream(
        val streamModel: StreamModel,
        val multiStreamId: String?
    ) : OverlayLayoutConfiguration()

    object PreviewTheatre : OverlayLayoutConfiguration()
}
