/*
 * Records the elapsed-realtime clock once, at app start, and reports the time since then. Both
 * readers throw IllegalStateException until onAppStarted runs. All access is synchronized on the
 * object.
 */
package tv.twitch.android.shared.analytics

import android.os.SystemClock
import java.util.concurrent.TimeUnit
import tv.twitch.android.core.crashreporter.CrashReporterUtil

object UpTimeCalculator {
    private var startTimeStamp: Long? = null

    @Synchronized
    fun currentUpTimeSeconds(): Long {
        // The result is truncated to whole seconds, so 125400 ms gives 125.
        return TimeUnit.MILLISECONDS.toSeconds((startTimeStamp
                ?: throw IllegalStateException("onAppStarted() is not called!"))
                .let { SystemClock.elapsedRealtime() - it })
    }

    val appStartTimeStamp: Long
        @Synchronized get() {
            return startTimeStamp ?: throw IllegalStateException("onAppStarted() is not called!")
        }

    @Synchronized
    fun onAppStarted() {
        // A second call keeps the first timestamp and only reports the repeat.
        if (startTimeStamp == null) {
            startTimeStamp = SystemClock.elapsedRealtime()
        } else {
            CrashReporterUtil.throwDebugAndLogProd(R.string.up_time_calculator_on_app_start_more_than_once)
        }
    }
}
