package org.lanmelix.runtime

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The work started once flags and settings are restored: the metrics reporter's batch loop, on the
 * shared reporter (created here when no one has made it yet).
 */
object BackgroundTasks {
    val dispatcher: CoroutineDispatcher = DispatcherHolder.IO_DISPATCHER

    fun start() {
        val reporter = MetricsReporter.instance ?: MetricsReporter(dispatcher, TimestampHolder()).also {
            MetricsReporter.instance = it
        }
        reporter.start()
    }
}
