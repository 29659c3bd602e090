/*
 * Defines the single event a suggested-search row emits when tapped, carrying its query and
 * adapter position.
 */
package tv.twitch.android.search.ui.suggestion

import tv.twitch.android.shared.search.pub.model.SearchSuggestionContentModel

sealed class SuggestedSearchEvent {
    data class OnSuggestedSearchClicked(val model: SearchSuggestionContentModel.SuggestedQuery, val position: Int) :
        SuggestedSearchEvent()
}
