/*
 * Keeps named timers in a thread-safe map, where each timer holds optional attached data and a
 * list of intervals measured on the uptime clock. startTimer closes and replaces any timer already
 * stored under the id, then stores a new one with one open interval. endTimer closes that timer's
 * last open interval, removes it from the map and returns it, so the caller can read its total
 * duration. An interval counts as closed once its end time is set, and reading an open interval
 * gives zero and reports to the crash reporter.
 */
package tv.twitch.android.shared.analytics

import android.os.SystemClock
import java.util.concurrent.ConcurrentHashMap
import tv.twitch.android.core.crashreporter.CrashReporterUtil

/**
 * TimeProfiler keeps named timers. Each timer is made of one or more time intervals whose
 * durations add up to the timer's total duration.
 *
 * Starting a timer that already exists ends the existing one first.
 */
class TimeProfiler {
    companion object {
        /**
         * A single shared instance is created on first access, and Kotlin's default lazy mode
         * creates it only once even under concurrent access.
         */
        val instance: TimeProfiler by lazy {
            TimeProfiler()
        }
    }

    private val currentTimers = ConcurrentHashMap<String, TimerInfo>()

    /**
     * Returns null for an unknown id; otherwise it closes the last interval if it is still open
     * and leaves the timer in the map.
     */
    private fun endCurrentIntervalForTimer(timerId: String): TimerInfo? {
        return currentTimers[timerId]?.apply {
            endCurrentInterval()
        }
    }

    fun cancelAllTimers() {
        currentTimers.clear()
    }

    /**
     * The timer is removed only when it exists, and its last interval is closed before it is
     * returned.
     */
    fun endTimer(timerId: String): TimerInfo? {
        return endCurrentIntervalForTimer(timerId)?.also {
            currentTimers.remove(timerId)
        }
    }

    fun getTimerData(timerId: String): TimerData? {
        return currentTimers[timerId]?.timerData
    }

    fun hasTimer(timerId: String): Boolean = currentTimers.containsKey(timerId)

    @JvmOverloads
    fun startTimer(timerId: String, timerData: TimerData? = null) {
        if(hasTimer(timerId)) {
            endTimer(timerId)
        }

        val timerInfo = TimerInfo(timerData).apply {
            startInterval()
        }

        currentTimers[timerId] = timerInfo
    }

    class TimeInterval(
        var startTime: Long,
        var endTime: Long? = null
    ) {
        fun duration(): Long {
            // local copy so the mutable property can be smart-cast
            val localEndTime: Long? = endTime
            // For example, start 1000 and end 1500 gives 500, while an end of null gives 0.
            if(localEndTime != null && isValid()) {
                return localEndTime - startTime
            } else {
                CrashReporterUtil.throwDebugAndLogProd(R.string.time_interval_invalid_duration)
                return 0
            }
        }

        /**
         * An interval is valid only when it is closed and its times are non-negative and in order;
         * start 1000 with end 900 is invalid.
         */
        fun isValid() = endTime != null && 0 <= startTime && 0 <= endTime!! && startTime <= endTime!!
    }

    class TimerInfo(
        val timerData: TimerData? = null,
        private val timeIntervals: MutableList<TimeInterval> = mutableListOf()
    ) {
        private val lastInterval: TimeInterval?
            get() = timeIntervals.lastOrNull()

        /**
         * Only an interval that isValid rejects gets the current uptime as its end, so an interval
         * that is already valid keeps its end time.
         */
        fun endCurrentInterval() {
            lastInterval?.let { timeInterval ->
                if (!timeInterval.isValid()) {
                    timeInterval.endTime = SystemClock.uptimeMillis()
                }
            }
        }

        /**
         * Each open interval adds 0, so intervals of 1000 to 1500 and 1500 to 1800 add up to 800.
         */
        fun getTotalDuration(): Long = timeIntervals.map {
            it.duration()
        }.sum()

        fun startInterval() {
            val currentTime = SystemClock.uptimeMillis()

            // The previous interval is closed at the same timestamp the new one starts, so
            // intervals started back to back leave no gap.
            lastInterval?.let { timeInterval ->
                if (!timeInterval.isValid()) {
                    timeInterval.endTime = currentTime
                }
            }

            timeIntervals.add(TimeInterval(startTime = currentTime))
        }
    }
}
