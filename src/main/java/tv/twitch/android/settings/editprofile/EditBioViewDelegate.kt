/*
 * Renders a bio editor that follows presenter states and reports what the user types. render fills
 * the field from a cached bio and places the caret at the end, or hides the keyboard while the bio
 * is saving. Two text listeners split the work: onTextChanged refreshes a remaining-characters
 * counter, and afterTextChanged pushes BioTextChanged events. The very first afterTextChanged
 * callback is dropped whatever caused it, so exactly one text change per instance never reaches
 * the presenter.
 */
package tv.twitch.android.settings.editprofile

import android.annotation.SuppressLint
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import tv.twitch.android.app.core.InputMethodManagerWrapper
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.settings.R
import tv.twitch.android.settings.editprofile.EditProfileEditBioPresenter.EditProfileEditBioState
import tv.twitch.android.shared.login.components.util.addListeners
import tv.twitch.android.core.resources.R as ResourcesR
import tv.twitch.android.core.strings.R as StringsR

class EditBioViewDelegate(view: View) : RxViewDelegate<EditProfileEditBioState, EditBioViewDelegate.Event>(view) {
    sealed class Event : ViewDelegateEvent {
        data class BioTextChanged(val text: String) : Event()
    }

    private val bioEditText: EditText
    private val characterCounter: TextView
    /**
     * Set to true on the first afterTextChanged and never reset, so only one callback per instance
     * is swallowed.
     */
    private var didIgnoreFirstTextChange = false

    constructor(inflater: LayoutInflater, group: ViewGroup?) : this(inflater.inflate(R.layout.edit_bio_screen, group, false))

    @SuppressLint("SetTextI18n")
    override fun render(state: EditProfileEditBioState) {
        when (state) {
            is EditProfileEditBioState.CachedBio -> setBio(state.bio)
            is EditProfileEditBioState.SavingBio -> hideKeyboard()
            else -> {
            }
        }
    }

    private fun setBio(bioText: CharSequence) {
        bioEditText.setText(bioText)
        bioEditText.setSelection(bioText.length)
        // Posting defers the focus request and keyboard to the view's message queue, so they run
        // after the current render instead of inside it.
        bioEditText.post {
            bioEditText.requestFocus()
            showKeyboard()
        }
    }

    private fun showKeyboard() = InputMethodManagerWrapper.showKeyboard(bioEditText)

    private fun hideKeyboard() = InputMethodManagerWrapper.hideKeyboardImmediate(bioEditText)

    @SuppressLint("SetTextI18n")
    private fun onTextChanged(text: CharSequence?) {
        // The remaining count is the resource limit minus the current length. With a limit of 300
        // and 280 characters typed it is 20. Text longer than the limit gives a negative count,
        // which still goes to the plural lookup.
        val remainingChars = context.resources.getInteger(
            ResourcesR.integer.max_edit_bio_character_limit
        ) - text.toString().length
        characterCounter.text = context.resources.getQuantityString(
            StringsR.plurals.edit_bio_counter,
            remainingChars,
            remainingChars.toString()
        )
    }

    /**
     * The first `afterTextChanged` callback is skipped; every later one is pushed as a [Event.BioTextChanged].
     */
    private fun afterTextChanged(editable: Editable?) {
        if (!didIgnoreFirstTextChange) {
            didIgnoreFirstTextChange = true
        } else {
            pushEvent(Event.BioTextChanged(editable.toString()))
        }
    }

    init {
        bioEditText = view.findViewById(R.id.bio_v2_edit_text)
        characterCounter = view.findViewById(R.id.character_counter)
        // Both callbacks are attached here. Only afterTextChanged produces events; onTextChanged
        // only updates the counter.
        bioEditText.addListeners(
            afterTextChanged = ::afterTextChanged,
            onTextChanged = ::onTextChanged
        )
    }
}
