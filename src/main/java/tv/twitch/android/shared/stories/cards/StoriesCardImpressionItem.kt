package tv.twitch.android.shared.stories.cards

import tv.twitch.android.models.ContentType
import tv.twitch.android.models.ItemImpressionTrackingInfo
import tv.twitch.android.models.NavTag

/**
 * Shared impression tracking data for story cards in a shelf.
 */
interface StoriesCardImpressionItem {
    val creatorId: Int?
    val impressionTrackingUUID: String?
    val itemDetails: String?
    val itemSubsection: String?

    fun generateImpressionTrackingInfo(
        sectionName: String,
        cellIndex: Int,
        navTag: NavTag,
        location: String,
        feedbackType: String? = null
    ): ItemImpressionTrackingInfo {
        // The section name fills both impressionSection and shelfKey, and sectionPosition is
        // always 0.
        return ItemImpressionTrackingInfo(
            trackingId = impressionTrackingUUID,
            impressionSection = sectionName,
            impressionSubsection = itemSubsection,
            cellIndex = cellIndex,
            channelId = creatorId,
            sectionPosition = 0,
            contentType = ContentType.STORY,
            shelfKey = sectionName,
            shelfTitle = feedbackType,
            navTag = navTag,
            feedbackPath = location,
            itemDetails = itemDetails,
        )
    }
}
