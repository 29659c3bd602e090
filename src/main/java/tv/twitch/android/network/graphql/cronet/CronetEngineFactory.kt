/*
 * Holds one shared Cronet engine with HTTP/2 and QUIC enabled, plus two fixed thread pools for
 * request callbacks and finished-request listeners. The engine is created lazily on the first
 * getCronetEngine call. It gets QUIC hints for the GQL domain and a second edge host on port 443,
 * a disk HTTP cache stored under the app files directory, and an engine-wide
 * CronetEngineRequestFinishedListener that runs on the four-thread pool.
 */
package tv.twitch.android.network.graphql.cronet

import android.content.Context
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.inject.Inject
import javax.inject.Singleton
import org.chromium.net.CronetEngine
import tv.twitch.android.core.buildconfig.BuildConfigUtil

@Singleton
class CronetEngineFactory @Inject constructor(
    private val context: Context,
    private val cronetExperimentProvider: CronetExperimentProvider,
    private val cronetTracker: CronetTracker,
) {
    /**
     * Each Triple is host, port and alternate port, passed straight to addQuicHint.
     */
    private val quicFirstHttpEngine by lazy {
        createCronetEngine(
            listOf(
                Triple(BuildConfigUtil.getGqlDomain(), 443, 443),
                Triple("api-edge.example", 443, 443)
            )
        )
    }

    /**
     * CronetCallbackExecutorService and CronetRequestFinishedExecutorService are used for
     * running the Cronet request callbacks and the Cronet request finished listeners:
     * 16 threads for request callbacks and 4 for the request finished listeners.
     */
    val cronetCallbackExecutorService: ExecutorService by lazy { Executors.newFixedThreadPool(16) }
    /**
     * Engine creation reads this pool, so it exists before the first request finishes.
     */
    val cronetRequestFinishedExecutorService: ExecutorService by lazy { Executors.newFixedThreadPool(4) }

    fun getCronetEngine() =
        quicFirstHttpEngine

    private fun createCronetEngine(
        hostQuicHints: List<Triple<String, Int, Int>>
    ): CronetEngine {
        return CronetEngine.Builder(context).apply {
            // The storage path must be an existing directory; getCacheFilePath creates it when
            // absent.
            setStoragePath(getCacheFilePath(CRONET_QUIC_FIRST_STORAGE_PATH))
            // The cache size is 2097152 bytes, which is 2 MiB.
            enableHttpCache(CRONET_ENGINE_HTTP_CACHE_DISK, CRONET_ENGINE_HTTP_CACHE_SIZE_IN_BYTES)
            enableHttp2(true)
            enableQuic(true)
            hostQuicHints.forEach {
                addQuicHint(it.first, it.second, it.third)
            }
        }.build().also { engine ->
            engine.addRequestFinishedListener(
                CronetEngineRequestFinishedListener(cronetRequestFinishedExecutorService)
            )
        }
    }

    /**
     * Creates a single directory level under filesDir only if nothing exists at that path, then
     * returns the absolute path either way.
     */
    private fun getCacheFilePath(fileName: String): String {
        val cacheFile = File(context.filesDir, fileName)
        if (!cacheFile.exists()) {
            cacheFile.mkdir()
        }
        return cacheFile.absolutePath
    }

    companion object {
        private const val CRONET_QUIC_FIRST_STORAGE_PATH = "cronet_quic_first"
        private const val CRONET_ENGINE_HTTP_CACHE_DISK = 3
        private const val CRONET_ENGINE_HTTP_CACHE_SIZE_IN_BYTES = 2097152L
    }
}
