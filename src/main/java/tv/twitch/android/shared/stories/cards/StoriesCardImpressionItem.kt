/*
 * Lets any stories card build its impression-tracking record from its own fields plus the position
 * and context the caller supplies. Implementers provide the creator id, tracking UUID and optional
 * detail fields; the default method combines them with content type STORY.
 */
package tv.twitch.android.shared.stories.cards

import tv.twitch.android.models.ContentType
import tv.twitch.android.models.ItemImpressionTrackingInfo
import tv.twitch.android.models.NavTag

interface StoriesCardImpressionItem {
    /**
     * Sent as channelId in the tracking info; a null value is passed through unchanged.
     */
    val creatorId: Int?
    val impressionTrackingUUID: String
    val itemDetails: String?
    val itemSubsection: String?

    fun generateImpressionTrackingInfo(
        sectionName: String,
        cellIndex: Int,
        navTag: NavTag,
        location: String,
        feedbackType: String? = null
    ): ItemImpressionTrackingInfo {
        // The section name fills both section and rowName, and rowPosition is always 0.
        return ItemImpressionTrackingInfo(
            itemTrackingId = impressionTrackingUUID,
            section = sectionName,
            itemSubsection = itemSubsection,
            itemPosition = cellIndex,
            channelId = creatorId,
            rowPosition = 0,
            contentType = ContentType.STORY,
            rowName = sectionName,
            reasonType = feedbackType,
            navTag = navTag,
            location = location,
            itemDetails = itemDetails,
        )
    }
}
