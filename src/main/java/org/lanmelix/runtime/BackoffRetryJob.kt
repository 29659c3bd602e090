/*
 * Waits 50 ms times two to the power of the session's attempt count, then marks the session PAUSE
 * and restarts token-cache monitoring.
 */
package org.lanmelix.runtime

import kotlinx.coroutines.delay

import kotlin.math.pow

class BackoffRetryJob(private val session: SdkController) {
    suspend fun run() {
        // For example, attemptCount 3 gives 2^3 = 8, and 8 × 50 = 400 ms.
        val duration = 2.0.pow(session.attemptCount).toInt() * 50L
        delay(duration)
        session.setState(SdkErrorState(WorkState.PAUSE, 0))
        session.tokenCache.startMonitoring(session.context)
    }
}
