/*
 * Four singleton states a list can show: loading, loaded, empty or error.
 */
package tv.twitch.android.shared.ui.elements.list

import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState

sealed class ListViewState : ViewDelegateState {
    object Loading : ListViewState()
    object Loaded : ListViewState()
    object Empty : ListViewState()
    object Error : ListViewState()
}
