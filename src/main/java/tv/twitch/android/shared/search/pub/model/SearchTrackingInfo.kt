/*
 * Holds one search result's tracking data: query, page number, current and past request ids,
 * subsection and content id.
 */
package tv.twitch.android.shared.search.pub.model

data class SearchTrackingInfo(
    val srpItemTrackingId: String,
    val isLive: Boolean,
    val searchPageNumber: Int,
    val currentQuery: String,
    val requestId: String,
    val pastRequestId: String?,
    val subSection: SubSection,
    val contentId: SearchTrackingContentId,
    val isMatureContentBlurred: Boolean?,
    val isParticipatingDJ: Boolean?,
)
