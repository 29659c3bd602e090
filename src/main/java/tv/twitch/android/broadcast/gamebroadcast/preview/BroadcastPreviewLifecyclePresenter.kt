/*
 * Decides from broadcast and UI state whether to request a session preview, request a camera
 * preview, release the preview, or first ask for camera permission. The view's expand callback and
 * three data streams each become an Event pushed into one StateMachine, which holds the only
 * mutable State. processStateUpdates folds each event into a new State and picks at most one
 * Action. actionHandler then turns that Action into an update on either the preview request
 * updater or the preview creation status updater.
 */
package tv.twitch.android.broadcast.gamebroadcast.preview

import javax.inject.Inject
import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastState
import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastStateConsumer
import tv.twitch.android.broadcast.gamebroadcast.overlay.BroadcastOverlayState
import tv.twitch.android.core.activities.permissions.PermissionHelper
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.shared.broadcast.ivs.sdk.preview.PreviewCreationStatus
import tv.twitch.android.shared.broadcast.ivs.sdk.preview.PreviewUnavailabilityReason
import tv.twitch.android.shared.broadcast.ivs.sdk.scenes.SelectedCamera
import tv.twitch.android.shared.broadcast.scene.Scene

/**
 * Manages the lifecycle of the broadcast preview.
 *
 * This presenter pushes [PreviewLifecycleRequest] commands that request the creation and
 * destruction of the preview.
 */
class BroadcastPreviewLifecyclePresenter @Inject constructor(
    private val previewRequestUpdater: DataUpdater<PreviewLifecycleRequest>,
    private val previewCreationStatusUpdater: DataUpdater<PreviewCreationStatus>,
    previewCreationStatusProvider: DataProvider<PreviewCreationStatus>,
    gameBroadcastStateConsumer: GameBroadcastStateConsumer,
    broadcastOverlayStateProvider: DataProvider<BroadcastOverlayState>,
    permissionChecker: PermissionHelper.ContextChecker,
) : RxPresenter<BroadcastPreviewLifecyclePresenter.State, BaseViewDelegate>() {

    /**
     * Both preview creation cases below require this flag to be true, but releasing the preview
     * and switching cameras do not check it.
     */
    fun onPreviewExpandStateUpdated(isPreviewExpanded: Boolean) {
        stateMachine.pushEvent(Event.PreviewExpandStateUpdated(isPreviewExpanded))
    }

    /**
     * Everything starts false with no camera, except camera permission, which is read once here.
     * Later it changes only through a GameBroadcastStateUpdated whose scene reports a non-null
     * value, or through CameraPermissionUpdated.
     */
    private val stateMachine = StateMachine(
        initialState = State(
            isPreviewExpanded = false,
            isPreviewCreated = false,
            isStreaming = false,
            isOverlayExpanded = false,
            isJustChatting = false,
            isCameraPermissionGranted = permissionChecker.hasPermissionsGranted(
                PermissionHelper.CAMERA_PERMISSION,
            ),
            isCameraPermissionRequested = false,
            selectedCamera = SelectedCamera.None,
        ),
        actionHandler = ::actionHandler,
        stateUpdater = ::processStateUpdates,
    )

    /**
     * Kotlin runs property initializers and init blocks in source order, so this block must stay
     * below stateMachine or it would register and push events into an uninitialized property.
     */
    init {
        registerStateMachine(stateMachine)
        directSubscribe(previewCreationStatusProvider.dataObserver()) { status ->
            stateMachine.pushEvent(Event.PreviewCreationStatusUpdated(status))
        }
        directSubscribe(gameBroadcastStateConsumer.stateObserver()) { state ->
            stateMachine.pushEvent(Event.GameBroadcastStateUpdated(state))
        }
        // Only the overlay's expanded flag is kept from each overlay state.
        directSubscribe(broadcastOverlayStateProvider.dataObserver()) { state ->
            stateMachine.pushEvent(Event.OverlayExpandStateUpdated(state.isExpanded()))
        }
    }

    /**
     * Maps each Action to exactly one pushed update and never reads or changes State itself.
     */
    private fun actionHandler(action: Action) {
        when (action) {
            Action.RequestSessionPreview -> {
                previewRequestUpdater.pushUpdate(PreviewLifecycleRequest.CreateSessionPreview)
            }

            Action.RequestCameraPreview -> {
                previewRequestUpdater.pushUpdate(PreviewLifecycleRequest.CreateCameraPreview)
            }

            // Permission is not requested directly. A Pending status with CameraPermissionNeeded
            // is published, and isCameraPermissionRequested turns true only when such a status
            // arrives through PreviewCreationStatusUpdated.
            Action.RequestCameraPermission -> {
                previewCreationStatusUpdater.pushUpdate(
                    PreviewCreationStatus.Pending(
                        PreviewUnavailabilityReason.CameraPermissionNeeded
                    )
                )
            }

            Action.ReleasePreview -> {
                previewRequestUpdater.pushUpdate(PreviewLifecycleRequest.Destroy)
            }
        }
    }

    /**
     * Builds the next State from the event, then derives the action from that new State. The
     * previous state is used only to detect a camera switch.
     */
    private fun processStateUpdates(currentState: State, event: Event): StateAndAction<State, Action> = when (event) {
        is Event.PreviewExpandStateUpdated -> {
            currentState.copy(isPreviewExpanded = event.isPreviewExpanded)
        }

        is Event.OverlayExpandStateUpdated -> {
            currentState.copy(isOverlayExpanded = event.isOverlayExpanded)
        }

        is Event.PreviewCreationStatusUpdated -> {
            // Both flags come from the latest status alone, so a Created status sets
            // isPreviewCreated and clears isCameraPermissionRequested in the same step.
            currentState.copy(
                isPreviewCreated = event.status is PreviewCreationStatus.Created,
                isCameraPermissionRequested = (
                    (event.status as? PreviewCreationStatus.Pending)?.reason ==
                        PreviewUnavailabilityReason.CameraPermissionNeeded
                    ),
            )
        }

        is Event.GameBroadcastStateUpdated -> {
            // Only this event changes isStreaming, isJustChatting and selectedCamera.
            currentState.copy(
                isStreaming = event.state.streamingState.isStreaming,
                isJustChatting = event.state.currentScene.scene == Scene.CHATTING,
                // If the value is null, the current value of isCameraPermissionGranted is kept.
                isCameraPermissionGranted = event.state.currentScene.isCameraPermissionEnabled
                    ?: currentState.isCameraPermissionGranted,
                selectedCamera = event.state.currentScene.selectedCamera,
            )
        }

        is Event.CameraPermissionUpdated -> {
            currentState.copy(
                isCameraPermissionGranted = event.isGranted,
            )
        }
    }.let { state ->
        val isPendingCameraPermission = state.isJustChatting && !state.isCameraPermissionGranted &&
            state.isCameraPermissionRequested

        // While the creator is pending camera permissions, no session preview is wanted.
        val sessionPreviewWanted = state.isStreaming &&
            state.isOverlayExpanded &&
            !isPendingCameraPermission
        // A camera preview is wanted only while off air in the chatting scene with the overlay
        // expanded and permission granted.
        val cameraPreviewWanted = !state.isStreaming &&
            state.isOverlayExpanded &&
            state.isJustChatting &&
            state.isCameraPermissionGranted

        // selectedCamera changes only on GameBroadcastStateUpdated, so every other event yields
        // false here.
        val cameraChanged = currentState.selectedCamera != state.selectedCamera

        // Cases are tried top to bottom and only the first match counts, so the permission request
        // outranks every preview request. For example, chatting with permission neither granted
        // nor requested yields RequestCameraPermission even if the preview is expanded.
        val action = when {
            state.isJustChatting && !state.isCameraPermissionGranted &&
                !state.isCameraPermissionRequested -> {
                Action.RequestCameraPermission
            }

            !state.isPreviewCreated && sessionPreviewWanted && state.isPreviewExpanded -> {
                Action.RequestSessionPreview
            }

            // When not streaming, a camera preview is requested instead of a session preview.
            !state.isPreviewCreated && cameraPreviewWanted && state.isPreviewExpanded -> {
                Action.RequestCameraPreview
            }

            // Asks for a fresh camera preview when the camera switches while one is still wanted,
            // even if the preview is currently collapsed.
            state.isPreviewCreated && cameraChanged && cameraPreviewWanted -> {
                Action.RequestCameraPreview
            }

            // Collapsing the overlay makes both wanted flags false, so any created preview is
            // released.
            state.isPreviewCreated && !sessionPreviewWanted && !cameraPreviewWanted -> {
                Action.ReleasePreview
            }

            // Clears a leftover permission request. Once permission is granted or the scene leaves
            // chatting, pending turns false while requested is still true. Example: off air,
            // chatting, requested, preview not created and collapsed, then permission granted.
            // Cases three to five all fail, so Destroy is sent here even though no preview exists.
            !isPendingCameraPermission && state.isCameraPermissionRequested -> {
                Action.ReleasePreview
            }

            else -> {
                null
            }
        }
        // Pairs the new state with the chosen action, which is null when nothing should be pushed.
        state + action
    }

    /**
     * Flat snapshot of every input the decision logic reads. isPreviewCreated and
     * isCameraPermissionRequested mirror the last creation status.
     */
    data class State(
        val isPreviewExpanded: Boolean,
        val isPreviewCreated: Boolean,
        val isStreaming: Boolean,
        val isOverlayExpanded: Boolean,
        val isJustChatting: Boolean,
        val isCameraPermissionGranted: Boolean,
        val isCameraPermissionRequested: Boolean,
        val selectedCamera: SelectedCamera,
    ) : PresenterState

    /**
     * Each action corresponds to exactly one branch in actionHandler.
     */
    sealed class Action : PresenterAction {
        object RequestSessionPreview : Action()

        object RequestCameraPreview : Action()

        object RequestCameraPermission : Action()

        object ReleasePreview : Action()
    }

    /**
     * One event type per input source, each replacing only the fields it carries.
     */
    sealed class Event : StateUpdateEvent {
        data class PreviewExpandStateUpdated(
            val isPreviewExpanded: Boolean,
        ) : Event()

        data class OverlayExpandStateUpdated(
            val isOverlayExpanded: Boolean,
        ) : Event()

        data class PreviewCreationStatusUpdated(
            val status: PreviewCreationStatus,
        ) : Event()

        data class CameraPermissionUpdated(
            val isGranted: Boolean,
        ) : Event()

        data class GameBroadcastStateUpdated(
            val state: GameBroadcastState,
        ) : Event()
    }
}
