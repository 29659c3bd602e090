/*
 * Measures how long the first discovery-feed ad takes at each stage and reports each measured
 * interval to the analytics tracker as a latency event. A session begins with
 * startFirstFeedAdRequestSession, which stamps the start time and clears the other timestamps. The
 * feed-return, ad-return and render callbacks then each stamp the current time and report
 * intervals against timestamps that are already set. An interval is sent only when both of its
 * endpoints are non-null, so a callback that arrives before the session starts, or before its
 * earlier stage, reports nothing for that pair.
 */
package tv.twitch.android.shared.in_feed_ads.analytics

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.ifNotNull

class FirstFeedAdsLatencyTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    private val coreDateUtil: CoreDateUtil
) {
    private var startTimeMillis: Long? = null
    private var feedReturnTimeMillis: Long? = null
    private var adRequestReturnTimeMillis: Long? = null
    private var adFinishedRenderingTime: Long? = null

    fun startFirstFeedAdRequestSession() {
        startTimeMillis = coreDateUtil.getCurrentTimeInMillis()
        // Clearing the earlier stamps keeps a new session from pairing with times left over from
        // the previous one.
        feedReturnTimeMillis = null
        adRequestReturnTimeMillis = null
        adFinishedRenderingTime = null
    }

    fun onDiscoveryFeedRequestFinished() {
        feedReturnTimeMillis = coreDateUtil.getCurrentTimeInMillis()
        // The block receives both values as non-null Longs. For example, a start at 1000 ms and a
        // feed return at 1350 ms give a load_time of 350.
        ifNotNull(startTimeMillis, feedReturnTimeMillis) { start, end ->
            recordLatency(DISCOVERY_FEED_REQUEST_LATENCY_EVENT_NAME, end - start)
        }
    }

    fun onAdRequestReturned() {
        adRequestReturnTimeMillis = coreDateUtil.getCurrentTimeInMillis()
        ifNotNull(startTimeMillis, adRequestReturnTimeMillis) { start, end ->
            recordLatency(DISCOVERY_FEED_AD_REQUEST_LATENCY_EVENT_NAME, end - start)
        }
    }

    fun onAdFinishedRendering() {
        adFinishedRenderingTime = coreDateUtil.getCurrentTimeInMillis()
        // Render time is measured from the ad return, not from the session start. If rendering
        // finishes before any ad return is stamped, this event is skipped.
        ifNotNull(adRequestReturnTimeMillis, adFinishedRenderingTime) { start, end ->
            recordLatency(DISCOVERY_FEED_AD_RENDER_LATENCY_EVENT_NAME, end - start)
        }
        // For example, with start 0, feed 300, ad 500 and render 800, the three events report 300
        // (render), 800 (ready) and 500 (difference).
        ifNotNull(startTimeMillis, adFinishedRenderingTime) { start, end ->
            recordLatency(DISCOVERY_FEED_AD_READY_LATENCY_EVENT_NAME, end - start)
        }
        ifNotNull(feedReturnTimeMillis, adFinishedRenderingTime) { start, end ->
            recordLatency(DISCOVERY_FEED_AD_DELAY_LATENCY_EVENT_NAME, end - start)
        }
    }

    /**
     * Every latency shares one analytics event name, and the latency_event property tells the
     * stages apart.
     */
    private fun recordLatency(eventName: String, loadTime: Long) {
        val properties = mapOf(
            LATENCY_EVENT to eventName,
            LOAD_TIME to loadTime,
            SCREEN_NAME to FEED_LATENCY_SCREEN_NAME,
            SUB_SCREEN to FEED_LATENCY_SUBSCREEN_NAME
        )
        analyticsTracker.trackEvent(LATENCY_EVENT_NAME, properties)
    }

    companion object {
        private const val DISCOVERY_FEED_AD_REQUEST_LATENCY_EVENT_NAME = "discovery_feed_first_feed_ad_request"
        private const val DISCOVERY_FEED_AD_RENDER_LATENCY_EVENT_NAME = "discovery_feed_first_feed_ad_render"
        private const val DISCOVERY_FEED_REQUEST_LATENCY_EVENT_NAME = "discovery_feed_request"

        private const val DISCOVERY_FEED_AD_READY_LATENCY_EVENT_NAME = "discovery_feed_first_feed_ad_ready"
        private const val DISCOVERY_FEED_AD_DELAY_LATENCY_EVENT_NAME = "discovery_feed_first_feed_ad_difference"

        const val FEED_LATENCY_SCREEN_NAME = "feed"
        const val FEED_LATENCY_SUBSCREEN_NAME = "feed"

        const val LATENCY_EVENT_NAME = "mobile_latency_event"
        const val LATENCY_EVENT = "latency_event"
        const val LOAD_TIME = "load_time"
        const val SCREEN_NAME = "screen_name"
        const val SUB_SCREEN = "sub_screen"
    }
}
