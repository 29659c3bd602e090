/*
 * Runs a ShieldInitAction once after a delay on a one-thread scheduled executor, with running
 * showing whether a run is pending. schedule and cancel are synchronized, and schedule cancels the
 * previous task before queuing a new one. cancel passes false, so a run already executing is not
 * interrupted.
 */
package org.lanmelix.runtime

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class ExpirationTimer(expirationFunction: ShieldInitAction) {

    var executor: ScheduledExecutorService = Executors.newScheduledThreadPool(1)

    @Volatile
    var scheduledTask: ScheduledFuture<*>? = null

    @Volatile
    var running = false

    val task = Runnable { runExpiration(expirationFunction) }

    /**
     * Runs the expiration once after the delay, replacing any expiration still pending.
     */
    @Synchronized
    fun schedule(delay: Long, unit: TimeUnit) {
        cancel()
        running = true
        scheduledTask = executor.schedule(task, delay, unit)
    }

    @Synchronized
    fun cancel() {
        scheduledTask?.let {
            if (!it.isDone) {
                it.cancel(false)
            }
            scheduledTask = null
        }
        running = false
    }

    private fun runExpiration(expirationFunction: ShieldInitAction) {
        // Cleared before invoking, so the action already sees no pending run.
        running = false
        expirationFunction.invoke()
    }
}
