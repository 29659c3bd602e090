/*
 * Lazily creates one shared MetricsReporter on the IO dispatcher; the lock is per provider
 * instance, so it guards concurrent first calls only on the same provider.
 */
package org.lanmelix.runtime

import kotlinx.coroutines.Dispatchers

class StoreProvider {
    @Synchronized
    fun get(): MetricsReporter {
        if (MetricsReporter.instance == null) {
            MetricsReporter.instance = MetricsReporter(Dispatchers.IO, TimestampHolder())
        }

        return MetricsReporter.instance!!
    }
}
