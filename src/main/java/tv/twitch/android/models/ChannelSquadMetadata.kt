/*
 * Either a squad id with its owner's and all streams' metadata, or one shared Unsupported marker.
 */
package tv.twitch.android.models

import tv.twitch.android.models.multistream.MultiStreamMetadata

sealed class ChannelSquadMetadata {
    data class Supported(
            val squadId: String,
            val ownerStreamMetadata: MultiStreamMetadata,
            val streamMetadatas: List<MultiStreamMetadata>): ChannelSquadMetadata()

    object Unsupported: ChannelSquadMetadata()
}
