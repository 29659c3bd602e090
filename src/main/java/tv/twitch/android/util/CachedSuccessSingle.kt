/*
 * Makes a Single replay its first successful result to later subscribers, while an error clears
 * the cache so the next subscription runs the source again.
 */
package tv.twitch.android.util

import io.reactivex.Single
import java.util.concurrent.atomic.AtomicReference

internal class CachedSuccessSingle<T> constructor(private val source: Single<T>) {

    /**
     * The defer means the cache lookup happens at subscribe time, not when the wrapper is built.
     */
    val deferred: Single<T> = Single.defer { getCachedSingle(source) }

    private val cachedSingle = AtomicReference<Single<T>>()

    private fun getCachedSingle(source: Single<T>): Single<T> {
        if (cachedSingle.get() == null) {
            val singleCopy = source.cache()
            // cache() shares one run of the source. The error hook resets the reference so a
            // failure is never replayed.
            cachedSingle.set(singleCopy.doOnError { cachedSingle.set(null) })
        }
        return cachedSingle.get()
    }
}
