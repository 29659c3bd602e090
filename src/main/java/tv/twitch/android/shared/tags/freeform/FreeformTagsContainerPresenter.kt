/*
 * Drives a stream-tag editor that suggests freeform tags as the user types. While the presenter is
 * active, tag lists and debounced search text from freeformTagsPresenter become events for a state
 * machine. processStateUpdates turns each event into a new State and an optional Action, and the
 * action handler does the side work: search requests, rebuilding the suggestion list, or passing a
 * chosen suggestion back to freeformTagsPresenter. The results of a search come back as another
 * event, so all state changes go through the same path. When the view sends Complete, the last tag
 * list received is pushed to callers of handleTagUpdates.
 */
package tv.twitch.android.shared.tags.freeform

import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.core.adapters.ContentAdapterSection
import tv.twitch.android.core.adapters.HeaderConfig
import tv.twitch.android.core.adapters.SectionHeaderDisplayConfig
import tv.twitch.android.core.adapters.TwitchSectionAdapter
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
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.tags.CuratedTag
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.shared.search.pub.SearchApi
import tv.twitch.android.shared.tags.TagsListPresenter
import tv.twitch.android.shared.tags.search.SimpleTagSearchRecyclerItem
import tv.twitch.android.shared.tags.search.TagSearchTracker
import tv.twitch.android.shared.ui.elements.util.TransitionHelper
import tv.twitch.android.util.NullableUtils
import tv.twitch.android.core.adapters.RecyclerAdapterItem

class FreeformTagsContainerPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val freeformTagsPresenter: FreeformTagsPresenter,
    private val twitchSectionAdapter: TwitchSectionAdapter,
    private val tagListEventDispatcher: EventDispatcher<List<Tag>>,
    private val tagSearchApi: SearchApi,
    private val tagSearchTracker: TagSearchTracker,
    private val transitionHelper: TransitionHelper
) : RxPresenter<FreeformTagsContainerPresenter.State, FreeformTagsContainerViewDelegate>() {

    /**
     * tags holds the latest list reported by freeformTagsPresenter. suggestedTags holds the
     * results of the latest search. Both start empty.
     */
    data class State(val tags: List<Tag>, val suggestedTags: List<Tag>) : PresenterState, ViewDelegateState

    sealed class Action : PresenterAction {
        data class PublishTags(val tags: List<Tag>) : Action()
        data class FetchSuggestedTags(val searchText: CharSequence) : Action()
        data class UpdateSuggestedTags(val tags: List<Tag>) : Action()
        data class BindSuggestedTagResult(val tag: Tag) : Action()
    }

    sealed class Event : StateUpdateEvent {
        sealed class View : Event(), ViewDelegateEvent {
            object Complete : View()
        }

        data class TagUpdateEvent(val tags: List<Tag>) : Event()
        data class SearchUpdateEvent(val searchText: CharSequence) : Event()
        data class SearchCompleteEvent(val searchResults: List<Tag>) : Event()
        data class SuggestedTagSelectedEvent(val tag: Tag) : Event()
    }

    companion object {}

    /**
     * Builds the suggestion rows. The position reported on a click is the index given in
     * updateSuggestedTags, so it matches the row's place in the results list.
     */
    private val tagSelectListener = object : SimpleTagSearchRecyclerItem.Listener {
        override fun onTagChosen(tag: Tag, position: Int) {
            tagSearchTracker.tagSearchSuggestionClick(
                tag, TagSearchTracker.FreeformTagSurface.EDIT_STREAM,
                position = position
            )
            // The click is routed through the state machine rather than submitted here, so every
            // change goes through processStateUpdates. stateMachine is declared below but is only
            // read when a click arrives.
            stateMachine.pushEvent(Event.SuggestedTagSelectedEvent(tag))
        }

        override fun onTagInfoRequested(tag: CuratedTag) {
            // no-op
        }
    }

    /**
     * Side effects live in actionHandler. stateUpdater stays a pure mapping from state and event
     * to state and action.
     */
    private val stateMachine: StateMachine<State, Event, Action> = StateMachine(
        initialState = State(emptyList(), emptyList()),
        actionHandler = { action ->
            when (action) {
                is Action.PublishTags -> tagListEventDispatcher.pushEvent(action.tags)
                is Action.FetchSuggestedTags -> fetchSuggestedTags(action.searchText)
                is Action.UpdateSuggestedTags -> updateSuggestedTags(action.tags)
                is Action.BindSuggestedTagResult -> bindTagFromSuggestion(action.tag)
            }
        },
        stateUpdater = this::processStateUpdates
    )

    /**
     * This block must stay below the stateMachine declaration. Kotlin runs initializers in the
     * order they are written, so moving it up would register a field that is not yet set.
     */
    init {
        registerStateMachine(stateMachine)
        renderViewOnStateChange()
        registerSubPresenterForLifecycleEvents(freeformTagsPresenter)

        // Events of whichever view is attached go into the state machine through this one
        // subscription.
        viewEventObserver().directSubscribe {
            stateMachine.pushEvent(it)
        }

        tagSearchTracker.startTagSearchSession(TagSearchTracker.FreeformTagSurface.EDIT_STREAM)
    }

    private fun bindTagFromSuggestion(tag: Tag) {
        freeformTagsPresenter.maybeSubmitTags(NullableUtils.toList(tag))
    }

    private fun fetchSuggestedTags(searchText: CharSequence) {
        tagSearchTracker.tagSearchSuggestionRequest(
            TagSearchTracker.FreeformTagSurface.EDIT_STREAM,
            query = searchText.toString()
        )

        // The search runs asynchronously. Its results are not applied here but re-enter as
        // SearchCompleteEvent, so the state update and the redraw happen in processStateUpdates
        // order.
        tagSearchApi.searchLiveFreeformTagsV2(
            searchText.toString()
        ).asyncSubscribe { freeformTags ->
            stateMachine.pushEvent(Event.SearchCompleteEvent(freeformTags))
        }
    }

    /**
     * Only TagUpdateEvent and SearchCompleteEvent change state. The other events keep the state as
     * it is and only produce an action.
     */
    private fun processStateUpdates(currentState: State, event: Event): StateAndAction<State, Action> = when (event) {
        is Event.TagUpdateEvent -> currentState.copy(tags = event.tags).noAction()
        is Event.View.Complete -> currentState.plus(Action.PublishTags(currentState.tags))
        is Event.SearchUpdateEvent -> currentState.plus(Action.FetchSuggestedTags(event.searchText))
        is Event.SearchCompleteEvent -> currentState.copy(suggestedTags = event.searchResults)
            .plus(Action.UpdateSuggestedTags(event.searchResults))
        is Event.SuggestedTagSelectedEvent -> currentState.plus(Action.BindSuggestedTagResult(event.tag))
    }

    private fun updateSuggestedTags(tags: List<Tag>) {
        // Clearing first keeps a single suggestions section. Without it, each search would add
        // another section under the old ones.
        twitchSectionAdapter.clearSections()
        tagSearchTracker.tagSearchSuggestionDisplay(tags, TagSearchTracker.FreeformTagSurface.EDIT_STREAM)
        val config = HeaderConfig(
            SectionHeaderDisplayConfig.IF_CONTENT,
            activity.getString(R.string.suggested_tags)
        )
        // Each row gets its index in tags, for example 0, 1 and 2 for three results.
        val items = tags.mapIndexed { index: Int, value: Tag ->
            SimpleTagSearchRecyclerItem(activity, value, tagSelectListener, index, transitionHelper)
        }.toMutableList<RecyclerAdapterItem>()
        twitchSectionAdapter.addSection(ContentAdapterSection(config, items))
    }

    /**
     * Shows the editor and fills it with the given tags. Tags coming back from the editor later
     * reach this presenter only through TagsUpdated events.
     */
    fun bindTagsAndShow(tags: List<Tag>) {
        freeformTagsPresenter.show()
        freeformTagsPresenter.bindUserData(tags, null)
    }

    /**
     * Emits the list sent by PublishTags, once each time the view reports Complete.
     */
    fun handleTagUpdates(): Flowable<List<Tag>> {
        return tagListEventDispatcher.eventObserver()
    }

    /**
     * These subscriptions are tied to DisposeOn.INACTIVE and are made again on every onActive.
     */
    override fun onActive() {
        super.onActive()

        freeformTagsPresenter
            .observeTagEvents()
            .ofType(TagsListPresenter.PresenterEvent.TagsUpdated::class.java)
            .directSubscribe(DisposeOn.INACTIVE) {
                stateMachine.pushEvent(Event.TagUpdateEvent(it.tags))
            }

        freeformTagsPresenter
            .observeSearchUpdateEvents()
            .debounce(300, TimeUnit.MILLISECONDS)
            .directSubscribe(DisposeOn.INACTIVE) {
                stateMachine.pushEvent(Event.SearchUpdateEvent(it))
            }
    }

    override fun attach(viewDelegate: FreeformTagsContainerViewDelegate) {
        super.attach(viewDelegate)
        viewDelegate.setAdapter(twitchSectionAdapter)

        // The nested editor's view is placed inside this view delegate's fftContainer. This
        // happens after the adapter is set, on every attach.
        freeformTagsPresenter.setViewDelegateContainer(viewDelegate.fftContainer.toContainer())
    }
}
