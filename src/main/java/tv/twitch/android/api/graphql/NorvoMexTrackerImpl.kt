/*
 * Reports the NorvoMex SDK's header fetches, logs and startup latency to analytics. Header and log
 * events all go to one event name, tagged with an event kind and, for header events, a source of
 * login, signup or cit. Latency goes to a second event. startSdkInitTimer must run before either
 * latency method, because both of those end the same named timer and read its duration.
 */
package tv.twitch.android.api.graphql

import io.norvomex.sdk.logger.LogEvent
import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.network.NorvoMexTracker
import tv.twitch.android.shared.analytics.TimeProfiler

class NorvoMexTrackerImpl @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    private val timeProfiler: TimeProfiler
) : NorvoMexTracker {

    /**
     * Attempt events carry no error field; only the failure variants add one.
     */
    override fun trackLoginAttemptGetHeader() {
        val payload = mapOf(
            Pair("source", LOGIN),
            Pair("event", ATTEMPT_GET_HEADER)
        )
        analyticsTracker.trackEvent(KPSDK_EVENT, payload)
    }

    override fun trackIntegrityTokenAttemptGetHeader() {
        val payload = mapOf(
            Pair("source", CIT),
            Pair("event", ATTEMPT_GET_HEADER)
        )
        analyticsTracker.trackEvent(KPSDK_EVENT, payload)
    }

    /**
     * Only the exception's class simple name is sent, not its message, so the payload records the
     * error type alone.
     */
    override fun trackLoginFailedGetHeader(error: Throwable) {
        val payload = mapOf(
            Pair("source", LOGIN),
            Pair("event", FAILED_GET_HEADER),
            Pair("error", error::class.java.simpleName)
        )
        analyticsTracker.trackEvent(KPSDK_EVENT, payload)
    }

    override fun trackSignUpFailedGetHeader(error: Throwable) {
        val payload = mapOf(
            Pair("source", SIGNUP),
            Pair("event", FAILED_GET_HEADER),
            Pair("error", error::class.java.simpleName)
        )
        analyticsTracker.trackEvent(KPSDK_EVENT, payload)
    }

    override fun trackIntegrityTokenFailedGetHeader(error: Throwable) {
        val payload = mapOf(
            Pair("source", CIT),
            Pair("event", FAILED_GET_HEADER),
            Pair("error", error::class.java.simpleName)
        )
        analyticsTracker.trackEvent(KPSDK_EVENT, payload)
    }

    /**
     * SDK log events have no source field, only the event kind, the log code and the extra
     * message.
     */
    override fun trackSDKLog(logEvent: LogEvent) {
        val payload = mapOf(
            Pair("event", "log"),
            Pair("log_code", logEvent.logCode),
            Pair("log_contexts", logEvent.extraMessage)
        )
        analyticsTracker.trackEvent(KPSDK_EVENT, payload)
    }

    override fun startSdkInitTimer() {
        timeProfiler.startTimer(SDK_TIMER_LATENCY)
    }

    override fun trackSdkLatencyReady() {
        val payload = mutableMapOf<String, Any?>(
            Pair("type", "ready")
        )
        // If endTimer returns null, the event still goes out, just without a duration key.
        timeProfiler.endTimer(SDK_TIMER_LATENCY)?.let {
            payload["duration"] = it.getTotalDuration()
        }
        analyticsTracker.trackEvent(KPSDK_LATENCY, payload)
    }

    /**
     * This mirrors trackSdkLatencyReady, but the event is tagged timeout; both end the same named
     * timer.
     */
    override fun trackSdkLatencyFailed() {
        val payload = mutableMapOf<String, Any?>(
            Pair("type", "timeout")
        )
        timeProfiler.endTimer(SDK_TIMER_LATENCY)?.let {
            payload["duration"] = it.getTotalDuration()
        }
        analyticsTracker.trackEvent(KPSDK_LATENCY, payload)
    }

    companion object {
        /**
         * Every NorvoMex event goes under this one name, and source plus event tell them
         * apart.
         */
        private const val KPSDK_EVENT = "kpsdk_event"
        private const val KPSDK_LATENCY = "kpsdk_latency"
        private const val LOGIN = "login"
        private const val ATTEMPT_GET_HEADER = "attempt_get_header"
        private const val FAILED_GET_HEADER = "failed_get_header"
        private const val CIT = "cit"
        private const val SIGNUP = "signup"
        /**
         * It shares its text with KPSDK_LATENCY, but this value is the profiler's timer key, not
         * an analytics event name.
         */
        private const val SDK_TIMER_LATENCY = "kpsdk_latency"
    }
}
