/*
 * Records the landing page view and several latency timers through PageViewTracker and
 * LatencyTracker. Each timer is keyed by a constant event name, so every start call should be
 * paired with the stop for the same name. Shared cold-start state tells whether a page load or
 * deeplink launch happens before the first completed landing page load.
 */
package tv.twitch.android.shared.navigation

import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.app.core.LandingActivity
import tv.twitch.android.shared.analytics.LatencyTracker
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.analytics.TimerData

@Singleton
class LandingTracker @Inject constructor(
    private val latencyTracker: LatencyTracker,
    private val pageViewTracker: PageViewTracker
) {
    /**
     * Starts true and turns false after the first stopPageLatencyTimer. It is never reset, so
     * later timers report cold_start false for the life of this singleton.
     */
    private var isColdStart = true

    fun trackScreenView() {
        pageViewTracker.pageView("landing")
    }

    fun startPageLatencyTimer() {
        val timerData = TimerData()
        timerData.put("cold_start", isColdStart)
        latencyTracker.startPageLoadTracking(
            latencyLandingEvent,
            timerData,
            "landing"
        )
    }

    fun stopPageLatencyTimer() {
        latencyTracker.stopPageLoadTracking(latencyLandingEvent)
        isColdStart = false
    }

    fun startParseLauncherIntentTimer() {
        latencyTracker.startTracking(ParseLauncherIntentTimerEvent)
    }

    fun stopParseLauncherIntentTimer(isDeeplink: Boolean) {
        val timerData = TimerData()
        // deeplink records whether the parsed launcher intent was a deeplink.
        timerData.put("deeplink", isDeeplink)
        latencyTracker.stopTracking(ParseLauncherIntentTimerEvent, timerData)
    }

    fun startBranchInitTimer() {
        latencyTracker.startTracking(BranchInitTimerEvent)
    }

    fun stopBranchInitTimer(state: LandingActivity.BranchInitializationState) {
        val timerData = TimerData()
        // The result value is the state's toString.
        timerData.put("result", state.toString())
        latencyTracker.stopTracking(BranchInitTimerEvent, timerData)
    }

    fun startDeeplinkLaunchTimer() {
        val timerData = TimerData()
        timerData.put("cold_start", isColdStart)
        latencyTracker.startTracking(DeeplinkLaunchTimerEvent, timerData)
    }

    companion object {
        private const val latencyLandingEvent = "page_loaded_landing"
        private const val ParseLauncherIntentTimerEvent = "parse_launcher_intent"
        private const val BranchInitTimerEvent = "branch_init"
        private const val DeeplinkLaunchTimerEvent = "deeplink_launch"
    }
}
