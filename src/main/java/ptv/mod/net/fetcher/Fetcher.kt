package ptv.mod.net.fetcher

import io.reactivex.Single

/**
 * Loads data of type T from a source created anew for each request.
 */
interface Fetcher<T> {
    val data: T?

    fun fetch()

    fun refresh(police: RefreshPolice)

    fun clear()

    interface ISourceFactory<T> {
        fun create(): Single<T>
    }
}
