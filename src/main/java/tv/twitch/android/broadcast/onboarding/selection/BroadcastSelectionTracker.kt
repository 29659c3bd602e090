/*
 * Sends analytics for the broadcast selection screen through the page view tracker. It sends one
 * page view carrying the injected medium, and tap interactions that share the same category and
 * screen name. Every tap also carries the current app session id from the analytics tracker.
 */
package tv.twitch.android.broadcast.onboarding.selection

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.shared.analytics.PageViewTracker

class BroadcastSelectionTracker @Inject constructor(
    private val pageViewTracker: PageViewTracker,
    private val analyticsTracker: AnalyticsTracker,
    private val medium: String?) {

    fun communityGuidelinesTapped() {
        trackTapUiInteraction(itemName = "community_guidelines")
    }

    fun streamGamesTapped() {
        trackTapUiInteraction(itemName = "stream_games")
    }

    fun streamIrlTapped() {
        trackTapUiInteraction(itemName = "stream_irl")
    }

    fun trackBroadcastSelectionPageView() {
        pageViewTracker.pageView(
            "mobile_broadcast",
            "broadcast_selection",
            medium = medium
        )
    }

    /**
     * Shared by the three tap methods; only the item name differs between them.
     */
    fun trackTapUiInteraction(itemName: String) {
        pageViewTracker.uiInteraction(
            "mobile_broadcast",
            "tap",
            "broadcast_selection",
            itemName,
            debugSessionId = analyticsTracker.appSessionId
        )
    }

    companion object
}
