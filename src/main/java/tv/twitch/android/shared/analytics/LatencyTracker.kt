/*
 * Times app flows with TimeProfiler timers keyed by a timer id, and reports each finished timer as
 * a "mobile_latency_event" analytics event. A start method stamps a debug start time into the
 * timer data, plus the screen names for page loads, and then starts the timer. applyData or a stop
 * method merges more properties, and a stop method ends the timer; when the profiler returns timer
 * info, that info goes to trackLatencyEvent. trackLatencyEvent adds shared fields, records the
 * event name for isColdStart, sends the event, and in debug configs forwards a reshaped copy to
 * app metrics.
 */
package tv.twitch.android.shared.analytics

import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.analytics.AnalyticsUtil
import tv.twitch.android.core.analytics.EventProperty
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.provider.experiments.helpers.PlayerSelectionExperiment
import tv.twitch.android.shared.analytics.TimeProfiler.TimerInfo
import tv.twitch.android.shared.analytics.appmetrics.AppMetricsDataForwarder
import tv.twitch.android.shared.playback.session.id.manager.PlaybackSessionIdManager
import tv.twitch.android.util.LoggerUtil

@Singleton
class LatencyTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    private val analyticsUtil: AnalyticsUtil,
    private val loggerUtil: LoggerUtil,
    private val timeProfiler: TimeProfiler,
    private val playerSelectionExperiment: PlayerSelectionExperiment
) {
    companion object {
        private const val PAGE_LOADED_LATENCY_EVENT = "page_loaded"

        // keys forwarded at the top level; all other keys go under "extra"
        private val APP_METRICS_SCHEMA =
            setOf(
                "latency_event",
                "load_time",
                "deeplink",
                "communication_mode"
            )

        // debug timing keys that are not forwarded to app metrics
        private val APP_METRICS_SKIP_SCHEMA =
            setOf(
                "debug_startTime",
                "debug_endTime"
            )
    }

    /**
     * Names of latency events sent by this instance, guarded by the synchronized methods and never
     * cleared here, so isColdStart is true only before the first event with a given name.
     */
    private val trackedLatencyEvents = hashSetOf<String>()
    var isAfterAppLaunchWorkComplete = AtomicBoolean(false)
        private set

    /**
     * Gives 1 only when the value is exactly Boolean true; a missing key, null, false or a
     * non-Boolean value gives 0.
     */
    private fun getBooleanPropertyAsInt(data: Map<String, Any?>, key: String) = if (data[key] == true) 1 else 0

    private fun maybeForwardAppMetricsData(data: Map<String, Any?>) {
        if (BuildConfigUtil.isDebugConfigEnabled()) {
            // Example: {latency_event="page_loaded", screen_name="home", debug_startTime=…,
            // sub_screen=null} becomes {latency_event="page_loaded", extra={screen_name="home"}},
            // because debug keys and null values are dropped.
            val result: MutableMap<String, Any> = hashMapOf()
            val extraResult: MutableMap<String, Any> = hashMapOf()
            data.forEach { (key, value) ->
                if (!APP_METRICS_SKIP_SCHEMA.contains(key)) {
                    val r = if (APP_METRICS_SCHEMA.contains(key)) result else extraResult
                    value?.let {
                        r[key] = it
                    }
                }
            }
            // "extra" is added only when at least one non-schema, non-null value remains.
            if (extraResult.isNotEmpty()) {
                result["extra"] =
                    extraResult
            }
            AppMetricsDataForwarder
                .instance
                .maybeForwardEventsData("mobile_latency_event", result)
        }
    }

    /**
     * Caller properties go in first, timer data overwrites them, and the base fields below
     * overwrite both, so a timer value can replace a caller's screen_name but never the measured
     * load_time.
     */
    @Synchronized
    private fun trackLatencyEvent(eventName: String, timerInfo: TimerInfo, eventProperties: MutableMap<String, Any?> = hashMapOf()) {
        // The name is recorded before sending, so any later isColdStart for it returns false.
        trackedLatencyEvents.add(eventName)

        timerInfo.timerData?.let {
            eventProperties.putAll(it)
        }

        // set the base expected values for latency events
        eventProperties["latency_event"] = eventName
        eventProperties["load_time"] = timerInfo.getTotalDuration()
        eventProperties["communication_mode"] = analyticsUtil.getCurrentNetworkType()
        eventProperties[EventProperty.PLAY_SESSION_ID.toString()] =
            PlaybackSessionIdManager.playbackSessionId
        eventProperties[EventProperty.BACKEND.toString()] =
            playerSelectionExperiment.getPlayerImplementation().toString()
        // boolean flags are sent as ints
        eventProperties["deeplink"] = getBooleanPropertyAsInt(eventProperties, "deeplink")
        // Here cold_start holds the caller's Boolean or a timer-data value; on the stop paths
        // without either it becomes 0.
        eventProperties["cold_start"] =
            getBooleanPropertyAsInt(eventProperties, "cold_start")

        loggerUtil.d("trackLatencyEvent: $eventName - latency = $eventProperties")

        analyticsTracker.trackEvent("mobile_latency_event", eventProperties)

        maybeForwardAppMetricsData(eventProperties)
    }

    /**
     * Merges into the running timer's own data map; if the profiler has no data for the id, such
     * as a timer not started or already ended, the data is dropped.
     */
    fun applyData(timerId: String, timerData: TimerData) {
        val currentTimerData = timeProfiler.getTimerData(timerId)
        currentTimerData?.putAll(timerData)
    }

    /**
     * Ends the timer and discards its info, so no event is sent.
     */
    fun cancelTracking(timerId: String) {
        timeProfiler.endTimer(timerId)
    }

    @Synchronized
    fun isColdStart(eventKey: String): Boolean {
        return !trackedLatencyEvents.contains(eventKey)
    }

    /**
     * cold_start is computed before tracking, so the first page_loaded event of this instance gets
     * 1 and later ones 0, unless the timer data carries its own cold_start.
     */
    fun latencyEventPageLoaded(
        timerInfo: TimerInfo,
        screenName: String?,
        subScreen: String? = null,
    ) {
        val eventProperties = hashMapOf<String, Any?>()
        eventProperties["screen_name"] = screenName
        eventProperties["sub_screen"] = subScreen
        eventProperties["cold_start"] = isColdStart(PAGE_LOADED_LATENCY_EVENT)
        trackLatencyEvent(PAGE_LOADED_LATENCY_EVENT, timerInfo, eventProperties)
    }

    fun startPageLoadTracking(
        timerId: String,
        screenName: String,
    ) {
        startPageLoadTracking(timerId, TimerData(), screenName, null)
    }

    fun startTracking(
        timerId: String,
        timerData: TimerData = TimerData(),
    ) {
        // The start stamp is sent in the analytics event but skipped when forwarding to app
        // metrics.
        timerData["debug_startTime"] = System.currentTimeMillis()
        timeProfiler.startTimer(timerId, timerData)
    }

    @JvmOverloads
    fun stopPageLoadTracking(
        timerId: String,
        timerData: TimerData = TimerData(),
    ) {
        // Always reports as page_loaded whatever the id, and cold_start comes only from the timer
        // data; the data is merged before endTimer ends the timer.
        timerData["debug_endTime"] = System.currentTimeMillis()
        applyData(timerId, timerData)
        timeProfiler.endTimer(timerId)?.let {
            trackLatencyEvent(PAGE_LOADED_LATENCY_EVENT, it)
        }
    }

    fun stopTracking(
        timerId: String,
        timerData: TimerData = TimerData(),
        latencyEventName: String? = null,
    ) {
        // Merges first and stamps after, so a caller-given debug_endTime is overwritten; the event
        // name falls back to the timer id.
        timeProfiler.getTimerData(timerId)?.let {
            it.putAll(timerData)
            it["debug_endTime"] = System.currentTimeMillis()
        }
        timeProfiler.endTimer(timerId)?.let {
            trackLatencyEvent(latencyEventName ?: timerId, it)
        }
    }

    fun startPageLoadTracking(
        timerId: String,
        timerData: TimerData = TimerData(),
        screenName: String,
        subScreen: String? = null,
    ) {
        // Mutates the caller's TimerData; screen_name always overwrites, sub_screen only when
        // non-null.
        timerData["debug_startTime"] = System.currentTimeMillis()
        timerData["screen_name"] = screenName
        subScreen?.let { timerData["sub_screen"] = it }
        timeProfiler.startTimer(timerId, timerData)
    }
}
