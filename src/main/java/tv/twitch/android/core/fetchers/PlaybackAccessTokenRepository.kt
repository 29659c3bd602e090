/*
 * Serves cached access token responses by id from one shared in-memory LRU cache, dropping expired
 * entries when they are read.
 */
package tv.twitch.android.core.fetchers

import android.util.LruCache
import io.reactivex.Maybe
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.models.AccessTokenResponse

@Singleton
class PlaybackAccessTokenRepository @Inject constructor() {

    private val cache = LruCache<String, AccessTokenResponse>(CACHE_SIZE)

    private fun remove(id: String) {
        cache.remove(id)
    }

    fun observeById(id: String): Maybe<AccessTokenResponse> =
        cache.get(id).let {
            if (it == null) {
                Maybe.empty()
            } else {
                // Expired entries are evicted here on read, so the caller sees empty exactly as on
                // a cache miss.
                if (it.isExpired()) {
                    remove(id)
                    Maybe.empty()
                } else {
                    Maybe.just(it)
                }
            }
        }

    companion object {
        private const val CACHE_SIZE = 250
    }
}
