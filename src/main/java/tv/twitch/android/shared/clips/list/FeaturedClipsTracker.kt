/*
 * Sends featured-clips analytics events through the analytics tracker: a show-all tap on channel
 * home, a time filter change, an empty-state impression and a featured-only toggle change. Each
 * method pairs a fixed event name with a property map built from its arguments and constant
 * values.
 */
package tv.twitch.android.shared.clips.list

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker

class FeaturedClipsTracker @Inject constructor(private val analyticsTracker: AnalyticsTracker) {

    companion object {
        private const val ITEM_DISPLAY_EVENT_NAME = "item_display"
    }

    /**
     * The channel id is reported under the user_id key.
     */
    fun trackShowAllClipsOnChannelHome(channelId: String) {
        analyticsTracker.trackEvent(
            "clip_show_all",
            mapOf(
                Pair("user_id", channelId),
                Pair("item_name", "show_all"),
                Pair("item_page", "channel_home")
            )
        )
    }

    /**
     * channelId may be null, in which case the map holds user_id with a null value.
     */
    fun trackTimeFilterChange(channelId: String?, filterValue: String, page: String) {
        analyticsTracker.trackEvent(
            "time_filter_change",
            mapOf(
                Pair("user_id", channelId),
                Pair("item_action", "select"),
                Pair("item_name", "time"),
                Pair("item_value", filterValue),
                Pair("item_page", page)
            )
        )
    }

    fun trackEmptyStateImpression(page: String) {
        analyticsTracker.trackEvent(
            ITEM_DISPLAY_EVENT_NAME,
            mapOf(
                Pair("item_subsection", "clip_empty_state"),
                Pair("item_page", page)
            )
        )
    }

    /**
     * toggleState is passed through unchanged as item_value.
     */
    fun trackToggleChange(toggleState: String, page: String) {
        analyticsTracker.trackEvent(
            "featured_clips_toggle_change",
            mapOf(
                Pair("item_action", "select"),
                Pair("item_name", "featured_clips_only_toggle"),
                Pair("item_value", toggleState),
                Pair("item_page", page)
            )
        )
    }
}
