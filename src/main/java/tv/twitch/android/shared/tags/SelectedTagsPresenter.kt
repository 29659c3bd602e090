/*
 * Keeps the list of selected curated tags and the optional category in a state machine, and
 * renders that list to the view. Data comes in from three places: bindUserData replaces the whole
 * state, TagsUpdated events from the nested TagsListPresenter replace the tag list, and the
 * callback from tag search does the same. A tap on AddTagClicked becomes an OpenTagSearch action,
 * and the router then opens tag search with the current category and tags. show() inflates the
 * view through the factory, and attach() connects the inner tags view to the list presenter.
 */
package tv.twitch.android.shared.tags

import androidx.fragment.app.FragmentActivity
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.Flowable
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.models.GameModel
import tv.twitch.android.models.TagScope
import tv.twitch.android.models.tags.CuratedTag
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.routing.routers.TagsRouter

class SelectedTagsPresenter @AssistedInject constructor(private val activity: FragmentActivity,
                            private val tagsRouter: TagsRouter,
                            private val tagsListPresenter: TagsListPresenter,
                            @Assisted private val tagScope: TagScope,
                            private val viewDelegateFactory: SelectedTagsViewDelegateFactory)
    : RxPresenter<SelectedTagsPresenter.State, RxViewDelegate<SelectedTagsState, SelectedTagsEvent>>(), ITagsPresenter {

    /**
     * The state starts with no tags and a null category. Each event goes through
     * processStateUpdates, and any Action it returns is handed to actionHandler.
     */
    private val stateMachine: StateMachine<State, TagUpdateEvent, Action> =
        StateMachine(State(emptyList(), null), actionHandler = ::actionHandler, stateUpdater = ::processStateUpdates)

    init {
        registerStateMachine(stateMachine)
        registerWithContainer(viewDelegateFactory)
        registerSubPresenterForLifecycleEvents(tagsListPresenter)

        // Only TagsUpdated events are taken from the list presenter, so changes it reports replace
        // selectedTags while the category stays the same.
        directSubscribe(
            tagsListPresenter.observeTagEvents()
                .ofType(TagsListPresenter.PresenterEvent.TagsUpdated::class.java)
        ) {
            stateMachine.pushEvent(TagUpdateEvent.TagsUpdated(it.tags.filterGraffitiTags()))
        }

        // Runs whenever the view or the state changes, so a view attached late still receives the
        // current tags.
        directSubscribe(viewAndStateObserver()) { (viewDelegate, state) ->
            onStateChanged(state, viewDelegate)
        }
    }

    private fun actionHandler(action: Action) {
        when (action) {
            is Action.OpenTagSearch -> {
                tagsRouter.showTagSearch(
                    activity,
                    action.category,
                    action.selectedTags,
                    tagScope
                ) {
                    // The state gets the filtered tags, and the list presenter is rebound with the
                    // list that search returned, so both show the new selection.
                    stateMachine.pushEvent(TagUpdateEvent.TagsUpdated(it.filterGraffitiTags()))
                    tagsListPresenter.bindUpdatedTags(it)
                }
            }
        }
    }

    private fun onStateChanged(state: State, viewDelegate: RxViewDelegate<SelectedTagsState, SelectedTagsEvent>) {
        viewDelegate.render(SelectedTagsState.TagsUpdated(state.selectedTags))
    }

    private fun onViewEvent(event: SelectedTagsEvent) {
        when (event) {
            is SelectedTagsEvent.AddTagClicked -> stateMachine.pushEvent(TagUpdateEvent.OpenTagSearchRequested)
        }
    }

    /**
     * TagsUpdated keeps the category and replaces only the tags. UserDataFetched replaces both.
     * OpenTagSearchRequested leaves the state unchanged and emits OpenTagSearch with the current
     * category and tags.
     */
    private fun processStateUpdates(state: State, event: TagUpdateEvent): StateAndAction<State, Action> {
        return when (event) {
            is TagUpdateEvent.TagsUpdated -> {
                state.copy(selectedTags = event.tags).noAction()
            }
            is TagUpdateEvent.UserDataFetched -> {
                State(event.tags, event.category).noAction()
            }
            is TagUpdateEvent.OpenTagSearchRequested -> state + Action.OpenTagSearch(state.category, state.selectedTags)
        }
    }

    /**
     * The list is filtered once, and the same filtered list goes to both the state and the list
     * presenter, shown with REMOVABLE style.
     */
    override fun bindUserData(tags: List<Tag>, category: GameModel?) {
        val filteredTags = tags.filterGraffitiTags()
        stateMachine.pushEvent(TagUpdateEvent.UserDataFetched(filteredTags, category))
        tagsListPresenter.bindFetchedTags(filteredTags, TagStyle.REMOVABLE)
    }

    override fun observeTagEvents(): Flowable<TagsListPresenter.PresenterEvent> = tagsListPresenter.observeTagEvents()

    override fun show() {
        viewDelegateFactory.inflate()
    }

    /**
     * The inner tags view is attached only when the delegate is a SelectedTagsViewDelegate. View
     * events are disposed on detach, so attaching again does not add a duplicate subscription.
     */
    override fun attach(viewDelegate: RxViewDelegate<SelectedTagsState, SelectedTagsEvent>) {
        super.attach(viewDelegate)
        (viewDelegate as? SelectedTagsViewDelegate)?.let { customDelegate ->
            tagsListPresenter.attach(customDelegate.tagsViewDelegate)
        }

        directSubscribe(viewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED) {
            onViewEvent(it)
        }
    }

    data class State(val selectedTags: List<CuratedTag>, val category: GameModel?) : PresenterState

    private sealed class TagUpdateEvent : StateUpdateEvent {
        data class TagsUpdated(val tags: List<CuratedTag>) : TagUpdateEvent()
        data class UserDataFetched(val tags: List<CuratedTag>, val category: GameModel?) : TagUpdateEvent()
        object OpenTagSearchRequested : TagUpdateEvent()
    }

    sealed class Action : PresenterAction {
        data class OpenTagSearch(val category: GameModel?, val selectedTags: List<CuratedTag>) : Action()
    }

    /**
     * tagScope is supplied when the presenter is created, and the other constructor arguments are
     * injected.
     */
    @AssistedFactory
    interface Factory {
        fun create(tagScope: TagScope): SelectedTagsPresenter
    }
}
