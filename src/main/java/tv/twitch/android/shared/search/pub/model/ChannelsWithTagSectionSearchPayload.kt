/*
 * Live streams for a tag section with tracking info, where the cursor and next-page flag stay
 * private.
 */
package tv.twitch.android.shared.search.pub.model

data class ChannelsWithTagSectionSearchPayload(
    val streams: List<SectionResponse.Live>,
    val searchSectionTrackingInfo: SearchSectionTrackingInfo,
    private val channelCursor: String?,
    val score: Int,
    private val hasNextPage: Boolean
)
