/*
 * fetch cancels any running request, starts a new one on the io scheduler and stores a success in
 * data. refresh starts a request only when none is running, and clear cancels and empties data.
 */
package ptv.mod.net.fetcher

import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ptv.mod.util.LoggerWithTag

/**
 * Keeps the last loaded data; a failed request keeps the previous data.
 */
open class SimpleFetcher<T>(
    private val source: Fetcher.ISourceFactory<T>,
    private val logger: LoggerWithTag
) : Fetcher<T> {
    @Volatile
    override var data: T? = null
        protected set

    private var disposable: Disposable? = null

    @Synchronized
    override fun fetch() {
        disposable?.dispose()
        logger.debug("fetch")
        disposable = source.create()
            .subscribeOn(Schedulers.io())
            .subscribe({ data = it }, { logger.error("fetch failed", it) })
    }

    @Synchronized
    override fun refresh(police: RefreshPolice) {
        // A null subscription, or one that has finished or been disposed, lets fetch run; a
        // request still in flight makes this a no-op.
        if (disposable?.isDisposed == false) {
            return
        }
        fetch()
    }

    @Synchronized
    override fun clear() {
        disposable?.dispose()
        data = null
    }
}
