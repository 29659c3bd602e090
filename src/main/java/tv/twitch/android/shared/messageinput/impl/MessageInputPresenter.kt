/*
 * Drives a chat message input box by keeping an immutable State in a StateMachine and changing it
 * only through UpdateEvents. Those events come from the public setters, the keyboard state
 * provider and the attached view delegate, and processStateUpdates turns each one into a new state
 * with no action. Each state is paired with the attached view delegate, mapped to a view state and
 * rendered, with repeated pairs skipped. Four kinds of view event are also re-published as
 * MessageInputEvents through eventObserver, and a smaller MessageInputState stream is exposed.
 * Direct view operations (text, keyboard, listener) go to the stored view delegate and do nothing
 * until attachViewDelegate has run.
 */
package tv.twitch.android.shared.messageinput.impl

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.shared.emotes.utils.AnimatedEmotesUrlUtil
import tv.twitch.android.shared.messageinput.impl.autocomplete.ChatCommandAutoCompleteMapProvider
import tv.twitch.android.shared.messageinput.impl.autocomplete.ChatUserAutoCompleteMapProvider
import tv.twitch.android.shared.messageinput.impl.autocomplete.EmoteAutoCompleteMapProvider
import tv.twitch.android.shared.messageinput.impl.core.MessageInputEvent
import tv.twitch.android.shared.messageinput.impl.core.MessageInputState
import tv.twitch.android.shared.messageinput.pub.IMessageInputListener
import tv.twitch.android.util.KeyboardStateProvider

/**
 * The keyboard state provider is only read in init, so it is not kept as a field; the emote
 * provider is kept because it is used again in attachViewDelegate and onDestroy.
 */
class MessageInputPresenter @Inject constructor(
    private val animatedEmotesUrlUtil: AnimatedEmotesUrlUtil,
    private val emoteAutoCompleteMapProvider: EmoteAutoCompleteMapProvider,
    keyboardStateProvider: KeyboardStateProvider
) :
    RxPresenter<MessageInputPresenter.State, MessageInputViewDelegate>() {
    /**
     * Every field except inputHint has a default, so the initial hint must be supplied where the
     * state machine is created.
     */
    data class State(
        val isVisible: Boolean = true,
        val inputHint: StringResource,
        val isMessageInputEnabled: Boolean = true,
        val isMessageInputHighlighted: Boolean = false,
        val enteredText: String = "",
        val isSendingEmptyMessagesAllowed: Boolean = false,
        val forceHideSendButton: Boolean = false,
        val isSendMessageEnabled: Boolean = true,
        val isBitsPickerButtonVisible: Boolean = false,
        val isBitsPickerButtonSelected: Boolean = false,
        val isEmotePickerButtonVisible: Boolean = false,
        val isEmotePickerButtonSelected: Boolean = false,
        val isKeyboardVisible: Boolean = false,
        val isModerator: Boolean = false
    ) : PresenterState {
    }

    /**
     * Every change to State is expressed as one of these events, and processStateUpdates must
     * handle each subclass because the when over this sealed class is exhaustive.
     */
    sealed class UpdateEvent : StateUpdateEvent {
        data class MessageInputHighlightedChanged(val isHighlighted: Boolean) : UpdateEvent()
        data class SendButtonEnabledChanged(val isEnabled: Boolean) : UpdateEvent()
        data class SendButtonForceHideChanged(val forceHide: Boolean) : UpdateEvent()
        /**
         * The hand-written equals, hashCode and toString compare and print only isEnabled,
         * matching what a data class would give; the private setter means isEnabled can only be
         * set through the public constructor.
         */
        class MessageInputEnabledChanged protected constructor() : UpdateEvent() {
            var isEnabled: Boolean = false
                private set

            constructor(isEnabled: Boolean) : this() {
                this.isEnabled = isEnabled
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is MessageInputEnabledChanged) return false
                return isEnabled == other.isEnabled
            }

            override fun hashCode(): Int {
                return isEnabled.hashCode()
            }

            override fun toString(): String {
                return "MessageInputEnabledChanged(isEnabled=$isEnabled)"
            }
        }

        data class MessageInputAllowsEmptyMessageChanged(val isAllowed: Boolean) : UpdateEvent()
        data class MessageInputHintChanged(val hint: StringResource) : UpdateEvent()
        data class ModStatusChanged(val isModerator: Boolean) : UpdateEvent()
        data class MessageInputVisibilityChanged(val isVisible: Boolean) : UpdateEvent()
        data class BitsPickerButtonVisibilityChanged(val isVisible: Boolean) : UpdateEvent()
        data class BitsPickerButtonStateChanged(val isSelected: Boolean) : UpdateEvent()
        data class EmotePickerButtonVisibilityChanged(val isVisible: Boolean) : UpdateEvent()
        data class EmotePickerButtonStateChanged(val isSelected: Boolean) : UpdateEvent()
        data class KeyboardVisibilityChanged(val isVisible: Boolean) : UpdateEvent()

        /**
         * These events arrive from the view delegate's event stream. They update state like any
         * other event, and some are also forwarded to outside subscribers.
         */
        sealed class View : UpdateEvent(), ViewDelegateEvent {

            object MessageInputClicked : View()
            data class TextInputChanged(val textInput: String) : View()
            object ToggleBitsPickerRequested : View()
            object ToggleEmotePickerRequested : View()
            data class SuggestionCompleted(val suggestion: String) : View()
        }
    }

    /**
     * Only onViewEventReceived pushes into this dispatcher, and eventObserver exposes it.
     */
    private val messageInputEventDispatcher = EventDispatcher<MessageInputEvent>()
    /**
     * Starts with the chat input hint and every other field at its default, so the input is
     * visible and enabled and the send button is hidden until text is entered.
     */
    private val stateMachine = StateMachine<State, UpdateEvent, PresenterAction>(
        State(inputHint = StringResource.fromStringId(R.string.chat_input_hint)),
        stateUpdater = ::processStateUpdates
    )
    /**
     * Set at the end of attachViewDelegate; until then every method that calls through it with ?.
     * does nothing.
     */
    private var viewDelegate: MessageInputViewDelegate? = null

    init {
        // Registering ties the state machine to this presenter's state stream, which the render
        // subscription below and messageInputStateObserver read.
        registerStateMachine(stateMachine)
        // distinctUntilChanged compares the delegate and view state pair. Because enteredText is
        // not in the view state, typing "a" into an empty box renders once, since the send button
        // becomes visible, but typing "ab" next produces an equal pair and no render.
        directSubscribe(
            viewAndStateObserver()
                .map { (viewDelegate, presenterState) ->
                    viewDelegate to transformPresenterStateToViewState(presenterState)
                }
                .distinctUntilChanged()
        ) { (viewDelegate, viewState) -> viewDelegate.render(viewState) }

        // Each distinct keyboard state becomes a KeyboardVisibilityChanged event, and the reducer
        // clears both picker selections when it reports visible.
        directSubscribe(
            keyboardStateProvider.keyboardStateObserver()
                .distinctUntilChanged()
        ) { stateMachine.pushEvent(UpdateEvent.KeyboardVisibilityChanged(it.isVisible)) }
    }

    /**
     * Force-hide always wins. Otherwise the button shows for non-empty text, or for empty text
     * when empty messages are allowed: with text "" and isSendingEmptyMessagesAllowed true it is
     * visible.
     */
    private fun isSendButtonVisible(state: State): Boolean {
        return !state.forceHideSendButton && (state.enteredText.length > 0
                || state.isSendingEmptyMessagesAllowed)
    }

    /**
     * TextInputChanged maps to null, so it only updates state and is never forwarded. The state
     * machine receives the event before the dispatcher does.
     */
    private fun onViewEventReceived(event: UpdateEvent.View) {
        val messageInputEvent = when (event) {
            is UpdateEvent.View.MessageInputClicked -> MessageInputEvent.MessageInputClicked
            is UpdateEvent.View.ToggleEmotePickerRequested -> MessageInputEvent.ToggleEmotePickerRequested
            is UpdateEvent.View.ToggleBitsPickerRequested -> MessageInputEvent.ToggleBitsPickerRequested
            is UpdateEvent.View.SuggestionCompleted -> MessageInputEvent.SuggestionCompleted(event.suggestion)
            else -> null
        }
        stateMachine.pushEvent(event)
        messageInputEvent?.let {
            messageInputEventDispatcher.pushEvent(it)
        }
    }

    /**
     * Pure reducer: each branch copies the state, or returns it unchanged, and pairs it with no
     * action. MessageInputClicked and SuggestionCompleted leave state as is because they exist
     * only to be forwarded. The toggle events flip the current selection, so two toggles restore
     * the original value.
     */
    fun processStateUpdates(state: State, event: UpdateEvent): StateAndAction<State, PresenterAction> {
        return when (event) {
            is UpdateEvent.View.TextInputChanged -> state.copy(
                    enteredText = event.textInput
            ).noAction()
            is UpdateEvent.View.MessageInputClicked -> state.noAction()
            is UpdateEvent.View.ToggleEmotePickerRequested -> state.copy(
                isEmotePickerButtonSelected = !state.isEmotePickerButtonSelected
            ).noAction()
            is UpdateEvent.View.ToggleBitsPickerRequested -> state.copy(
                isBitsPickerButtonSelected = !state.isBitsPickerButtonSelected
            ).noAction()
            is UpdateEvent.KeyboardVisibilityChanged -> state.copy(
                isKeyboardVisible = event.isVisible,
                // Reset emote and bits picker selected states when the keyboard opens
                isEmotePickerButtonSelected = if (event.isVisible) false else state.isEmotePickerButtonSelected,
                isBitsPickerButtonSelected = if (event.isVisible) false else state.isBitsPickerButtonSelected
            ).noAction()
            is UpdateEvent.MessageInputVisibilityChanged -> state.copy(
                    isVisible = event.isVisible
            ).noAction()
            is UpdateEvent.MessageInputEnabledChanged -> state.copy(
                    isMessageInputEnabled = event.isEnabled
            ).noAction()
            is UpdateEvent.MessageInputHighlightedChanged -> state.copy(
                isMessageInputHighlighted = event.isHighlighted
            ).noAction()
            is UpdateEvent.MessageInputHintChanged -> state.copy(
                    inputHint = event.hint
            ).noAction()
            is UpdateEvent.MessageInputAllowsEmptyMessageChanged -> state.copy(
                    isSendingEmptyMessagesAllowed = event.isAllowed
            ).noAction()
            is UpdateEvent.ModStatusChanged -> state.copy(
                    isModerator = event.isModerator
            ).noAction()
            is UpdateEvent.SendButtonForceHideChanged -> state.copy(
                    forceHideSendButton = event.forceHide
            ).noAction()
            is UpdateEvent.SendButtonEnabledChanged -> state.copy(
                    isSendMessageEnabled = event.isEnabled
            ).noAction()
            is UpdateEvent.BitsPickerButtonVisibilityChanged -> state.copy(
                isBitsPickerButtonVisible = event.isVisible
            ).noAction()
            is UpdateEvent.BitsPickerButtonStateChanged -> state.copy(
                isBitsPickerButtonSelected = event.isSelected
            ).noAction()
            is UpdateEvent.EmotePickerButtonVisibilityChanged -> state.copy(
                isEmotePickerButtonVisible = event.isVisible
            ).noAction()
            is UpdateEvent.EmotePickerButtonStateChanged -> state.copy(
                isEmotePickerButtonSelected = event.isSelected
            ).noAction()
            is UpdateEvent.View.SuggestionCompleted -> state.noAction()
        }
    }

    /**
     * Every field is copied straight across except send-button visibility, which is derived by
     * isSendButtonVisible; enteredText is left out, so text changes alone do not cause a render.
     */
    private fun transformPresenterStateToViewState(state: State): MessageInputViewDelegate.State {
        return MessageInputViewDelegate.State(
                isVisible = state.isVisible,
                inputHint = state.inputHint,
                isMessageInputEnabled = state.isMessageInputEnabled,
                isMessageInputHighlighted = state.isMessageInputHighlighted,
                isSendMessageVisible = isSendButtonVisible(state),
                isSendMessageEnabled = state.isSendMessageEnabled,
                isBitsPickerButtonVisible = state.isBitsPickerButtonVisible,
                isBitsPickerButtonSelected = state.isBitsPickerButtonSelected,
                isEmotePickerButtonVisible = state.isEmotePickerButtonVisible,
                isEmotePickerButtonSelected = state.isEmotePickerButtonSelected,
                isModerator = state.isModerator,
                isKeyboardVisible = state.isKeyboardVisible
        )
    }

    /**
     * Goes straight to the view; a no-op before a delegate is attached.
     */
    internal fun appendMentionedUsername(username: String) {
        viewDelegate?.appendMentionedUsername(username)
    }

    /**
     * Call this method before setting up any listeners, since they are passed on to the attached view delegate
     */
    fun attachViewDelegate(
        viewDelegate: MessageInputViewDelegate,
        chatUserAutoCompleteMapViewDelegate: ChatUserAutoCompleteMapProvider? = null,
        chatCommandAutoCompleteMapViewDelegate: ChatCommandAutoCompleteMapProvider? = null
    ) {
        // Attach and autocomplete setup run before the event subscription, and the delegate is
        // stored last, so the delegating methods only reach it once wiring is complete.
        attach(viewDelegate)
        // The emote provider is always passed; the user and command providers are passed through
        // as given, possibly null.
        viewDelegate.setupAutoComplete(
            emoteAutoCompleteMapProvider,
            chatUserAutoCompleteMapViewDelegate,
            chatCommandAutoCompleteMapViewDelegate,
            animatedEmotesUrlUtil
        )
        // This subscription is disposed when the view detaches, so each attach creates a new one.
        directSubscribe(viewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED) {
            onViewEventReceived(it)
        }
        this.viewDelegate = viewDelegate
    }

    fun clearMessageInputAndHideKeyboard() {
        // Clears the text with notify false, the same default that setMessageInputText uses.
        viewDelegate?.setInputText("", false)
        hideKeyboard()
    }

    /**
     * Emits only the four view events mapped in onViewEventReceived, never state changes.
     */
    fun eventObserver(): Flowable<MessageInputEvent> {
        return messageInputEventDispatcher.eventObserver()
    }

    fun hideKeyboard() {
        viewDelegate?.hideKeyboard()
    }

    fun insertStringIntoMessageInput(text: String) {
        viewDelegate?.insertStringIntoMessageInput(text)
    }

    internal fun isMod(isMod: Boolean) {
        stateMachine.pushEvent(UpdateEvent.ModStatusChanged(isMod))
    }

    fun messageInputStateObserver(): Flowable<MessageInputState> {
        // Because of distinctUntilChanged, this emits only when the text, send-button visibility
        // or keyboard visibility changes; toggling the emote picker alone emits nothing.
        return stateObserver().map {
            MessageInputState(
                it.enteredText,
                isSendButtonVisible(it),
                it.isKeyboardVisible
            )
        }.distinctUntilChanged()
    }

    override fun onDestroy() {
        // The emote provider is cleaned up before the base presenter is torn down.
        emoteAutoCompleteMapProvider.cleanup()
        super.onDestroy()
    }

    fun pushDeleteKeyClick() {
        viewDelegate?.pushDeleteKeyClick()
    }

    fun setBitsPickerButtonVisible(isVisible: Boolean) {
        stateMachine.pushEvent(UpdateEvent.BitsPickerButtonVisibilityChanged(isVisible))
    }

    /**
     * Sets the selection outright, unlike the view's toggle, and a later keyboard-visible event
     * still resets it to false.
     */
    fun setBitsPickerSelected(isSelected: Boolean) {
        stateMachine.pushEvent(UpdateEvent.BitsPickerButtonStateChanged(isSelected))
    }

    fun setEmotePickerButtonVisible(isVisible: Boolean) {
        stateMachine.pushEvent(UpdateEvent.EmotePickerButtonVisibilityChanged(isVisible))
    }

    fun setEmotePickerSelected(isSelected: Boolean) {
        stateMachine.pushEvent(UpdateEvent.EmotePickerButtonStateChanged(isSelected))
    }

    /**
     * While true, the send button stays hidden whatever the text or the empty-message setting.
     */
    fun setForceHideSendButton(forceHide: Boolean) {
        stateMachine.pushEvent(UpdateEvent.SendButtonForceHideChanged(forceHide))
    }

    fun setListener(listener: IMessageInputListener) {
        viewDelegate?.setListener(listener)
    }

    /**
     * Goes through MessageInputEnabledChanged, whose equality depends only on isEnabled.
     */
    fun setMessageInputEnabled(isEnabled: Boolean) {
        stateMachine.pushEvent(UpdateEvent.MessageInputEnabledChanged(isEnabled))
    }

    fun setMessageInputHighlighted(isHighlighted: Boolean) {
        stateMachine.pushEvent(UpdateEvent.MessageInputHighlightedChanged(isHighlighted))
    }

    fun setMessageInputHint(hint: StringResource) {
        stateMachine.pushEvent(UpdateEvent.MessageInputHintChanged(hint))
    }

    /**
     * Changes the view text only; State.enteredText changes only when a TextInputChanged event
     * arrives from the view.
     */
    fun setMessageInputText(text: CharSequence?, notify: Boolean = false) {
        viewDelegate?.setInputText(text, notify)
    }

    fun setSendButtonEnabled(isEnabled: Boolean) {
        stateMachine.pushEvent(UpdateEvent.SendButtonEnabledChanged(isEnabled))
    }

    /**
     * Changes send-button visibility when the entered text is empty.
     */
    internal fun setSendingEmptyMessagesAllowed(isAllowed: Boolean) {
        stateMachine.pushEvent(UpdateEvent.MessageInputAllowsEmptyMessageChanged(isAllowed))
    }

    fun setVisible(isVisible: Boolean) {
        stateMachine.pushEvent(UpdateEvent.MessageInputVisibilityChanged(isVisible))
    }

    /**
     * The resulting keyboard visibility reaches State only through the keyboard state provider
     * subscription in init.
     */
    fun showKeyboardAndFocus() {
        viewDelegate?.showKeyboardAndFocus()
    }
}
