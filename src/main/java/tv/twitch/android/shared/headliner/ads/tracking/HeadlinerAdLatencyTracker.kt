/*
 * Measures headliner ad latency on the Following page and sends each measurement as a
 * mobile_latency_event. Callers stamp moments into nullable fields: load start and end, render
 * start and end, page finished, and ad active. Finishing the ad load or the page load triggers
 * reports that need both of their timestamps. Once both have finished, the session resets: the
 * timestamps and correlator are cleared and coldStart drops from 1 to 0, so only the first session
 * is reported as a cold start.
 */
package tv.twitch.android.shared.headliner.ads.tracking

import java.util.UUID

import javax.inject.Inject

import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.analytics.EventProperty
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.ifNotNull

class HeadlinerAdLatencyTracker @Inject constructor(
    private val coreDateUtil: CoreDateUtil,
    private val analyticsTracker: AnalyticsTracker
) {
    private var headlinerStartMillis: Long? = null
    private var headlinerEndMillis: Long? = null
    private var followingEndMillis: Long? = null
    /**
     * A UUID created on demand and shared by every event in a session so those events can be
     * joined; it is cleared on session reset.
     */
    private var _correlator: String? = null;
    /**
     * Set to 1 until the first session finishes and 0 afterward; nothing sets it back to 1.
     */
    private var coldStart = 1
    private var headlinerRenderStartMillis: Long? = null
    private var headlinerActiveTime: Long? = null

    fun getCorrelator(): String = _correlator ?: UUID.randomUUID().toString().also { _correlator = it }

    fun headlinerStartedLoading() {
        headlinerStartMillis = coreDateUtil.currentTimeInMillis
    }

    fun headlinerStartedRendering() {
        headlinerRenderStartMillis = coreDateUtil.currentTimeInMillis
    }

    fun headlinerFinishedRendering() {
        val renderEndMillis = coreDateUtil.currentTimeInMillis
        // With no recorded start, nothing is reported; because the start is cleared below, a
        // second finish without a new start is silent.
        headlinerRenderStartMillis?.let {
            val renderTimeMs = renderEndMillis - it
            analyticsTracker.trackEvent(
                "mobile_latency_event",
                mapOf(
                    "latency_event" to "browse_display_ad_headliner_render",
                    "load_time" to renderTimeMs,
                    "screen_name" to "following",
                    "sub_screen" to "followed",
                    "cold_start" to coldStart,
                    EventProperty.MOBILE_LATENCY_CORRELATOR.toString() to getCorrelator()
                )
            )
        }

        // reset render start time
        headlinerRenderStartMillis = null
    }

    /**
     * Both reports must run before maybeResetSession clears the timestamps and correlator they
     * read.
     */
    fun headlinerFinishedLoading() {
        headlinerEndMillis = coreDateUtil.currentTimeInMillis
        reportHeadlinerLoaded()
        reportHeadlinerLatencyDiff()
        maybeResetSession()
    }

    /**
     * Duration runs from the caller's start time to now; an asset count of zero is reported as
     * no_ad.
     */
    fun trackAdRequestLatency(startMillis: Long, assetCount: Int) {
        val adRequestMillis = coreDateUtil.currentTimeInMillis - startMillis
        analyticsTracker.trackEvent(
            "mobile_latency_event",
            mapOf(
                "latency_event" to "browse_display_ad_headliner_request_latency",
                "load_time" to adRequestMillis,
                "screen_name" to "following",
                "sub_screen" to "followed",
                "cold_start" to coldStart,
                "result" to if (assetCount == 0) "no_ad" else "success",
                EventProperty.MOBILE_LATENCY_CORRELATOR.toString() to getCorrelator()
            )
        )
    }

    /**
     * Either this call or headlinerFinishedLoading may come second; whichever does emits the delay
     * report, and the reset waits for both.
     */
    fun followingPageFinishedLoading() {
        followingEndMillis = coreDateUtil.currentTimeInMillis
        reportHeadlinerLatencyDiff()
        maybeResetSession()
    }

    fun saveHeadlinerActiveTime(active: Boolean) {
        headlinerActiveTime = if (active) {
            coreDateUtil.currentTimeInMillis
        } else {
            null
        }
    }

    /**
     * Does nothing until both end times exist, so a session spans one ad load and one page load in
     * either order. Render start and active time are not cleared here.
     */
    private fun maybeResetSession() {
        if (headlinerEndMillis != null && followingEndMillis != null) {
            headlinerStartMillis = null
            headlinerEndMillis = null
            followingEndMillis = null
            _correlator = null
            coldStart = 0
        }
    }

    /**
     * Skipped if loading never started. The result is SHIFT only when the page had already
     * finished and the ad ended more than RENDER_GAP_THRESHOLD_MS after it. If an active time is
     * stored, the ad must also not have been active before the page finished. Example: page end
     * 1000 and ad end 1050 give a gap of 50, which is above 48, so SHIFT, unless the active time
     * is below 1000. An ad that finishes before the page gives NO_SHIFT.
     */
    private fun reportHeadlinerLoaded() {
        ifNotNull(headlinerStartMillis, headlinerEndMillis) { startMillis, endMillis ->
            val withinThreshold = if (followingEndMillis != null && headlinerActiveTime != null) {
                didHeadlinerRenderAfterFollowingPage(endMillis, followingEndMillis!!) && !isHeadlinerAdAlreadyActive(headlinerActiveTime!!, followingEndMillis!!)
            } else if (followingEndMillis != null) {
                didHeadlinerRenderAfterFollowingPage(endMillis, followingEndMillis!!)
            } else {
                false
            }

            analyticsTracker.trackEvent(
                "mobile_latency_event",
                mapOf(
                    "latency_event" to "browse_display_ad_headliner_loaded",
                    "load_time" to (endMillis - startMillis),
                    "screen_name" to "following",
                    "sub_screen" to "followed",
                    "cold_start" to coldStart,
                    "result" to if (withinThreshold) "SHIFT" else "NO_SHIFT",
                    EventProperty.MOBILE_LATENCY_CORRELATOR.toString() to getCorrelator()
                )
            )
        }
    }

    /**
     * load_time is ad end minus page end, so it is negative when the ad finished first.
     */
    private fun reportHeadlinerLatencyDiff() {
        ifNotNull(headlinerEndMillis, followingEndMillis) { headlinerEnd, followingEnd ->
            analyticsTracker.trackEvent(
                "mobile_latency_event",
                mapOf(
                    "latency_event" to "browse_display_ad_headliner_render_delay_latency",
                    "load_time" to (headlinerEnd - followingEnd),
                    "screen_name" to "following",
                    "sub_screen" to "followed",
                    "cold_start" to coldStart,
                    EventProperty.MOBILE_LATENCY_CORRELATOR.toString() to getCorrelator()
                )
            )
        }
    }

    private fun didHeadlinerRenderAfterFollowingPage(
        headlinerAdEndTimeMillis: Long,
        followingEndMillis: Long) = headlinerAdEndTimeMillis - followingEndMillis > RENDER_GAP_THRESHOLD_MS

    private fun isHeadlinerAdAlreadyActive(
        headlinerActiveTimeMillis: Long,
        followingEndMillis: Long) = headlinerActiveTimeMillis < followingEndMillis

    companion object {
        /**
         * The comparison is strictly greater, so a gap of exactly 48 counts as no shift.
         */
        private const val RENDER_GAP_THRESHOLD_MS = 48L
    }
}
