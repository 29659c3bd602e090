@file:JvmName("CachedSuccessSingleKt")

package tv.twitch.android.util

import io.reactivex.Single

/**
 * Returns a [Single] that delegates to the original [Single] and caches a successful result.
 * Subsequent calls to subscribe will receive the cached result.
 */
fun <T> Single<T>.onSuccessCache(): Single<T> {
    // Wrapping per call means each returned Single has its own cache.
    return CachedSuccessSingle(this).deferred
}
