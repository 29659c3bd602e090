/*
 * Keeps the freeform tags for a tag search section and shows them as removable tags through a
 * nested TagsListPresenter. Tag changes come from three places: TagsUpdated events from the nested
 * list, the event dispatcher handed to the search screen, and callers of bindUserData or
 * bindFailedTags. Each change is pushed into the state machine as an event. processStateUpdates
 * turns each event into a new State and an Action. actionHandler then either rebinds the nested
 * list or opens the search screen with the current tags.
 */
package tv.twitch.android.shared.tags.freeform

import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import javax.inject.Inject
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
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.GameModel
import tv.twitch.android.models.tags.FreeformTag
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.routing.routers.TagsRouter
import tv.twitch.android.shared.tags.ITagsPresenter
import tv.twitch.android.shared.tags.TagStyle
import tv.twitch.android.shared.tags.TagsListPresenter

class FreeformTagsSearchPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val viewDelegateFactory: FreeformTagsSearchViewDelegateFactory,
    private val tagsListPresenter: TagsListPresenter,
    private val tagsRouter: TagsRouter,
    private val tagEventDispatcher: EventDispatcher<List<Tag>>
) : RxPresenter<FreeformTagsSearchPresenter.State, FreeformTagsSearchViewDelegate>(), ITagsPresenter, IFreeformTagsPresenter {

    data class State(val tags: List<Tag>) : PresenterState, ViewDelegateState

    sealed class TagUpdateEvent : StateUpdateEvent {
        sealed class ViewEvent : TagUpdateEvent(), ViewDelegateEvent {
            object InputClick : ViewEvent()
        }

        data class TagsUpdated(val tags: List<Tag>) : TagUpdateEvent()
        data class OnFreeformTagsSaveFailed(val failedTags: List<Tag>) : TagUpdateEvent()
    }

    sealed class Action : PresenterAction {
        data class BindTags(val tags: List<Tag>) : Action()
        data class ShowTagSearch(val tags: List<Tag>) : Action()
    }

    /**
     * Starts with no tags, so an input click before any bind opens the search screen with an empty
     * list.
     */
    private val stateMachine =
        StateMachine(initialState = State(emptyList()), actionHandler = ::actionHandler, stateUpdater = ::processStateUpdates).also { registerStateMachine(it) }

    init {
        registerWithContainer(viewDelegateFactory)
        renderViewOnStateChange()
        // The only view event is InputClick; it goes straight into the state machine.
        viewEventObserver().directSubscribe { tagUpdateEvent ->
            stateMachine.pushEvent(tagUpdateEvent)
        }
        registerSubPresenterForLifecycleEvents(tagsListPresenter)
        // Only TagsUpdated events are forwarded, so edits made in the nested list replace this
        // presenter's tags; other presenter events are ignored here.
        tagsListPresenter.observeTagEvents().directSubscribe { presenterEvent ->
            if (presenterEvent is TagsListPresenter.PresenterEvent.TagsUpdated) {
                stateMachine.pushEvent(TagUpdateEvent.TagsUpdated(presenterEvent.tags))
            }
        }

        // The same dispatcher is given to the router in actionHandler, so tags picked on the
        // search screen come back through this subscription.
        tagEventDispatcher.eventObserver().directSubscribe { freeformTags ->
            stateMachine.pushEvent(TagUpdateEvent.TagsUpdated(freeformTags))
        }
    }

    private fun actionHandler(action: Action) {
        when (action) {
            is Action.BindTags -> bindTags(action.tags)
            is Action.ShowTagSearch -> tagsRouter.showFreeformTagSearch(
                activity,
                action.tags,
                tagEventDispatcher
            )
        }
    }

    /**
     * Tags are shown as REMOVABLE, so the user can drop them from the nested list.
     */
    private fun bindTags(freeformTags: List<Tag>) {
        tagsListPresenter.bindFetchedTags(freeformTags, TagStyle.REMOVABLE)
    }

    private fun processStateUpdates(
        state: State,
        event: TagUpdateEvent
    ): StateAndAction<State, Action> {
        return when (event) {
            is TagUpdateEvent.TagsUpdated -> {
                // State and the nested list both get the new list, which keeps the two in step.
                state.copy(tags = event.tags) + Action.BindTags(event.tags)
            }
            is TagUpdateEvent.OnFreeformTagsSaveFailed -> {
                // Drop the tags that could not be saved
                val failedTags = state.tags - event.failedTags
                // List minus removes every element equal to one in failedTags. For example, state
                // [a, b, c] with failed [b] leaves [a, c].
                state.copy(tags = failedTags) + Action.BindTags(failedTags)
            }
            TagUpdateEvent.ViewEvent.InputClick -> {
                // State stays the same; a snapshot of the current tags seeds the search screen.
                state + Action.ShowTagSearch(state.tags)
            }
        }
    }

    override fun bindFailedTags(failedTags: List<Tag>) {
        stateMachine.pushEvent(TagUpdateEvent.OnFreeformTagsSaveFailed(failedTags))
    }

    override fun bindUserData(tags: List<Tag>, game: GameModel?) {
        // The game argument is unused, and only FreeformTag entries are kept. For example,
        // [freeform a, non-freeform b] becomes [a].
        val freeformTags = tags.filterIsInstance(FreeformTag::class.java)
        stateMachine.pushEvent(TagUpdateEvent.TagsUpdated(freeformTags))
    }

    override fun observeTagEvents(): Flowable<TagsListPresenter.PresenterEvent> {
        // Callers see tag changes from both the nested list and the search screen's dispatcher as
        // one stream of TagsUpdated events.
        return tagsListPresenter.observeTagEvents().mergeWith(tagEventDispatcher.eventObserver().map { freeformTags ->
            TagsListPresenter.PresenterEvent.TagsUpdated(
                freeformTags
            )
        })
    }

    override fun show() {
        viewDelegateFactory.inflate()
    }

    override fun attach(viewDelegate: FreeformTagsSearchViewDelegate) {
        super.attach(viewDelegate)
        // The nested presenter gets the tags sub-view from this view delegate, after the base
        // attach has run.
        tagsListPresenter.attach(viewDelegate.tagsViewDelegate)
    }
}
