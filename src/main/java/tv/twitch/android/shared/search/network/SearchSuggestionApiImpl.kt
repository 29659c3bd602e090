/*
 * Fetches search suggestions over GraphQL and turns each response into app models through
 * SearchSuggestionParser. Both requests read the DJ discovery experiment at call time, so the flag
 * sent with each query follows the experiment's state at that moment. Each request's requestId is
 * passed on to the parser and ends up in the tracking data.
 */
package tv.twitch.android.shared.search.network

import com.apollographql.apollo3.api.Optional
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.provider.experiments.helpers.DJDiscoveryExperiment
import tv.twitch.android.shared.search.pub.SearchSuggestionApi
import tv.twitch.android.shared.search.pub.model.SearchSuggestionModel
import tv.twitch.gql.ColdStartSearchSuggestionsQuery
import tv.twitch.gql.SearchSuggestionsQuery

class SearchSuggestionApiImpl @Inject constructor(
    private val graphQlService: GraphQlService,
    private val searchSuggestionParser: SearchSuggestionParser,
    private val participatingDJDiscoveryExperiment: DJDiscoveryExperiment,
) : SearchSuggestionApi {
    /**
     * Builds the cold-start query from the locale language code and a language tag id. The parser
     * then flattens the response into one list of category and channel suggestions.
     */
    override fun getColdStartSuggestions(
        requestId: String,
        apiLanguageCodeFromLocale: String,
        tagIdFromUserLanguageCode: String,
        ): Single<List<SearchSuggestionModel>> {
        return graphQlService.singleForQuery(
            ColdStartSearchSuggestionsQuery(
                locale = apiLanguageCodeFromLocale,
                languageTagID = tagIdFromUserLanguageCode,
                includeIsParticipatingDJ = Optional.present(participatingDJDiscoveryExperiment.isEnabled()),
            ),
            {
                searchSuggestionParser.createColdStartSuggestionResponseModel(data = it, requestId = requestId)
            }
        )
    }

    /**
     * Sends what the user has typed so far as queryFragment. The mapped result can be null when
     * the response has no suggestion edges.
     */
    override fun getSearchSuggestions(currentQuery: String, requestId: String) =
        graphQlService.singleForQuery(SearchSuggestionsQuery(
            queryFragment = currentQuery,
            requestId = requestId,
            includeIsParticipatingDJ = Optional.present(participatingDJDiscoveryExperiment.isEnabled()),
        ), {
            searchSuggestionParser.createSearchSuggestionsResponseModel(it, requestId, currentQuery)
        })
}
