/*
 * Pages through category search results for one query, keeping the cursor, page number and whether
 * more pages exist between calls. fetch restarts paging when the query changes, hands the API
 * request to fetchNoCache, and advances the paging state on success. fetchMore repeats the last
 * query while pages remain.
 */
package tv.twitch.android.shared.search.fetchers

import io.reactivex.Maybe
import java.util.UUID
import javax.inject.Inject
import tv.twitch.android.core.fetchers.BaseFetcher
import tv.twitch.android.core.fetchers.RefreshPolicy
import tv.twitch.android.models.GameModel
import tv.twitch.android.shared.search.pub.SearchApi
import tv.twitch.android.shared.search.pub.model.CategoriesSectionSearchPayload

class CategorySearchFetcher @Inject constructor(
    private val searchApi: SearchApi,
    refreshPolicy: RefreshPolicy
): BaseFetcher<String, GameModel>(refreshPolicy) {

    private var lastQuery: String? = null
    private var cursor: String? = null
    /**
     * Sent as the previous request's ID with the next call, then replaced in doFinally even when a
     * request fails.
     */
    private var currentRequestUUID: String? = null
    private var pageNumber = 0
    private var hasNextPage: Boolean = true

    override fun reset() {
        super.reset()
        cursor = null
        hasNextPage = true
        pageNumber = 0
        lastQuery = null
    }

    fun fetch(query: String?, isLive: Boolean): Maybe<CategoriesSectionSearchPayload> {
        // Null or blank queries return empty and leave the paging state untouched.
        if (query.isNullOrBlank()) return Maybe.empty()

        // A new query restarts at page 0 with no cursor, but reset keeps currentRequestUUID.
        if (lastQuery != query) {
            reset()
            lastQuery = query
        }

        val newRequestUUID = UUID.randomUUID().toString()
        return fetchNoCache(query, searchApi.searchForCategory(query, cursor, pageNumber, newRequestUUID,
            currentRequestUUID, isLive))
            .doOnSuccess{
                cursor = it.categoryCursor
                hasNextPage = it.hasNextPage
                // The first success moves pageNumber from 0 to 1, so the next call asks for page 1
                // with the returned cursor.
                pageNumber++
            }
            .doFinally { currentRequestUUID = newRequestUUID }
    }

    /**
     * Before any fetch, lastQuery is null, so this returns empty.
     */
    fun fetchMore(isLive: Boolean): Maybe<CategoriesSectionSearchPayload> = if (hasNextPage) {
            fetch(lastQuery, isLive)
        } else {
            Maybe.empty()
        }
}
