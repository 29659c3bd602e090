/*
 * Two screen states: sectioned results, or suggestions for an optional query.
 */
package tv.twitch.android.search

import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState

sealed class SearchPresenterState : PresenterState, ViewDelegateState {
    object SearchSectionsShowing: SearchPresenterState()
    data class SearchSuggestionsShowing(val query: CharSequence?) : SearchPresenterState()
}
