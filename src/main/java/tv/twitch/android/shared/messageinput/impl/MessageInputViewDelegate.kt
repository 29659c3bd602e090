/*
 * Binds the chat message input layout: a text field with autocomplete, emote and bits picker
 * buttons, and a send button. render copies a State into visibility, tints, hint, enabled flags,
 * the moderator flag and the keyboard flag. User actions go back as presenter View events through
 * pushEvent, while message submission goes straight to the IMessageInputListener given to
 * setListener. Suggestions need a call to setupAutoComplete, which installs the adapter, a
 * whitespace tokenizer and a text watcher that chooses the adapter's map provider. The init block
 * wires input handling and applies the LayoutConfig when the delegate is built.
 */
package tv.twitch.android.shared.messageinput.impl

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.MultiAutoCompleteTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import tv.twitch.android.app.core.InputMethodManagerWrapper
import tv.twitch.android.app.core.Utility
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.shared.emotes.utils.AnimatedEmotesUrlUtil
import tv.twitch.android.shared.messageinput.impl.autocomplete.AutoCompleteAdapter
import tv.twitch.android.shared.messageinput.impl.autocomplete.ChatCommandAutoCompleteMapProvider
import tv.twitch.android.shared.messageinput.impl.autocomplete.ChatUserAutoCompleteMapProvider
import tv.twitch.android.shared.messageinput.impl.autocomplete.EmoteAutoCompleteMapProvider
import tv.twitch.android.shared.messageinput.impl.autocomplete.EmoteAutoCompleteRule
import tv.twitch.android.shared.messageinput.impl.autocomplete.MentionAutoCompleteRule
import tv.twitch.android.shared.messageinput.impl.autocomplete.ModerationAutoCompleteRule
import tv.twitch.android.shared.messageinput.impl.databinding.MessageInputBinding
import tv.twitch.android.shared.messageinput.pub.ChatSendAction
import tv.twitch.android.shared.messageinput.pub.IMessageInputListener
import tv.twitch.android.shared.ui.elements.util.TransitionHelper
import tv.twitch.android.util.UiTestUtil

/**
 * The primary constructor takes a binding that is already inflated; sendButton defaults to the
 * binding's send view and layoutConfig defaults to SINGLE_LINE.
 */
class MessageInputViewDelegate internal constructor(
    private val viewBinding: MessageInputBinding,
    private val sendButton: ImageView = viewBinding.messageInputSend,
    private val transitionHelper: TransitionHelper,
    layoutConfig: LayoutConfig = LayoutConfig.SINGLE_LINE,
) : RxViewDelegate<MessageInputViewDelegate.State, MessageInputPresenter.UpdateEvent.View>(viewBinding.root) {

    /**
     * Inflates the layout and attaches it to viewGroup, leaving sendButton and layoutConfig at
     * their defaults.
     */
    constructor(
        context: Context,
        viewGroup: ViewGroup,
        transitionHelper: TransitionHelper
    ) : this(
        MessageInputBinding.inflate(LayoutInflater.from(context), viewGroup, true),
        transitionHelper = transitionHelper
    )

    /**
     * Stays null until setupAutoComplete assigns it.
     */
    private var autoCompleteAdapter: AutoCompleteAdapter? = null
    /**
     * Copied from State.isKeyboardVisible on each render; until the first render it is false, so
     * hideKeyboard does nothing.
     */
    private var isKeyboardVisible = false
    private var messageInputListener: IMessageInputListener? = null
    /**
     * Set when the moderation rule reports a command against a user; the next text change then
     * forces the user provider, clears the flag and computes it again.
     */
    private var isCommandFlag = false
    /**
     * Shared by the tokenizer and the text watcher; it is built with false and set again from
     * State.isModerator on every render.
     */
    private val moderationAutocompleteRule = ModerationAutoCompleteRule(false)

    /**
     * Layout params are read, changed and assigned back so the view lays itself out again with the
     * new gravity or bias.
     */
    private fun applyLayoutConfig(config: LayoutConfig) {
        with(viewBinding.messageInput) {
            // Single-line mode is set first: turning it off resets the line cap to unlimited.
            isSingleLine = config.inputMaxLines == 1
            maxLines = config.inputMaxLines
            // The OR keeps the flags already on the field: SINGLE_LINE adds 0 and MULTI_LINE adds
            // TYPE_TEXT_FLAG_MULTI_LINE. In UI tests, init later replaces the whole inputType,
            // which drops these flags.
            inputType = inputType or config.extraInputTypeFlags
        }
        with(viewBinding.emoticonPicker) {
            // These casts hold only while the pickers sit in a LinearLayout and the send button in
            // a ConstraintLayout; any other parent throws ClassCastException.
            val lp = layoutParams as LinearLayout.LayoutParams
            lp.gravity = config.inputButtonsLayoutGravity
            layoutParams = lp
        }
        with(viewBinding.bitPicker) {
            val lp = layoutParams as LinearLayout.LayoutParams
            lp.gravity = config.inputButtonsLayoutGravity
            layoutParams = lp
        }
        with(viewBinding.messageInputSend) {
            val lp = layoutParams as ConstraintLayout.LayoutParams
            lp.verticalBias = config.sendButtonVerticalBias
            layoutParams = lp
        }
    }

    private fun configureChatInput() {
        // The listener's answer becomes the interception decision; with no listener set, the
        // lambda yields false.
        viewBinding.inputContainer.shouldInterceptTouchEvent = {
            messageInputListener?.onChatInputClicked() ?: false
        }

        // Returning false lets the EditText still handle the touch, such as placing the cursor;
        // only the finger-up reports a click and takes focus.
        viewBinding.messageInput.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                pushEvent(MessageInputPresenter.UpdateEvent.View.MessageInputClicked)
                viewBinding.messageInput.requestFocus()
            }
            false
        }

        viewBinding.messageInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // Non-empty text, whether typed or set in code, pulls focus into the field;
                // clearing the text to empty does not.
                if (charSequence.isNotEmpty() && !viewBinding.messageInput.hasFocus()) {
                    viewBinding.messageInput.requestFocus()
                }
            }

            override fun afterTextChanged(editable: Editable) = Unit
        })

        // On Enter key-down, the listener's result decides whether the event is consumed. While
        // the send button is disabled, Enter returns false so default handling goes on; key-up and
        // other keys are never consumed.
        viewBinding.messageInput.setOnKeyListener { _, keyCode, keyEvent ->
            if (keyEvent.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                if (!sendButton.isEnabled) return@setOnKeyListener false
                messageInputListener?.handleMessageSubmit(enteredText, ChatSendAction.RETURN) ?: false
            } else {
                false
            }
        }
    }

    private fun configureSendButton(isVisible: Boolean, isEnabled: Boolean) {
        // The animated transition runs only when the button goes from GONE to visible; hiding it,
        // or showing it again while it is visible, happens at once.
        if (isVisible && sendButton.visibility == View.GONE) {
            transitionHelper.beginDelayedTransition(
                viewBinding.inputContainer,
                R.string.transition_message_input_send_show
            )
        }

        sendButton.visibility = if (isVisible) View.VISIBLE else View.GONE
        sendButton.imageTintList = ContextCompat.getColorStateList(
            context,
            tv.twitch.android.core.resources.R.color.text_link
        )
        sendButton.isEnabled = isEnabled
        // A disabled button keeps its link tint but is drawn at half opacity.
        sendButton.alpha = if (isEnabled) 1.0f else 0.5f
    }

    /**
     * Read again on each access, so every caller gets the field's current text.
     */
    private val enteredText get() = viewBinding.messageInput.text.toString()

    /**
     * Formats the talkback string with the sent text and announces it from the input field; it is
     * called only after a click submit that the listener accepted.
     */
    private fun handleA11yOnMessageSent(text: String) {
        // Announce for accessibility
        val message = context.getString(
            tv.twitch.android.core.strings.R.string.message_sent_talkback,
            text
        )
        viewBinding.messageInput.announceForAccessibility(message)
    }

    private fun highlightInputContainer(highlighted: Boolean) {
        val bg = if (highlighted) {
            R.drawable.chat_input_background_highlight
        } else {
            R.drawable.chat_input_background
        }
        viewBinding.inputContainer.setBackgroundResource(bg)
    }

    private fun setBitsPickerButtonState(pressed: Boolean) {
        tintPickerButton(viewBinding.bitPicker, pressed)
    }

    private fun setEmotePickerButtonState(pressed: Boolean) {
        tintPickerButton(viewBinding.emoticonPicker, pressed)
    }

    /**
     * Resolves the on or off color and applies it as a single-color tint for every view state.
     */
    private fun tintPickerButton(view: ImageView, isActive: Boolean) {
        val color = ContextCompat.getColor(
            context,
            if (isActive) {
                tv.twitch.android.core.resources.R.color.message_input_button_on
            } else {
                tv.twitch.android.core.resources.R.color.message_input_button_off
            }
        )
        ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(color))
    }

    /**
     * Appends a mentioned username to the input.
     */
    internal fun appendMentionedUsername(username: String) {
        // Appended with no leading space, so "hi" with "bob" gives "hi@bob ". The cursor then
        // moves to the end so typing continues after the mention.
        viewBinding.messageInput.append("@$username ")
        viewBinding.messageInput.setSelection(viewBinding.messageInput.text.length)
        viewBinding.messageInput.requestFocus()
        InputMethodManagerWrapper.showKeyboard(viewBinding.messageInput, 0)
    }

    internal fun hideKeyboard() {
        // Acts only when the last rendered state said the keyboard was visible, and it also clears
        // focus.
        if (isKeyboardVisible) {
            InputMethodManagerWrapper.hideKeyboardImmediate(viewBinding.messageInput)
            viewBinding.messageInput.clearFocus()
        }
    }

    internal fun insertStringIntoMessageInput(text: String) {
        Utility.insertStringIntoEditText(text, viewBinding.messageInput)
    }

    override fun onConfigurationChanged() {
        super.onConfigurationChanged()
        // Dismiss the keyboard
        hideKeyboard()
    }

    internal fun pushDeleteKeyClick() {
        // Sends only a key-down DEL to the field, which removes text as a hardware backspace
        // would; no key-up follows.
        val keyEvent = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
        viewBinding.messageInput.dispatchKeyEvent(keyEvent)
    }

    internal fun setInputText(text: CharSequence?, requestFocus: Boolean) {
        // setText fires the text watchers, so TextInputChanged is pushed; null clears the field.
        // The cursor moves to the end only when focus is requested and the text is non-null.
        viewBinding.messageInput.setText(text)
        if (requestFocus) {
            showKeyboardAndFocus()
            if (text != null) viewBinding.messageInput.setSelection(text.length)
        }
    }

    internal fun setListener(listener: IMessageInputListener) {
        messageInputListener = listener
    }

    internal fun setupAutoComplete(
        emoteAutoCompleteMapProvider: EmoteAutoCompleteMapProvider,
        userAutoCompleteMapProvider: ChatUserAutoCompleteMapProvider?,
        commandAutoCompleteMapProvider: ChatCommandAutoCompleteMapProvider?,
        animatedEmotesUrlUtil: AnimatedEmotesUrlUtil
    ) {
        // Each call builds a new adapter and new mention and emote rules, while the moderation
        // rule is the shared field. The user and command providers may be null and are passed on
        // as given.
        val adapter = AutoCompleteAdapter(context, animatedEmotesUrlUtil).also {
            autoCompleteAdapter = it
        }
        val mentionAutocompleteRule = MentionAutoCompleteRule()
        val emoteAutocompleteRule = EmoteAutoCompleteRule()

        viewBinding.messageInput.apply {
            setAdapter(adapter)
            // Suggestions are offered once a token has one character.
            threshold = 1
            setTokenizer(object : MultiAutoCompleteTextView.Tokenizer {
                // The token ends at the first whitespace at or after the cursor, or at the end of
                // the text: in "hi @bo x" with the cursor at 5, it returns 6.
                override fun findTokenEnd(text: CharSequence, cursor: Int): Int {
                    var i = cursor
                    val len = text.length
                    while (i < len) {
                        if (Character.isWhitespace(text[i])) {
                            return i
                        }
                        i++
                    }
                    return len
                }

                // Only the text before the cursor is passed to the three rules, and the largest
                // start wins, so the rule whose token lies nearest the cursor decides. Starting
                // from 0 keeps the result from going below 0.
                override fun findTokenStart(text: CharSequence, cursor: Int): Int {
                    val subSequence = text.subSequence(0, cursor)
                    var pos = 0

                    pos = Math.max(pos, mentionAutocompleteRule.findTokenStart(subSequence))
                    pos = Math
                        .max(pos, moderationAutocompleteRule.findTokenStart(subSequence))
                    pos = Math.max(pos, emoteAutocompleteRule.findTokenStart(subSequence))

                    return pos
                }

                // A chosen suggestion gets a trailing space unless it already ends with
                // whitespace, so the next word starts a new token.
                override fun terminateToken(text: CharSequence): CharSequence {
                    val i = text.length
                    return if (!Character.isWhitespace(text[i - 1])) {
                        "$text "
                    } else {
                        text
                    }
                }
            })

            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
                override fun afterTextChanged(editable: Editable) {}

                // Every change pushes TextInputChanged with the full text. Only the text up to the
                // end of the change (start + count) is checked, and the order is: mention or a
                // pending command flag, then emote, then moderation. If none matches,
                // dropDownHeight 0 hides the list while the last provider stays set.
                override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                    if (enteredText.isNotEmpty()) {
                        val text = enteredText
                        pushEvent(MessageInputPresenter.UpdateEvent.View.TextInputChanged(text))

                        val subSequence = text.subSequence(0, start + count)
                        if (mentionAutocompleteRule.canAutoComplete(subSequence) || isCommandFlag) {
                            dropDownHeight = ViewGroup.LayoutParams.WRAP_CONTENT
                            adapter.setAutoCompleteMapProvider(userAutoCompleteMapProvider)
                            isCommandFlag = false
                        } else if (emoteAutocompleteRule.canAutoComplete(subSequence)) {
                            dropDownHeight = ViewGroup.LayoutParams.WRAP_CONTENT
                            adapter.setAutoCompleteMapProvider(emoteAutoCompleteMapProvider)
                        } else if (moderationAutocompleteRule.canAutoComplete(subSequence)) {
                            dropDownHeight = ViewGroup.LayoutParams.WRAP_CONTENT
                            adapter.setAutoCompleteMapProvider(commandAutoCompleteMapProvider)
                        } else {
                            dropDownHeight = 0
                        }
                        // Computed after the choice above, so a command aimed at a user switches
                        // to user suggestions only on the next change.
                        isCommandFlag = moderationAutocompleteRule
                            .isCommandAgainstUser(subSequence)
                    } else {
                        // An empty field pushes "" and leaves the dropdown height and provider as
                        // they were.
                        pushEvent(MessageInputPresenter.UpdateEvent.View.TextInputChanged(""))
                    }
                }
            })
            setOnItemClickListener { parent, view, position, id ->
                val itemAtPosition = parent.getItemAtPosition(position)
                // Only String items are reported as SuggestionCompleted; MultiAutoCompleteTextView
                // itself replaces the token in the text.
                if (itemAtPosition is String) {
                    pushEvent(MessageInputPresenter.UpdateEvent.View.SuggestionCompleted(itemAtPosition))
                }
            }
        }
    }

    internal fun showKeyboardAndFocus() {
        viewBinding.messageInput.requestFocus()
        InputMethodManagerWrapper.showKeyboard(viewBinding.messageInput, 0)
    }

    override fun render(state: State) {
        // The moderator and keyboard flags are only stored here; they take effect on the next text
        // change or hideKeyboard call.
        setVisible(state.isVisible)
        viewBinding.bitPicker.visibility =
            if (state.isBitsPickerButtonVisible) View.VISIBLE else View.GONE
        viewBinding.emoticonPicker.visibility =
            if (state.isEmotePickerButtonVisible) View.VISIBLE else View.GONE
        setBitsPickerButtonState(state.isBitsPickerButtonSelected)
        setEmotePickerButtonState(state.isEmotePickerButtonSelected)
        configureSendButton(state.isSendMessageVisible, state.isSendMessageEnabled)
        // The StringResource is resolved against the context on every render.
        viewBinding.messageInput.hint = state.inputHint.getString(context)
        highlightInputContainer(state.isMessageInputHighlighted)
        viewBinding.messageInput.isEnabled = state.isMessageInputEnabled
        moderationAutocompleteRule.setCanMod(state.isModerator)
        isKeyboardVisible = state.isKeyboardVisible
    }

    data class State(
        val isVisible: Boolean,
        val inputHint: StringResource,
        // Should the text input be enabled
        val isMessageInputEnabled: Boolean,
        // Should the container around the text input be highlighted
        val isMessageInputHighlighted: Boolean,
        // Should the send button be visible
        val isSendMessageVisible: Boolean,
        // Should the send button be enabled
        val isSendMessageEnabled: Boolean,
        // Should the bits picker button be visible
        val isBitsPickerButtonVisible: Boolean,
        // Should the bits picker button be tinted to the selected color
        val isBitsPickerButtonSelected: Boolean,
        // Should the emote picker button be visible
        val isEmotePickerButtonVisible: Boolean,
        // Should the emote picker button be tinted to the selected color
        val isEmotePickerButtonSelected: Boolean,
        // Whether moderation commands can be autocompleted
        val isModerator: Boolean,
        // Is the keyboard visible when this state is rendered. Used for clearing focus later.
        val isKeyboardVisible: Boolean
    ) : ViewDelegateState

    /**
     * Groups the settings that applyLayoutConfig applies. A bias of 0.5 centers the send button
     * vertically, and 1.0 pins it to the bottom so it stays beside the last line as the field
     * grows to three lines.
     */
    internal enum class LayoutConfig(
        val inputMaxLines: Int,
        val extraInputTypeFlags: Int,
        val inputButtonsLayoutGravity: Int,
        val sendButtonVerticalBias: Float
    ) {
        SINGLE_LINE(
            inputMaxLines = 1,
            extraInputTypeFlags = 0,
            inputButtonsLayoutGravity = Gravity.CENTER_VERTICAL,
            sendButtonVerticalBias = 0.5f
        ),
        MULTI_LINE(
            inputMaxLines = 3,
            extraInputTypeFlags = InputType.TYPE_TEXT_FLAG_MULTI_LINE,
            inputButtonsLayoutGravity = Gravity.BOTTOM,
            sendButtonVerticalBias = 1.0f
        ),
    }

    /**
     * Init blocks and property initializers run in declaration order, so this block, placed last,
     * sees every field above already set.
     */
    init {
        configureChatInput()
        applyLayoutConfig(layoutConfig)
        viewBinding.emoticonPicker.setOnClickListener {
            pushEvent(MessageInputPresenter.UpdateEvent.View.ToggleEmotePickerRequested)
        }
        viewBinding.bitPicker.setOnClickListener {
            pushEvent(MessageInputPresenter.UpdateEvent.View.ToggleBitsPickerRequested)
        }
        sendButton.setOnClickListener {
            // The text is captured before the listener runs, because the listener may clear the
            // field. It is announced only when the listener returns true; with no listener nothing
            // is announced.
            val messageToPush = enteredText
            if (messageInputListener?.handleMessageSubmit(
                    enteredText,
                    ChatSendAction.CLICK
                ) == true
            ) {
                handleA11yOnMessageSent(messageToPush)
            }
        }
        if (UiTestUtil.isRunningUiTests(context)) {
            // Under UI tests the whole inputType is replaced with the no-suggestions flag.
            viewBinding.messageInput.inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        }
    }
}
