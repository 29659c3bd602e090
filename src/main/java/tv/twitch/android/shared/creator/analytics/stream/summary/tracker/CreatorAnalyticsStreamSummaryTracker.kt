/*
 * Reports stream summary interactions in creator analytics. Every public method except the page
 * view goes through one private helper that sends a creator_mode_action event. These methods all
 * fix the location to the stream summary page and vary only the action, panel, panel details and
 * item name. The page view goes through the page view tracker instead and uses the injected medium
 * and content values.
 */
package tv.twitch.android.shared.creator.analytics.stream.summary.tracker

import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.shared.analytics.PageViewTracker

class CreatorAnalyticsStreamSummaryTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    private val pageViewTracker: PageViewTracker,
    @Named("medium") private val medium: String,
    @Named("content") private val content: String?
) {
    /**
     * Any parameter the caller leaves out defaults to null but still goes into the map under its
     * key. For example, trackChangeStreamSwipe sends panel and panel_details as null.
     */
    private fun trackCreatorAnalyticsAction(
        action: String,
        location: String? = null,
        panel: String? = null,
        panelDetails: String? = null,
        itemName: String? = null
    ) {
        analyticsTracker.trackEvent(
            "creator_mode_action", mutableMapOf(
                "action" to action,
                "location" to location,
                "panel" to panel,
                "panel_details" to panelDetails,
                "item_name" to itemName
            )
        )
    }

    /**
     * The page view uses the medium and content values from the named injections, and content may
     * be null.
     */
    fun trackInsightsPageView() {
        pageViewTracker.pageView(
            "creator_mode_analytics_stream_summary",
            medium = medium,
            contentType = content
        )
    }

    /**
     * The chart's title becomes the panel and item_name is charts, so charts are told apart only
     * by their titles.
     */
    fun trackGraphClick(title: String?) {
        trackCreatorAnalyticsAction(
            "click",
            "creator_mode_analytics_stream_summary",
            panel = title,
            itemName = "charts"
        )
    }

    /**
     * The data_displayed default applies only when the argument is omitted. The impression
     * provider always passes trackingDetails(), so whatever that returns replaces the default.
     */
    fun trackInsightsPanelImpression(
        trackingId: String?,
        trackingDetails: String? = "data_displayed"
    ) {
        trackCreatorAnalyticsAction(
            "impression",
            "creator_mode_analytics_stream_summary",
            panel = trackingId,
            panelDetails = trackingDetails
        )
    }

    /**
     * The three stream-switch events share item_name switch_stream and differ only by action and
     * panel: calendar click, swipe with no panel, and header arrow click.
     */
    fun trackCalendarDateSelected() {
        trackCreatorAnalyticsAction(
            "click",
            "creator_mode_analytics_stream_summary",
            panel = "calendar_dropdown",
            itemName = "switch_stream"
        )
    }

    fun trackChangeStreamSwipe() {
        trackCreatorAnalyticsAction(
            "swipe",
            "creator_mode_analytics_stream_summary",
            itemName = "switch_stream"
        )
    }

    fun trackSwitcherArrowClick() {
        trackCreatorAnalyticsAction(
            "click",
            "creator_mode_analytics_stream_summary",
            panel = "header",
            itemName = "switch_stream"
        )
    }

    /**
     * The info and definition events share read_definition, and the dismissal below uses close
     * instead, so panel and item_name together tell these three events apart.
     */
    fun trackInfoButtonShow() {
        trackCreatorAnalyticsAction(
            "click",
            "creator_mode_analytics_stream_summary",
            panel = "info",
            itemName = "read_definition"
        )
    }

    fun trackDefinitionsItemShow() {
        trackCreatorAnalyticsAction(
            "click",
            "creator_mode_analytics_stream_summary",
            panel = "definition",
            itemName = "read_definition"
        )
    }

    fun trackDefinitionsItemDismissed() {
        trackCreatorAnalyticsAction(
            "click",
            "creator_mode_analytics_stream_summary",
            panel = "definition",
            itemName = "close"
        )
    }

    companion object
}
