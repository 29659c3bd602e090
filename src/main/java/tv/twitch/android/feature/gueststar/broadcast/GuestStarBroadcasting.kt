/*
 * Wraps a stage session for guest star broadcasting. Joining, leaving, previews, participant
 * subscriptions and mic muting are forwarded straight to the session wrapper, while camera changes
 * go through a state machine. Each camera event updates the stored preview state and emits an
 * action. The action handler pushes that state onto a dispatcher, whose stream is debounced on the
 * computation scheduler, moved to the main thread and then used to configure the camera.
 * Subscriptions live in the delegated subscription helper, and onDestroy disposes them before
 * clearing the session.
 */
package tv.twitch.android.feature.gueststar.broadcast

import android.view.TextureView
import io.reactivex.Flowable
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.rxutil.ISubscriptionHelper
import tv.twitch.android.core.mvp.rxutil.SubscriptionHelper
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.broadcast.ivs.sdk.scenes.SelectedCamera
import tv.twitch.android.shared.broadcast.ivs.sdk.stage.IStageSessionRxWrapper
import tv.twitch.android.shared.broadcast.ivs.sdk.stage.StageEvent
import tv.twitch.android.util.mainThread

class GuestStarBroadcasting @Inject constructor(
    private val stageSessionRxWrapper: IStageSessionRxWrapper,
    private val subscriptionHelper: SubscriptionHelper,
    @param:Named("computationScheduler") private val computationScheduler: Scheduler
) : ISubscriptionHelper by subscriptionHelper {

    /**
     * Carries the preview states produced by swap, enable and rebind requests from handleAction to
     * the debounced stream in observeCameraRequests.
     */
    private val swapCameraRequestDispatcher: EventDispatcher<CameraPreviewState> = EventDispatcher()
    /**
     * Starts with the camera disabled and no camera selected, so the first enable request picks
     * the front camera.
     */
    private val stateMachine = StateMachine(
        State(userCameraPreviewState = CameraPreviewState(
            isEnabled = false,
            selectedCamera = SelectedCamera.None,
            respectsAspectRatio = false,
        )),
        actionHandler = ::handleAction,
        stateUpdater = ::processStateUpdates
    )

    init {
        registerStateMachine(stateMachine)
        // Subscribes at construction so that camera requests pushed through the state machine
        // reach configureCamera.
        observeCameraRequests()
    }

    fun eventObserver(): Flowable<StageEvent> = stageSessionRxWrapper.stageEventObserver()

    fun getPreviewView(participantId: String): TextureView? = stageSessionRxWrapper.getPreviewView(participantId)

    fun initializePreview() = stageSessionRxWrapper.initializeUserPreview()

    fun join(token: String) = stageSessionRxWrapper.join(token)

    fun leave(reason: GuestStarLeaveReason) = stageSessionRxWrapper.leave(reason.reasonString)

    fun maybeSubscribeToParticipant(participantId: String) =
        stageSessionRxWrapper.maybeSubscribeToParticipant(participantId)

    fun maybeSubscribeToParticipants(participantIds: List<String>) =
        stageSessionRxWrapper.maybeSubscribeToParticipants(participantIds)

    fun maybeUnsubscribeFromParticipant(participantId: String) =
        stageSessionRxWrapper.maybeUnsubscribeFromParticipant(participantId)

    /**
     * Disposing first cancels any camera request still waiting in the debounce window, so it
     * cannot configure a session that has just been cleared.
     */
    fun onDestroy() {
        subscriptionHelper.disposeAll()
        stageSessionRxWrapper.clear()
    }

    /**
     * Requests to enable or disable the camera
     *
     * @param isEnabled whether this request is to enable the camera. If not, this will disable the
     * camera. If the camera is enabled but the user camera is set to None, the camera will be set
     * to front
     * @param respectsAspectRatio whether the preview should respect the aspect ratio of the hardware
     * when it is passed in to the view container.
     */
    fun setIsCameraEnabled(isEnabled: Boolean, respectsAspectRatio: Boolean = false) {
        // The camera changes only after the debounce delay, not during this call.
        stateMachine.pushEvent(Event.EnableCameraRequested(isEnabled, respectsAspectRatio))
    }

    /**
     * Requests to set the mic to muted or unmuted
     *
     * @param isMuted whether the mic is muted
     */
    fun setIsMicMuted(isMuted: Boolean) {
        // Unlike camera requests, muting skips the state machine and the debounce and goes
        // straight to the session.
        stageSessionRxWrapper.setIsMuted(isMuted)
    }

    /**
     * Swaps the user selected camera to the opposite camera while the camera is enabled
     */
    fun swapCameras() {
        // Has no effect while the camera is disabled; see processStateUpdates.
        stateMachine.pushEvent(Event.SwapCameraRequested)
    }

    /**
     * Re-dispatches the current camera preview state to rebind the camera
     */
    fun tryRebindCamera() {
        stateMachine.pushEvent(Event.RebindCameraRequested)
    }

    /**
     * The action's preview state is queued for debouncing rather than applied here.
     */
    internal fun handleAction(action: Action) {
        when (action) {
            is Action.DispatchCameraPreviewRequest ->
                swapCameraRequestDispatcher.pushEvent(action.cameraPreviewState)
        }
    }

    /**
     * Camera requests are debounced before the camera is configured
     */
    private fun observeCameraRequests() {
        // Each state is a full snapshot, so only the latest one within the window matters. For
        // example, enabling and then swapping within 1000 ms sends only the swapped state, 1000 ms
        // after the swap.
        swapCameraRequestDispatcher
            .eventObserver()
            .debounce(DEBOUNCE_MILLIS, TimeUnit.MILLISECONDS, computationScheduler)
            .mainThread()
            .directSubscribe { state ->
                stageSessionRxWrapper.configureCamera(state.isEnabled, state.selectedCamera, state.respectsAspectRatio)
            }
    }

    internal fun processStateUpdates(state: State, event: Event): StateAndAction<State, Action> =
        when (event) {
            is Event.SwapCameraRequested -> {
                // With the camera disabled, the state is returned unchanged and nothing is
                // dispatched.
                state.userCameraPreviewState.takeIf { it.isEnabled }?.let {
                    val newPreviewState = it.copy(
                        selectedCamera = it.selectedCamera.oppositeCamera
                    )
                    state.copy(userCameraPreviewState = newPreviewState) +
                        Action.DispatchCameraPreviewRequest(newPreviewState)
                } ?: state.noAction()
            }
            is Event.EnableCameraRequested -> {
                // Builds a new snapshot. For example, from disabled with None, enable(true)
                // selects FrontCamera. Disabling keeps the selected camera, so enabling again
                // restores it. respectsAspectRatio always takes the event's value instead of the
                // previous one.
                val newPreviewState = CameraPreviewState(
                    isEnabled = event.isEnabled,
                    // Default to the front camera when enabling with no camera selected.
                    selectedCamera = if (event.isEnabled && state.userCameraPreviewState.selectedCamera == SelectedCamera.None) {
                        SelectedCamera.FrontCamera
                    } else {
                        state.userCameraPreviewState.selectedCamera
                    },
                    respectsAspectRatio = event.respectsAspectRatio
                )
                state.copy(userCameraPreviewState = newPreviewState) +
                    Action.DispatchCameraPreviewRequest(newPreviewState)
            }
            is Event.RebindCameraRequested -> {
                // Leaves the state as is and re-sends the current snapshot, even when the camera
                // is disabled.
                state + Action.DispatchCameraPreviewRequest(state.userCameraPreviewState)
            }
        }

    internal data class State(
        val userCameraPreviewState: CameraPreviewState
    ) : PresenterState

    internal sealed class Action : PresenterAction {
        data class DispatchCameraPreviewRequest(val cameraPreviewState: CameraPreviewState) : Action()
    }

    internal sealed class Event : StateUpdateEvent {
        object SwapCameraRequested : Event()
        data class EnableCameraRequested(val isEnabled: Boolean, val respectsAspectRatio: Boolean) : Event()
        object RebindCameraRequested : Event()
    }

    /**
     * Holds every argument configureCamera needs, so one dispatched value fully describes the
     * camera request.
     */
    internal data class CameraPreviewState(
        val isEnabled: Boolean,
        val selectedCamera: SelectedCamera,
        val respectsAspectRatio: Boolean
    )

    private companion object {
        /**
         * The debounce window in milliseconds; a request is applied only after this long passes
         * with no newer request.
         */
        private const val DEBOUNCE_MILLIS = 1000L
    }
}
