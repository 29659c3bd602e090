/*
 * Invoking this suspends the caller in the wrapped scheduler's runBatchLoop.
 */
package org.lanmelix.runtime

internal class ScheduleTaskLambda (val scheduler: MetricsReporter) {
    suspend operator fun invoke() {
        scheduler.runBatchLoop()
    }
}
