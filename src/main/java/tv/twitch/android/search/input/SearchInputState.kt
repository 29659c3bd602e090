package tv.twitch.android.search.input

import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState

sealed class SearchInputState : PresenterState, ViewDelegateState {
    abstract val searchInput: CharSequence?

    data class Ready(
        override val searchInput: CharSequence?,
        /**
         * The search input [searchInput] was set by another component, and not directly from
         * user input.
         */
        val searchInputReceivedExternal: Boolean
    ) : SearchInputState() {
        // Starts with no input and marks it external, so the initial state is not treated as
        // something the user typed.
        companion object {
            fun default() = Ready(
                searchInput = null,
                searchInputReceivedExternal = true
            )
        }
    }
}
