/*
 * Holds one aggregate search reply with an optional payload for each section, and answers paging
 * questions per section for the next request.
 */
package tv.twitch.android.shared.search.pub.model

data class AggregateSearchResponseModel(
    val channelsSection: ChannelsSectionSearchPayload?,
    val channelsWithTagSection: ChannelsWithTagSectionSearchPayload?,
    val categoriesSection: CategoriesSectionSearchPayload?,
    val videosSection: VideosSectionSearchPayload?,
    val relatedStreamsSection: RelatedStreamsSearchPayload?,
    val currentQuery: String
) {

    /**
     * Channel, Category and Video read their payload's cursor, while a missing payload or Top
     * gives null.
     */
    fun getCursor(sectionType: SectionType): String? {
        return when (sectionType) {
            SectionType.Channel -> channelsSection?.channelCursor
            SectionType.Category -> categoriesSection?.categoryCursor
            SectionType.Video -> videosSection?.videoCursor
            SectionType.Top -> null
        }
    }

    /**
     * A missing section counts as having no next page, so a null videosSection gives false, and
     * Top always gives false.
     */
    fun hasNextPage(sectionType: SectionType) : Boolean {
        return when (sectionType) {
            SectionType.Channel -> channelsSection?.hasNextPage ?: false
            SectionType.Category -> categoriesSection?.hasNextPage ?: false
            SectionType.Video -> videosSection?.hasNextPage ?: false
            SectionType.Top -> false
        }
    }
}
