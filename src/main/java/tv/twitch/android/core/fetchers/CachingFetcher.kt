package tv.twitch.android.core.fetchers

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * Maintains temporary copies of API response values so that multiple sources of a value can easily use an existing result.
 * While requests are in flight, subsequent requests for the same value will receive the request that is in flight.
 *
 * Once a value has been received, this fetcher will attempt to re-use that value whenever possible.  Use a separate instance if you need
 * to persist a value without having the cached value be re-used.
 */
class CachingFetcher<R, T>(
    private val singleProvider: Function1<R, Single<T>>,
    private val onErrorReturn: Function2<R, Throwable, T>,
    private val shouldUseCached: Function1<T, Boolean>) {

    /**
     * Keeps track of requests currently in flight.  This is used to prevent multiple calls for the same value.
     */
    private val openRequests = Collections.newSetFromMap(ConcurrentHashMap<R, Boolean>())

    /**
     * One subject per request lives until the fetcher is discarded, so cached values are never
     * evicted, only judged unusable by shouldUseCached.
     */
    private val behaviorSubjectsByRequest = ConcurrentHashMap<R, BehaviorSubject<T>>()

    /**
     * Checks the cache and returns a value if it exists.  Will return null if there's nothing in the cache or the value
     * from the cache is no longer usable.
     */
    fun cached(request: R): T? {
        val subject = behaviorSubjectsByRequest.get(request)
        // A stored value that fails shouldUseCached is reported as null but stays in the subject.
        return subject?.value?.let { it.takeIf { shouldUseCached(it) } }
    }

    /**
     * Performs a requests using the singleProvider and caches the value.  Consecutive requests will re-use the
     * same value.
     */
    fun fetchOrUseCached(request: R): Observable<T> {
        val newSubject = BehaviorSubject.create<T>()
        // putIfAbsent makes every caller for the same request share one subject, even when they
        // race.
        val subject = behaviorSubjectsByRequest.putIfAbsent(request, newSubject) ?: newSubject

        // A missing value and a value rejected by shouldUseCached both lead to a new request.
        if (subject.value?.let(shouldUseCached) != true) {
            // add returns false while a request for this key is open, so concurrent callers wait
            // on the shared subject instead of starting another call.
            if (openRequests.add(request)) {
                singleProvider(request)
                    .onErrorReturn { onErrorReturn(request, it) }
                    .doOnSuccess { openRequests.remove(request) }
                    .subscribe {
                        // Only success removes the request from openRequests, and errors are
                        // already mapped by onErrorReturn, so a null result publishes nothing.
                        it?.let(subject::onNext)
                    }
            }
        }

        return subject
    }
}
