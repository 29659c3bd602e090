/*
 * Renders the compose-unban-request bottom sheet from presenter state and turns user taps into
 * events. The constructor inflates the layout and finds its views. It adds a text watcher that
 * keeps submit enabled only while the input is non-blank, and wires cancel to a Cancel event.
 * render switches on three states: InputRequest fills the input, rebinds submit and rebuilds the
 * message history. Submitting locks the input and button. RequestSubmitted shows a snackbar whose
 * undo action sends an Undo event.
 */
package tv.twitch.android.shared.chat.banned

import android.content.Context
import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import java.util.concurrent.TimeUnit
import tv.twitch.android.app.core.setupDefaultColors
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.resources.R.color
import tv.twitch.android.core.resources.R.dimen
import tv.twitch.android.core.resources.R.style
import tv.twitch.android.core.strings.R.string
import tv.twitch.android.shared.chat.R.id
import tv.twitch.android.shared.chat.R.layout
import tv.twitch.android.shared.ui.elements.GlideHelper

class ComposeUnbanRequestViewDelegate constructor(
    context: Context,
    inflater: LayoutInflater
) : RxViewDelegate<ComposeUnbanRequestDialogPresenter.State, ComposeUnbanRequestEvent>(
    context,
    inflater.inflate(layout.unban_request_bottom_sheet, null, false)
) {
    private val messageContainer: LinearLayout = findView(id.chat_history_container)
    private val requestInput: EditText = findView(id.unban_request_input)
    private val submitButton: TextView = findView(id.confirm_button)
    private val cancelButton: TextView = findView(id.cancel_button)
    /**
     * Runs on every edit and checks the input's current text, so whitespace-only input such as "
     * " leaves submit disabled.
     */
    private val textInputListener = object : TextWatcher {
        override fun afterTextChanged(editable: Editable) {}
        override fun beforeTextChanged(sequence: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
            submitButton.isEnabled = !requestInput.text.isNullOrBlank()
        }
    }

    init {
        requestInput.addTextChangedListener(textInputListener)
        cancelButton.setOnClickListener {
            pushEvent(ComposeUnbanRequestEvent.Cancel)
        }
    }

    override fun render(state: ComposeUnbanRequestDialogPresenter.State) {
        when (state) {
            is ComposeUnbanRequestDialogPresenter.State.InputRequest -> {
                requestInput.isEnabled = true
                // setText below also fires the watcher, which recomputes this same value from the
                // new text.
                submitButton.isEnabled = !state.initialMessage.isNullOrBlank()
                requestInput.setText(state.initialMessage)
                // The listener is replaced on each InputRequest render so Confirm carries that
                // state's channelId. The message is read at click time, so it includes the user's
                // edits.
                submitButton.setOnClickListener {
                    pushEvent(ComposeUnbanRequestEvent.Confirm(state.channelId, requestInput.text.toString()))
                }
                addMessageHistory(state.messageHistory)
            }
            ComposeUnbanRequestDialogPresenter.State.Submitting -> {
                requestInput.isEnabled = false
                submitButton.isEnabled = false
            }
            is ComposeUnbanRequestDialogPresenter.State.RequestSubmitted -> {
                // TimeUnit turns 10 seconds into 10000 milliseconds, used as a custom Snackbar
                // duration. Undo sends back the channel id, request id and body from this state.
                Snackbar.make(contentView, string.unban_request_submitted,
                    TimeUnit.SECONDS.toMillis(10).toInt())
                    .setAction(string.undo) {
                        pushEvent(ComposeUnbanRequestEvent.Undo(state.channelId, state.requestId, state.requestBody))
                    }.setupDefaultColors().show()
            }
        }
    }

    private fun addMessageHistory(messageHistory: List<Spanned>) {
        // Clearing first keeps repeated renders from stacking duplicate entries.
        messageContainer.removeAllViews()
        val paddingSize = context.resources.getDimensionPixelSize(dimen.default_margin_double)
        // One LayoutParams instance with a bottom margin is shared by every added TextView.
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply { setMargins(0, 0, 0, paddingSize) }
        val textColor = ContextCompat.getColor(context, color.text_alt)
        // asReversed walks the list from its end, so the last element of messageHistory is added
        // first and shows at the top.
        messageHistory.asReversed().forEach {
            val textView = TextView(context, null, style.BodyText).apply {
                setTextColor(textColor)
                setText(it, TextView.BufferType.SPANNABLE)
                layoutParams = params
            }
            messageContainer.addView(textView)
            // Called after the view is added, so it loads images from the span into the same
            // TextView.
            GlideHelper.loadImagesFromSpanned(context, it, textView)
        }
    }
}
