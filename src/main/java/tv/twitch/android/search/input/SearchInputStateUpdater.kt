/*
 * Reduces search input update events to a new Ready state and records whether the text came from
 * the user or from another component.
 */
package tv.twitch.android.search.input

import tv.twitch.android.core.mvp.presenter.StateUpdater
import tv.twitch.android.search.input.SearchInputPresenter.SearchInputStateUpdateEvent
import tv.twitch.android.search.input.SearchInputPresenter.SearchInputStateUpdateEvent.SuggestionContentConfirmed

internal class SearchInputStateUpdater(
    initialState: SearchInputState.Ready
) : StateUpdater<SearchInputState, SearchInputStateUpdateEvent>(initialState) {
    override fun processStateUpdate(
        currentState: SearchInputState,
        updateEvent: SearchInputStateUpdateEvent
    ): SearchInputState {
        // Example: from Ready("ca", false), SuggestionSearchConfirmed("cats") gives Ready("cats",
        // true), SuggestionContentConfirmed gives Ready("ca", true), and SearchInputChanged("cat")
        // gives Ready("cat", false).
        return when (updateEvent) {
            is SuggestionContentConfirmed -> SearchInputState.Ready(
                searchInput = currentState.searchInput,
                searchInputReceivedExternal = true
            )
            is SearchInputStateUpdateEvent.SuggestionSearchConfirmed -> SearchInputState.Ready(
                searchInput = updateEvent.query,
                searchInputReceivedExternal = true
            )
            is SearchInputStateUpdateEvent.SearchInputChanged -> SearchInputState.Ready(
                searchInput = updateEvent.query,
                // In this event, the query is from user input
                searchInputReceivedExternal = false
            )
        }
    }
}
