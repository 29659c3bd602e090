package tv.twitch.android.search.suggestion

import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.shared.search.pub.model.SearchSuggestionContentModel

/**
 * Sealed so a `when` over the states must cover every case; it is a PresenterState, the type a
 * presenter pushes to its view.
 */
sealed class SearchSuggestionState : PresenterState {

    /** State representing the suggestions having been loaded. */
    object SuggestionsLoaded : SearchSuggestionState()

    /** State representing the user input having been loaded. */
    object UserInputLoaded : SearchSuggestionState()

    /** State representing that a suggestion has been confirmed. */
    data class SuggestionConfirm(
        val suggestion: SearchSuggestionContentModel,
        val position: Int,
        val suggestionType: SearchSuggestionPresenter.SuggestionType
    ) : SearchSuggestionState()
}
