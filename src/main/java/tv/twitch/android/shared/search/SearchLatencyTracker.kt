/*
 * Measures two search latencies through two mechanisms. Page load is timed by TimeProfiler and
 * reported to LatencyTracker as a page-loaded event. Suggestion latency is timed entirely inside
 * LatencyTracker. Each start must pair with its end or cancel under the same timer name.
 */
package tv.twitch.android.shared.search

import javax.inject.Inject

import tv.twitch.android.shared.analytics.LatencyTracker
import tv.twitch.android.shared.analytics.TimeProfiler

class SearchLatencyTracker @Inject constructor(
    private val latencyTracker: LatencyTracker,
    private val timeProfiler: TimeProfiler
) {
    companion object {
        private const val PAGE_LOAD_TIMER_NAME = "page_loaded_search"
        private const val SEARCH_LATENCY_TIMER_NAME = "search_suggestions"
        private const val PAGE_NAME = "search"
    }

    fun startPageLoadLatency() {
        timeProfiler.startTimer(PAGE_LOAD_TIMER_NAME)
    }

    fun endPageLoadLatency() {
        // The report is sent only when endTimer returns a non-null duration. For example, ending
        // without a prior start sends nothing if the profiler yields null.
        timeProfiler.endTimer(PAGE_LOAD_TIMER_NAME)?.let {
            latencyTracker.latencyEventPageLoaded(it, PAGE_NAME)
        }
    }

    /**
     * The timer name is the shared key, so start, stop and cancel must use the same constant.
     */
    fun startSearchSuggestionsLatencyTimer() {
        latencyTracker.startTracking(SEARCH_LATENCY_TIMER_NAME)
    }

    fun endSearchSuggestionsLatencyTimer() {
        latencyTracker.stopTracking(SEARCH_LATENCY_TIMER_NAME)
    }

    fun cancelSearchSuggestionsLatencyTimer() {
        latencyTracker.cancelTracking(SEARCH_LATENCY_TIMER_NAME)
    }
}
