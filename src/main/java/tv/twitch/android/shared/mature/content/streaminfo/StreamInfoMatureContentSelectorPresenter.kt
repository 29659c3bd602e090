/*
 * Drives the creator's content classification label selector through a state machine. View events,
 * label lists from the data provider and showError calls become Events, and the stateUpdater
 * reduces them into an Idle, Active or Error state plus an optional Action. The actionHandler
 * carries out each Action: it opens the tag picker, the lock bottom sheet or the policy page in a
 * browser, or it pushes edited labels back to the provider. The view re-renders on every state
 * change, show() inflates it, and trackAvailability reports whether labels could be set.
 */
package tv.twitch.android.shared.mature.content.streaminfo

import androidx.fragment.app.FragmentActivity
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
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.ContentLabel
import tv.twitch.android.models.ContentLabelLock
import tv.twitch.android.routing.routers.BrowserRouter
import tv.twitch.android.shared.analytics.availability.Availability
import tv.twitch.android.shared.analytics.availability.AvailabilityComponent
import tv.twitch.android.shared.analytics.availability.AvailabilityTracker
import tv.twitch.android.shared.mature.content.tracking.CreatorContentClassificationLabelTracker
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate
import tv.twitch.android.util.NullableUtils

class StreamInfoMatureContentSelectorPresenter @Inject constructor(
    private val viewDelegateFactory: StreamInfoMatureContentSelectorViewDelegateFactory,
    private val router: MatureContentStreamInfoRouter,
    private val matureContentBottomSheetPresenter: MatureContentLockBottomSheetPresenter,
    private val contentClassificationLabelDataProvider: ContentClassificationLabelDataProvider,
    private val tracker: CreatorContentClassificationLabelTracker,
    private val browserRouter: BrowserRouter,
    private val activity: FragmentActivity,
    private val availabilityTracker: AvailabilityTracker
) : RxPresenter<StreamInfoMatureContentSelectorPresenter.State, StreamInfoMatureContentSelectorViewDelegate>() {

    /**
     * Starts in Idle, so nothing is editable until the provider emits a non-empty label list.
     */
    private val stateMachine = StateMachine<State, Event, Action>(
        initialState = State.Idle,
        actionHandler = { action: Action ->
            when (action) {
                // The picker reports its result through onTagSelectionDismissed, which feeds it
                // back into this machine as a LabelsSelected event.
                Action.ShowMatureTagSelection ->
                    router.showMatureTagSelection(::onTagSelectionDismissed)
                is Action.ShowLockedTagAlert ->
                    matureContentBottomSheetPresenter.show(action.label)
                is Action.UpdateProvider ->
                    contentClassificationLabelDataProvider.updateSelectedContentLabels(action.contentLabels)
                Action.ShowPolicyPage -> {
                    browserRouter.launchBrowserWithUrl(
                        activity,
                        CONTENT_CLASSIFICATION_POLICY_URL
                    )
                }
            }
        },
        stateUpdater = { state: State, event: Event ->
            when (event) {
                // Opening the picker leaves the state as it is; only the Action is emitted.
                Event.View.MatureContentSelectorClicked -> state + Action.ShowMatureTagSelection
                is Event.View.LabelRemoved -> reduceRemoveTagLabel(state, event.contentLabel)
                is Event.LabelsSelected -> reduceLabelsSelected(state, event.contentLabels)
                is Event.LabelsUpdatedFromProvider -> reduceUpdatedFromProvider(event)
                is Event.View.LockedLabelSelected -> state + Action.ShowLockedTagAlert(event.contentLabel)
                // Error replaces any state and discards the current labels. Only a later provider
                // emission leaves it.
                Event.ShowError -> State.Error.noAction()
                Event.View.LearnMoreClicked -> state + Action.ShowPolicyPage
            }
        }
    )

    init {
        registerSubPresenterForLifecycleEvents(matureContentBottomSheetPresenter)
        registerStateMachine(stateMachine)
        registerWithContainer(viewDelegateFactory)
        renderViewOnStateChange()

        // Every event from the view delegate goes straight to the state machine with no filtering.
        viewEventObserver().directSubscribe {
            stateMachine.pushEvent(it)
        }

        // Consecutive equal lists are dropped, so a repeated identical emission does not rebuild
        // the Active state.
        contentClassificationLabelDataProvider.observeContentLabels()
            .distinctUntilChanged()
            .directSubscribe {
                stateMachine.pushEvent(Event.LabelsUpdatedFromProvider(it))
            }

        // Subscribed once here, so the warning can be tracked from the first rendered state
        // onward.
        trackWarningMessageShown()
    }

    /**
     * Ignores the current state entirely, so a provider emission also moves out of Error. For
     * example, an empty list gives Idle, while two labels, one of them time-locked, give Active
     * with hasAlert true.
     */
    private fun reduceUpdatedFromProvider(it: Event.LabelsUpdatedFromProvider): StateAndAction<State, Action> {
        return if (it.contentLabels.isEmpty()) {
            State.Idle.noAction()
        } else {
            State.Active(it.contentLabels, it.contentLabels.hasAlert()).noAction()
        }
    }

    private fun reduceLabelsSelected(
        state: State,
        enabledLabels: List<ContentLabel>
    ): StateAndAction<State, Action> {
        // Selections that arrive while Idle or Error are dropped and never reach the provider.
        return when (state) {
            is State.Error,
            State.Idle -> state.noAction()
            is State.Active -> state.copy(
                contentLabels = enabledLabels,
                hasAlert = enabledLabels.hasAlert()
            ) + Action.UpdateProvider(enabledLabels)
        }
    }

    private fun reduceRemoveTagLabel(
        state: State,
        labelToBeRemoved: ContentLabel
    ): StateAndAction<State, Action> {
        // In Idle or Error there are no labels to edit, so removal does nothing.
        return when (state) {
            State.Idle,
            State.Error -> state.noAction()
            is State.Active -> {
                // The removed label stays in the list, but disabled
                val modifiedLabels = state.contentLabels.toMutableList().apply {
                    // Matches by id, so every entry with that id is replaced, not just an equal
                    // object.
                    removeAll {
                        labelToBeRemoved.id == it.id
                    }
                    // The disabled copy is appended at the end, so order changes. For example,
                    // removing B from [A, B, C] gives [A, C, B disabled].
                    add(labelToBeRemoved.copy(isEnabled = false))
                }
                // hasAlert is recomputed over all labels, disabled ones included, so a removed
                // time-locked label still sets it.
                val updatedState = state.copy(
                    modifiedLabels,
                    modifiedLabels.hasAlert()
                )
                updatedState + Action.UpdateProvider(updatedState.contentLabels)
            }
        }
    }

    private fun List<ContentLabel>.hasAlert(): Boolean {
        // True when at least one label's lock is TimeLocked, whether or not that label is enabled.
        return NullableUtils.hasAny(this) { it.lock is ContentLabelLock.TimeLocked }
    }

    private fun onTagSelectionDismissed(disabledLabels: List<ContentLabel>) {
        // Keeps only labels marked enabled, and that filtered list becomes the new selection.
        stateMachine.pushEvent(
            Event.LabelsSelected(disabledLabels.filter { it.isEnabled })
        )
    }

    private fun trackWarningMessageShown() {
        stateObserver()
            .ofType(State.Active::class.java)
            .filter {
                // take(1) limits tracking to the first Active state with an alert, once for this
                // presenter's lifetime.
                it.hasAlert
            }.take(1)
            .directSubscribe {
                tracker.trackWarningMessageShown(
                    CreatorContentClassificationLabelTracker.WarningMessage.LockedLabels
                )
            }
    }

    fun registerBottomSheet(bottomSheetViewDelegate: BottomSheetBehaviorViewDelegate) {
        // The lock sheet needs this container before ShowLockedTagAlert can display it.
        matureContentBottomSheetPresenter.registerBottomSheet(
            bottomSheetViewDelegate = bottomSheetViewDelegate
        )
    }

    fun show() {
        // Inflation goes through the factory registered in init, which attaches the view to this
        // presenter.
        viewDelegateFactory.inflate()
    }

    fun showError() {
        stateMachine.pushEvent(Event.ShowError)
    }

    fun trackAvailability(isAvailable: Boolean) {
        // Reports to availability analytics under the creator content labels component. The
        // unavailable case carries a fixed reason string.
        if (isAvailable) {
            availabilityTracker.trackAvailability(
                component = AvailabilityComponent.ContentClassificationLabelsCreator,
                availability = Availability.Available
            )
        } else {
            availabilityTracker.trackAvailability(
                component = AvailabilityComponent.ContentClassificationLabelsCreator,
                availability = Availability.Unavailable("Unable to set Content Classification Labels")
            )
        }
    }

    /**
     * Implements both presenter and view delegate state, so each State value is rendered directly.
     */
    sealed class State : PresenterState, ViewDelegateState {
        object Idle : State()
        object Error : State()
        /**
         * hasAlert is derived from contentLabels by every reducer that builds this state.
         */
        data class Active(
            val contentLabels: List<ContentLabel>,
            val hasAlert: Boolean
        ) : State()
    }

    sealed class Action : PresenterAction {
        object ShowMatureTagSelection : Action()
        object ShowPolicyPage : Action()
        data class ShowLockedTagAlert(val label: ContentLabel) : Action()
        data class UpdateProvider(val contentLabels: List<ContentLabel>) : Action()
    }

    sealed class Event : StateUpdateEvent {
        /**
         * Only these subtypes can come from the view delegate; the others are pushed internally.
         */
        sealed class View : Event(), ViewDelegateEvent {
            object MatureContentSelectorClicked : View()
            object LearnMoreClicked : View()
            data class LabelRemoved(val contentLabel: ContentLabel) : View()
            data class LockedLabelSelected(val contentLabel: ContentLabel) : View()
        }
        /**
         * Comes from the tag picker's dismissal and already holds only enabled labels.
         */
        data class LabelsSelected(val contentLabels: List<ContentLabel>) : Event()
        /**
         * Wraps each distinct emission from the data provider.
         */
        data class LabelsUpdatedFromProvider(val contentLabels: List<ContentLabel>) : Event()
        object ShowError : Event()
    }

    companion object {
        private const val CONTENT_CLASSIFICATION_POLICY_URL = "https://safety.twitch.tv/s/article/Content-Classification-Guidelines"
    }
}
