/*
 * Wraps each kind of search suggestion content in a row model for a recycler list, pairing the raw
 * content with what the row shows. The sealed hierarchy lets callers match every row kind
 * exhaustively.
 */
package tv.twitch.android.search.suggestion

import androidx.annotation.StringRes
import tv.twitch.android.shared.search.pub.model.SearchSuggestionContentModel

sealed class SuggestedContentRecyclerModel {

    data class Channel(
        val content: SearchSuggestionContentModel.Channel,
        val displayText: CharSequence,
        @StringRes val streamBadgeTextResId: Int
    ) : SuggestedContentRecyclerModel()

    data class Category(
        val content: SearchSuggestionContentModel.Category,
        val displayText: CharSequence
    ) : SuggestedContentRecyclerModel()

    data class DirectToChannel(
        val content: SearchSuggestionContentModel.DirectToChannel
    ) : SuggestedContentRecyclerModel()

    /**
     * Query and PastQuery wrap the same content type, and only Query carries separate display
     * text.
     */
    data class Query(
        val content: SearchSuggestionContentModel.SuggestedQuery,
        val displayText: CharSequence
    ) : SuggestedContentRecyclerModel()

    data class PastQuery(
        val content: SearchSuggestionContentModel.SuggestedQuery
    ) : SuggestedContentRecyclerModel()
}
