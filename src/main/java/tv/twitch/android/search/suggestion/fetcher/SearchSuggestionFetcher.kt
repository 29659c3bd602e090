/*
 * Turns a typed query into a suggestion response from the repository. The request goes through the
 * inherited fetchNoCache with the query itself as the key, so two calls with the same query share
 * a key even when their request ids differ.
 */
package tv.twitch.android.search.suggestion.fetcher

import io.reactivex.Maybe
import javax.inject.Inject
import tv.twitch.android.core.fetchers.BaseFetcher
import tv.twitch.android.core.fetchers.RefreshPolicy
import tv.twitch.android.search.api.SearchSuggestionRepository
import tv.twitch.android.shared.search.pub.model.SearchSuggestionModel
import tv.twitch.android.shared.search.pub.model.SuggestableContent

class SearchSuggestionFetcher @Inject constructor(
    refreshPolicy: RefreshPolicy,
    private val searchSuggestionApi: SearchSuggestionRepository
) : BaseFetcher<CharSequence, SearchSuggestionModel>(refreshPolicy) {

    /**
     * Executes a suggestion request for the [query], keyed by the [query].
     */
    fun getSearchResults(query: CharSequence, requestId: String): Maybe<SuggestableContent.SearchSuggestionsResponseModel> {
        // The API takes the query as a String, but the original CharSequence stays the key passed
        // below.
        val searchResults = searchSuggestionApi.getSearchSuggestions(query.toString(), requestId)
        return fetchNoCache(query, searchResults)
    }

}
