/*
 * Carries the query, the current and optional previous request ids, and the sub-section used to
 * track a search section.
 */
package tv.twitch.android.shared.search.pub.model

data class SearchSectionTrackingInfo(
    val currentQuery: String,
    val requestId: String,
    val pastRequestId: String?,
    val subSection: SubSection
)
