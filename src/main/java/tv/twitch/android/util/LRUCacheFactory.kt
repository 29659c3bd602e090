/*
 * Injectable factory that creates Android LruCache instances with the given maximum size.
 */
package tv.twitch.android.util

import android.util.LruCache
import javax.inject.Inject

class LRUCacheFactory @Inject constructor() {
    fun <K, V> createLRUCache(maxSize: Int): LruCache<K, V> {
        return LruCache(maxSize)
    }
}
