/*
 * Events a search input view emits: focus changes, submitted queries and text edits, which the
 * delegate debounces.
 */
package tv.twitch.android.search.input

import android.view.View
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent

sealed class SearchInputViewEvent : ViewDelegateEvent {
    data class OnFocusChanged(val view: View, val hasFocus: Boolean) : SearchInputViewEvent()
    data class OnSearchSubmit(val query: String?) : SearchInputViewEvent()
    data class OnTextChanged(val text: CharSequence?) : SearchInputViewEvent()
}
