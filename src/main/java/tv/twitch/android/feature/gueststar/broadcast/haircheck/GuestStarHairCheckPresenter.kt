/*
 * Runs a state machine that turns session, control, microphone level and view events into a new
 * view state plus at most one action, which handleAction carries out. The join goes through these
 * steps: click, recording notice, acknowledgment, the invite-ready request, then a success or
 * failure event. Along the way the button moves from Enabled to WaitingToJoin, and back to Enabled
 * only if the request fails. On success a JoinBackStageRequested event carrying the mic and camera
 * states goes out through hairCheckEventObserver. Callers use show and hide to inflate and detach
 * the view, and attach wires the child presenters into the view delegate's containers.
 */
package tv.twitch.android.feature.gueststar.broadcast.haircheck

import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.data.source.DataProvider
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
import tv.twitch.android.core.mvp.presenter.switchMapFlowable
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.feature.gueststar.broadcast.GuestStarBroadcastModel
import tv.twitch.android.feature.gueststar.broadcast.GuestStarBroadcasting
import tv.twitch.android.feature.gueststar.broadcast.call.GuestStarSnackbarUtil
import tv.twitch.android.feature.gueststar.broadcast.controls.GuestStarControlsPresenter
import tv.twitch.android.feature.gueststar.broadcast.preview.GuestStarPreviewPresenter
import tv.twitch.android.feature.gueststar.callout.GuestStarCalloutPresenter
import tv.twitch.android.feature.gueststar.data.GuestStarSessionStateRepository
import tv.twitch.android.shared.broadcast.ivs.sdk.preview.PreviewCreationStatus
import tv.twitch.android.shared.broadcast.ivs.sdk.stage.StageEvent
import tv.twitch.android.shared.gueststar.pub.IGuestStarApi
import tv.twitch.android.shared.gueststar.pub.models.GuestStarInviteReadyState
import tv.twitch.android.shared.gueststar.pub.models.GuestStarSessionState
import tv.twitch.android.shared.gueststar.pub.models.GuestStarUserModel
import tv.twitch.android.shared.gueststar.pub.models.ParticipationState
import tv.twitch.android.shared.gueststar.pub.models.SlotMediaSettingsInput
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate
import tv.twitch.android.shared.ui.elements.snackbar.DefaultSnackBarViewDelegate
import tv.twitch.android.util.mainThread

/**
 * The hair check screen shown before a guest joins the backstage: the local camera preview, the
 * mic and camera controls, the host and stream title, and the join button. Joining shows the
 * recording notice first; once it is acknowledged the invite is marked ready with the chosen mic
 * and camera settings, and the host (the broadcast coordinator) is told to switch to the call.
 */
class GuestStarHairCheckPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val experience: Experience,
    private val guestStarBroadcastModel: GuestStarBroadcastModel,
    private val guestStarBroadcasting: GuestStarBroadcasting,
    private val guestStarApi: IGuestStarApi,
    private val guestStarSessionStateRepository: GuestStarSessionStateRepository,
    private val controlsPresenter: GuestStarControlsPresenter,
    private val previewPresenter: GuestStarPreviewPresenter,
    private val calloutPresenter: GuestStarCalloutPresenter,
    private val recordingNoticePresenter: GuestStarRecordingNoticePresenter,
    private val previewCreationStatusProvider: DataProvider<PreviewCreationStatus>,
    private val snackbarUtil: GuestStarSnackbarUtil,
    private val viewDelegateFactory: GuestStarHairCheckViewDelegateFactory
) : RxPresenter<GuestStarHairCheckPresenter.State, GuestStarHairCheckViewDelegate>() {

    /**
     * The full render state; audioLevelRms holds the level as an integer, truncated from the float
     * the stage reports.
     */
    data class State(
        val titleState: TitleState,
        val joinButtonState: JoinButtonState,
        val joinButtonText: StringResource?,
        val micState: GuestStarControlsPresenter.CallControlState,
        val cameraState: GuestStarControlsPresenter.CallControlState,
        val audioLevelRms: Int,
        val isPortraitMode: Boolean
    ) : PresenterState, ViewDelegateState

    data class TitleState(val host: GuestStarUserModel, val streamTitle: String)

    /**
     * WaitingToJoin marks an invite-ready request in flight. A failure returns the button to
     * Enabled, while success leaves it waiting.
     */
    enum class JoinButtonState {
        Enabled,
        Disabled,
        WaitingToJoin
    }

    /**
     * Every input the state machine reduces; the View subclass arrives from the view delegate
     * through viewEventObserver.
     */
    sealed class UpdateEvent : StateUpdateEvent {
        data class SessionUpdated(val sessionState: GuestStarSessionState) : UpdateEvent()
        data class MicStateUpdated(val micState: GuestStarControlsPresenter.CallControlState) : UpdateEvent()
        data class CameraStateUpdated(val cameraState: GuestStarControlsPresenter.CallControlState) : UpdateEvent()
        data class MicrophoneLevelUpdated(val audioLevelRms: Float) : UpdateEvent()
        object SwapCamerasRequested : UpdateEvent()
        object ConfigChanged : UpdateEvent()
        object RecordingNoticeAcknowledged : UpdateEvent()
        object JoinRequestSucceeded : UpdateEvent()
        object JoinRequestFailed : UpdateEvent()

        sealed class View : UpdateEvent(), ViewDelegateEvent {
            object JoinBackstageButtonClicked : View()
        }
    }

    /**
     * Side effects returned alongside a new state. handleAction runs them all except the View
     * ones, which observeViewActions runs against the attached view delegate.
     */
    sealed class Action : PresenterAction {
        object ShowRecordingNotice : Action()
        data class SetMicIsMuted(val isMuted: Boolean) : Action()
        data class SetCameraIsEnabled(val isEnabled: Boolean) : Action()
        object SwapCameras : Action()
        /**
         * hostChannelId comes from the host user id in the title state, which each active session
         * update overwrites.
         */
        data class MarkInviteReady(
            val sessionId: String,
            val hostChannelId: String,
            val micState: GuestStarControlsPresenter.CallControlState,
            val cameraState: GuestStarControlsPresenter.CallControlState
        ) : Action()
        data class DispatchJoinBackstage(
            val micState: GuestStarControlsPresenter.CallControlState,
            val cameraState: GuestStarControlsPresenter.CallControlState
        ) : Action()

        // Actions that need the attached view delegate
        sealed class View : Action() {
            data class ShowSnackbar(val snackbarState: DefaultSnackBarViewDelegate.State) : View()
        }
    }

    // Events for the host of this presenter
    sealed class HairCheckEvent {
        /**
         * Carries the mic and camera states as they stood in the state when the ready request
         * succeeded.
         */
        data class JoinBackStageRequested(
            val micState: GuestStarControlsPresenter.CallControlState,
            val cameraState: GuestStarControlsPresenter.CallControlState
        ) : HairCheckEvent()
    }

    /**
     * The source behind hairCheckEventObserver; only the DispatchJoinBackstage action pushes to
     * it.
     */
    private val hairCheckEventDispatcher = EventDispatcher<HairCheckEvent>()

    // The join button stays disabled until the session says the user is invited; the title shows
    // the host from the launch model until the session brings the stream title.
    private val stateMachine = StateMachine(
        initialState = State(
            titleState = TitleState(guestStarBroadcastModel.host, ""),
            joinButtonState = JoinButtonState.Disabled,
            joinButtonText = StringResource.fromStringId(R.string.guest_star_join_cta),
            micState = GuestStarControlsPresenter.CallControlState.Pending,
            cameraState = GuestStarControlsPresenter.CallControlState.Pending,
            // Silence until the first level arrives, as in the participant overlay.
            audioLevelRms = -100,
            isPortraitMode = experience.isPortraitMode(activity)
        ),
        actionHandler = ::handleAction,
        stateUpdater = ::processStateUpdates
    )

    /**
     * The child presenters are registered so they follow this presenter's lifecycle events.
     */
    init {
        registerSubPresentersForLifecycleEvents(
            controlsPresenter,
            previewPresenter,
            calloutPresenter,
            recordingNoticePresenter
        )
        registerStateMachine(stateMachine)
        registerWithContainer(viewDelegateFactory)
        renderViewOnStateChange()
        // There is no call to end on the hair check screen.
        controlsPresenter.setEndCallVisible(false)
        // View events, such as join button clicks, go straight into the state machine as update
        // events.
        directSubscribe(viewEventObserver()) { stateMachine.pushEvent(it) }
        observeControlEvents()
        observeSessionUpdates()
        observeStageEvents()
        observePreviewCreationStatus()
        observeViewActions()
        // Acknowledging the notice is what moves the join on; the reducer accepts it only while
        // the button is Enabled.
        directSubscribe(recordingNoticePresenter.recordingNoticeAcknowledgedObserver()) {
            stateMachine.pushEvent(UpdateEvent.RecordingNoticeAcknowledged)
        }
    }

    /**
     * Runs each action the state machine emits. View actions are skipped here because
     * observeViewActions handles them with the attached view delegate.
     */
    internal fun handleAction(action: Action) {
        when (action) {
            is Action.ShowRecordingNotice -> recordingNoticePresenter.show()
            is Action.SetMicIsMuted -> guestStarBroadcasting.setIsMicMuted(action.isMuted)
            is Action.SetCameraIsEnabled -> {
                guestStarBroadcasting.setIsCameraEnabled(action.isEnabled)
                // The preview follows the camera: turning it on shows the camera preview, and
                // turning it off switches to audio only.
                previewPresenter.updatePreviewState(
                    if (action.isEnabled) {
                        GuestStarPreviewPresenter.PreviewState.CameraPreview
                    } else {
                        GuestStarPreviewPresenter.PreviewState.AudioOnly
                    }
                )
            }
            is Action.SwapCameras -> guestStarBroadcasting.swapCameras()
            is Action.MarkInviteReady -> markInviteReady(action)
            is Action.DispatchJoinBackstage -> hairCheckEventDispatcher.pushEvent(
                HairCheckEvent.JoinBackStageRequested(action.micState, action.cameraState)
            )
            is Action.View -> Unit
        }
    }

    /**
     * The reducer for every update event. Besides its arguments it reads only the activity's
     * orientation, the launch model and the snackbar helper.
     */
    internal fun processStateUpdates(state: State, event: UpdateEvent): StateAndAction<State, Action> =
        when (event) {
            is UpdateEvent.SessionUpdated -> {
                when (val sessionState = event.sessionState) {
                    is GuestStarSessionState.ActiveSession -> {
                        // Joining is offered only to an invited user; while a join is in flight
                        // the button keeps waiting.
                        val isInvited = sessionState.loggedInUser.participationState is ParticipationState.Invited
                        state.copy(
                            titleState = TitleState(
                                sessionState.streamState.host.userModel,
                                sessionState.streamState.streamTitle
                            ),
                            joinButtonState = when {
                                // For example, a session update that arrives after the notice was
                                // acknowledged keeps the button at WaitingToJoin even while the
                                // user is still Invited, so a second join cannot start.
                                state.joinButtonState == JoinButtonState.WaitingToJoin -> JoinButtonState.WaitingToJoin
                                isInvited -> JoinButtonState.Enabled
                                else -> JoinButtonState.Disabled
                            }
                        ).noAction()
                    }
                    is GuestStarSessionState.NoSession,
                    is GuestStarSessionState.InvalidSession -> {
                        // Without a usable session the button is disabled, even from
                        // WaitingToJoin, while the title keeps its last value.
                        state.copy(joinButtonState = JoinButtonState.Disabled).noAction()
                    }
                }
            }
            is UpdateEvent.MicStateUpdated -> {
                // Muting is the inverse of the control being on: a mic control turned off sends
                // SetMicIsMuted(true).
                state.copy(micState = event.micState) + Action.SetMicIsMuted(!event.micState.isControlOn)
            }
            is UpdateEvent.CameraStateUpdated -> {
                state.copy(cameraState = event.cameraState) + Action.SetCameraIsEnabled(event.cameraState.isControlOn)
            }
            is UpdateEvent.MicrophoneLevelUpdated -> {
                // toInt truncates toward zero, so -42.7 becomes -42.
                state.copy(audioLevelRms = event.audioLevelRms.toInt()).noAction()
            }
            is UpdateEvent.SwapCamerasRequested -> state + Action.SwapCameras
            is UpdateEvent.ConfigChanged -> {
                // Reads the orientation again from the activity, since the event carries no data.
                state.copy(isPortraitMode = experience.isPortraitMode(activity)).noAction()
            }
            is UpdateEvent.View.JoinBackstageButtonClicked -> {
                // The recording notice comes first; the join starts once it is acknowledged.
                if (state.joinButtonState == JoinButtonState.Enabled) {
                    // A click while the button is Disabled or WaitingToJoin is ignored.
                    state + Action.ShowRecordingNotice
                } else {
                    state.noAction()
                }
            }
            is UpdateEvent.RecordingNoticeAcknowledged -> {
                // Checked again because a session update may have disabled the button while the
                // notice was open.
                if (state.joinButtonState == JoinButtonState.Enabled) {
                    // Moving to WaitingToJoin before the request goes out turns further clicks and
                    // acknowledgments into no-ops until the request fails.
                    state.copy(joinButtonState = JoinButtonState.WaitingToJoin) + Action.MarkInviteReady(
                        guestStarBroadcastModel.sessionId,
                        state.titleState.host.userId,
                        state.micState,
                        state.cameraState
                    )
                } else {
                    state.noAction()
                }
            }
            is UpdateEvent.JoinRequestSucceeded -> {
                // The state stays WaitingToJoin; from here the host of this presenter acts on the
                // event it receives.
                state + Action.DispatchJoinBackstage(state.micState, state.cameraState)
            }
            is UpdateEvent.JoinRequestFailed -> {
                // Re-enables the button so the user can retry, and shows an error snackbar through
                // the view delegate.
                state.copy(joinButtonState = JoinButtonState.Enabled) + Action.View.ShowSnackbar(
                    snackbarUtil.getHairCheckError(StringResource.fromStringId(R.string.guest_star_join_error_occurred))
                )
            }
        }

    /**
     * Marks the invite Ready with media settings built from the permission and on flags, mic first
     * and then camera. The result goes back into the state machine as JoinRequestSucceeded or
     * JoinRequestFailed.
     */
    private fun markInviteReady(action: Action.MarkInviteReady) {
        guestStarApi.updateGuestStarInviteStatus(
            action.sessionId,
            action.hostChannelId,
            GuestStarInviteReadyState.Ready,
            SlotMediaSettingsInput(
                action.micState.isPermissionGranted,
                action.micState.isControlOn,
                action.cameraState.isPermissionGranted,
                action.cameraState.isControlOn
            )
        ).asyncSubscribe(
            { stateMachine.pushEvent(UpdateEvent.JoinRequestSucceeded) },
            { stateMachine.pushEvent(UpdateEvent.JoinRequestFailed) }
        )
    }

    /**
     * EndCallRequested is dropped because the end call control is hidden on this screen.
     */
    private fun observeControlEvents() {
        directSubscribe(controlsPresenter.controlEventObserver()) { event ->
            when (event) {
                is GuestStarControlsPresenter.ControlEvent.UpdateMicrophoneStateRequested ->
                    stateMachine.pushEvent(UpdateEvent.MicStateUpdated(event.state))
                is GuestStarControlsPresenter.ControlEvent.UpdateCameraStateRequested ->
                    stateMachine.pushEvent(UpdateEvent.CameraStateUpdated(event.state))
                is GuestStarControlsPresenter.ControlEvent.SwapCamerasRequested ->
                    stateMachine.pushEvent(UpdateEvent.SwapCamerasRequested)
                is GuestStarControlsPresenter.ControlEvent.EndCallRequested -> Unit
            }
        }
    }

    /**
     * The session stream is routed through onActiveAndAttachedObservable, so it is tied to this
     * presenter being active with a view.
     */
    private fun observeSessionUpdates() {
        directSubscribe(
            onActiveAndAttachedObservable().switchMapFlowable(guestStarSessionStateRepository.stateObserver)
        ) { stateMachine.pushEvent(UpdateEvent.SessionUpdated(it)) }
    }

    private fun observeStageEvents() {
        // Stage events are moved onto the main thread before they reach the state machine, and
        // only microphone level updates are used.
        directSubscribe(guestStarBroadcasting.eventObserver().mainThread()) { event ->
            if (event is StageEvent.MicrophoneLevelsUpdated) {
                stateMachine.pushEvent(UpdateEvent.MicrophoneLevelUpdated(event.audioLevelRms))
            }
        }
    }

    private fun observePreviewCreationStatus() {
        // Only a Created status with a non-null preview updates the preview view.
        directSubscribe(previewCreationStatusProvider.dataObserver()) { status ->
            if (status is PreviewCreationStatus.Created) {
                status.preview?.let { previewPresenter.updatePreviewView(it) }
            }
        }
    }

    private fun observeViewActions() {
        // Pairs each View action with the view delegate current when it is emitted. switchMap
        // drops the action stream once the view reference is cleared and starts again with the
        // next view.
        directSubscribe(
            viewObserver().switchMap {
                it.get()?.let { viewDelegate ->
                    stateMachine.observeActions()
                        .ofType(Action.View::class.java)
                        .map(ViewActionPairer(viewDelegate))
                } ?: Flowable.empty()
            }
        ) { (viewDelegate, action) ->
            when (action) {
                is Action.View.ShowSnackbar -> viewDelegate.showSnackbar(action.snackbarState)
            }
        }
    }

    fun hairCheckEventObserver(): Flowable<HairCheckEvent> = hairCheckEventDispatcher.eventObserver()

    fun registerBottomSheet(bottomSheetViewDelegate: BottomSheetBehaviorViewDelegate) {
        recordingNoticePresenter.registerBottomSheet(bottomSheetViewDelegate)
    }

    /**
     * Inflates the view and starts the camera preview; once the preview exists it arrives through
     * observePreviewCreationStatus.
     */
    fun show() {
        viewDelegateFactory.inflate()
        guestStarBroadcasting.initializePreview()
    }

    /**
     * Hides the notice and the callout before the view is detached.
     */
    fun hide() {
        recordingNoticePresenter.hide()
        calloutPresenter.hide()
        viewDelegateFactory.detach()
    }

    override fun onConfigurationChanged() {
        // Pushed before the base class handles the change, so isPortraitMode is re-read through
        // the state machine.
        stateMachine.pushEvent(UpdateEvent.ConfigChanged)
        super.onConfigurationChanged()
    }

    /**
     * The child views and containers are wired before super.attach attaches this presenter's own
     * view.
     */
    override fun attach(viewDelegate: GuestStarHairCheckViewDelegate) {
        controlsPresenter.attach(viewDelegate.controlsViewDelegate)
        previewPresenter.setViewDelegateContainer(viewDelegate.previewContainer)
        previewPresenter.show()
        calloutPresenter.setViewDelegateContainer(viewDelegate.calloutContainer)
        // Coming back from the background reopens the hair check with the reconnection callout.
        if (guestStarBroadcastModel.showReconnectionToastOnLaunch) {
            calloutPresenter.show(
                title = StringResource.fromStringId(R.string.guest_star_backgrounding_title),
                description = StringResource.fromStringId(R.string.guest_star_backgrounding_description)
            )
        }
        super.attach(viewDelegate)
    }
}
