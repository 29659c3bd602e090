/*
 * Wraps the suggestion API in logging and, for typed queries, analytics tracking. Cold-start
 * suggestions use the device locale. Query suggestions record their request id in the shared
 * SearchSessionIdProvider at subscribe time, where later query-submit tracking reads it as the
 * past suggestion id.
 */
package tv.twitch.android.search.api

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.core.device.locale.LocaleUtil
import tv.twitch.android.shared.search.SearchSessionIdProvider
import tv.twitch.android.shared.search.SearchTracker
import tv.twitch.android.shared.search.pub.SearchSuggestionApi
import tv.twitch.android.shared.search.pub.model.SearchSuggestionModel
import tv.twitch.android.shared.search.pub.model.SuggestableContent
import tv.twitch.android.shared.tags.LanguageTagManager
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger

class SearchSuggestionRepository @Inject constructor(
    private val searchSuggestionApi: SearchSuggestionApi,
    private val searchTracker: SearchTracker,
    private val searchSessionIdProvider: SearchSessionIdProvider,
    private val localeUtil: LocaleUtil
) {

    /**
     * Sends both the API language code and a tag id found by looking up the user's language code
     * in LanguageTagManager.langToTagIdMap. A language with no entry in that map sends an empty
     * tag id rather than failing.
     */
    fun getColdStartSuggestions(requestId: String): Single<List<SearchSuggestionModel>> {
        return searchSuggestionApi
            .getColdStartSuggestions(
                requestId = requestId,
                languageCode = localeUtil.apiLanguageCodeFromLocale,
                tagId = LanguageTagManager.langToTagIdMap[localeUtil.userLanguageCode].orEmpty()
            ).doOnSuccess {
                // Logs only the outcome, not the returned list; errors still reach the subscriber
                // after logging.
                Logger.d(LogTag.SEARCH_SUGGESTION_API, "Success on getColdStartSuggestions")
            }.doOnError {
                Logger.e(LogTag.SEARCH_SUGGESTION_API, "Error on getColdStartSuggestions")
            }
    }

    fun getSearchSuggestions(
        currentQuery: String,
        requestId: String
    ): Single<SuggestableContent.SearchSuggestionsResponseModel> {
        return searchSuggestionApi
            .getSearchSuggestions(
                query = currentQuery,
                requestId = requestId
            )
            .doOnSubscribe {
                // Runs once per subscription, before the request is made, so nothing is stored or
                // tracked until someone subscribes, and subscribing again repeats both steps. The
                // id stored here is what SectionedSearchApi later reports as suggestionRequestId.
                searchSessionIdProvider.pastSearchSuggestionId = requestId
                searchTracker.trackSearchSuggestionRequest(
                    suggestionRequestId = requestId,
                    currentSearchSessionId = searchSessionIdProvider.currentSearchSessionId,
                    query = currentQuery
                )
            }.doOnSuccess {
                // The query text is included in both the success and the error log lines.
                Logger.d(
                    LogTag.SEARCH_SUGGESTION_API,
                    "Success on getSearchSuggestions for currentQuery: $currentQuery"
                )
            }.doOnError {
                Logger.e(
                    LogTag.SEARCH_SUGGESTION_API,
                    "Error on getSearchSuggestions for currentQuery: $currentQuery"
                )
            }
    }
}
