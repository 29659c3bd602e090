/*
 * Backs the postal-code dialog's view. The companion inflates the layout, and the init block wires
 * text and click listeners that push Event values to subscribers. render switches which parts are
 * visible for each presenter State. Input leaves only through SubmitClicked and SkipClicked, and
 * state arrives only through render.
 */
package tv.twitch.android.shared.billing.postalcodecapture

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import tv.twitch.android.app.core.InputMethodManagerWrapper
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.shared.billing.R

class PostalCodeCaptureDialogViewDelegate(
    contentView: View,
) : RxViewDelegate<PostalCodeCaptureDialogPresenter.State, PostalCodeCaptureDialogViewDelegate.Event>(contentView) {

    /**
     * These are the events a subscriber receives from this view; SubmitClicked carries the raw
     * field text, untrimmed.
     */
    sealed class Event : ViewDelegateEvent {
        object SkipClicked : Event()
        data class SubmitClicked(
            val postalCode: String,
        ) : Event()
    }

    private val postalCodeEditText: EditText = findView(R.id.postal_code_entry_edit_text)
    private val inputError: TextView = findView(R.id.postal_code_input_error)
    private val submitButton: TextView = findView(R.id.submit_postal_code)
    private val loadedView: Group = findView(R.id.loaded_view)
    private val loadingIndicator: ProgressBar = findView(R.id.loading_indicator)
    private val skipButton: TextView = findView(R.id.skip_button)

    companion object {
        fun create(context: Context, viewGroup: ViewGroup?): PostalCodeCaptureDialogViewDelegate {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.postal_code_capture_dialog, viewGroup, false)

            return PostalCodeCaptureDialogViewDelegate(view)
        }
    }

    private val textInputListener = object : TextWatcher {
        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
        // Reads the field itself rather than the callback argument, so any character, even a
        // single space, enables submit, and clearing the field disables it again.
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            val textInput = postalCodeEditText.text.toString()
            submitButton.isEnabled = textInput.isNotEmpty()
        }

        override fun afterTextChanged(text: Editable?) {}
    }

    init {
        postalCodeEditText.addTextChangedListener(textInputListener)
        submitButton.setOnClickListener {
            // The text is read at click time and the keyboard is hidden afterwards; the skip
            // handler below pushes its event without hiding the keyboard.
            pushEvent(Event.SubmitClicked(postalCodeEditText.text.toString()))
            hideKeyboard()
        }
        skipButton.setOnClickListener {
            pushEvent(Event.SkipClicked)
        }
    }

    private fun hideKeyboard() {
        InputMethodManagerWrapper.hideKeyboardImmediate(postalCodeEditText)
    }

    override fun render(state: PostalCodeCaptureDialogPresenter.State) {
        when (state) {
            // Init only reveals the form, and StoringCompleted changes no views.
            PostalCodeCaptureDialogPresenter.State.Init -> loadedView.visibility = View.VISIBLE
            PostalCodeCaptureDialogPresenter.State.StoringCompleted -> { /* no op */ }
            is PostalCodeCaptureDialogPresenter.State.StoringError -> {
                // On error the form comes back with the error text shown, and skip is shown or
                // hidden by canSkipDialog, so a non-skippable error leaves submit as the only
                // button offered.
                loadingIndicator.visibility = View.GONE
                loadedView.visibility = View.VISIBLE
                inputError.visibility = View.VISIBLE
                skipButton.visibilityForBoolean(state.canSkipDialog)
            }
            PostalCodeCaptureDialogPresenter.State.StoringInProgress -> {
                // While storing, the form and any earlier error message are hidden and only the
                // spinner shows.
                loadedView.visibility = View.GONE
                inputError.visibility = View.GONE
                loadingIndicator.visibility = View.VISIBLE
            }
        }
    }
}
