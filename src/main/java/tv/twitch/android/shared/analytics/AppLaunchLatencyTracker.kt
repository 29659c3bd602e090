/*
 * Times app launch through LatencyTracker and TraceUtil async sections. appLaunchStart starts two
 * timers, EVENT_KEY and INIT_EVENT_KEY, each tagged with whether this is a cold start, and returns
 * a Completable. stopAppInitTimerAndTrack ends the init timer. reportAppFullyLoaded or
 * cancelAppLaunchTimer ends the launch timer and completes the current subject. The subject and
 * the cold-start flag are shared across these calls.
 */
package tv.twitch.android.shared.analytics

import io.reactivex.Completable
import io.reactivex.subjects.CompletableSubject
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.util.TraceUtil

@Singleton
class AppLaunchLatencyTracker @Inject constructor(
    private val timeProfiler: TimeProfiler,
    private val latencyTracker: LatencyTracker
) {

    companion object {
        internal const val EVENT_KEY = "app_launch"
        internal const val INIT_EVENT_KEY = "app_init"
    }

    private var appLaunchSubject: CompletableSubject? = null
    /**
     * True only until the first appLaunchStart, so each later launch reports cold_start as false.
     */
    private var isColdStart = true

    fun reportAppFullyLoaded(screenName: String, timerData: TimerData? = null) {
        // The caller's data is copied first, so "screen_name" overwrites any entry with the same
        // key.
        val data = TimerData().apply {
            timerData?.let {
                putAll(it)
            }
            put("screen_name", screenName)
        }
        latencyTracker.stopTracking(EVENT_KEY, data)
        appLaunchSubject?.onComplete()
        // Tag and cookie 1 match the beginAsyncSection call in startTimer, which pairs the two
        // calls into one section.
        TraceUtil.endAsyncSection(TraceUtil.TraceTag.APP_LAUNCH, 1)
    }

    private fun startTimer() {
        TraceUtil.beginAsyncSection(TraceUtil.TraceTag.APP_LAUNCH, 1)
        TraceUtil.beginAsyncSection(TraceUtil.TraceTag.APP_INIT, 2)
        latencyTracker.startTracking(
            EVENT_KEY,
            TimerData().apply {
                put("cold_start", isColdStart)
            })
        latencyTracker.startTracking(
            INIT_EVENT_KEY,
            TimerData().apply {
                put("cold_start", isColdStart)
            })
    }

    fun afterAppLaunchWorkComplete() {
        latencyTracker.isAfterAppLaunchWorkComplete.set(true)
    }

    fun appLaunchStart(): Completable {
        val subject = CompletableSubject.create()
        // This replaces any earlier subject, so later reports no longer reach a Completable handed
        // out by a previous call.
        appLaunchSubject = subject
        latencyTracker.isAfterAppLaunchWorkComplete.set(false)
        startTimer()
        // This is set only after startTimer, so the first launch's timers still record true.
        isColdStart = false
        return subject
    }

    fun cancelAppLaunchTimer() {
        latencyTracker.cancelTracking(EVENT_KEY)
        appLaunchSubject?.onComplete()
    }

    fun stopAppInitTimerAndTrack() {
        latencyTracker.stopTracking(INIT_EVENT_KEY)
        TraceUtil.endAsyncSection(TraceUtil.TraceTag.APP_INIT, 2)
    }
}
