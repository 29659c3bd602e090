/*
 * One page of channel results, where score is required, unlike in categories.
 */
package tv.twitch.android.shared.search.pub.model

data class ChannelsSectionSearchPayload(
    val channels: List<SectionResponse>,
    val channelCursor: String?,
    val score: Int,
    val hasNextPage: Boolean
)
