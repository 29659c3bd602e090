/*
 * Connects the freeform tag field to its presenter. The constructor sets up the field's input
 * filter, text watcher, keyboard done action and submit button so that each one pushes a
 * ViewEvent. render writes the presenter's State back into the field, the length counter, the
 * button's enabled flag and the summary line. Edits go out as TextChanged and submits as
 * TextSubmitted. render sets the text only when it differs, so an echoed State does not fire
 * TextChanged again.
 */
package tv.twitch.android.shared.tags.freeform

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.resources.R as CoreR
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.shared.tags.R
import tv.twitch.android.shared.tags.freeform.FreeformTagsTextInputPresenter.UpdateEvent.ViewEvent

/**
 * The freeform tag field: typed text, a counter for the tag being typed, a submit button and a
 * summary line below that turns into an error line when the presenter says so. Text changes and
 * submits (button or the keyboard's done action) are reported as view events.
 */
class FreeformTagsTextInputViewDelegate(
    context: Context,
    view: View
) : RxViewDelegate<FreeformTagsTextInputViewDelegate.State, ViewEvent>(context, view) {

    /**
     * One snapshot for render: latestTagLength is printed against the presenter's limit in the
     * helper text, and errorState picks both the summary text and its colour.
     */
    data class State(
        val tagTextInput: CharSequence,
        val latestTagLength: Int,
        val isSubmitButtonEnabled: Boolean,
        val errorState: SummaryState
    ) : ViewDelegateState

    data class SummaryState(val text: StringResource, val summaryStyle: SummaryStyle)

    enum class SummaryStyle {
        Description,
        Error
    }

    private val textInputLayout: TextInputLayout = findView(R.id.text_input)
    private val submitButton: View = findView(R.id.submit_button)
    private val summary: TextView = findView(R.id.section_summary)

    init {
        // Uses the same limit that render prints after the slash in the helper text, e.g. a
        // latestTagLength of 7 shows "7/" plus this limit.
        textInputLayout.counterMaxLength = FreeformTagsPresenter.MAX_CHARACTER_LIMIT
        textInputLayout.editText?.let { editText ->
            editText.filters = arrayOf<InputFilter>(FreeformTagsInputFilter())
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                // Reports the whole text after every change, including changes made by render's
                // setText; a null Editable becomes an empty string.
                override fun afterTextChanged(s: Editable?) {
                    pushEvent(ViewEvent.TextChanged(s?.toString().orEmpty()))
                }
            })
            // The done key submits only while the submit button is enabled, so it follows the same
            // rule as the button; returning false lets the default done handling run.
            editText.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE && submitButton.isEnabled) {
                    pushEvent(ViewEvent.TextSubmitted(editText.text?.toString().orEmpty()))
                }
                false
            }
            // A disabled view does not deliver clicks, so this path needs no enabled check of its
            // own.
            submitButton.setOnClickListener {
                pushEvent(ViewEvent.TextSubmitted(editText.text?.toString().orEmpty()))
            }
        }
    }

    override fun render(state: State) {
        // Text equal to what is shown is not set again, so the cursor stays where the user left it.
        textInputLayout.editText?.let { editText ->
            if (editText.text?.toString() != state.tagTextInput.toString()) {
                editText.setText(state.tagTextInput)
                // Puts the cursor after the last character once the text has been replaced.
                editText.setSelection(editText.text?.length ?: 0)
            }
        }
        textInputLayout.helperText = "${state.latestTagLength}/${FreeformTagsPresenter.MAX_CHARACTER_LIMIT}"
        submitButton.isEnabled = state.isSubmitButtonEnabled
        summary.text = state.errorState.text.getString(context)
        summary.setTextColor(
            ContextCompat.getColor(
                context,
                when (state.errorState.summaryStyle) {
                    SummaryStyle.Description -> CoreR.color.text_alt_2
                    SummaryStyle.Error -> CoreR.color.text_error
                }
            )
        )
    }
}
