/*
 * Manages editing of freeform stream tags by joining a removable tag list and a text input, each
 * run by its own sub-presenter. Events from both sub-presenters, and calls from outside, go into
 * one state machine. processStateUpdates turns each event into a new State and zero or more
 * Actions, and actionHandler carries those actions out on the sub-presenters or the search text
 * dispatcher. State keeps the current tag list, which submission checks and save-failure removal
 * read. The sub-presenters are attached to their parts of the view only when attach is called.
 */
package tv.twitch.android.shared.tags.freeform

import io.reactivex.Flowable
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.GameModel
import tv.twitch.android.models.tags.FreeformTag
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.provider.experiments.helpers.FreeformTagsExperiment
import tv.twitch.android.shared.tags.ITagsPresenter
import tv.twitch.android.shared.tags.TagStyle
import tv.twitch.android.shared.tags.TagsListPresenter
import tv.twitch.android.shared.tags.TagsListPresenter.PresenterEvent
import tv.twitch.android.shared.tags.freeform.FreeformTagsTextInputPresenter.TagError
import tv.twitch.android.shared.tags.search.TagSearchTracker
import tv.twitch.android.shared.tags.search.TagSearchTracker.FreeformTagSurface
import javax.inject.Inject

class FreeformTagsPresenter @Inject constructor(
    private val tagsListPresenter: TagsListPresenter,
    private val textInputPresenter: FreeformTagsTextInputPresenter,
    private val viewDelegateFactory: FreeformTagsViewDelegateFactory,
    private val searchTextEventDispatcher: EventDispatcher<CharSequence>,
    private val freeformTagsExperiment: FreeformTagsExperiment,
    private val tagSearchTracker: TagSearchTracker
) : RxPresenter<FreeformTagsPresenter.State, FreeformTagsViewDelegate>(), ITagsPresenter, IFreeformTagsPresenter {

    /**
     * Starts with no tags; events pushed here pass through processStateUpdates, and each resulting
     * action goes to actionHandler.
     */
    val stateMachine = StateMachine(
        initialState = State(emptyList()),
        actionHandler = ::actionHandler,
        stateUpdater = ::processStateUpdates
    )

    init {
        registerStateMachine(stateMachine)
        registerWithContainer(viewDelegateFactory)
        renderViewOnStateChange()
        // Lets both sub-presenters follow this presenter's lifecycle events.
        registerSubPresentersForLifecycleEvents(tagsListPresenter, textInputPresenter)

        tagsListPresenter.observeTagEvents()
            .directSubscribe {
                // TagsUpdated replaces the tag list kept in state, TagRemoved is passed on to the
                // text input, and TagClicked is ignored.
                when (it) {
                    is PresenterEvent.TagsUpdated -> stateMachine.pushEvent(TagUpdateEvent.TagsUpdated(it.tags))
                    is PresenterEvent.TagRemoved -> stateMachine.pushEvent(TagUpdateEvent.TagRemoved)
                    is PresenterEvent.TagClicked -> Unit
                }
            }

        textInputPresenter.observeTagInputEvents()
            .directSubscribe {
                when (it) {
                    is FreeformTagsTextInputPresenter.TagInputEvent.TagInputSubmitted -> {
                        // Each submitted tag is tracked only when the experiment is on, but the
                        // submission is pushed into the state machine either way.
                        if (freeformTagsExperiment.isFreeformTagsV2Enabled) {
                            it.submittedTags.forEach { tag ->
                                tagSearchTracker.tagSearchQuerySubmit(tag, FreeformTagSurface.EDIT_STREAM)
                            }
                        }
                        stateMachine.pushEvent(TagUpdateEvent.TagsSubmitted(it.submittedTags))
                    }
                    is FreeformTagsTextInputPresenter.TagInputEvent.TagSearchUpdated -> {
                        stateMachine.pushEvent(TagUpdateEvent.OnTagSearchTextUpdate(it.searchText))
                    }
                }
            }
    }

    private fun actionHandler(action: Action) {
        when (action) {
            is Action.ValidateTags -> validateTags(action.currentTags, action.submittedTags)
            is Action.BindTags -> bindTags(action.tags)
            is Action.UpdateOnTagRemoved -> updateOnTagRemoved()
            is Action.BindFailedTags -> bindFailedTagsToTextInput(action.failedTags)
            is Action.PushTagSearchUpdate -> pushSearchTextUpdate(action.searchText)
        }
    }

    private fun bindFailedTagsToTextInput(failedTags: List<Tag>) {
        textInputPresenter.setErrorMessage(TagError.TagSaveFailed(failedTags))
    }

    private fun bindTags(tags: List<Tag>) {
        tagsListPresenter.bindFetchedTags(tags, TagStyle.REMOVABLE)
    }

    /**
     * Reducer that changes only the tag list; side effects are left to the returned actions.
     * TagsSubmitted keeps the state unchanged and only asks for validation against the tags it
     * holds now.
     */
    private fun processStateUpdates(state: State, event: TagUpdateEvent): StateAndAction<State, Action> =
        when (event) {
            is TagUpdateEvent.TagsSubmitted -> state + Action.ValidateTags(state.tags, event.tags)
            is TagUpdateEvent.TagsUpdated -> state.copy(tags = event.tags) + Action.BindTags(event.tags)
            is TagUpdateEvent.OnFreeformTagsSaveFailed -> {
                // minus drops every element equal to a failed tag. For example, tags [a, b, c]
                // with failed [b] become [a, c]; the list is rebound with those, and b is reported
                // as an error in the text input.
                val updatedTags = state.tags.minus(event.failedTags)
                state.copy(tags = updatedTags) + Action.BindTags(updatedTags) + Action.BindFailedTags(event.failedTags)
            }
            is TagUpdateEvent.TagRemoved -> state + Action.UpdateOnTagRemoved
            is TagUpdateEvent.OnTagSearchTextUpdate -> state + Action.PushTagSearchUpdate(event.searchText)
        }

    private fun pushSearchTextUpdate(searchText: CharSequence) {
        searchTextEventDispatcher.pushEvent(searchText)
    }

    private fun updateOnTagRemoved() {
        textInputPresenter.onTagRemoved()
    }

    /**
     * Applies checks in a fixed order: the count limit first, then length. A failing count adds
     * nothing at all.
     */
    private fun validateTags(currentTags: List<Tag>, submittedTags: List<Tag>) {
        val tagsExceedingMaxChars: MutableList<Tag> = mutableListOf()

        submittedTags.forEach {
            // Names longer than 25 characters are too long, so a name of exactly 25 passes.
            if (it.name.length > MAX_CHARACTER_LIMIT) {
                tagsExceedingMaxChars.add(it)
            }
        }

        // Counts existing and submitted tags together. With 8 current and 3 submitted the total is
        // 11, which is over 10, so nothing is added, even if some submitted tags are also too
        // long.
        if (currentTags.size + submittedTags.size > 10) {
            textInputPresenter.setErrorMessage(TagError.TagMaximumReached)
        } else if (tagsExceedingMaxChars.isNotEmpty()) {
            // Adds the tags of valid length and reports the rest. If x has 30 characters and y has
            // 5, only y is added and the error names x.
            tagsListPresenter.addTags(submittedTags - tagsExceedingMaxChars)
            textInputPresenter.setErrorMessage(TagError.TagsTooLong(tagsExceedingMaxChars))
        } else {
            tagsListPresenter.addTags(submittedTags)
            // A null message clears any earlier error.
            textInputPresenter.setErrorMessage(null)
        }
    }

    /**
     * Sends the failure through the state machine, so the failed tags leave state before the list
     * and the error are rebound.
     */
    override fun bindFailedTags(failedTags: List<Tag>) {
        stateMachine.pushEvent(TagUpdateEvent.OnFreeformTagsSaveFailed(failedTags))
    }

    override fun bindUserData(tags: List<Tag>, category: GameModel?) {
        // Only FreeformTag instances are kept, and category is not used. Unlike maybeSubmitTags,
        // this replaces the tags without validation.
        val freeformTags = tags.filterIsInstance<FreeformTag>()
        stateMachine.pushEvent(TagUpdateEvent.TagsUpdated(freeformTags))
    }

    fun maybeSubmitTags(tags: List<Tag>) {
        val freeformTags = tags.filterIsInstance<FreeformTag>()
        // Filters the same way but goes through validateTags, so the count and length limits
        // apply.
        stateMachine.pushEvent(TagUpdateEvent.TagsSubmitted(freeformTags))
    }

    /**
     * Emits search text that came from the text input through OnTagSearchTextUpdate and
     * PushTagSearchUpdate.
     */
    fun observeSearchUpdateEvents(): Flowable<CharSequence> = searchTextEventDispatcher.eventObserver()

    override fun observeTagEvents(): Flowable<PresenterEvent> {
        // Passes on the list presenter's events unchanged, TagClicked included.
        return tagsListPresenter.observeTagEvents()
    }

    override fun show() {
        viewDelegateFactory.inflate()
    }

    /**
     * The view delegate must expose textInput and tagsViewDelegate, which the sub-presenters
     * attach to after this presenter.
     */
    override fun attach(viewDelegate: FreeformTagsViewDelegate) {
        super.attach(viewDelegate)
        textInputPresenter.attach(viewDelegate.textInput)
        tagsListPresenter.attach(viewDelegate.tagsViewDelegate)
    }

    data class State(val tags: List<Tag>) : PresenterState, ViewDelegateState

    sealed class Action : PresenterAction {
        data class ValidateTags(val currentTags: List<Tag>, val submittedTags: List<Tag>) : Action()
        data class BindTags(val tags: List<Tag>) : Action()
        data class BindFailedTags(val failedTags: List<Tag>) : Action()
        object UpdateOnTagRemoved : Action()
        data class PushTagSearchUpdate(val searchText: CharSequence) : Action()
    }

    sealed class TagUpdateEvent : StateUpdateEvent {
        data class TagsSubmitted(val tags: List<Tag>) : TagUpdateEvent()
        data class OnFreeformTagsSaveFailed(val failedTags: List<Tag>) : TagUpdateEvent()
        data class TagsUpdated(val tags: List<Tag>) : TagUpdateEvent()
        data class OnTagSearchTextUpdate(val searchText: CharSequence) : TagUpdateEvent()
        object TagRemoved : TagUpdateEvent()
    }

    companion object {
        const val MAX_CHARACTER_LIMIT = 25
    }
}
