/*
 * Turns an AppliedFilter record into a "browse_sort_filter" analytics event, copying each of its
 * six fields under a snake_case key. Every field is a non-null String, so the map never holds
 * nulls.
 */
package tv.twitch.android.feature.explore.tracking

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker

/**
 * Tracker for sorting and filtering for the Explore tabs.
 */
class SortAndFilterTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker
) {
    /**
     * All values arrive already formatted as strings; StreamSortAndFilterViewModel renders its
     * lists with toString before filling this record.
     */
    data class AppliedFilter(
        val screenName: String,
        val location: String,
        val pageSessionId: String,
        val sortType: String,
        val freeformTagFilterSet: String,
        val freeformLanguageTagFilterSet: String,
    )

    fun pushEvent(trackBrowseSortAndFilterEvent: AppliedFilter) {
        analyticsTracker.trackEvent(
            "browse_sort_filter",
            mutableMapOf<String, Any>().apply {
                this["screen_name"] = trackBrowseSortAndFilterEvent.screenName
                this["location"] = trackBrowseSortAndFilterEvent.location
                this["sort_type"] = trackBrowseSortAndFilterEvent.sortType
                this["page_session_id"] = trackBrowseSortAndFilterEvent.pageSessionId
                this["freeform_tag_filter_set"] = trackBrowseSortAndFilterEvent.freeformTagFilterSet
                this["freeform_language_tag_filter_set"] =
                    trackBrowseSortAndFilterEvent.freeformLanguageTagFilterSet
            }
        )
    }

    companion object
}
