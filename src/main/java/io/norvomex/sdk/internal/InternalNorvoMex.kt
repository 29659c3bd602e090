/*
 * Holds a process lifecycle observer that, when its owner stops, creates the shared
 * MetricsReporter on the IO dispatcher if none exists yet and then reads the metadata of each
 * pending span.
 */
package io.norvomex.sdk.internal

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Dispatchers
import org.lanmelix.runtime.MetricsReporter
import org.lanmelix.runtime.TimestampHolder

internal class InternalNorvoMex {

    class ProcessObserver : DefaultLifecycleObserver {
        override fun onStop(owner: LifecycleOwner) {
            // Creates the shared reporter on first use, then visits its pending spans
            if (MetricsReporter.instance == null) {
                MetricsReporter.instance = MetricsReporter(Dispatchers.IO, TimestampHolder())
            }
            // The check above fills the instance when it is null, so it is non-null here.
            val reporter = MetricsReporter.instance!!
            reporter.pendingSpans.values.forEach { trace ->
                trace.metadata
            }
        }
    }
}
