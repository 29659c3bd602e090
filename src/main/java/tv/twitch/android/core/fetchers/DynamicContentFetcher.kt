package tv.twitch.android.core.fetchers

import io.reactivex.Maybe
import io.reactivex.Single

/**
 * Supplies and tracks content that supports initialization, pagination, and refreshing.
 *
 * @param R The expected return type of the underlying query single used for fetching data.
 * @param K The type to be used as the cache key.
 * @param T The content's expected data type once transformed and cached.
 * @param A The type of the parameter passed to the query single.
 */
abstract class DynamicContentFetcher<R, K, T, A>(refreshPolicy: RefreshPolicy) : BaseFetcher<K, T>(refreshPolicy) {

    /**
     * Used to control pagination.
     */
    protected var cursor: String? = null
        // Renamed on the JVM so it does not clash with the public setCursor below.
        @JvmName("updateCursor") set
    /**
     * Indicates if the content has more values to be fetched.
     * If this flag is false then fetchMore will return an empty observable.
     */
    private var hasMoreContent = true
    /**
     * Retrieves the key used by the cache to store and retrieve values.
     *
     * @return The key itself.
     */
    abstract val cacheKey: K

    /**
     * Retrieves all items already fetched either from network or cache
     *
     * @return All previously fetched items as a list.
     */
    fun getCachedContent(): List<T> = getCachedContent(cacheKey) ?: emptyList()

    /**
     * The function to be used to become a cached ready data type via adapting from the query data type.
     *
     * @return The trans-type function.
     */
    abstract val transformToCache: Function1<R, List<T>>

    /**
     * The query single to be called for fetching data.
     *
     * @param cursor The provided cursor to be used by the query for pagination.
     * @return The single to be used for fetching data.
     */
    abstract fun getQuerySingle(cursor: String?, param: A): Single<R>

    /**
     * The cursor is read when getQuerySingle is called, so it has to be set before fetchMore
     * builds the next query.
     */
    fun setCursor(cursor: String?) {
        this.cursor = cursor
    }

    protected fun getHasMoreContent(): Boolean {
        return hasMoreContent
    }

    /**
     * Once set to false, fetchMore returns empty until reset or fetchInitial sets it back to true.
     */
    fun setHasMoreContent(hasMoreContent: Boolean) {
        this.hasMoreContent = hasMoreContent
    }

    /**
     * Checks if there is content that can still be fetched.
     *
     * @return True if so, false otherwise.
     */
    fun hasMoreContent(): Boolean {
        return hasMoreContent
    }

    /**
     * Indicates if a request is in flight and no other concurrent queries are allowed.
     *
     * @return True if so, false otherwise.
     */
    val isRequestInFlight: Boolean
        get() = isRequestInFlight(cacheKey)

    /**
     * Appends items to the current cache. 
     *
     */
    fun addCachedContent(content: List<T>) {
        addCachedContent(cacheKey, content)
    }

    /**
     * Fetches the initial set of data.
     *
     * @return A cold maybe for fetching the data.
     */
    fun fetchInitial(param: A): Maybe<List<T>> {
        // The reset comes before getQuerySingle so the first query is built with a null cursor and
        // an empty cache.
        reset()
        return super.fetchTransformAndCache(
                cacheKey, getQuerySingle(cursor, param), transformToCache, true, null)
    }

    fun fetchInitialResponse(param: A): Maybe<R> {
        reset()
        // The raw response is returned, but the transformed items are still appended to the cache.
        return super.fetchAndCache(cacheKey, getQuerySingle(cursor, param), transformToCache, true, null)
    }

    /**
     * Fetches the next set of data.
     *
     * @return A cold maybe for fetching the next page of data.
     */
    fun fetchMore(param: A): Maybe<List<T>> {
        // No network call is built when the flag is false, and the result completes empty.
        if (hasMoreContent == false) {
            return Maybe.empty<List<T>>()
        }
        return super.fetchTransformAndCache(
                cacheKey, getQuerySingle(cursor, param), transformToCache, true, null)
    }

    /**
     * Resets internal and cached state for this fetcher.
     */
    override fun reset() {
        super.reset()
        // Cursor and flag are cleared after the base state so that a fresh fetch starts from the
        // first page.
        cursor = null
        hasMoreContent = true
    }
}
