/*
 * Keeps the list of tags and their display style for a tag list view, and reports tag changes and
 * clicks to outside observers. Callers and view events become TagUpdateEvents pushed into a
 * StateMachine. processStateUpdates turns each event into a new State plus optional Actions.
 * actionHandler then turns each Action into a PresenterEvent on the dispatcher that
 * observeTagEvents exposes.
 */
package tv.twitch.android.shared.tags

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
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.tags.Tag

class TagsListPresenter @Inject constructor() :
    RxPresenter<TagsListPresenter.State, TagsListViewDelegate>() {
    /**
     * Outgoing channel for PresenterEvents; it is fed only by actionHandler and read through
     * observeTagEvents.
     */
    private val presenterEventDispatcher: EventDispatcher<PresenterEvent> = EventDispatcher()
    /**
     * Starts with no tags and TagStyle.NONE until bindFetchedTags or another event replaces them.
     */
    private val stateMachine =
        StateMachine(State(emptyList(), TagStyle.NONE),
            stateUpdater = ::processStateUpdates,
            actionHandler = ::actionHandler)

    init {
        registerStateMachine(stateMachine)
        renderViewOnStateChange()
    }

    data class State(
        val tags: List<Tag>,
        val tagStyle: TagStyle,
    ) : PresenterState, ViewDelegateState

    sealed class TagUpdateEvent : StateUpdateEvent {
        data class UserDataFetched(val tags: List<Tag>, val tagStyle: TagStyle) : TagUpdateEvent()
        data class TagsUpdated(val tags: List<Tag>) : TagUpdateEvent()
        data class TagRemoved(val tag: Tag) : TagUpdateEvent()
        data class TagsAdded(val tags: List<Tag>) : TagUpdateEvent()
        data class TagClicked(val tag: Tag) : TagUpdateEvent()
    }

    sealed class Action : PresenterAction {
        data class UpdateTagClickedObservers(val tag: Tag) : Action()
        data class UpdateUserTagObservers(val tags: List<Tag>) : Action()
        object UpdateTagRemovedObservers : Action()
    }

    sealed class PresenterEvent {
        data class TagClicked(val tag: Tag) : PresenterEvent()
        data class TagsUpdated(val tags: List<Tag>) : PresenterEvent()
        object TagRemoved : PresenterEvent()
    }

    /**
     * Builds its result from the given state and update alone, and leaves side effects to
     * actionHandler through the returned Actions.
     */
    internal fun processStateUpdates(
        state: State,
        update: TagUpdateEvent,
    ): StateAndAction<State, Action> {
        return when (update) {
            is TagUpdateEvent.UserDataFetched -> {
                // Replaces both tags and style but emits no Action, so a fetched bind is not
                // reported back to tag observers.
                state.copy(
                        tags = update.tags,
                        tagStyle = update.tagStyle
                    ).noAction()
            }
            is TagUpdateEvent.TagsUpdated -> {
                return state.copy(tags = update.tags) + Action.UpdateUserTagObservers(update.tags)
            }
            is TagUpdateEvent.TagRemoved -> {
                // List minus drops only the first element equal to the tag: [a, b, a] - a gives
                // [b, a]. If the tag is absent, the list is unchanged but both Actions are still
                // emitted.
                val updatedTags = state.tags - update.tag
                return state.copy(tags = updatedTags) +
                        Action.UpdateUserTagObservers(updatedTags) +
                        Action.UpdateTagRemovedObservers
            }
            is TagUpdateEvent.TagsAdded -> {
                // Appends without removing duplicates: [a] + [a, b] gives [a, a, b].
                val updatedTags = state.tags + update.tags
                return state.copy(tags = updatedTags) + Action.UpdateUserTagObservers(updatedTags)
            }
            is TagUpdateEvent.TagClicked -> {
                // A click leaves the state as it is and only produces an Action.
                return state + Action.UpdateTagClickedObservers(update.tag)
            }
        }
    }

    /**
     * Maps each Action to exactly one PresenterEvent; a TagsUpdated event carries the tag list
     * from the Action, not from the current state.
     */
    internal fun actionHandler(action: Action) {
        when (action) {
            is Action.UpdateUserTagObservers -> {
                presenterEventDispatcher.pushEvent(PresenterEvent.TagsUpdated(action.tags))
            }
            is Action.UpdateTagRemovedObservers -> {
                presenterEventDispatcher.pushEvent(PresenterEvent.TagRemoved)
            }
            is Action.UpdateTagClickedObservers -> {
                presenterEventDispatcher.pushEvent(PresenterEvent.TagClicked(action.tag))
            }
        }
    }

    /**
     * Goes through TagsAdded, so observers receive the full merged list, not just the added tags.
     */
    fun addTags(tags: List<Tag>) {
        stateMachine.pushEvent(TagUpdateEvent.TagsAdded(tags))
    }

    fun bindFetchedTags(tags: List<Tag>, tagStyle: TagStyle) {
        stateMachine.pushEvent(TagUpdateEvent.UserDataFetched(tags, tagStyle))
    }

    /**
     * Unlike bindFetchedTags, this replaces the list and notifies observers, and it keeps the
     * current style.
     */
    fun bindUpdatedTags(tags: List<Tag>) {
        stateMachine.pushEvent(TagUpdateEvent.TagsUpdated(tags))
    }

    override fun attach(viewDelegate: TagsListViewDelegate) {
        super.attach(viewDelegate)
        // View events are handled only while the view is attached, because the subscription is
        // disposed on detach.
        directSubscribe(viewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED) { event ->
            onViewEvent(event)
        }
    }

    /**
     * Forwards view clicks and removals into the state machine so they go through the same update
     * path as calls from outside.
     */
    private fun onViewEvent(event: TagsListViewDelegate.Event) {
        stateMachine.pushEvent(
            when (event) {
                is TagsListViewDelegate.Event.TagClick -> TagUpdateEvent.TagClicked(
                    event.tag)
                is TagsListViewDelegate.Event.RemoveTag -> TagUpdateEvent.TagRemoved(
                    event.tag)
            }
        )
    }

    fun observeTagEvents(): Flowable<PresenterEvent> {
        return presenterEventDispatcher.eventObserver()
    }
}
