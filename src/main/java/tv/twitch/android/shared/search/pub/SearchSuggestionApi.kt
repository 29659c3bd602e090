package tv.twitch.android.shared.search.pub

import io.reactivex.Single
import tv.twitch.android.shared.search.pub.model.SearchSuggestionModel
import tv.twitch.android.shared.search.pub.model.SuggestableContent

interface SearchSuggestionApi {
    /**
     * Suggestions shown before anything is typed, for the given API language code and language tag id.
     */
    fun getColdStartSuggestions(
        requestId: String,
        languageCode: String,
        tagId: String,
    ): Single<List<SearchSuggestionModel>>

    /**
     * Returns suggestions for partially typed input; requestId ties them to the tracking events.
     */
    fun getSearchSuggestions(query: String, requestId: String): Single<SuggestableContent.SearchSuggestionsResponseModel>
}
