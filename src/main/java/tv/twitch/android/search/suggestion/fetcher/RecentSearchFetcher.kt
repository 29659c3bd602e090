/*
 * Builds the recent-search suggestion payload. Each stored past query becomes a suggested-query
 * entry with tracking info tied to the given request id. Only when the cold-start experiment is in
 * its on group are these entries paired with cold-start suggestions from the repository, and that
 * request goes through the inherited fetchNoCache under one fixed key. In every other case the
 * past queries come back at once with an empty suggestion list.
 */
package tv.twitch.android.search.suggestion.fetcher

import io.reactivex.Maybe
import javax.inject.Inject
import tv.twitch.android.core.fetchers.BaseFetcher
import tv.twitch.android.core.fetchers.RefreshPolicy
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.search.api.SearchSuggestionRepository
import tv.twitch.android.shared.preferences.RecentSearchManager
import tv.twitch.android.shared.search.SuggestionTrackingInfoFactory
import tv.twitch.android.shared.search.pub.model.SearchSuggestionContentModel
import tv.twitch.android.shared.search.pub.model.SearchSuggestionModel
import tv.twitch.android.shared.search.pub.model.SuggestableContent

class RecentSearchFetcher @Inject constructor(
    refreshPolicy: RefreshPolicy,
    private val recentSearchManager: RecentSearchManager,
    private val suggestionTrackingInfoFactory: SuggestionTrackingInfoFactory,
    private val searchSuggestionApi: SearchSuggestionRepository,
    private val experimentHelper: ExperimentHelper
) : BaseFetcher<String, SearchSuggestionModel>(refreshPolicy) {

    companion object {
        /**
         * Every cold-start request is handed to fetchNoCache under this one key, whatever its
         * request id.
         */
        private const val SINGLE_FETCH_KEY = "RecentSearchFetcherKey"
    }

    fun deletePastQueryFromHistory(query: String) = recentSearchManager.deleteRecentSearch(query)

    /**
     * Recent searches are read when this method is called, not when the returned Maybe is
     * subscribed, so a query deleted afterwards still appears in this result.
     */
    fun getSearchResults(requestId: String): Maybe<SuggestableContent.SearchSuggestionPastQueries> {
        //Reconstruct as a list of suggested queries
        val recentSearches =
            recentSearchManager.getRecentSearches().map { recentSearch ->
                SearchSuggestionContentModel.SuggestedQuery(
                    recentSearch,
                    suggestionTrackingInfoFactory.createFromRecentSearch(recentSearch, requestId)
                )
            }

        // The experiment is checked once per call, so the off group never reaches the repository
        // and gets a ready Maybe whose suggestion list is empty.
        return if (experimentHelper.isInOnGroupForBinaryExperiment(Experiment.MGST_COLD_START_SEARCH)) {
            searchSuggestionApi.getColdStartSuggestions(requestId)
                .map { suggestions ->
                    SuggestableContent.SearchSuggestionPastQueries(recentSearches, suggestions)
                }
                .let { fetchNoCache(SINGLE_FETCH_KEY, it) }
        } else Maybe.just(
            SuggestableContent.SearchSuggestionPastQueries(recentSearches, emptyList())
        )
    }
}
