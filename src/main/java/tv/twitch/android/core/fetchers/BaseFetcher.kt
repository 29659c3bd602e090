package tv.twitch.android.core.fetchers

import io.reactivex.Maybe
import io.reactivex.Single
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import tv.twitch.android.util.NullableUtils
import tv.twitch.android.util.async

/**
 * Base server fetcher which allows subclasses to define data to map
 * the to cache key type.
 *
 * It performs the role of keeping track of what has already been requested and
 * what is currently being requested.  While a request is in flight for a key,
 * further fetches for that key return an empty Maybe.
 *
 */
open class BaseFetcher<K, T>(
    /**
     * The refresh policy to be used to determine how often to call the fetch method.
     */
    private val mRefreshPolicy: RefreshPolicy,
    /**
     * For tracking in flight requests to not make duplicate requests.
     */
    private val mInFlightRequestMap: ConcurrentHashMap<K, Boolean> = ConcurrentHashMap(),
    /**
     * For caching content retrieved from the server.
     */
    private val mCachedContent: ConcurrentHashMap<K, MutableList<T>> = ConcurrentHashMap()) {

    /**
     * Adds the supplied content to its associated list.
     *
     * @param cacheKey The key used to look up the cached content.
     * @param values   The values to cache.
     */
    fun addCachedContent(cacheKey: K, values: List<T>) {
        // Check then put is not atomic, so two threads can each install a list and one thread's
        // values can land in the list that the other replaces.
        if (mCachedContent[cacheKey] == null) {
            mCachedContent.put(cacheKey, CopyOnWriteArrayList())
        }
        // The safe call covers a concurrent clearCachedContent or reset removing the list between
        // the check and this line, in which case the values are dropped.
        mCachedContent[cacheKey]?.addAll(values)
    }

    /**
     * Clears the supplied cache key's cached content.
     * Use if the associated data is stale or targeted for eviction.
     *
     * @param cacheKey The key used to look up the cached content.
     */
    fun clearCachedContent(cacheKey: K) {
        // Removing an absent key is already a no-op, so this check only adds a window where
        // another thread can change the entry.
        if (mCachedContent.containsKey(cacheKey)) {
            mCachedContent.remove(cacheKey)
        }
    }

    /**
     * Performs a single query.
     * Transforms the data into the expected business type
     * and caches it.
     *
     * @param apiSingle          The API single to use.
     * @param transformToTypeT   The function for transforming the data into its expected type.
     * @param followInFlightRule Whether the last refresh time is updated on success,
     * default to false
     * @param optionalGuard      The optional guard to use. Default is null
     * @return A Maybe task.
     */
    protected fun <A> fetchAndCache(requestFlightKey: K,
                                    apiSingle: Single<A>,
                                    transformToTypeT: Function1<A, List<T>>,
                                    followInFlightRule: Boolean = false,
                                    optionalGuard: Function0<Boolean>? = null): Maybe<A> {
        // The transform runs on success to fill the cache before the response reaches the
        // subscriber.
        return fetchNoCache(
                requestFlightKey,
                apiSingle,
                followInFlightRule,
                optionalGuard
            ).doOnSuccess { response -> addCachedContent(requestFlightKey, transformToTypeT(response)) }.async()
    }

    /**
     * Does a fetch based on in flight state & optional guard
     *
     * @return Maybe
     */
    protected fun <A> fetchNoCache(requestFlightKey: K, apiSingle: Single<A>, updateRefreshTime: Boolean = false, optionalGuard: Function0<Boolean>? = null) : Maybe<A> {
        // The in flight check happens when the Maybe is built, not when it is subscribed, so two
        // Maybes built back to back both pass and both may hit the network.
        if(!isRequestInFlight(requestFlightKey) && (optionalGuard == null || !optionalGuard())) {
            // The flag is set on subscribe and cleared in doFinally, which covers success, error
            // and dispose, so a failed request never leaves the key blocked.
            return apiSingle
                    .doOnSubscribe { setRequestInFlight(requestFlightKey, true) }
                    .doOnSuccess { if (updateRefreshTime) {updateLastRefreshTime()} }
                    .doFinally { setRequestInFlight(requestFlightKey, false) }
                    .toMaybe()
        }
        // A blocked fetch completes without a value or error, so callers cannot tell it apart from
        // an empty result.
        return Maybe.empty()
    }

    /**
     * Performs a single query.
     * Transforms the data into the expected business type
     * and caches it.
     *
     * @param apiSingle          The API single to use.
     * @param transformToTypeT   The function for transforming the data into its expected type.
     * @param followInFlightRule Whether the last refresh time is updated on success,
     * default to false
     * @param optionalGuard      The optional guard to use. Default is null
     * @return A Maybe task.
     */
    protected fun <A> fetchTransformAndCache(requestFlightKey: K,
                                             apiSingle: Single<A>,
                                             transformToTypeT: Function1<A, List<T>>,
                                             followInFlightRule: Boolean = false,
                                             optionalGuard: Function0<Boolean>? = null): Maybe<List<T>> {
        // The transform runs a second time here, so it must be free of side effects and cheap
        // enough to repeat.
        return fetchAndCache(requestFlightKey, apiSingle,
            transformToTypeT, followInFlightRule, optionalGuard).map { response ->
                transformToTypeT(response)}
    }

    /**
     * Retrieves cached content if available for a given cache key.
     *
     * @param cacheKey The key used to look up the cached content.
     * @return The cached content.
     */
    fun getCachedContent(cacheKey: K): MutableList<T>? {
        return mCachedContent[cacheKey]
    }

    /**
     * Checks if a request is already in flight for a given cache key.
     *
     * @param cacheKey The key used to look up in flight requests.
     * @return True if so, false otherwise.
     */
    protected fun isRequestInFlight(cacheKey: K): Boolean {
        // A key never requested has no entry and counts as not in flight.
        return NullableUtils.getOrDefault(mInFlightRequestMap[cacheKey], false)
    }

    /**
     * Resets the refresh policy, in flight map, and cached content.
     */
    open fun reset() {
        // Clearing the in flight map does not cancel running requests, and their doFinally still
        // writes false for their key later.
        mRefreshPolicy.reset()
        mCachedContent.clear()
        mInFlightRequestMap.clear()
    }

    /**
     * Sets the in flight state for the provided cache key.
     *
     * @param cacheKey The key used to look up the in flight request.
     * @param inFlight True if a request is in flight, false otherwise.
     */
    fun setRequestInFlight(cacheKey: K, inFlight: Boolean) {
        // Keys are set to false rather than removed, so the map keeps one entry for every key ever
        // requested until reset.
        mInFlightRequestMap[cacheKey] = inFlight
    }

    /**
     * Checks if the data supplied by this fetcher should be refreshed.
     *
     * @return True if so, false otherwise.
     */
    open fun shouldRefresh(): Boolean {
        return mRefreshPolicy.shouldRefresh()
    }

    /**
     * Applies the given transform function to the cached list, if there is one.
     *
     * @param cacheKey The key used to look up the cached content.
     * @param transformFn The transform function applied to the cached list.
     */
    fun transformCachedContent(cacheKey: K, transformFn: (MutableList<T>) -> Unit) {
        // The caller gets the live cached list and may mutate it in place, and no action is taken
        // when nothing is cached for the key.
        val contentMustParseIfDefined = mCachedContent[cacheKey] ?: return
        transformFn.invoke(contentMustParseIfDefined)
    }

    /**
     * Updates the last refresh time of the refresh policy.
     */
    protected fun updateLastRefreshTime() {
        mRefreshPolicy.updateLastRefreshTime()
    }

}
