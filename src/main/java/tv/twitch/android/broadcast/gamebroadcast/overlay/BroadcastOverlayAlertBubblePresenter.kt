/*
 * Drives the broadcast overlay's alert bubble through a state machine. The public show and hide
 * methods, plus every broadcast-state emission, each become one Update event. processStateUpdate
 * combines that event with the current State into a new State and an optional Action. Each state
 * carries two flags, streaming and override showing, and these decide how later events are
 * treated. A render subscription on the main thread turns each state into a view-delegate state
 * through the alert factory. Connection-loss and start-failure events also send their error alert
 * on to the data updater.
 */
package tv.twitch.android.broadcast.gamebroadcast.overlay

import javax.inject.Inject
import tv.twitch.android.broadcast.gamebroadcast.messages.StreamControlsAlert
import tv.twitch.android.broadcast.gamebroadcast.messages.StreamControlsAlertViewModelFactory
import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastState
import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastStateConsumer
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.broadcast.models.BroadcastOverlayErrorAlert
import tv.twitch.android.shared.broadcast.scene.Scene
import tv.twitch.android.util.mainThread

class BroadcastOverlayAlertBubblePresenter @Inject constructor(
    broadcastStateConsumer: GameBroadcastStateConsumer,
    private val alertFactory: StreamControlsAlertViewModelFactory,
    private val overlayErrorAlertEventUpdater: DataUpdater<BroadcastOverlayErrorAlert>
) : RxPresenter<BroadcastOverlayAlertBubblePresenter.State, StreamAlertsViewDelegate>() {

    /**
     * Every State carries these flags. isShowingAlertOverride is set by connection loss, start
     * failure or a muted mic, and while it stays true it blocks other messages.
     */
    data class AlertBubbleParams(val isStreaming: Boolean, val isShowingAlertOverride: Boolean)

    sealed class State : PresenterState {
        abstract val params: AlertBubbleParams
        data class Hidden(override val params: AlertBubbleParams): State()
        data class StreamMessageAlert(override val params: AlertBubbleParams, val alert: StreamControlsAlert): State()
        /**
         * Reached only through the early return in processStateUpdate, when an override was active
         * and the update keeps it active; it renders the view's Shown state without a message.
         */
        data class Shown(override val params: AlertBubbleParams): State()
        data class Warning(override val params: AlertBubbleParams, val message: Int): State()
        /**
         * isHighlighted defaults to true; only scene changes build this state with false.
         */
        data class Overridden(
            override val params: AlertBubbleParams,
            val message: Int,
            val isHighlighted: Boolean = true
        ) : State()
    }

    sealed class Update : StateUpdateEvent {
        data class StreamAlertReceived(val alert: StreamControlsAlert) : Update()
        object StreamAlertCleared : Update()
        data class SceneChanged(val scene: Scene) : Update()
        object AlertOverridingCleared : Update()
        object BroadcastStarted : Update()
        object BroadcastStopped : Update()
        data class ConnectionLost(val overlayErrorAlert: BroadcastOverlayErrorAlert) : Update()
        object NetworkUnstableAlertReceived : Update()
        object MicMuted : Update()
        data class BroadcastFailToStartReceived(val overlayErrorAlert: BroadcastOverlayErrorAlert) : Update()
    }

    sealed class Action : PresenterAction {
        data class SendOverlayErrorAlert(val overlayErrorAlert: BroadcastOverlayErrorAlert) : Action()
    }

    /**
     * Starts hidden, not streaming and with no override; handleAction runs for any Action that
     * processStateUpdate returns alongside a state.
     */
    private val stateMachine: StateMachine<
        State, Update,
        Action> = StateMachine(
        State.Hidden(AlertBubbleParams(isStreaming = false, isShowingAlertOverride = false)),
        actionHandler = this::handleAction,
        stateUpdater = this::processStateUpdate)

    init {
        // The broadcast-state stream feeds the machine, registerStateMachine attaches it to the
        // presenter, and the last subscription re-renders whenever the view or state changes,
        // delivered on the main thread.
        directSubscribe(broadcastStateConsumer.stateObserver(), onNext = { onGameBroadcastStateChanged(it) })
        registerStateMachine(stateMachine)
        directSubscribe(viewAndStateObserver().mainThread(), onNext = { (view, state) -> onPresenterStateChanged(view, state) })
    }

    private fun handleAction(action: Action) {
        when (action) {
            is Action.SendOverlayErrorAlert -> overlayErrorAlertEventUpdater.pushUpdate(action.overlayErrorAlert)
        }
    }

    /**
     * Every emission maps to started or stopped, even when the streaming flag is unchanged, so a
     * repeated emission still resets the bubble to Hidden unless an override is kept.
     */
    private fun onGameBroadcastStateChanged(state: GameBroadcastState) {
        stateMachine.pushEvent(
            if (state.streamingState.isStreaming) Update.BroadcastStarted else Update.BroadcastStopped
        )
    }

    /**
     * Only Hidden and Shown render without the factory; the other states build a message view
     * model from a string resource or from the stream alert.
     */
    private fun onPresenterStateChanged(view: StreamAlertsViewDelegate, state: State) {
        view.render(when (state) {
            is State.Hidden -> StreamAlertsViewDelegate.State.Hidden
            is State.Overridden -> with(state) { StreamAlertsViewDelegate.State.Message(
                alertFactory.getOverriddenAlertViewModelForRes(message, isHighlighted)
            ) }
            is State.Shown -> StreamAlertsViewDelegate.State.Shown
            is State.StreamMessageAlert -> StreamAlertsViewDelegate.State.Message(
                alertFactory.parseStreamControlsAlertForMessageViewModel(state.alert)
            )
            is State.Warning -> StreamAlertsViewDelegate.State.Message(
                alertFactory.getWarningViewModelForRes(state.message)
            )
        })
    }

    /**
     * Works in two steps: first it derives the next flags from the update, then it picks the
     * state, with a short-circuit while an override persists.
     */
    private fun processStateUpdate(state: State, update: Update): StateAndAction<State, Action> {
        // A network-unstable warning forces streaming to true, while start failure, connection
        // loss and stop force it to false; the other updates keep the current value.
        val isStreaming = when (update) {
            is Update.BroadcastStarted -> true
            is Update.BroadcastFailToStartReceived -> false
            is Update.ConnectionLost -> false
            is Update.BroadcastStopped -> false
            is Update.NetworkUnstableAlertReceived -> true
            is Update.StreamAlertCleared -> state.params.isStreaming
            is Update.StreamAlertReceived -> state.params.isStreaming
            is Update.SceneChanged -> state.params.isStreaming
            is Update.AlertOverridingCleared -> state.params.isStreaming
            is Update.MicMuted -> state.params.isStreaming
        }

        // Connection loss, muted mic and start failure turn the override on,
        // AlertOverridingCleared and SceneChanged turn it off, and all the other updates carry it
        // over.
        val isShowingAlertOverride = when (update) {
            is Update.StreamAlertCleared -> state.params.isShowingAlertOverride
            is Update.ConnectionLost -> true
            is Update.AlertOverridingCleared -> false
            is Update.SceneChanged -> false
            is Update.MicMuted -> true
            is Update.BroadcastFailToStartReceived -> true
            is Update.NetworkUnstableAlertReceived -> state.params.isShowingAlertOverride
            is Update.BroadcastStarted -> state.params.isShowingAlertOverride
            is Update.BroadcastStopped -> state.params.isShowingAlertOverride
            is Update.StreamAlertReceived -> state.params.isShowingAlertOverride
        }

        val newStateParams = AlertBubbleParams(
            isStreaming = isStreaming,
            isShowingAlertOverride = isShowingAlertOverride
        )

        // For example, after ConnectionLost the override is true; a following StreamAlertReceived
        // keeps it true, so the result is Shown instead of a message. A second ConnectionLost also
        // lands here, which means no further SendOverlayErrorAlert action is emitted for it.
        if (state.params.isShowingAlertOverride && newStateParams.isShowingAlertOverride) {
            return State.Shown(newStateParams).noAction()
        }

        return when (update) {
            is Update.AlertOverridingCleared -> State.Hidden(newStateParams).noAction()
            is Update.StreamAlertCleared -> State.Hidden(newStateParams).noAction()
            is Update.StreamAlertReceived -> (
                if (!update.alert.isFiltered && newStateParams.isStreaming) {
                    State.StreamMessageAlert(newStateParams, update.alert)
                } else {
                    State.Hidden(newStateParams)
                }
            ).noAction()
            is Update.NetworkUnstableAlertReceived -> State.Warning(
                newStateParams,
                message = R.string.network_issues
            ).noAction()
            is Update.SceneChanged -> State.Overridden(
                newStateParams,
                message = update.scene.titleResId,
                isHighlighted = false
            ).noAction()
            is Update.BroadcastStarted -> State.Hidden(newStateParams).noAction()
            is Update.BroadcastStopped -> State.Hidden(newStateParams).noAction()
            is Update.ConnectionLost -> {
                // Both error cases show the alert's own string as a highlighted override and also
                // emit an action, so handleAction pushes the same alert to the updater.
                val message = update.overlayErrorAlert.errorStringRes
                State.Overridden(newStateParams, message = message) + Action.SendOverlayErrorAlert(update.overlayErrorAlert)
            }
            is Update.BroadcastFailToStartReceived -> {
                val message = update.overlayErrorAlert.errorStringRes
                State.Overridden(newStateParams, message = message) + Action.SendOverlayErrorAlert(update.overlayErrorAlert)
            }
            is Update.MicMuted -> State.Overridden(
                newStateParams,
                message = R.string.muted_mic_warning_text
            ).noAction()
        }
    }

    /**
     * Each public method below only pushes one event; the resulting state and rendering follow
     * from processStateUpdate.
     */
    fun showAlertMessage(alert: StreamControlsAlert) {
        stateMachine.pushEvent(Update.StreamAlertReceived(alert))
    }

    fun hideMessageAlert() {
        stateMachine.pushEvent(Update.StreamAlertCleared)
    }

    /**
     * Apart from a scene change, this is the only event that clears an active override so that
     * later alerts can display again.
     */
    fun clearAlertOverriding() {
        stateMachine.pushEvent(Update.AlertOverridingCleared)
    }

    fun showConnectionLossError(overlayErrorAlert: BroadcastOverlayErrorAlert) {
        stateMachine.pushEvent(Update.ConnectionLost(overlayErrorAlert))
    }

    fun showStreamStartFailedError(overlayErrorAlert: BroadcastOverlayErrorAlert) {
        stateMachine.pushEvent(Update.BroadcastFailToStartReceived(overlayErrorAlert))
    }

    fun showSceneChangedAlert(scene: Scene) {
        stateMachine.pushEvent(Update.SceneChanged(scene))
    }

    /**
     * Turns the override on, so while it stays active, stream alerts and warnings collapse to
     * Shown until clearAlertOverriding or a scene change.
     */
    fun showMutedMicWarning() {
        stateMachine.pushEvent(Update.MicMuted)
    }

    /**
     * Also marks the state as streaming, so stream alerts received after it can display even
     * without a BroadcastStarted event.
     */
    fun showNetworkUnstableMessage() {
        stateMachine.pushEvent(Update.NetworkUnstableAlertReceived)
    }
}
