/*
 * Backs a debug menu that edits the watch-streak debug preferences. The menu starts from the
 * values already stored in `debugPrefs`. Each view event is turned into an `UpdateEvent` and
 * pushed into `stateMachine`. There `processStateUpdates` returns a new `State` plus an `Action`,
 * and `handleAction` writes that value back to the preferences. The state machine is registered
 * once at construction, while view events are subscribed on each `attach` and dropped when the
 * view detaches.
 */
package tv.twitch.android.shared.community.debug.watchstreaks

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.watchstreaks.pub.MilestoneShareStatus
import tv.twitch.android.shared.watchstreaks.pub.WatchStreaksDebugPreferences
import tv.twitch.android.shared.watchstreaks.pub.WatchStreaksPreferences
import tv.twitch.android.util.ToastUtil

/**
 * `debugPrefs` supplies and stores the five `State` fields. `watchStreaksPreferences` is only ever
 * cleared, and `activity` is used only to show a toast.
 */
class WatchStreaksDebugMenuPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val debugPrefs: WatchStreaksDebugPreferences,
    private val watchStreaksPreferences: WatchStreaksPreferences,
) : RxPresenter<WatchStreaksDebugMenuPresenter.State, WatchStreaksDebugMenuViewDelegate>() {

    /**
     * Each field is seeded from `debugPrefs` when the presenter is built, so reopening the menu
     * shows the stored values.
     */
    data class State(
        val theaterDebugMenuEnabled: Boolean,
        val fakeViewerMilestoneQueryResponseEnabled: Boolean,
        val fakeViewerMilestoneQueryValue: String?,
        val fakeViewerMilestoneQueryShareStatus: MilestoneShareStatus?,
        val fakeViewerMilestoneQueryWasReset: Boolean,
    ) : PresenterState, ViewDelegateState

    /**
     * Every event except `ResetNewItemIndicatorRequested` carries the new value for exactly one
     * `State` field.
     */
    sealed interface UpdateEvent : StateUpdateEvent {
        data class TheaterDebugMenuEnabled(val enabled: Boolean) : UpdateEvent
        object ResetNewItemIndicatorRequested : UpdateEvent
        data class FakeViewerMilestoneQueryResponseEnabled(val enabled: Boolean) : UpdateEvent
        data class FakeViewerMilestoneQueryValueUpdated(val value: String?) : UpdateEvent
        data class FakeViewerMilestoneQueryShareStatusUpdated(val shareStatus: MilestoneShareStatus?) : UpdateEvent
        data class FakeViewerMilestoneQueryWasReset(val wasReset: Boolean) : UpdateEvent
    }

    /**
     * Actions are the side effects that follow a state update; `handleAction` runs each one.
     */
    interface Action : PresenterAction {
        data class UpdateTheaterDebugMenuEnabledPref(val enabled: Boolean) : Action
        object ResetWatchStreaksPreferences : Action
        data class UpdateFakeViewerMilestoneQueryResponseEnabledPref(val enabled: Boolean) : Action
        data class UpdateFakeViewerMilestoneQueryValuePref(val value: String?) : Action
        data class UpdateFakeViewerMilestoneQueryShareStatusPref(val shareStatus: MilestoneShareStatus?) : Action
        data class UpdateFakeViewerMilestoneQueryWasReset(val wasReset: Boolean) : Action
    }

    /**
     * Each action writes one preference, except the reset action. For the query value, an input of
     * `""` is saved as null, `"5"` is saved as `"5"`, and null stays null.
     */
    private fun handleAction(action: Action) {
        when (action) {
            is Action.UpdateTheaterDebugMenuEnabledPref -> {
                debugPrefs.theaterDebugMenuEnabled = action.enabled
            }

            Action.ResetWatchStreaksPreferences -> {
                // Only `watchStreaksPreferences` is cleared, so the debug toggles in `debugPrefs`
                // keep their values. The toast is the only feedback, because the state does not
                // change.
                watchStreaksPreferences.clear()
                ToastUtil.create(activity).showDebugToast("Watch Streaks preferences cleared")
            }

            is Action.UpdateFakeViewerMilestoneQueryResponseEnabledPref -> {
                debugPrefs.fakeViewerMilestoneQueryResponseEnabled = action.enabled
            }

            is Action.UpdateFakeViewerMilestoneQueryValuePref -> {
                // An empty value is stored as null
                debugPrefs.fakeViewerMilestoneQueryValue = if (action.value?.isNotEmpty() == true) action.value else null
            }

            is Action.UpdateFakeViewerMilestoneQueryShareStatusPref -> {
                debugPrefs.fakeViewerMilestoneQueryShareStatus = action.shareStatus
            }

            is Action.UpdateFakeViewerMilestoneQueryWasReset -> {
                debugPrefs.fakeViewerMilestoneQueryWasReset = action.wasReset
            }
        }
    }

    /**
     * This function is pure: each event copies a single field into the state, and `+` pairs the
     * new state with the action that persists it.
     */
    private fun processStateUpdates(state: State, event: UpdateEvent): StateAndAction<State, Action> {
        return when (event) {
            is UpdateEvent.TheaterDebugMenuEnabled -> {
                state.copy(theaterDebugMenuEnabled = event.enabled) + Action.UpdateTheaterDebugMenuEnabledPref(event.enabled)
            }
            UpdateEvent.ResetNewItemIndicatorRequested -> {
                // A reset changes no displayed field, so the state is returned as it is and only
                // the action is emitted.
                state + Action.ResetWatchStreaksPreferences
            }
            is UpdateEvent.FakeViewerMilestoneQueryResponseEnabled -> {
                state.copy(fakeViewerMilestoneQueryResponseEnabled = event.enabled) + Action.UpdateFakeViewerMilestoneQueryResponseEnabledPref(event.enabled)
            }
            is UpdateEvent.FakeViewerMilestoneQueryValueUpdated -> {
                // The state keeps the raw value while the preference stores an empty string as
                // null. After typing `""`, the state holds `""`, but a presenter built later reads
                // null.
                state.copy(fakeViewerMilestoneQueryValue = event.value) + Action.UpdateFakeViewerMilestoneQueryValuePref(event.value)
            }
            is UpdateEvent.FakeViewerMilestoneQueryShareStatusUpdated -> {
                state.copy(fakeViewerMilestoneQueryShareStatus = event.shareStatus) + Action.UpdateFakeViewerMilestoneQueryShareStatusPref(event.shareStatus)
            }
            is UpdateEvent.FakeViewerMilestoneQueryWasReset -> {
                state.copy(fakeViewerMilestoneQueryWasReset = event.wasReset) + Action.UpdateFakeViewerMilestoneQueryWasReset(event.wasReset)
            }
        }
    }

    /**
     * Each view event maps one-to-one onto an update event. The subscription is disposed when the
     * view detaches, so a later `attach` subscribes again without doubling up.
     */
    private fun observeViewEvents(viewDelegate: WatchStreaksDebugMenuViewDelegate) {
        viewDelegate.eventObserver().directSubscribe(DisposeOn.VIEW_DETACHED) { viewEvent ->
            when (viewEvent) {
                is WatchStreaksDebugMenuViewDelegate.Event.TheaterDebugMenuEnabled -> {
                    stateMachine.pushEvent(UpdateEvent.TheaterDebugMenuEnabled(viewEvent.enabled))
                }
                WatchStreaksDebugMenuViewDelegate.Event.ResetNewItemIndicatorClicked -> {
                    stateMachine.pushEvent(UpdateEvent.ResetNewItemIndicatorRequested)
                }
                is WatchStreaksDebugMenuViewDelegate.Event.ViewerMilestoneQueryResponseEnabled -> {
                    stateMachine.pushEvent(UpdateEvent.FakeViewerMilestoneQueryResponseEnabled(viewEvent.enabled))
                }
                is WatchStreaksDebugMenuViewDelegate.Event.ViewerMilestoneQueryValueSet -> {
                    stateMachine.pushEvent(UpdateEvent.FakeViewerMilestoneQueryValueUpdated(viewEvent.value))
                }
                is WatchStreaksDebugMenuViewDelegate.Event.ViewerMilestoneShareStatusSelected -> {
                    stateMachine.pushEvent(UpdateEvent.FakeViewerMilestoneQueryShareStatusUpdated(viewEvent.shareStatus))
                }
                is WatchStreaksDebugMenuViewDelegate.Event.ViewerMilestoneQueryWasResetSet -> {
                    stateMachine.pushEvent(UpdateEvent.FakeViewerMilestoneQueryWasReset(viewEvent.wasReset))
                }
            }
        }
    }

    override fun attach(viewDelegate: WatchStreaksDebugMenuViewDelegate) {
        // The base attach runs before the subscription so the view is bound before any event is
        // handled.
        super.attach(viewDelegate)
        observeViewEvents(viewDelegate)
    }

    /**
     * The stored preferences are read only once, here. Changes made elsewhere after construction
     * are not reflected in this state.
     */
    private val stateMachine = StateMachine(
        initialState = State(
            theaterDebugMenuEnabled = debugPrefs.theaterDebugMenuEnabled,
            fakeViewerMilestoneQueryResponseEnabled = debugPrefs.fakeViewerMilestoneQueryResponseEnabled,
            fakeViewerMilestoneQueryValue = debugPrefs.fakeViewerMilestoneQueryValue,
            fakeViewerMilestoneQueryShareStatus = debugPrefs.fakeViewerMilestoneQueryShareStatus,
            fakeViewerMilestoneQueryWasReset = debugPrefs.fakeViewerMilestoneQueryWasReset,
        ),
        actionHandler = ::handleAction,
        stateUpdater = ::processStateUpdates,
    )

    /**
     * Property initializers and `init` blocks run in textual order. This block must stay below
     * `stateMachine`, or `registerStateMachine` would receive it before it is initialized.
     */
    init {
        renderViewOnStateChange()
        registerStateMachine(stateMachine)
    }
}
