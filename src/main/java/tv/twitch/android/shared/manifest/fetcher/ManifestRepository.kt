/*
 * Keeps up to 100 manifest models in an in-memory LRU cache keyed by string. A read checks expiry
 * and evicts and invalidates a stale entry, so callers get null rather than an expired manifest.
 */
package tv.twitch.android.shared.manifest.fetcher

import android.util.LruCache
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.models.manifest.ManifestModel

/**
 * Provides the ability to temporarily store manifest responses in memory and retrieve them later.
 */
@Singleton
class ManifestRepository @Inject constructor() {

    private val inMemoryCache = LruCache<String, ManifestModel>(
        MANIFEST_CACHE_MAX_SIZE
    )

    fun addManifest(manifestKey: String, manifest: ManifestModel) {
        inMemoryCache.put(manifestKey, manifest)
    }

    fun getManifest(manifestKey: String): ManifestModel? {
        val manifest = inMemoryCache[manifestKey]

        if (manifest?.isExpired() == true) {
            removeManifest(manifestKey)
            return null
        }

        return manifest
    }

    fun removeManifest(manifestKey: String) {
        // The cached model is invalidated before it is removed. A key that is absent does nothing.
        inMemoryCache[manifestKey]?.invalidate()

        inMemoryCache.remove(manifestKey)
    }

    companion object {
        const val MANIFEST_CACHE_MAX_SIZE = 100
    }

}
