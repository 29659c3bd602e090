/*
 * Keeps lifetime counts of failed and successful requests, plus a streak of consecutive failures.
 * Both methods are synchronized.
 */
package tv.twitch.android.core.analytics

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Counts request failures and successes.
 */
@Singleton
class FailureThrottler @Inject constructor() {
    private var mCurrentFailureCount = 0
    private var mCurrentTick = 0

    var totalFailures = 0
        private set

    var totalSuccesses = 0
        private set

    @Synchronized
    fun onFailure() {
        totalFailures++
        mCurrentTick = 0
        mCurrentFailureCount++
    }

    @Synchronized
    fun onSuccess() {
        totalSuccesses++
        mCurrentTick = 0
        // A success ends the failure streak, while both lifetime totals keep growing.
        mCurrentFailureCount = 0
    }

    companion object {
        private const val MAX_THROTTLING_TICKS = 120.0
    }
}
