/*
 * Drives platform picture-in-picture through a two-state machine. Player mode updates move it to
 * Ready on VIDEO_AND_CHAT and back to InvalidState on any other mode. A PiP request emits
 * StartNativePip only while Ready. That action is paired with the latest attached view and handed
 * to NativePictureInPicturePresenter along with that view's content view. PiP state changes
 * reported back are pushed out as player mode updates and tracked.
 */
package tv.twitch.android.shared.pip

import javax.inject.Inject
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
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.shared.pip.tracker.PictureInPictureTracker
import tv.twitch.android.shared.player.viewdelegates.PlayerViewDelegate
import tv.twitch.android.shared.theatre.data.pub.PlayerModeProvider
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCoordinatorRequest
import tv.twitch.android.util.toMaybe

class RxNativePipPresenter @Inject constructor(
    private val playerModeProvider: PlayerModeProvider,
    private val playerModeUpdater: DataUpdater<PlayerMode>,
    private val nativePipPresenter: NativePictureInPicturePresenter,
    private val theatreCoordinatorRequestUpdater: DataUpdater<TheatreCoordinatorRequest>,
    private val pipTracker: PictureInPictureTracker
) : RxPresenter<RxNativePipPresenter.State, PlayerViewDelegate>(), PipPresenter {

    sealed class State : PresenterState {
        object InvalidState : State()
        object Ready : State()
    }

    sealed class Action : PresenterAction {
        object StartNativePip : Action()
    }
    sealed class StateUpdate : StateUpdateEvent {
        object PipRequested : StateUpdate()
        data class PlayerModeUpdated(val playerMode: PlayerMode) : StateUpdate()
    }

    /**
     * Starts in InvalidState, so PiP requests made before the first VIDEO_AND_CHAT mode update are
     * dropped.
     */
    private val stateMachine: StateMachine<State, StateUpdate, Action> = StateMachine(
        State.InvalidState,
        stateUpdater = ::processStateUpdate
    )

    init {
        // Forwards this presenter's lifecycle events to the native presenter.
        registerSubPresentersForLifecycleEvents(nativePipPresenter)
        registerStateMachine(stateMachine)

        observeStateMachineActions()
        observePlayerModeUpdates()
    }

    override fun attachViewContainer(viewDelegate: PlayerViewDelegate) {
        // Both presenters attach to the same view delegate; attach feeds viewObserver, which the
        // action stream needs before any action can be handled.
        attach(viewDelegate)
        nativePipPresenter.attach(viewDelegate)
    }

    override fun maybeEnterPipMode() {
        // The bottom-sheet hide request goes out on every call, even when the state machine is not
        // Ready and emits no action.
        theatreCoordinatorRequestUpdater.pushUpdate(TheatreCoordinatorRequest.HideBottomSheetRequested)
        stateMachine.pushEvent(StateUpdate.PipRequested)
    }

    override fun onPipStateChanged(isInPip: Boolean) {
        // Entering PiP sets PICTURE_IN_PICTURE and records an impression; leaving resets to
        // VIDEO_AND_CHAT without tracking.
        if (isInPip) {
            playerModeUpdater.pushUpdate(PlayerMode.PICTURE_IN_PICTURE)
            pipTracker.trackPipImpression()
        } else {
            playerModeUpdater.pushUpdate(PlayerMode.VIDEO_AND_CHAT)
        }
    }

    private fun observePlayerModeUpdates() {
        directSubscribe(playerModeProvider.playerModeObserver()) {
            stateMachine.pushEvent(StateUpdate.PlayerModeUpdated(it))
        }
    }

    private fun observeStateMachineActions() {
        directSubscribe(
            stateMachine.observeActions()
                .switchMap { action ->
                    viewObserver().flatMapMaybe { it.toMaybe() }
                        .map {
                            Pair(
                                action,
                                it
                            )
                        }
                }
        ) { (action, viewDelegate) -> handleAction(action, viewDelegate) }
    }

    private fun handleAction(action: Action, viewDelegate: PlayerViewDelegate) {
        // StartNativePip is the only action the state machine can emit.
        if (action == Action.StartNativePip) {
            nativePipPresenter.maybeEnterPictureInPictureMode(viewDelegate.contentView)
        }
    }

    private fun processStateUpdate(state: State, stateUpdate: StateUpdate): StateAndAction<State, Action> = when (state) {
        State.InvalidState -> processInvalidStateUpdate(stateUpdate)
        State.Ready -> processReadyUpdate(stateUpdate)
    }

    /**
     * While invalid, requests are ignored; for example, PlayerModeUpdated(VIDEO_AND_CHAT) moves to
     * Ready with no action.
     */
    private fun processInvalidStateUpdate(stateUpdate: StateUpdate): StateAndAction<State, Action> = when (stateUpdate) {
        is StateUpdate.PipRequested -> State.InvalidState.noAction()
        is StateUpdate.PlayerModeUpdated -> (if (stateUpdate.playerMode == PlayerMode.VIDEO_AND_CHAT) State.Ready else State.InvalidState).noAction()
    }

    /**
     * A request while Ready keeps Ready and emits StartNativePip; a mode such as
     * PICTURE_IN_PICTURE returns to InvalidState, so further requests during PiP emit nothing.
     */
    private fun processReadyUpdate(stateUpdate: StateUpdate): StateAndAction<State, Action> = when (stateUpdate) {
        is StateUpdate.PipRequested -> State.Ready + Action.StartNativePip
        is StateUpdate.PlayerModeUpdated -> (if (stateUpdate.playerMode == PlayerMode.VIDEO_AND_CHAT) State.Ready else State.InvalidState).noAction()
    }
}
