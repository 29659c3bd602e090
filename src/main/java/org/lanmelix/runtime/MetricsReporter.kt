/*
 * Collects timing traces per SessionPhase and uploads them in batches. startSpan opens a Trace
 * when the flag is on and a random draw passes the sampling setting. recordLap appends lap spans
 * to the open trace, and endSpan closes it and queues it in batchItems. start launches
 * runBatchLoop, which checks every ten seconds and posts queued items once the flush interval has
 * passed or their estimated size reaches the limit.
 */
package org.lanmelix.runtime

import io.norvomex.sdk.NorvoMex
import io.norvomex.sdk.config.Config
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.TimeUnit

class MetricsReporter(
    val ioDispatcher: CoroutineDispatcher,
    val metricsBatchAnalyser: TimestampHolder
) {

    internal val batchItems = mutableListOf<Measurement>()
    internal val pendingSpans = mutableMapOf<SessionPhase, Trace>()
    var config: Config? = null
    /**
     * Also the loop's wait in seconds between checks.
     */
    val batchSize = 10

    suspend fun runBatchLoop() {
        delay(TimeUnit.SECONDS.toMillis(batchSize.toLong()))
        // Rechecked on each pass; a sampling value of 0 ends the loop and the coroutine.
        while (PerformanceMetricsSamplingSetting.INSTANCE.validValue != 0) {
            val flushInterval = TimeUnit.SECONDS.toMillis(BatchFlushIntervalSetting.INSTANCE.validValue.toLong())
            // Example: a 60 s interval and a max size of 5 flush once 60000 ms have passed since
            // the last flush or the items estimate at least 5000.
            if ((System.currentTimeMillis() - metricsBatchAnalyser.timestampMs) >= flushInterval
                || synchronized(batchItems) { batchItems.sumOf { it.estimatedSize() } } >= (BatchMaxSizeSetting.INSTANCE.validValue * 1000)
            ) {
                // The timestamp resets only when items exist, so with an empty queue the time
                // condition stays true on later passes.
                if (batchItems.isNotEmpty()) synchronized(batchItems) {
                    val snapshot = config
                    // When config is null, the items are still cleared below without being sent.
                    snapshot?.let {
                        // Each item is converted by MeasurementKeyMapper and joined with "i" after the
                        // "AAE=" prefix.
                        val serialized = batchItems.joinToString("i", "AAE=", transform = MeasurementKeyMapper)
                        val callback = ResponseHandler()
                        // Port is appended only when positive; for example, domain d with port
                        // 8443 gives d:8443.
                        val endpoint = "${it.formattedProtocol}${it.domain}${if (it.port > 0) ":${it.port}" else ""}/YOUR_APP_ID/YOUR_SITE_ID/pm"
                        try {
                            val client = OkHttpClient.Builder()
                                .addNetworkInterceptor(NorvoMex.obtainInterceptor())
                                .build()
                            val request = Request.Builder().url(endpoint).apply {
                                serialized?.let { content ->
                                    val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
                                    post(content.toRequestBody(mediaType))
                                }
                            }.build()
                            // enqueue sends asynchronously and ResponseHandler receives the
                            // result; exceptions while building the client or request are dropped.
                            client.newCall(request).enqueue(callback)
                        } catch (_: Exception) {
                        }
                    }
                    batchItems.clear()
                    // This is the time the interval check compares against.
                    metricsBatchAnalyser.timestampMs = System.currentTimeMillis()
                }
            }
            delay(TimeUnit.SECONDS.toMillis(batchSize.toLong()))
        }
    }

    fun recordLap(type: SessionPhase, label: String) {
        // Only open traces (endTimeMillis still 0) get a lap, timed from lastUpdatedMillis to now.
        pendingSpans[type]?.let { trace ->
            if (trace.endTimeMillis == 0L) {
                val now = System.currentTimeMillis()
                val delta = now - trace.lastUpdatedMillis
                trace.lastUpdatedMillis = now
                trace.spans += Span(label = label, durationMs = delta)
            }
        }
    }

    companion object {
        /**
         * JsBridge also creates this directly when it is unset.
         */
        var instance: MetricsReporter? = null

        /**
         * The shared reporter, created with the given dispatcher and timestamp on first use.
         */
        fun getInstance(
            ioDispatcher: CoroutineDispatcher = DispatcherHolder.IO_DISPATCHER,
            timestampHolder: TimestampHolder = TimestampHolder()
        ): MetricsReporter = instance ?: MetricsReporter(ioDispatcher, timestampHolder).also { instance = it }

        /**
         * Ends the pending trace of the phase, if one was started and is still open, and queues it
         * for the next upload.
         */
        fun endSpan(reporter: MetricsReporter, type: SessionPhase) {
            // Removing first makes a second endSpan for the same phase return at once.
            val trace = reporter.pendingSpans.remove(type) ?: return
            if (trace.endTimeMillis == 0L) {
                trace.endTimeMillis = System.currentTimeMillis()
                trace.durationMs = trace.endTimeMillis - trace.startTimeMillis
                synchronized(reporter.batchItems) { reporter.batchItems += trace }
            }
        }

        fun startSpan(reporter: MetricsReporter, type: SessionPhase) {
            // Example: a sampling value of 2500 starts a trace on about 25% of calls, since the
            // draw is 1..10000.
            if (FeatureFlag.PerformanceMetricsFlag.enabled && (1..10000).random() <= PerformanceMetricsSamplingSetting.INSTANCE.validValue) {
                val span = Trace(type = type)
                // Replaces any trace already pending for this phase.
                reporter.pendingSpans[type] = span
            }
        }
    }

    fun start() {
        CoroutineScope(ioDispatcher).launch { runBatchLoop() }
    }
}
