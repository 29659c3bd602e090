/*
 * Keeps the domain data list in memory and mirrors it to the private file a.txt as serialized
 * objects. Construction loads the file synchronously, so the cache is set before first use. Later
 * updates arrive through dispatch, which upserts by domain and rewrites the whole file. Writers
 * synchronize on the instance, and the copy-on-write list lets readers iterate while an entry is
 * replaced.
 */
package org.lanmelix.runtime

import android.content.Context
import io.norvomex.sdk.logger.Logger
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectOutputStream
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

internal class FileDomainDataStorage(
    context: Context,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : TelemetryReceiver() {
    lateinit var domainDataCache: CopyOnWriteArrayList<DomainData>


    fun loadStoredDomainData(context: Context) {
        Logger.log(8, 2200L, null)
        // runBlocking waits for the launched load, so the IO work runs on the dispatcher but the
        // caller, including the constructor, still blocks until domainDataCache is assigned.
        runBlocking {
            launch(context = dispatcher) {
                try {
                    domainDataCache = DomainDataStore.loadDomainData(context)
                    if (MetricsReporter.instance == null) {
                        MetricsReporter.instance =
                            MetricsReporter(Dispatchers.IO, TimestampHolder())
                    }
                    MetricsReporter.instance!!.recordLap(SessionPhase.INITIALISATION, "load_stored_token")
                    Logger.log(8, 2201L, domainDataCache.size.toString())
                } catch (e: Throwable) {
                    // Any Throwable from the load falls back to an empty list, so the lateinit
                    // field is always assigned.
                    domainDataCache = CopyOnWriteArrayList()
                    Logger.log(8, 2901L, "Exception while initializing")
                }
            }
        }
    }

    init {
        loadStoredDomainData(context)
    }


    // Recreates the stored file and writes every cached entry to it.
    @Synchronized
    fun saveDomainData(context: Context) {
        val domainData = domainDataCache
        try {
            Logger.log(8, 2204L, null)
            // Deleting first makes the append mode below write into a fresh file, which then holds
            // one stream header followed by each entry in list order.
            context.deleteFile("a.txt")
            Logger.log(8, 2206L, null)
            val fos: FileOutputStream =
                context.openFileOutput("a.txt", Context.MODE_APPEND)
            fos.use {
                val os = ObjectOutputStream(fos)
                val limit = domainData.size
                for (i in 0 until limit) {
                    Logger.log(8, 2207L, null)
                    os.writeObject(domainData[i])
                }
                Logger.log(8, 2208L, null)
                fos.close()
                os.close()
            }
        } catch (e: IOException) {
            // Only IOException is handled here; because the file was deleted first, a failed write
            // leaves it missing or partly written.
            Logger.log(
                2, 2209L, e.message
            )
        }
    }


    override fun dispatch(context: Context, domainData: DomainData) {
        // Each call starts its own thread, so the caller never waits on the upsert or the file
        // write; concurrent calls run one at a time.
        Thread { synchronized(this) { upsertDomainData(this, context, domainData) } }.start()
    }

    companion object {
        private fun upsertDomainData(
            self: FileDomainDataStorage,
            context: Context, domainData: DomainData,
        ) {
            // Replaces the first entry whose domain matches case-insensitively and otherwise
            // appends, so the list never gains a second entry for a domain it already holds.
            var _update = false
            val limit = self.domainDataCache.size
            for (i in 0 until limit) {
                if (self.domainDataCache[i].domain.equals(
                        domainData.domain, ignoreCase = true
                    )
                ) {
                    Logger.log(16, 2202L, "Updating $i")
                    self.domainDataCache[i] = domainData
                    _update = true
                    break
                }
            }
            if (!_update) {
                Logger.log(8, 2203L, null)
                self.domainDataCache.add(domainData)
            }
            self.saveDomainData(context)
        }
    }
}
