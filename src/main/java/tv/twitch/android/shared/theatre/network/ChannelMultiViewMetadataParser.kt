package tv.twitch.android.shared.theatre.network

import javax.inject.Inject
import tv.twitch.android.models.multiview.ChannelMultiViewMetadata
import tv.twitch.gql.ChannelMultiViewMetadataQuery

/**
 * Any null link in the chain (data, user, channel or chanlet list) yields Unsupported rather than
 * an error, and so does a list whose chanlets all lack an owner id. The sequence stops at the
 * first owner id it finds.
 */
class ChannelMultiViewMetadataParser @Inject constructor() {
    /**
     * Parses whether a channel supports multiview, based on its chanlets.
     *
     * @param data a ChannelMultiViewMetadataQuery.Data object with the channel's chanlets.
     * @return Supported if at least one chanlet has an owner id, Unsupported otherwise.
     */
    fun parseChannelMultiViewMetadata(data: ChannelMultiViewMetadataQuery.Data?): ChannelMultiViewMetadata =
        data?.user
            ?.channel
            ?.chanlets
            ?.asSequence()
            ?.filterNotNull()
            ?.mapNotNull { it.owner?.id }
            ?.firstOrNull()
            ?.let { ChannelMultiViewMetadata.Supported }
            ?: ChannelMultiViewMetadata.Unsupported
}
