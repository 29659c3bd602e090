/*
 * Keeps the freeform tag text field's text and current tag error in a state machine, and renders
 * view state derived from them. View events arrive through attach, and external calls arrive
 * through onTagRemoved and setErrorMessage; both go into processStateUpdates. That function
 * returns the new state and, optionally, an Action. actionHandler turns each Action into a
 * TagInputEvent, which callers receive from observeTagInputEvents. The subscription made in init
 * re-renders the view whenever state changes while a view is attached.
 */
package tv.twitch.android.shared.tags.freeform

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.tags.FreeformTag
import tv.twitch.android.models.tags.Tag

class FreeformTagsTextInputPresenter @Inject constructor() : RxPresenter<FreeformTagsTextInputPresenter.State, FreeformTagsTextInputViewDelegate>() {

    /**
     * Actions are outputs of state updates that leave the presenter as events; they never feed
     * back into state.
     */
    sealed class Action : PresenterAction {
        data class PushTagsSubmittedUpdate(val submittedTags: List<Tag>) : Action()
        data class PushTagSearchUpdate(val searchText: CharSequence) : Action()
    }

    /**
     * tagTextInput is the raw field text, separators included. Setting error can also rewrite that
     * text, as processStateUpdates shows.
     */
    data class State(val tagTextInput: CharSequence, val error: TagError?) : PresenterState, ViewDelegateState
    sealed class UpdateEvent : StateUpdateEvent {
        sealed class ViewEvent: UpdateEvent(), ViewDelegateEvent {
            data class TextChanged(val text: CharSequence) : ViewEvent()
            data class TextSubmitted(val text: CharSequence) : ViewEvent()
        }
        data class TagErrorUpdated(val error: TagError?) : UpdateEvent()
        object TagRemoved: UpdateEvent()
    }

    sealed class TagError {
        data class TagSaveFailed(val failedTags: List<Tag>) : TagError()
        data class TagsTooLong(val failedTags: List<Tag>) : TagError()
        object TagMaximumReached : TagError()
    }

    /**
     * Published to outside listeners: a search update on every text change, and the parsed tag
     * list on submit.
     */
    sealed class TagInputEvent {
        data class TagInputSubmitted(val submittedTags: List<Tag>) : TagInputEvent()
        data class TagSearchUpdated(val searchText: CharSequence) : TagInputEvent()
    }

    /**
     * Starts with empty text and no error. Every pushed event goes through processStateUpdates,
     * and any returned action goes through actionHandler.
     */
    private val stateMachine =
        StateMachine(
            State("", null),
            actionHandler = ::actionHandler,
            stateUpdater = ::processStateUpdates
        )

    private val textEventDispatcher = EventDispatcher<TagInputEvent>()

    init {
        registerStateMachine(stateMachine)
        // Each render recomputes the latest tag length, whether submit is enabled, and the summary
        // text and style from the current state.
        directSubscribe(
            viewAndStateObserver(),
            onNext = { (viewDelegate, state) ->
                val viewState = FreeformTagsTextInputViewDelegate.State(
                    tagTextInput = state.tagTextInput,
                    latestTagLength = state.tagTextInput.getLatestTagLength(),
                    isSubmitButtonEnabled = state.isSubmitButtonEnabled(),
                    errorState = state.error.getSummaryState()
                )
                viewDelegate.render(viewState)
            }
        )

    }

    fun observeTagInputEvents(): Flowable<TagInputEvent> {
        return textEventDispatcher.eventObserver()
    }

    fun onTagRemoved() {
        stateMachine.pushEvent(UpdateEvent.TagRemoved)
    }

    fun setErrorMessage(e: TagError?) {
        stateMachine.pushEvent(UpdateEvent.TagErrorUpdated(e))
    }

    /**
     * View events join the same state machine as onTagRemoved and setErrorMessage, so every state
     * change passes through processStateUpdates.
     */
    override fun attach(viewDelegate: FreeformTagsTextInputViewDelegate) {
        super.attach(viewDelegate)
        directSubscribe(viewDelegate.eventObserver(), onNext = stateMachine::pushEvent)
    }

    private fun actionHandler(action: Action) {
        when (action) {
            is Action.PushTagsSubmittedUpdate -> textEventDispatcher.pushEvent(TagInputEvent.TagInputSubmitted(action.submittedTags))
            is Action.PushTagSearchUpdate -> textEventDispatcher.pushEvent(TagInputEvent.TagSearchUpdated(action.searchText))
        }
    }

    /**
     * Takes the trimmed length of the text after the last separator. split returns at least one
     * element, so last() also works on empty text. With a comma separator, "music, speed run "
     * gives 9.
     */
    private fun CharSequence.getLatestTagLength() =
        this.getParsedTagStrings().last().length

    private fun CharSequence.getParsedTagStrings() =
        split(*FreeformTagsInputFilter.COMMA_SEPARATORS).map { it.trim() }

    /**
     * Only TagMaximumReached uses the error style and message. Save failures, too-long tags and no
     * error all show the standard info text styled as a description.
     */
    private fun TagError?.getSummaryState(): FreeformTagsTextInputViewDelegate.SummaryState {
        return when (this) {
            is TagError.TagMaximumReached -> FreeformTagsTextInputViewDelegate.SummaryState(
                text = StringResource.fromStringId(R.string.stream_info_tags_max_tags_reached_error),
                summaryStyle = FreeformTagsTextInputViewDelegate.SummaryStyle.Error
            )
            is TagError.TagSaveFailed -> FreeformTagsTextInputViewDelegate.SummaryState(
                text = StringResource.fromStringId(R.string.stream_info_tags_info_text),
                summaryStyle = FreeformTagsTextInputViewDelegate.SummaryStyle.Description
            )
            is TagError.TagsTooLong -> FreeformTagsTextInputViewDelegate.SummaryState(
                text = StringResource.fromStringId(R.string.stream_info_tags_info_text),
                summaryStyle = FreeformTagsTextInputViewDelegate.SummaryStyle.Description
            )
            null -> FreeformTagsTextInputViewDelegate.SummaryState(
                text = StringResource.fromStringId(R.string.stream_info_tags_info_text),
                summaryStyle = FreeformTagsTextInputViewDelegate.SummaryStyle.Description
            )
        }
    }

    /**
     * Enabled only when the text is not blank and the last tag segment is at most 25 characters.
     * Earlier segments are not length-checked here, so "a, " followed by 26 letters is disabled,
     * but 26 letters followed by ", a" is enabled.
     */
    private fun State.isSubmitButtonEnabled(): Boolean {
        return this.tagTextInput.toString().matches(EMPTY_REGEX) && this.tagTextInput.toString()
            .getLatestTagLength() <= 25
    }

    private fun processStateUpdates(
        state: State,
        event: UpdateEvent
    ): StateAndAction<State, Action> {
        // Submitting leaves state untouched. It only emits one FreeformTag per trimmed segment of
        // the submitted text.
        return when (event) {
            is UpdateEvent.TagErrorUpdated -> state
                .copy(
                    tagTextInput = when (event.error) {
                        is TagError.TagSaveFailed -> event.error.failedTags.joinToString {
                            // The failed tags' names replace the field text, joined by ", ". For
                            // example, failed tags x and y give "x, y".
                            it.name
                        }
                        // Reaching the maximum keeps whatever the user typed.
                        TagError.TagMaximumReached -> state.tagTextInput
                        is TagError.TagsTooLong -> event.error.failedTags.joinToString { it.name }
                        // Clearing the error also clears the text, so setErrorMessage(null)
                        // empties the field.
                        null -> ""
                    },
                    error = event.error
                ).noAction()
            is UpdateEvent.ViewEvent.TextChanged -> {
                // Each text change both stores the text and publishes a search update with it.
                state.copy(tagTextInput = event.text) + Action.PushTagSearchUpdate(event.text)
            }
            is UpdateEvent.ViewEvent.TextSubmitted -> state + Action.PushTagsSubmittedUpdate(
                event.text.getParsedTagStrings()
                    .map { tagString -> FreeformTag(tagName = tagString) }
            )
            is UpdateEvent.TagRemoved -> {
                // A removal clears only the maximum-reached error; other errors and the text stay
                // as they are.
                state.copy(error = if(state.error == TagError.TagMaximumReached) null else state.error).noAction()
            }
        }
    }

    /**
     * isSubmitButtonEnabled uses this pattern with matches(), which must cover the whole text, so
     * the lookahead rejects text made only of whitespace.
     */
    companion object {
        //Checks that the entire string is not empty or all whitespace
        private val EMPTY_REGEX = Regex("^(?!\\s*\$).+")
    }

}
