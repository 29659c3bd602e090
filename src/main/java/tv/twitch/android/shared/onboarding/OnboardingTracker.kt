/*
 * Sends onboarding analytics: UI interaction events through PageViewTracker, named events through
 * AnalyticsTracker, and two timings. The "onboarding_games_loaded" latency runs from
 * startOnboardingGamesLoadedLatencyTimer until the matching end or cancel call. The page-load
 * timer is started by startPageLoadLatencyTimer and closed by endPageLoadLatency or
 * cancelPageLoadLatency, so a start must come before either.
 */
package tv.twitch.android.shared.onboarding

import java.util.HashMap
import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.onboarding.OnboardingGameWrapper
import tv.twitch.android.shared.analytics.LatencyTracker
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.analytics.TimeProfiler
import tv.twitch.android.shared.analytics.UiInteractionEvent

class OnboardingTracker @Inject constructor(
        private val pageViewTracker: PageViewTracker,
        private val accountManager: TwitchAccountManager,
        private val timeProfiler: TimeProfiler,
        private val latencyTracker: LatencyTracker,
        private val analyticsTracker: AnalyticsTracker
) {

    /**
     * Records a tap on the next button, with the given screen name and cell index.
     */
    fun advanceStep(screen: String, cellIndex: Int) {
        pageViewTracker.uiInteraction(UiInteractionEvent.Builder("tap", screen)
                .setItemName("next_button")
                .setCellIndex(cellIndex)
                .build())
    }

    /**
     * Shares the "delayed_onboarding" screen name with noThanksButtonClicked.
     */
    fun dismissDialog() {
        pageViewTracker.uiInteraction(UiInteractionEvent.Builder("dismiss", "delayed_onboarding")
                .build())
    }

    fun endOnboardingGamesLoadedLatencyTimer() {
        latencyTracker.stopTracking("onboarding_games_loaded")
    }

    /**
     * The timer result is nullable; when it is null, no page-load event is sent.
     */
    fun endPageLoadLatency() {
        val timeProfilerInfo = timeProfiler.endTimer("page_loaded_onboarding_games_activities")
        timeProfilerInfo?.let {
            latencyTracker.latencyEventPageLoaded(it,
                    "onboarding_flow_games_activities", null)
        }
    }

    fun finishOnboarding() {
        analyticsTracker.trackEvent("onboarding_complete", HashMap())
    }

    fun cancelOnboardingGamesLoadedLatencyTimer() {
        latencyTracker.cancelTracking("onboarding_games_loaded")
    }

    /**
     * Ends the timer but discards its result, so no latency event is reported.
     */
    fun cancelPageLoadLatency() {
        timeProfiler.endTimer("page_loaded_onboarding_games_activities")
    }

    /**
     * The action reflects the game's isSelected value at call time: true sends "select", false
     * sends "deselect".
     */
    fun gameSelect(game: OnboardingGameWrapper, cellIndex: Int) {
        pageViewTracker.uiInteraction(UiInteractionEvent.Builder(
                if (game.isSelected) "select" else "deselect",
                "onboarding_flow_games_activities")
                .setItemName("game_activity_cell")
                .setCellName(game.name)
                .setCellIndex(cellIndex)
                .build())
    }

    fun noThanksButtonClicked() {
        pageViewTracker.uiInteraction(UiInteractionEvent.Builder("tap", "delayed_onboarding")
                .setItemName("no_thanks_button")
                .build())
    }

    /**
     * Only the page name and the current user id are set; every other field is null.
     */
    fun pageview(page: String) {
        pageViewTracker.pageView(page, null, null, null, null,
                null, null, accountManager.userId)
    }

    fun startOnboardingGamesLoadedLatencyTimer() {
        latencyTracker.startTracking("onboarding_games_loaded")
    }

    fun startPageLoadLatencyTimer() {
        timeProfiler.startTimer("page_loaded_onboarding_games_activities")
    }

    /**
     * entry is counted from zero and sent from one: entry 0 gives view_number 1.
     */
    fun trackSurfAction(action: String?, entry: Int) {
        val properties = hashMapOf<String, Any?>(
                "action" to action,
                "view_number" to entry + 1
        )

        analyticsTracker.trackEvent("onboarding_surf_action", properties)
    }

    fun startOnboarding() {
        analyticsTracker.trackEvent("onboarding_start", HashMap())
    }

    companion object
}
