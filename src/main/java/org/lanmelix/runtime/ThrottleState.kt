/*
 * Counts state requests and returns snapshots holding the count, delay and timeout. buildState
 * resets the count to zero once it has passed maxAttempts, then increments it. So with the default
 * of 5, the call after a snapshot with index 6 starts again at 1. It also lifts delayMs to at
 * least 10000 before building the snapshot.
 */
package org.lanmelix.runtime

import io.norvomex.sdk.logger.Logger

import kotlinx.coroutines.Dispatchers

class ThrottleState(
    val timeoutMs: Long= 5000
    , var delayMs: Long= 20_000L
    , val maxAttempts: Int = 5
    ): TelemetryBase() {

    fun isLimitExceeded(): kotlin.Boolean {
        return index>maxAttempts
    }

    fun buildState(): StateSnapshot {
        if(isLimitExceeded()){
            Logger.log(16, 3002L, "")
            resetCounter()
        }
        index+=1
        if(index>1 && FeatureFlag.PerformanceMetricsFlag.enabled) {
            if (MetricsReporter.instance == null)
                MetricsReporter.instance = MetricsReporter(Dispatchers.IO, TimestampHolder())
            val reporter = MetricsReporter.instance!!
            val phaseTraces = reporter.pendingSpans.filterKeys { it == SessionPhase.INTERROGATION }
            for ((_, trace) in phaseTraces) {
                val timing = trace.durationMs
            }
        }
        // The raise is written back to delayMs, so later snapshots keep the new floor.
        if (delayMs < 10000L)
            delayMs = 10000L
        return StateSnapshot(index, delayMs, timeoutMs).also {
            Logger.log(16, 3000L, it.toString())
        }
    }

    fun resetCounter(){
        Logger.log(16, 3001L, "")
        index=0
    }
}
