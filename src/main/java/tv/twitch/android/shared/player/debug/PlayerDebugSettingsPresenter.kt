/*
 * Drives a debug panel that shows how many player resources are allocated and how many were
 * created for the player implementation the experiment picks, and lets the user toggle a toast of
 * those counts. View events from the delegate go into a state machine. Toggle events keep the
 * current state and emit an action. The action handler sets the global toast flag, pushes freshly
 * loaded counts as a Ready event, and starts or stops a location-change subscription. Ready events
 * replace the state, and that state is rendered to the view.
 */
package tv.twitch.android.shared.player.debug

import io.reactivex.disposables.Disposable
import javax.inject.Inject
import tv.twitch.android.app.core.ApplicationContext
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.provider.experiments.helpers.PlayerSelectionExperiment
import tv.twitch.android.shared.analytics.ResourceAllocatorMonitor
import tv.twitch.android.shared.analytics.location.AppLocationMonitor
import tv.twitch.android.shared.analytics.resource
import tv.twitch.android.shared.player.PlayerInteractionTracker
import tv.twitch.android.util.async
import tv.twitch.android.util.safeSubscribe

class PlayerDebugSettingsPresenter @Inject constructor(
    private val playerSelectionExperiment: PlayerSelectionExperiment,
    private val appLocationMonitor: AppLocationMonitor
) :
    RxPresenter<PlayerDebugSettingsPresenter.State, PlayerDebugSettingsViewDelegate>() {

    /**
     * Init carries no data; InteractionsLoaded holds the allocated count, the created count and
     * the current toast flag.
     */
    sealed class State : PresenterState, ViewDelegateState {
        object Init : State()
        data class InteractionsLoaded(
            val livePlayersCount: Int,
            val totalPlayersCount: Int,
            val isToastEnabled: Boolean
        ) : State()
    }

    sealed class Event : StateUpdateEvent {
        data class Ready(val state: State.InteractionsLoaded) : Event()

        sealed class View : Event(), ViewDelegateEvent {
            object EnableToast : View()
            object DisableToast : View()
        }
    }

    sealed class Action : PresenterAction {
        object EnableToast : Action()
        object DisableToast : Action()
    }

    private var vd: PlayerDebugSettingsViewDelegate? = null

    /**
     * Toggle events leave the state unchanged, so the view updates only after the handler pushes a
     * Ready event with reloaded data.
     */
    private val stateMachine: StateMachine<State, Event, Action> =
        StateMachine(
            initialState = State.Init,
            actionHandler = {
                when (it) {
                    Action.EnableToast -> {
                        onToastFlagChanged(true)
                    }
                    Action.DisableToast -> {
                        onToastFlagChanged(false)
                    }
                }
            },
            stateUpdater = { state: State, event: Event ->
                when (event) {
                    is Event.Ready -> {
                        // Ready swaps in the loaded state wholesale and triggers no further
                        // action.
                        event.state.noAction()
                    }
                    Event.View.EnableToast ->
                        state + Action.EnableToast
                    Event.View.DisableToast -> {
                        state + Action.DisableToast
                    }
                }
            }
        )

    // Shared across presenter instances so the watcher survives the dialog being reopened
    companion object {
        // Disposed before every reassignment, so at most one location watcher is live at a time.
        private var locationWatchingDisposable: Disposable? = null
    }

    init {
        registerStateMachine(stateMachine)
        renderViewOnStateChange()
        // Subscribed in init, so view events reach the state machine as soon as a delegate emits
        // them.
        directSubscribe(viewEventObserver()) { viewEvent ->
            stateMachine.pushEvent(viewEvent)
        }
    }

    /**
     * Both counts use the resource type of the current implementation. For example, a type with 1
     * allocated and 3 created resources gives InteractionsLoaded(1, 3, flag).
     */
    private fun loadInteractionData(): State.InteractionsLoaded {
        val type = playerSelectionExperiment.getPlayerImplementation().resource()
        return State.InteractionsLoaded(
            ResourceAllocatorMonitor.allocatedResourceCount(
                type
            ),
            ResourceAllocatorMonitor.createdResourceCount(
                type
            ),
            PlayerInteractionTracker.isPlayersCountToastEnabled
        )
    }

    private fun onToastFlagChanged(enabled: Boolean) {
        // The flag is set before the counts are loaded, so the pushed state carries the new value
        // back to the switch.
        PlayerInteractionTracker.isPlayersCountToastEnabled = enabled
        stateMachine.pushEvent(Event.Ready(loadInteractionData()))
        if (enabled) {
            locationWatchingDisposable?.dispose()
            // On each location change, the counts are toasted through the application context, and
            // the implementation is read again at that moment.
            locationWatchingDisposable = appLocationMonitor.watchLocationChange().async().safeSubscribe({
                PlayerInteractionTracker.toastInteractionDataIfEnabled(
                    ApplicationContext.getInstance().context,
                    playerSelectionExperiment.getPlayerImplementation()
                )
            })
        } else {
            locationWatchingDisposable?.dispose()
            // The reference is cleared so that a later enable starts from a null watcher.
            locationWatchingDisposable = null
        }
    }

    override fun onActive() {
        super.onActive()
        // The counts are reloaded every time the presenter becomes active, not only on first
        // attach.
        stateMachine.pushEvent(Event.Ready(loadInteractionData()))
    }

    override fun attach(viewDelegate: PlayerDebugSettingsViewDelegate) {
        super.attach(viewDelegate)
        vd = viewDelegate
    }
}
