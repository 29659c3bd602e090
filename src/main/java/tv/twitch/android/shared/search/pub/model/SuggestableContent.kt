/*
 * Wraps the two shapes of suggestion content behind one emptiness check. One shape is past queries
 * with cold-start suggestions; the other is a suggestions response with optional tracking.
 */
package tv.twitch.android.shared.search.pub.model

sealed class SuggestableContent {

    data class SearchSuggestionPastQueries(
        val pastQueries: List<SearchSuggestionContentModel.SuggestedQuery>,
        val coldStartSuggestions: List<SearchSuggestionModel>
    ) : SuggestableContent() {

        /**
         * Empty only when both lists are empty; either list alone counts as content.
         */
        override fun isEmpty(): Boolean = pastQueries.isEmpty() && coldStartSuggestions.isEmpty()
    }

    data class SearchSuggestionsResponseModel(
        val suggestions: List<SearchSuggestionModel>,
        val tracking: SearchSuggestionTrackingModel?
    ) : SuggestableContent() {

        override fun isEmpty(): Boolean = suggestions.isEmpty()
    }

    abstract fun isEmpty(): Boolean
}
