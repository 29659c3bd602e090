/*
 * Reports a vertical selector click as an item_click analytics event, carrying the given source as
 * item_page, the row name and a fixed vertical_selector content type.
 */
package tv.twitch.android.shared.verticals.tracker

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker

class VerticalSelectorTracker @Inject constructor(private val analyticsTracker: AnalyticsTracker) {

    fun trackVerticalSelectorClicked(
        rowName: String, source: String
    ) {
        analyticsTracker.trackEvent("item_click", mapOf(
                "item_page" to source,
                "content_type" to CONTENT_TYPE,
                "row_name" to rowName,
            )
        )
    }

    companion object {
        private const val CONTENT_TYPE = "vertical_selector"
    }
}
