/*
 * Wraps a Material text input layout, turning edits and the keyboard's done action into events
 * while render writes presenter state back into the field. Every edit reruns the error check and
 * then pushes TextChanged; the done action pushes TextSubmitted with the current text. A text
 * write from render also fires the watcher and so pushes a TextChanged event of its own.
 */
package tv.twitch.android.shared.ui.menus.textinput

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.annotation.StringRes
import com.google.android.material.textfield.TextInputLayout
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.shared.ui.menus.R

/**
 * A labelled text field. The hint shows while the field is empty; the error text, when given,
 * shows while the field is blank.
 */
class TextInputViewDelegate(
    context: Context,
    view: View,
    @StringRes editTextHintStringId: Int,
    @StringRes labelStringId: Int? = null,
    @StringRes private val errorStringId: Int? = null,
) : RxViewDelegate<TextInputPresenter.State, TextInputViewDelegate.Event>(context, view) {

    sealed class Event : ViewDelegateEvent {
        data class TextChanged(val text: CharSequence) : Event()
        data class TextSubmitted(val text: CharSequence) : Event()
    }

    private val textInputLayout: TextInputLayout = findView(R.id.text_input)

    init {
        // Without a label id the layout gets no hint; the hint string id always goes to the
        // placeholder.
        labelStringId?.let { textInputLayout.hint = context.getString(it) }
        textInputLayout.placeholderText = context.getString(editTextHintStringId)
        // If the layout holds no edit text, no listeners are attached and no events are ever
        // pushed.
        textInputLayout.editText?.let { editText ->
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                override fun afterTextChanged(s: Editable?) {
                    val text = s?.toString().orEmpty()
                    // The error is refreshed before the event goes out, so it matches the text
                    // being reported.
                    updateError(text)
                    pushEvent(Event.TextChanged(text))
                }
            })
            editText.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    pushEvent(Event.TextSubmitted(editText.text?.toString().orEmpty()))
                }
                // Returning false leaves the action unconsumed, so the keyboard's default handling
                // still runs.
                false
            }
        }
    }

    private fun updateError(text: CharSequence) {
        // With no error id the error is always cleared; otherwise text of only spaces shows the
        // error and "a" clears it.
        textInputLayout.error = errorStringId?.takeIf { text.isBlank() }?.let { context.getString(it) }
    }

    override fun render(state: TextInputPresenter.State) {
        // Text equal to what is shown is not set again, so the cursor stays where the user left it.
        textInputLayout.editText?.let { editText ->
            if (editText.text?.toString() != state.text.toString()) {
                editText.setText(state.text)
            }
        }
        if (state is TextInputPresenter.State.TextAndHint) {
            // Only the TextAndHint state replaces the placeholder; other states keep the last one.
            textInputLayout.placeholderText = state.hint
        }
    }
}
