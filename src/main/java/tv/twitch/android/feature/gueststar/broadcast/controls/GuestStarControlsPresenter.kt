/*
 * Keeps a call's microphone and camera controls in one state machine. It turns button clicks,
 * states set by the host and permission results into a new state plus side effects. Events come
 * from the view delegate (subscribed in init) and from the public setters; they come from the
 * permissions checker only while a view is attached. processStateUpdates maps each event to the
 * next State and zero or more Actions, and handleAction carries them out. Requests to change a
 * device, swap cameras or end the call are not applied here; they are pushed as ControlEvents that
 * callers read from controlEventObserver.
 */
package tv.twitch.android.feature.gueststar.broadcast.controls

import io.reactivex.Flowable

import javax.inject.Inject

import tv.twitch.android.core.activities.permissions.PermissionEvent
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
import tv.twitch.android.core.strings.R
import tv.twitch.android.feature.gueststar.broadcast.controls.GuestStarControlsPresenter.CallControlState.Denied
import tv.twitch.android.feature.gueststar.broadcast.controls.GuestStarControlsPresenter.CallControlState.Disabled
import tv.twitch.android.feature.gueststar.broadcast.controls.GuestStarControlsPresenter.CallControlState.Granted
import tv.twitch.android.feature.gueststar.broadcast.controls.GuestStarControlsPresenter.CallControlState.Pending
import tv.twitch.android.feature.gueststar.broadcast.controls.GuestStarControlsPresenter.ControlEvent.EndCallRequested
import tv.twitch.android.feature.gueststar.broadcast.controls.GuestStarControlsPresenter.ControlEvent.SwapCamerasRequested
import tv.twitch.android.feature.gueststar.broadcast.controls.GuestStarControlsPresenter.ControlEvent.UpdateCameraStateRequested
import tv.twitch.android.feature.gueststar.broadcast.controls.GuestStarControlsPresenter.ControlEvent.UpdateMicrophoneStateRequested
import tv.twitch.android.feature.gueststar.broadcast.controls.GuestStarControlsPresenter.Event.ControlStatesUpdated
import tv.twitch.android.feature.gueststar.broadcast.controls.GuestStarControlsPresenter.Event.ControlsEnabledUpdated
import tv.twitch.android.feature.gueststar.broadcast.controls.GuestStarControlsPresenter.Event.EndCallButtonVisibilityUpdated
import tv.twitch.android.feature.gueststar.broadcast.controls.GuestStarControlsPresenter.Event.PermissionsUpdated
import tv.twitch.android.feature.gueststar.broadcast.controls.GuestStarControlsPresenter.Event.SetIsCameraOn
import tv.twitch.android.feature.gueststar.broadcast.controls.GuestStarControlsPresenter.Event.SetIsMicrophoneOn
import tv.twitch.android.feature.gueststar.broadcast.controls.GuestStarControlsPresenter.Event.TrackingPropertiesReceived
import tv.twitch.android.feature.gueststar.broadcast.controls.GuestStarControlsPresenter.Event.View
import tv.twitch.android.feature.gueststar.broadcast.permissions.GuestStarPermissionsChecker
import tv.twitch.android.feature.gueststar.broadcast.permissions.GuestStarPermissionsState
import tv.twitch.android.shared.gueststar.GuestStarParticipationTracker
import tv.twitch.android.shared.gueststar.pub.analytics.GuestStarGuestAction
import tv.twitch.android.shared.gueststar.pub.analytics.GuestStarGuestAction.CAMERA_ACCESS_GRANTED
import tv.twitch.android.shared.gueststar.pub.analytics.GuestStarGuestAction.CAMERA_OFF
import tv.twitch.android.shared.gueststar.pub.analytics.GuestStarGuestAction.CAMERA_ON
import tv.twitch.android.shared.gueststar.pub.analytics.GuestStarGuestAction.MIC_ACCESS_GRANTED
import tv.twitch.android.shared.gueststar.pub.analytics.GuestStarGuestAction.MIC_OFF
import tv.twitch.android.shared.gueststar.pub.analytics.GuestStarGuestAction.MIC_ON
import tv.twitch.android.shared.gueststar.pub.analytics.GuestStarParticipationTrackingProperties
import tv.twitch.android.util.ToastUtil
import tv.twitch.android.util.mainThread

/**
 * permissionsChecker both starts permission requests and, while a view is attached, reports
 * permission state. toastUtil shows the audio-only error. The participation tracker receives every
 * analytics call made by this presenter.
 */
class GuestStarControlsPresenter @Inject constructor(
    private val permissionsChecker: GuestStarPermissionsChecker,
    private val toastUtil: ToastUtil,
    private val guestStarParticipationTracker: GuestStarParticipationTracker
) : RxPresenter<GuestStarControlsPresenter.State, GuestStarControlsViewDelegate>() {

    /**
     * Combines permission and on/off for one control. Pending means permission is not held and a
     * request has been issued or is awaited. Granted carries whether the device is on. Denied
     * means permission is refused. Disabled records whether permission was held when the control
     * was disabled.
     */
    sealed class CallControlState {
        object Pending : CallControlState()
        data class Granted(val isOn: Boolean) : CallControlState()
        object Denied : CallControlState()
        data class Disabled(val wasPermissionGranted: Boolean) : CallControlState()

        /**
         * Disabled reports the permission it recorded, so re-enabling can restore Granted(false)
         * or Denied without asking the checker.
         */
        val isPermissionGranted: Boolean
            get() = when (this) {
                is Denied, is Pending -> false
                is Disabled -> wasPermissionGranted
                is Granted -> true
            }
        /**
         * Only Granted with isOn true counts as on. ControlStatesUpdated, ControlsEnabledUpdated
         * and PermissionsUpdated dispatch an update only when this flag differs between the old
         * and new state.
         */
        val isControlOn: Boolean
            get() = this is Granted && isOn
        val isControlEnabled: Boolean
            get() = this !is Disabled
    }

    /**
     * Chooses which device an action targets and which ControlEvent it becomes.
     */
    private enum class ControlType { Microphone, Camera }
    /**
     * One immutable snapshot rendered by the view. trackingProperties stays null until
     * setTrackingProperties is called, and no analytics are sent while it is null.
     */
    data class State(
        val microphoneState: CallControlState,
        val cameraState: CallControlState,
        val isEndCallVisible: Boolean,
        val trackingProperties: GuestStarParticipationTrackingProperties?
    ) : PresenterState, ViewDelegateState

    /**
     * Inputs to the state machine. Everything outside View comes from the public setters or from
     * the permission subscription made in attach.
     */
    sealed class Event : StateUpdateEvent {
        /**
         * Replaces both control states outright; no permission logic is applied to them.
         */
        data class ControlStatesUpdated(
            val micState: CallControlState,
            val cameraState: CallControlState
        ) : Event()

        /**
         * Changes only the flag the view renders; it produces no action.
         */
        data class EndCallButtonVisibilityUpdated(val isVisible: Boolean) : Event()

        /**
         * Arrives from the permissions checker subscription and carries separate mic and camera
         * permission results.
         */
        data class PermissionsUpdated(val permissionsState: GuestStarPermissionsState) : Event()

        data class TrackingPropertiesReceived(val trackingProperties: GuestStarParticipationTrackingProperties) :
            Event()

        /**
         * Each flag disables or re-enables one control, as worked out in
         * getUpdatedCallControlStateWithControlEnabled.
         */
        data class ControlsEnabledUpdated(
            val isMicEnabled: Boolean,
            val isCameraEnabled: Boolean
        ) : Event()

        /**
         * An outside request to turn the device on or off. Unlike a click, it never sends
         * analytics.
         */
        data class SetIsCameraOn(val isOn: Boolean) : Event()

        data class SetIsMicrophoneOn(val isOn: Boolean) : Event()

        /**
         * Click events from the view delegate. Because they are also Events, init forwards them
         * into the state machine unchanged.
         */
        sealed class View : Event(), ViewDelegateEvent {
            // Capture from view
            object DisabledToggleCameraEnabledButtonClicked : View()
            object EndCallButtonClicked : View()
            object SwapCameraButtonClicked : View()
            object ToggleCameraEnabledButtonClicked : View()
            object ToggleMicEnabledButtonClicked : View()
        }
    }

    /**
     * Side effects returned by processStateUpdates alongside the new State and run by
     * handleAction.
     */
    private sealed class Action : PresenterAction {
        object ConfirmEndCall : Action()
        object DispatchSwapCameraRequest : Action()

        /**
         * Carries the full target state so the listener receives, for example, Granted(false) for
         * mute or Disabled(true) for a disabled control.
         */
        data class DispatchUpdateControlRequest(
            val controlType: ControlType,
            val state: CallControlState
        ) : Action()

        data class RequestPermissions(val controlType: ControlType) : Action()
        /**
         * Produced only by a click on the disabled camera button.
         */
        object ShowAudioOnlyEnabledToast : Action()

        data class TrackControlsActions(
            val trackingProperties: GuestStarParticipationTrackingProperties,
            val action: GuestStarGuestAction
        ) : Action()
    }

    /**
     * Requests emitted through controlEventObserver for another component to perform; nothing in
     * this presenter changes a device itself.
     */
    sealed class ControlEvent {
        object EndCallRequested : ControlEvent()
        object SwapCamerasRequested : ControlEvent()
        data class UpdateCameraStateRequested(val state: CallControlState) : ControlEvent()
        data class UpdateMicrophoneStateRequested(val state: CallControlState) : ControlEvent()
    }

    /**
     * Backs controlEventObserver; only handleAction pushes into it.
     */
    private val controlEventDispatcher = EventDispatcher<ControlEvent>()

    /**
     * Both controls start Pending, with permission not held and the device off, and the end call
     * button starts visible.
     */
    private val stateMachine = StateMachine<State, Event, Action>(
        State(
            microphoneState = Pending,
            cameraState = Pending,
            isEndCallVisible = true,
            trackingProperties = null
        ),
        stateUpdater = ::processStateUpdates,
        actionHandler = ::handleAction
    )

    init {
        registerStateMachine(stateMachine)
        renderViewOnStateChange()
        // View events are Event subtypes, so each is pushed into the state machine as-is.
        directSubscribe(viewEventObserver()) { stateMachine.pushEvent(it) }
    }

    /**
     * Chooses the side effect for SetIsMicrophoneOn and SetIsCameraOn from the state before the
     * change. When permission is held (Granted, or Disabled that had it), the new state is
     * dispatched. Without permission, turning on asks for permission and turning off does nothing.
     * Example: Denied with isOn true yields RequestPermissions while the state becomes Pending.
     */
    private fun getUpdatedActionWithUpdatedOnState(
        type: ControlType,
        state: CallControlState,
        newState: CallControlState,
        isOn: Boolean
    ): Action? = when (state) {
        is Granted -> Action.DispatchUpdateControlRequest(type, newState)
        is Disabled -> when {
            // A disabled control that held permission is dispatched as Granted(isOn), because
            // getUpdatedCallControlStateWithUpdatedOnState re-enables it.
            state.wasPermissionGranted -> Action.DispatchUpdateControlRequest(type, newState)
            isOn -> Action.RequestPermissions(type)
            else -> null
        }
        Denied, is Pending -> if (isOn) Action.RequestPermissions(type) else null
    }

    /**
     * Returns only the new control state. If the result matches the state's current permission
     * flag, the state is unchanged. Otherwise Disabled stays disabled with the new flag, and any
     * other state becomes Granted(true) on a grant or Denied on a refusal. Example: Pending plus a
     * grant becomes Granted(true), turning the device on, while Granted(false) plus a grant is
     * left alone.
     */
    private fun getUpdatedCallControlStateAndActionWithPermissionResult(
        state: CallControlState,
        result: PermissionEvent.PermissionResult
    ) = with(state) {
        val isPermissionGrantedNow = result.isPermissionGranted()
        var newState = this

        // If the permission state has changed
        if (isPermissionGranted != isPermissionGrantedNow) {
            // ...update local state
            newState = when (state) {
                is Disabled -> Disabled(isPermissionGrantedNow)
                else -> isPermissionGrantedNow.toControlsPermissionState()
            }
        }

        newState
    }

    /**
     * Disabling records the current permission flag and drops the on/off value, so Granted(true)
     * becomes Disabled(true). Re-enabling then yields Granted(false), which leaves the device off.
     * Enabling leaves non-Disabled states untouched and turns Disabled(false) into Denied.
     */
    private fun getUpdatedCallControlStateWithControlEnabled(
        state: CallControlState,
        isEnabled: Boolean
    ): CallControlState {
        var newState = state

        if (isEnabled) {
            // Re-enable the control only if necessary
            if (newState is Disabled) newState = if (newState.wasPermissionGranted) Granted(false) else Denied
        } else {
            // Disable the control
            newState = Disabled(state.isPermissionGranted)
        }

        return newState
    }

    /**
     * Granted, or a Disabled control that held permission, becomes Granted(isOn). A control
     * without permission that is asked to turn on becomes Pending. Turning such a control off
     * leaves it unchanged, so Denied stays Denied and Disabled(false) stays disabled.
     */
    private fun getUpdatedCallControlStateWithUpdatedOnState(
        state: CallControlState,
        isOn: Boolean
    ): CallControlState = with(state) {
        var newState = this
        when (this) {
            is Granted -> newState = Granted(isOn)
            is Disabled -> when {
                wasPermissionGranted -> newState = Granted(isOn)
                isOn -> newState = Pending
            }
            Denied, is Pending -> if (isOn) newState = Pending
        }

        newState
    }

    // region Action Handler

    private fun handleAction(action: Action) {
        // Runs one Action. Permission requests, the toast and tracking act directly; every other
        // action becomes a ControlEvent for the observer.
        when (action) {
            is Action.RequestPermissions -> when (action.controlType) {
                // No result is read here. The presenter learns of permission changes only through
                // the stateObserver subscription made in attach.
                ControlType.Camera -> permissionsChecker.maybeRequestCameraPermissions()
                ControlType.Microphone -> permissionsChecker.maybeRequestMicPermissions()
            }
            Action.ConfirmEndCall -> controlEventDispatcher.pushEvent(EndCallRequested)
            Action.DispatchSwapCameraRequest -> controlEventDispatcher.pushEvent(SwapCamerasRequested)
            is Action.DispatchUpdateControlRequest -> when (action.controlType) {
                ControlType.Microphone -> controlEventDispatcher.pushEvent(
                    UpdateMicrophoneStateRequested(action.state)
                )
                ControlType.Camera -> controlEventDispatcher.pushEvent(
                    UpdateCameraStateRequested(action.state)
                )
            }
            // This toast is the only reaction to clicking the disabled camera button.
            Action.ShowAudioOnlyEnabledToast -> toastUtil.showLongToast(R.string.guest_star_audio_only_camera_error)
            is Action.TrackControlsActions -> trackGuestActions(action.trackingProperties, action.action)
        }
    }

    /**
     * Dispatches the new state only when its on/off status differs. Moving between Granted(false),
     * Denied and Disabled(false) sends nothing, while Granted(true) to Disabled(true) sends an
     * update.
     */
    private fun maybeGetDispatchAction(
        type: ControlType,
        state: CallControlState,
        newState: CallControlState
    ): Action? = Action.DispatchUpdateControlRequest(type, newState).takeIf {
        state.isControlOn != newState.isControlOn
    }

    /**
     * Sends CAMERA_ACCESS_GRANTED or MIC_ACCESS_GRANTED when a Pending control receives a grant.
     * Pending never reports permission, so the condition reduces to "old state Pending and result
     * granted"; Granted, Denied and Disabled never trigger it. Tracking runs directly from the
     * state updater rather than through an Action.
     */
    private fun maybeTrackAccessGranted(
        state: CallControlState,
        result: PermissionEvent.PermissionResult,
        trackingProperties: GuestStarParticipationTrackingProperties,
        controlType: ControlType
    ) {
        val isPermissionGrantedNow = result.isPermissionGranted()

        // If the permission state has changed
        if (state.isPermissionGranted != isPermissionGrantedNow &&
            // ...and it's a pending local state
            state is Pending && !state.isPermissionGranted
        ) {
            // ...maybe track a grant action
            if (isPermissionGrantedNow) {
                when (controlType) {
                    ControlType.Camera -> CAMERA_ACCESS_GRANTED
                    ControlType.Microphone -> MIC_ACCESS_GRANTED
                }.let { trackGuestActions(trackingProperties, it) }
            }
        }
    }

    // region State Processor

    private fun processStateUpdates(state: State, event: Event): StateAndAction<State, Action> {
        // Maps the current State and one Event to the next State plus actions. The only call with
        // an outside effect is maybeTrackAccessGranted's tracking. plus attaches actions; noAction
        // keeps the state with none.
        return when (event) {
            is EndCallButtonVisibilityUpdated ->
                state.copy(isEndCallVisible = event.isVisible).noAction()
            is ControlStatesUpdated -> state.copy(
                    microphoneState = event.micState,
                    cameraState = event.cameraState
                ).plus(listOfNotNull(
                    Action.DispatchUpdateControlRequest(ControlType.Microphone, event.micState).takeIf {
                        // Example: mic Granted(false) replaced by Granted(true) dispatches
                        // UpdateMicrophoneStateRequested(Granted(true)). Replacing Pending with
                        // Denied dispatches nothing, since both are off.
                        state.microphoneState.isControlOn != event.micState.isControlOn
                    },
                    Action.DispatchUpdateControlRequest(ControlType.Camera, event.cameraState).takeIf {
                        state.cameraState.isControlOn != event.cameraState.isControlOn
                    }
                ))
            is ControlsEnabledUpdated -> with(
                getUpdatedCallControlStateWithControlEnabled(state.microphoneState, event.isMicEnabled)
            ) {
                // Inside with, this is the new microphone state. Both new states are computed from
                // the previous State before the copy.
                val newCameraState = getUpdatedCallControlStateWithControlEnabled(
                    state.cameraState,
                    event.isCameraEnabled
                )

                state.copy(
                        microphoneState = this,
                        cameraState = newCameraState
                    ).plus(listOfNotNull(
                        maybeGetDispatchAction(
                            type = ControlType.Microphone,
                            state = state.microphoneState,
                            newState = this
                        ),
                        maybeGetDispatchAction(
                            type = ControlType.Camera,
                            state = state.cameraState,
                            newState = newCameraState
                        )
                    ))
            }
            is PermissionsUpdated -> with(state) {
                // Tracking compares against the states before this event, so it runs before they
                // are replaced below. It is skipped when no tracking properties are stored.
                trackingProperties?.let {
                    maybeTrackAccessGranted(
                        state = microphoneState,
                        result = event.permissionsState.micPermissions,
                        trackingProperties = it,
                        controlType = ControlType.Microphone
                    )
                    maybeTrackAccessGranted(
                        state = cameraState,
                        result = event.permissionsState.cameraPermissions,
                        trackingProperties = it,
                        controlType = ControlType.Camera
                    )
                }

                // Each permission result is folded into its own control. Example: a click on a
                // Denied camera sets it to Pending and requests permission; the later grant turns
                // it into Granted(true) and, because it is now on, dispatches
                // UpdateCameraStateRequested.
                with(
                    getUpdatedCallControlStateAndActionWithPermissionResult(
                        microphoneState,
                        event.permissionsState.micPermissions
                    )
                ) {
                    val newCameraState = getUpdatedCallControlStateAndActionWithPermissionResult(
                        state.cameraState,
                        event.permissionsState.cameraPermissions
                    )

                    state.copy(
                            microphoneState = this,
                            cameraState = newCameraState
                        ).plus(listOfNotNull(
                            maybeGetDispatchAction(
                                type = ControlType.Microphone,
                                state = state.microphoneState,
                                newState = this
                            ),
                            maybeGetDispatchAction(
                                type = ControlType.Camera,
                                state = state.cameraState,
                                newState = newCameraState
                            )
                        ))
                }
            }
            is TrackingPropertiesReceived -> (
                state.copy(trackingProperties = event.trackingProperties)
            ).noAction()
            // Update
            is SetIsMicrophoneOn ->
                with(
                    getUpdatedCallControlStateWithUpdatedOnState(
                        state.microphoneState,
                        event.isOn
                    )
                ) {
                    // The old state is passed along with the new one because the chosen action
                    // depends on whether permission was held before the change.
                    state.copy(
                            microphoneState = this
                        ).plus(getUpdatedActionWithUpdatedOnState(
                            type = ControlType.Microphone,
                            state = state.microphoneState,
                            newState = this,
                            isOn = event.isOn
                        ))
                }
            is SetIsCameraOn ->
                with(
                    getUpdatedCallControlStateWithUpdatedOnState(
                        state.cameraState,
                        event.isOn
                    )
                ) {
                    state.copy(
                            cameraState = this
                        ).plus(getUpdatedActionWithUpdatedOnState(
                            type = ControlType.Camera,
                            state = state.cameraState,
                            newState = this,
                            isOn = event.isOn
                        ))
                }
            // Capture from view
            is View.DisabledToggleCameraEnabledButtonClicked -> (state).plus(Action.ShowAudioOnlyEnabledToast)
            is View.EndCallButtonClicked -> (state).plus(Action.ConfirmEndCall)
            is View.SwapCameraButtonClicked -> (state).plus(Action.DispatchSwapCameraRequest)
            is View.ToggleCameraEnabledButtonClicked -> when (state.cameraState) {
                // Update local state and trigger a request
                is Granted -> state.copy(
                    cameraState = Granted(!state.cameraState.isOn)
                ).let { newState ->
                    newState.plus(listOfNotNull(
                            Action.DispatchUpdateControlRequest(ControlType.Camera, newState.cameraState),
                            state.trackingProperties?.let {
                                // Tracking reports the state after the flip, so turning the camera
                                // on records CAMERA_ON. The dispatch above is unconditional, since
                                // a flip of Granted always changes on/off.
                                Action.TrackControlsActions(
                                    trackingProperties = it,
                                    action = if (newState.cameraState.isControlOn) CAMERA_ON else CAMERA_OFF
                                )
                            }
                        ))
                }
                // No change
                is Disabled -> state.noAction()
                // Pend a permission request
                Denied, is Pending -> state.copy(cameraState = Pending).plus(Action.RequestPermissions(ControlType.Camera))
            }
            is View.ToggleMicEnabledButtonClicked -> when (state.microphoneState) {
                // Update local state and trigger a request
                is Granted -> state.copy(
                    microphoneState = Granted(!state.microphoneState.isOn)
                ).let { newState ->
                    newState.plus(listOfNotNull(
                            Action.DispatchUpdateControlRequest(ControlType.Microphone, newState.microphoneState),
                            state.trackingProperties?.let {
                                // MIC_ON or MIC_OFF reflects the flipped state; the action is
                                // dropped when no tracking properties are set.
                                Action.TrackControlsActions(
                                    trackingProperties = it,
                                    action = if (newState.microphoneState.isControlOn) MIC_ON else MIC_OFF
                                )
                            }
                        ))
                }
                // No change
                is Disabled -> state.noAction()
                // Pend a permission request
                Denied, is Pending -> state.copy(microphoneState = Pending).plus(Action.RequestPermissions(ControlType.Microphone))
            }
        }
    }

    // endregion

    // region Helpers

    private fun Boolean.toControlsPermissionState() = if (this) Granted(true) else Denied

    /**
     * Unpacks the stored tracking properties into the tracker's per-action call.
     */
    private fun trackGuestActions(
        trackingProperties: GuestStarParticipationTrackingProperties,
        action: GuestStarGuestAction
    ) = with(trackingProperties) {
        guestStarParticipationTracker.trackGuestAction(
            channelId = channelId,
            sessionId = sessionId,
            broadcastId = broadcastId,
            screen = screen,
            action = action
        )
    }

    // endregion

    // region Public

    fun controlEventObserver(): Flowable<ControlEvent> = controlEventDispatcher.eventObserver()

    /**
     * Sets both states without any permission check. Only a change in on/off echoes back as a
     * ControlEvent.
     */
    fun setControlStates(micState: CallControlState, cameraState: CallControlState) {
        stateMachine.pushEvent(ControlStatesUpdated(micState, cameraState))
    }

    /**
     * Disabling keeps the permission flag, but the on/off value is lost, so a re-enabled control
     * comes back off.
     */
    fun setControlsEnabled(isMicEnabled: Boolean, isCameraEnabled: Boolean) {
        stateMachine.pushEvent(ControlsEnabledUpdated(isMicEnabled, isCameraEnabled))
    }

    fun setEndCallVisible(isVisible: Boolean) {
        stateMachine.pushEvent(EndCallButtonVisibilityUpdated(isVisible))
    }

    /**
     * Unlike a toggle click, this sends no analytics; a request to turn on a control without
     * permission becomes Pending plus a permission request.
     */
    fun setIsCameraOn(isOn: Boolean) {
        stateMachine.pushEvent(SetIsCameraOn(isOn))
    }

    fun setIsMicrophoneOn(isOn: Boolean) {
        stateMachine.pushEvent(SetIsMicrophoneOn(isOn))
    }

    /**
     * Until this is called, clicks and permission grants send no analytics.
     */
    fun setTrackingProperties(trackingProperties: GuestStarParticipationTrackingProperties) {
        stateMachine.pushEvent(TrackingPropertiesReceived(trackingProperties))
    }

    // endregion

    // region Lifecycle

    override fun attach(viewDelegate: GuestStarControlsViewDelegate) {
        super.attach(viewDelegate)

        // Permission state is observed only while a view is attached. The subscription is disposed
        // on detach and created again by each attach.
        directSubscribe(permissionsChecker.stateObserver().mainThread(), DisposeOn.VIEW_DETACHED) {
            stateMachine.pushEvent(PermissionsUpdated(it))
        }
    }

    // endregion
}
