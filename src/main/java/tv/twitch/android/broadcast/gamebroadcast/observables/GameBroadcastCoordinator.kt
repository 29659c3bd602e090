/*
 * Folds every pushed update into one broadcast state and, from the same updates, emits the events
 * that drive what the user sees. An update enters through pushUpdate and flows through a scan over
 * the update stream. For each update, pushBroadcastEvent first decides an event from the state
 * before the update, and then updateGameBroadcastState returns the next state. Each resulting
 * state is pushed to the state observer, which also tells the live status provider whether the
 * user is broadcasting. Consumers read the events through eventObserver and the state through
 * stateObserver.
 */
package tv.twitch.android.broadcast.gamebroadcast.observables

import androidx.annotation.VisibleForTesting
import io.reactivex.Flowable
import dagger.hilt.android.scopes.ServiceScoped
import javax.inject.Inject
import tv.twitch.android.broadcast.gamebroadcast.scene.SceneState
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.broadcast.CurrentUserLiveStatusProvider
import tv.twitch.android.shared.broadcast.ivs.sdk.scenes.SelectedCamera
import tv.twitch.android.shared.broadcast.scene.Scene

@ServiceScoped
class GameBroadcastCoordinator @Inject constructor(
    private val currentUserLiveStatusProvider: CurrentUserLiveStatusProvider
) :
    BasePresenter(),
    GameBroadcastStateConsumer,
    GameBroadcastUpdater,
    GameBroadcastEventConsumer {

    /**
     * Holds the latest folded state; only the scan subscription in init pushes into it.
     */
    private val stateObserver = StateObserver<GameBroadcastState>()
    /**
     * Carries the events chosen by pushBroadcastEvent out to eventObserver subscribers.
     */
    private val userEventDispatcher = EventDispatcher<GameBroadcastEvent>()
    /**
     * Carries raw updates from pushUpdate; its stream is the only input to the state fold.
     */
    private val updateDispatcher = EventDispatcher<GameBroadcastUpdate>()

    init {

        // Hook up state to the update dispatcher
        val updateStateFlowable = updateDispatcher.eventObserver()
            .scan(
                GameBroadcastState(
                    StreamingState.PreparingToStream,
                    false,
                    SceneState(Scene.GAMING, null, SelectedCamera.None)
                )
            )
            { currentState, update ->
                pushBroadcastEvent(currentState, update)
                // Runs after pushBroadcastEvent, so the event is chosen from the old state. For
                // example, MicrophoneToggled with isMuted false emits
                // MicrophoneAudioStateUpdated(true), and only then does the state become muted.
                updateGameBroadcastState(currentState, update)

            }

        // RxJava scan emits its seed first, so the PreparingToStream state reaches the state
        // observer before any update arrives.
        updateStateFlowable
            .directSubscribe { newState ->
                stateObserver.pushState(newState)
            }

        // Every state, the seed included, updates the live status, so the provider starts out as
        // not broadcasting until a streaming state appears.
        stateObserver()
            .directSubscribe(onNext = this::updateCurrentUserLiveStatus)
    }

    @VisibleForTesting
    internal fun updateCurrentUserLiveStatus(state: GameBroadcastState) {
        currentUserLiveStatusProvider.setIsMobileBroadcasting(state.streamingState.isStreaming)
    }

    /**
     * Translate direct user updates into Broadcast events, which
     * will trigger a visible result to the user
     */
    private fun pushBroadcastEvent(state: GameBroadcastState, update: GameBroadcastUpdate) {
        // A null result means the update only changes internal state and no user-facing event is
        // sent.
        val event = when (update) {
            // This update is consumed by internal state
            is GameBroadcastUpdate.GameBroadcastInitializationStarted,
            is GameBroadcastUpdate.GameBroadcastResourcesInitialized,
            is GameBroadcastUpdate.GameBroadcastStartFailed,
            is GameBroadcastUpdate.GameBroadcastStreamStarted,
            is GameBroadcastUpdate.BandwidthWarningReceived,
            is GameBroadcastUpdate.StreamStabilized,
            is GameBroadcastUpdate.FatalErrorReceived,
            is GameBroadcastUpdate.GameBroadcastStreamEnded -> null
            is GameBroadcastUpdate.GameBroadcastStartRequested ->
                GameBroadcastEvent.GameBroadcastStartRequested
            is GameBroadcastUpdate.GameBroadcastStopRequested -> {
                // A stop request pushed as an update is always reported with the DragDismiss
                // cause.
                GameBroadcastEvent.GameBroadcastStopRequested(GameBroadcastStopCause.DragDismiss)
            }
            is GameBroadcastUpdate.MicrophoneAudioStateUpdated ->
                GameBroadcastEvent.MicrophoneAudioStateUpdated(update.isMuted)
            is GameBroadcastUpdate.MicrophoneToggled -> {
                // Negates the mute flag from before the update, matching the reducer's toggle of
                // the same flag.
                GameBroadcastEvent.MicrophoneAudioStateUpdated(!state.isMuted)
            }
            is GameBroadcastUpdate.GameBroadcastButtonClicked -> when (state.streamingState) {
                // Clicking while ready asks for permissions instead of starting, and the reducer
                // leaves the state unchanged in this case.
                StreamingState.ReadyToStream -> GameBroadcastEvent.GameBroadcastPermissionsRequested
                // In either streaming state the click stops the stream, and the reducer moves the
                // state to StreamEnded as well.
                StreamingState.Streaming,
                StreamingState.StreamingWithUnstableConnection ->
                    GameBroadcastEvent.GameBroadcastStopRequested(
                        GameBroadcastStopCause.StreamButtonClick
                    )
                else -> null
            }
            is GameBroadcastUpdate.ExitStreamRequested -> {
                // While streaming, exiting only asks to abort and the state is kept. Otherwise the
                // user exits and the reducer sets StreamExited.
                when {
                    state.streamingState is StreamingState.Streaming ||
                            state.streamingState is StreamingState.StreamingWithUnstableConnection
                    -> GameBroadcastEvent.AbortStreamRequested
                    else -> GameBroadcastEvent.GameBroadcastExited
                }
            }
            is GameBroadcastUpdate.ScreenLocked -> {
                when {
                    // Screen lock only stops a stream already in progress; in any other state it
                    // emits nothing.
                    state.streamingState.isStreaming -> GameBroadcastEvent.GameBroadcastStopRequested(
                        GameBroadcastStopCause.ScreenLock
                    )
                    else -> null
                }
            }
            is GameBroadcastUpdate.BroadcastSceneChanged ->
                GameBroadcastEvent.GameBroadcastSceneStateChanged(
                    state.currentScene.copy(
                        scene = update.scene
                    )
                )
            is GameBroadcastUpdate.CameraPermissionChanged -> {
                // An event is sent only when the permission actually changes, so a repeated grant
                // or denial emits nothing.
                if (state.currentScene.isCameraPermissionEnabled != update.isGranted) {
                    GameBroadcastEvent.GameBroadcastSceneStateChanged(
                        state.currentScene.copy(
                            isCameraPermissionEnabled = update.isGranted,
                            selectedCamera = if (update.isGranted &&
                                state.currentScene.selectedCamera
                                == SelectedCamera.None
                            ) {
                                // Granting permission with no camera chosen defaults to the front
                                // camera. A revoke, or a grant with a camera already chosen, keeps
                                // the current selection.
                                SelectedCamera.FrontCamera
                            } else {
                                state.currentScene.selectedCamera
                            }
                        )
                    )
                } else {
                    null
                }
            }
            is GameBroadcastUpdate.SwapCameraRequested -> {
                // The event's camera comes from oppositeCamera, while the reducer applies its own
                // explicit mapping to the state.
                GameBroadcastEvent.GameBroadcastSceneStateChanged(
                    state.currentScene.copy(selectedCamera = state.currentScene.selectedCamera.oppositeCamera)
                )
            }
        }
        event?.let {
            userEventDispatcher.pushEvent(it)
        }
    }

    /**
     * Mutate the game broadcast state based on the user update event
     */
    @Suppress("CyclomaticComplexMethod")
    private fun updateGameBroadcastState(
        currentState: GameBroadcastState,
        update: GameBroadcastUpdate
    ): GameBroadcastState {
        // Each branch returns a copy of the current state, so fields a branch does not name carry
        // over unchanged.
        return when (update) {
            is GameBroadcastUpdate.GameBroadcastInitializationStarted -> {
                currentState.copy(
                    streamingState = StreamingState.PreparingToStream
                )
            }
            is GameBroadcastUpdate.GameBroadcastResourcesInitialized -> {
                currentState.copy(
                    streamingState = StreamingState.ReadyToStream
                )
            }
            is GameBroadcastUpdate.GameBroadcastStartRequested -> {
                currentState.copy(
                    streamingState = StreamingState.StreamStartRequested
                )
            }
            is GameBroadcastUpdate.GameBroadcastStartFailed -> {
                currentState.copy(
                    streamingState = StreamingState.StreamStartFailed(update.error)
                )
            }
            is GameBroadcastUpdate.GameBroadcastStreamStarted -> {
                currentState.copy(
                    streamingState = StreamingState.Streaming
                )
            }
            is GameBroadcastUpdate.GameBroadcastStopRequested -> {
                // A stop request ends the stream in state immediately, the same result as an
                // explicit stream-ended update.
                currentState.copy(
                    streamingState = StreamingState.StreamEnded
                )
            }
            is GameBroadcastUpdate.FatalErrorReceived -> {
                currentState.copy(
                    streamingState = StreamingState.StreamErrorOccurred(update.error)
                )
            }
            is GameBroadcastUpdate.GameBroadcastStreamEnded -> {
                currentState.copy(
                    streamingState = StreamingState.StreamEnded
                )
            }
            is GameBroadcastUpdate.GameBroadcastButtonClicked,
            GameBroadcastUpdate.ScreenLocked -> {
                // Button clicks and screen locks end the stream only from the two streaming
                // states. From ReadyToStream the click leaves the state as is, because the
                // permissions event handles it.
                when (currentState.streamingState) {
                    StreamingState.Streaming,
                    StreamingState.StreamingWithUnstableConnection ->
                        currentState.copy(
                            streamingState = StreamingState.StreamEnded
                        )
                    else -> currentState
                }
            }
            is GameBroadcastUpdate.MicrophoneAudioStateUpdated -> {
                currentState.copy(
                    isMuted = update.isMuted
                )
            }
            is GameBroadcastUpdate.MicrophoneToggled -> {
                currentState.copy(
                    isMuted = !currentState.isMuted
                )
            }
            is GameBroadcastUpdate.StreamStabilized -> {
                currentState.copy(
                    streamingState = StreamingState.Streaming
                )
            }
            is GameBroadcastUpdate.BandwidthWarningReceived -> {
                currentState.copy(
                    streamingState = StreamingState.StreamingWithUnstableConnection
                )
            }
            is GameBroadcastUpdate.ExitStreamRequested -> {
                when {
                    currentState.streamingState is StreamingState.Streaming ||
                            currentState.streamingState is StreamingState.StreamingWithUnstableConnection
                    -> {
                        currentState
                    }
                    else -> currentState.copy(streamingState = StreamingState.StreamExited)
                }
            }
            is GameBroadcastUpdate.BroadcastSceneChanged -> {
                currentState.copy(
                    isMuted = when (update.scene) {
                        // Changing scene overrides any earlier microphone toggle: BRB mutes and
                        // the other two scenes unmute.
                        Scene.GAMING, Scene.CHATTING -> false
                        Scene.BRB -> true
                    },
                    currentScene = currentState.currentScene.copy(
                        scene = update.scene
                    )
                )
            }
            is GameBroadcastUpdate.CameraPermissionChanged -> {
                currentState.copy(
                    currentScene = currentState.currentScene.copy(
                        isCameraPermissionEnabled = update.isGranted,
                        selectedCamera = if (update.isGranted &&
                            currentState.currentScene.selectedCamera
                            == SelectedCamera.None
                        ) {
                            // Mirrors the camera rule in pushBroadcastEvent, so the emitted scene
                            // state matches the new state.
                            SelectedCamera.FrontCamera
                        } else {
                            currentState.currentScene.selectedCamera
                        }

                    )
                )
            }
            is GameBroadcastUpdate.SwapCameraRequested -> {
                currentState.copy(
                    currentScene = currentState.currentScene.copy(
                        selectedCamera = when (currentState.currentScene.selectedCamera) {
                            // With no camera selected, a swap request keeps None rather than
                            // choosing one.
                            SelectedCamera.None -> SelectedCamera.None
                            SelectedCamera.FrontCamera -> SelectedCamera.BackCamera
                            SelectedCamera.BackCamera -> SelectedCamera.FrontCamera
                        }
                    )
                )
            }
        }
    }

    /**
     * Emits only the non-null events chosen while updates are folded, in the order the updates
     * were pushed.
     */
    override fun eventObserver(): Flowable<GameBroadcastEvent> {
        return userEventDispatcher.eventObserver()
    }

    /**
     * Single entry point for changes; updates are folded one at a time in push order by the scan
     * set up in init.
     */
    override fun pushUpdate(event: GameBroadcastUpdate) {
        updateDispatcher.pushEvent(event)
    }

    /**
     * Backed by the state observer that the scan feeds, so subscribers see the seed state or the
     * latest state after an update.
     */
    override fun stateObserver(): Flowable<GameBroadcastState> {
        return stateObserver.stateObserver()
    }
}
