package tv.twitch.android.core.fetchers

import io.reactivex.Maybe
import io.reactivex.Single

/**
 * Overloaded functions for when no arguments are required for fetching data.
 * See [DynamicContentFetcher] class for further details.
 */
abstract class NoParamDynamicContentFetcher<R, K, T>
/**
 * Ctor.
 *
 * @param refreshPolicy The refresh policy to be used for tracking when the content should be refreshed.
 */
(refreshPolicy: RefreshPolicy) : DynamicContentFetcher<R, K, T, Unit>(refreshPolicy) {

    /**
     * Routes the Unit variant to the cursor only overload so subclasses implement just that one.
     */
    override fun getQuerySingle(cursor: String?, param: Unit): Single<R> {
        return getQuerySingle(cursor)
    }

    /**
     * The query single to be called for fetching data.
     *
     * @param cursor The provided cursor to be used by the query for pagination.
     * @return The single to be used for fetching data.
     */
    abstract fun getQuerySingle(cursor: String?): Single<R>

    /**
     * Fetches the initial set of data.
     *
     * @return A cold maybe for fetching the data.
     */
    fun fetchInitial(): Maybe<List<T>> {
        // The Unit argument only satisfies the parameterised base API, and the base still resets
        // state before querying.
        return super.fetchInitial(Unit)
    }

    /**
     * The raw query response is returned while the transformed items are still cached, as in the
     * base class.
     */
    fun fetchInitialResponse() : Maybe<R> {
        return super.fetchInitialResponse(Unit)
    }

    /**
     * Fetches the next set of data.
     *
     * @return A cold maybe for fetching the next page of data.
     */
    open fun fetchMore(): Maybe<List<T>> {
        // Open so subclasses can change paging, and it completes empty once there is no more
        // content.
        return super.fetchMore(Unit)
    }
}
