package tv.twitch.android.shared.search.pub

import io.reactivex.Single
import tv.twitch.android.shared.search.pub.model.SearchSuggestionModel
import tv.twitch.android.shared.search.pub.model.SuggestableContent

interface SearchSuggestionApi {
    /**
     * The historyToken is required here, unlike the nullable token on the SearchApi queries.
     */
    fun getColdStartSuggestions(
        inputLanguage: String,
        imagesOnly: String,
        historyToken: String,
    ): Single<MutableList<SearchSuggestionModel>>

    /**
     * Returns suggestions for partially typed input in the given language.
     */
    fun getSearchSuggestions(query: String, language: String): Single<SuggestableContent.SearchSuggestionsResponseModel>
}
