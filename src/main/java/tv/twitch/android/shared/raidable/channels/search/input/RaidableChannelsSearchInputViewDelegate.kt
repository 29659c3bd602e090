/*
 * Android view for the raid search field. It forwards each text change as an OnQueryTextChange
 * event and renders presenter state by swapping the icon beside the field. The icon shows a search
 * glyph when the field is empty and a close button otherwise. Tapping close clears the field,
 * which fires the watcher again, sends "" through the presenter, and so restores the search icon.
 */
package tv.twitch.android.shared.raidable.channels.search.input

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.resources.R
import tv.twitch.android.shared.raidable.channels.search.input.databinding.RaidableChannelSearchInputLayoutBinding

class RaidableChannelsSearchInputViewDelegate(
    binding: RaidableChannelSearchInputLayoutBinding,
) : RxViewDelegate<RaidableChannelsSearchInputPresenter.State, RaidableChannelsSearchInputViewDelegate.ViewEvent>(binding.root) {

    sealed class ViewEvent : ViewDelegateEvent {
        data class OnQueryTextChange(val queryText: String?) : ViewEvent()
    }

    private val searchView: EditText = binding.searchInputView
    private val searchInputIcon: ImageView = binding.searchIcon

    init {
        searchView.addTextChangedListener(object : TextWatcher {
            // Only afterTextChanged emits, once per edit, carrying the whole current text rather
            // than the changed range.
            override fun afterTextChanged(editable: Editable?) {
                pushEvent(ViewEvent.OnQueryTextChange(editable?.toString()))
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    override fun render(state: RaidableChannelsSearchInputPresenter.State) {
        when (state) {
            is RaidableChannelsSearchInputPresenter.State.InputFieldEmpty -> {
                showSearchIcon()
            }
            is RaidableChannelsSearchInputPresenter.State.InputFieldNotEmpty -> {
                showCloseIcon()
            }
        }
    }

    private fun showCloseIcon() {
        searchInputIcon.setImageResource(R.drawable.ic_close_new)
        // Clearing the text, not setting it to a new string, is what drives the round trip back to
        // InputFieldEmpty.
        searchInputIcon.setOnClickListener { searchView.text.clear() }
    }

    private fun showSearchIcon() {
        searchInputIcon.setImageResource(R.drawable.ic_search)
        // Replaces the close listener with a no-op, so tapping the search glyph does nothing.
        searchInputIcon.setOnClickListener {}
    }
}
