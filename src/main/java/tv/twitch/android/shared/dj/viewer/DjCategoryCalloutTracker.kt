/*
 * Sends DJ callout analytics through the analytics tracker. An impression event carries the
 * location. An interaction event carries the location plus the tapped action. Both values are sent
 * as string properties.
 */
package tv.twitch.android.shared.dj.viewer

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker

class DjCategoryCalloutTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
) {
    /**
     * The trackingString values, not the enum names, are what is sent as property values.
     */
    enum class Location(val trackingString: String) {
        Directory(trackingString = "dj_directory"),
        StreamInfo(trackingString = "edit_stream_info_modal"),
    }

    enum class Action(val trackingString: String) {
        LearnMore(trackingString = "learn_more"),
        JoinProgram(trackingString = "join_program"),
        Dismiss(trackingString = "dismiss"),
    }

    companion object {
        private const val IMPRESSION_EVENT_NAME = "dj_client_join_callout_impression"
        private const val INTERACTION_EVENT_NAME = "dj_client_join_callout_interaction"
        private const val INTERACTION_ACTION = "dj_client_join_callout_action"
    }

    fun trackImpression(location: Location) {
        analyticsTracker.trackEvent(
            IMPRESSION_EVENT_NAME,
            mutableMapOf("location" to location.trackingString),
        )
    }

    /**
     * The action property key is a constant, while the location key is the same literal used for
     * impressions.
     */
    fun trackInteraction(location: Location, action: Action) {
        analyticsTracker.trackEvent(
            INTERACTION_EVENT_NAME,
            mutableMapOf(
                "location" to location.trackingString,
                INTERACTION_ACTION to action.trackingString,
            ),
        )
    }
}
