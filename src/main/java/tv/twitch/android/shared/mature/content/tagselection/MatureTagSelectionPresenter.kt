/*
 * Runs a screen where content labels are switched on or off, using a state machine that turns each
 * event into a new State plus optional actions. Label lists from the data provider, checkbox
 * changes from the adapter binder, and view clicks all enter through pushEvent. New label lists
 * are forwarded to the adapter, hyperlink clicks open a browser, and Save emits a SaveTags action
 * that outside code reads through observeSaveEvent. Close and Save both set isOpen to false, but
 * only Save carries the labels out.
 */
package tv.twitch.android.shared.mature.content.tagselection

import androidx.fragment.app.FragmentActivity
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
import tv.twitch.android.core.mvp.presenter.viewEventObserver
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.ContentLabel
import tv.twitch.android.routing.routers.BrowserRouter
import tv.twitch.android.shared.mature.content.streaminfo.ContentClassificationLabelDataProvider

class MatureTagSelectionPresenter @Inject constructor(
    private val tagListAdapterBinder: MatureTagSelectionAdapterBinder,
    private val browserRouter: BrowserRouter,
    private val activity: FragmentActivity,
    contentClassificationLabelDataProvider: ContentClassificationLabelDataProvider
) : RxPresenter<MatureTagSelectionPresenter.State, MatureTagSelectionViewDelegate>() {
    /**
     * tags holds the labels as edited on screen, with each label's isEnabled reflecting its
     * checkbox; isOpen starts true and is only ever set to false.
     */
    data class State(
        val tags: List<ContentLabel> = listOf(),
        val isOpen: Boolean = true
    ) : PresenterState, ViewDelegateState

    sealed class Event : StateUpdateEvent {
        data class TagsUpdated(val tags: List<ContentLabel>) : Event()
        data class TagCheckedChanged(val tag: ContentLabel, val isChecked: Boolean) : Event()
        sealed class View : Event(), ViewDelegateEvent {
            object CloseClicked : View()
            object SaveClicked : View()
            data class HyperlinkClicked(val url: String) : View()
        }
    }

    sealed class Action : PresenterAction {
        data class SetAdapterTags(val tags: List<ContentLabel>) : Action()
        data class LaunchUrl(val url: String) : Action()
        data class SaveTags(val tags: List<ContentLabel>) : Action()
    }

    /**
     * actionHandler receives the actions returned by stateUpdater; SaveTags is left empty here
     * because its consumers filter it from observeActions instead.
     */
    private val stateMachine: StateMachine<State, Event, Action> = StateMachine(
        initialState = State(),
        actionHandler = { action: Action ->
            when (action) {
                is Action.SetAdapterTags -> tagListAdapterBinder.bindTags(action.tags)
                is Action.SaveTags -> {
                    /* Picked up by subscribers of observeSaveEvent */
                }
                is Action.LaunchUrl -> browserRouter.launchBrowserWithUrl(activity, action.url)
            }
        },
        stateUpdater = { state: State, event: Event ->
            when (event) {
                is Event.TagsUpdated -> updateAllTags(state, event)
                is Event.TagCheckedChanged -> updateTagOnCheckedChange(state, event)
                // The flag decides whether a SaveTags action is emitted: Close passes false and
                // emits nothing, while Save passes true.
                Event.View.CloseClicked -> updateIsClosed(state, false)
                Event.View.SaveClicked -> updateIsClosed(state, true)
                is Event.View.HyperlinkClicked -> state + Action.LaunchUrl(event.url)
            }
        }
    )

    init {
        registerStateMachine(stateMachine)
        renderViewOnStateChange()

        // View events are already subclasses of Event, so they are pushed without conversion.
        viewEventObserver().directSubscribe { stateMachine.pushEvent(it) }

        tagListAdapterBinder.observeAdapterEvents()
            .directSubscribe { onAdapterEvent(it) }

        // An equal list emitted again would otherwise go through updateAllTags and replace the
        // unsaved toggles in state.
        contentClassificationLabelDataProvider.observeContentLabels()
            .distinctUntilChanged()
            .directSubscribe { stateMachine.pushEvent(Event.TagsUpdated(it)) }
    }

    private fun onAdapterEvent(event: MatureTagSelectionAdapterBinder.Event) {
        // Adapter events of any other type are ignored.
        if (event is MatureTagSelectionAdapterBinder.Event.TagCheckedChanged) {
            onTagChanged(event)
        }
    }

    private fun onTagChanged(changed: MatureTagSelectionAdapterBinder.Event.TagCheckedChanged) = stateMachine.pushEvent(
        Event.TagCheckedChanged(changed.tag, changed.isChecked)
    )

    /**
     * Replacing the whole list drops toggles not yet saved, and the same list is rebound to the
     * adapter.
     */
    private fun updateAllTags(state: State, updated: Event.TagsUpdated): StateAndAction<State, Action> =
        state.copy(tags = updated.tags) + Action.SetAdapterTags(updated.tags)

    private fun updateIsClosed(state: State, save: Boolean): StateAndAction<State, Action> {
        // The action takes state.tags from the incoming state; the copy below changes only isOpen,
        // so the saved list is the same.
        val actions: List<Action> = if (save) listOf(Action.SaveTags(state.tags)) else listOf()
        return StateAndAction(state.copy(isOpen = false), actions)
    }

    /**
     * Matches by id; with tags a and b and an event unchecking b, only b becomes isEnabled false.
     * An id not in the list leaves every tag unchanged, and no action is emitted.
     */
    private fun updateTagOnCheckedChange(state: State, changed: Event.TagCheckedChanged): StateAndAction<State, Action> =
        state.copy(
            tags = state.tags.map { tag ->
                if (tag.id == changed.tag.id) {
                    tag.copy(isEnabled = changed.isChecked)
                } else {
                    tag
                }
            }
        ).noAction()

    /**
     * Narrows the state machine's action stream to SaveTags, each holding the labels as they stood
     * when Save was clicked.
     */
    fun observeSaveEvent(): Flowable<Action.SaveTags> =
        stateMachine.observeActions().ofType(Action.SaveTags::class.java)

    override fun attach(viewDelegate: MatureTagSelectionViewDelegate) {
        super.attach(viewDelegate)
        // The adapter lives in the binder, so it is handed to each view delegate on attach.
        viewDelegate.setTagListAdapter(tagListAdapterBinder.adapter)
    }
}
