/*
 * Defines the two events a past-query suggestion row can emit, open or delete. Each carries the
 * query model and the row's adapter position.
 */
package tv.twitch.android.search.ui.suggestion

import tv.twitch.android.shared.search.pub.model.SearchSuggestionContentModel

sealed class SuggestedPastQueryEvent {
    data class OnPastQueryClicked(val model: SearchSuggestionContentModel.SuggestedQuery, val position: Int) :
        SuggestedPastQueryEvent()

    data class OnPastQueryDeleteClicked(val model: SearchSuggestionContentModel.SuggestedQuery, val position: Int) :
        SuggestedPastQueryEvent()
}
