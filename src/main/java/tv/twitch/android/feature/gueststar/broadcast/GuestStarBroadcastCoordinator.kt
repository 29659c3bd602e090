/*
 * Runs the Guest Star broadcast screen: on attach it shows the hair check presenter, and a join
 * request from it is turned into a backstage join that hides the hair check and shows the call
 * presenter in the same container. The hair check event goes through the state machine as an
 * update event, comes back as a JoinBackstage action, and handleActions carries it out. Call
 * events are routed straight to the router for the call-ended, reload, error and user-removed
 * screens. Both event streams are subscribed only while this presenter is active and attached. The
 * state holds only the host, which also supplies the user name for the whisper thread.
 */
package tv.twitch.android.feature.gueststar.broadcast

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.fragments.ToolbarProvider
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.presenter.switchMapFlowable
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.feature.gueststar.R
import tv.twitch.android.feature.gueststar.broadcast.call.GuestStarCallPresenter
import tv.twitch.android.feature.gueststar.broadcast.controls.GuestStarControlsPresenter
import tv.twitch.android.feature.gueststar.broadcast.haircheck.GuestStarHairCheckPresenter
import tv.twitch.android.feature.gueststar.routers.InternalGuestStarRouter
import tv.twitch.android.provider.social.WhisperRouter
import tv.twitch.android.shared.gueststar.pub.models.GuestStarUserModel
import tv.twitch.android.core.strings.R as CoreR

/**
 * Guest Star Broadcast Coordinator that coordinates between the Call and Hair Check presenters.
 */
class GuestStarBroadcastCoordinator @Inject constructor(
    private val activity: FragmentActivity,
    private val callPresenter: GuestStarCallPresenter,
    private val guestStarBroadcasting: GuestStarBroadcasting,
    private val guestStarBroadcastModel: GuestStarBroadcastModel,
    private val hairCheckPresenter: GuestStarHairCheckPresenter,
    private val guestStarRouter: InternalGuestStarRouter,
    private val toolbarProvider: ToolbarProvider,
    private val whispersRouter: WhisperRouter
) : RxPresenter<GuestStarBroadcastCoordinator.State, GuestStarBroadcastViewDelegate>() {

    /**
     * processStateUpdates never changes this state, so the host passed in at construction stays
     * for the presenter's lifetime.
     */
    data class State(
        val hostChannelInfo: GuestStarUserModel
    ) : PresenterState, ViewDelegateState

    sealed class Action : PresenterAction {
        data class OpenWhisperThread(
            val userName: String
        ) : Action()

        data class JoinBackstage(
            val micState: GuestStarControlsPresenter.CallControlState,
            val cameraState: GuestStarControlsPresenter.CallControlState
        ) : Action()
    }

    sealed class UpdateEvent : StateUpdateEvent {
        object WhisperActionClicked : UpdateEvent()

        data class JoinBackstageRequested(
            val micState: GuestStarControlsPresenter.CallControlState,
            val cameraState: GuestStarControlsPresenter.CallControlState
        ) : UpdateEvent()
    }

    /**
     * Set to the call presenter's callback in init, so back presses are handled by the call
     * presenter, including while the hair check is showing.
     */
    internal val backPressedCallback: OnBackPressedCallback

    /**
     * This must be declared above the init block: Kotlin runs initializers in source order, so
     * init would otherwise register a state machine that has not been assigned yet.
     */
    private val stateMachine =
        StateMachine(
            State(guestStarBroadcastModel.host),
            actionHandler = ::handleActions,
            stateUpdater = ::processStateUpdates
        )

    init {
        // Registering the sub-presenters passes this presenter's lifecycle events on to both the
        // call and hair check presenters.
        registerSubPresentersForLifecycleEvents(callPresenter, hairCheckPresenter)
        registerStateMachine(stateMachine)
        renderViewOnStateChange()
        observeHairCheckEventUpdates()
        observeGuestStarCallEndRequests()
        // A val declared without an initializer must be assigned exactly once in init, which is
        // why this assignment is here.
        backPressedCallback = callPresenter.backPressedCallback
    }

    private fun handleActions(action: Action) {
        when (action) {
            is Action.OpenWhisperThread -> {
                openWhisperDialog(action.userName)
            }
            is Action.JoinBackstage -> {
                joinBackstage(action.micState, action.cameraState)
            }
        }
    }

    /**
     * The preview and hair check are hidden before the call is shown because attach gives both
     * presenters the same broadcast container.
     */
    private fun joinBackstage(
        micState: GuestStarControlsPresenter.CallControlState,
        cameraState: GuestStarControlsPresenter.CallControlState
    ) {
        guestStarRouter.hideHostPreviewFragment(activity)
        hairCheckPresenter.hide()
        toolbarProvider.setToolbarVisibility(false)
        // The control states are set before show so the call starts with the mic and camera
        // choices made in the hair check.
        callPresenter.setControlStates(micState, cameraState)
        callPresenter.show()
    }

    private fun observeGuestStarCallEndRequests() {
        directSubscribe(
            onActiveAndAttachedObservable().switchMapFlowable(callPresenter.callEventObserver())
        ) { event ->
            when (event) {
                is GuestStarCallPresenter.CallEvent.CallEndRequested -> {
                    guestStarRouter.showCallEnded(activity, guestStarBroadcastModel.host)
                }
                is GuestStarCallPresenter.CallEvent.HairCheckRequested -> {
                    // Reopens the broadcast flow with a copy of the model, so the reconnection
                    // toast is only requested when the call event says the app was backgrounded.
                    guestStarRouter.showGuestStarBroadcast(
                        activity,
                        guestStarBroadcastModel.copy(showReconnectionToastOnLaunch = event.wasBackgrounded)
                    )
                }
                is GuestStarCallPresenter.CallEvent.ShowConnectionErrorDialog -> {
                    // Nothing is left or exited until the user confirms the dialog; the same error
                    // reason is used for both the message and the leave call.
                    guestStarRouter.showErrorDialog(
                        activity,
                        getDebugErrorMessage(event.reason),
                        onConfirm = {
                            guestStarBroadcasting.leave(event.reason)
                            guestStarRouter.exitGuestStar(activity)
                        }
                    )
                }
                is GuestStarCallPresenter.CallEvent.ShowUserRemoved -> {
                    guestStarRouter.showUserRemovedScreen(
                        activity,
                        event.userRemovedModel
                    )
                }
            }
        }
    }

    /**
     * In debug builds each error kind gets its own message, and OtherFatalError puts the error's
     * uid, code and message into the string; other builds always get the one generic
     * failed-to-connect message.
     */
    private fun getDebugErrorMessage(errorEvent: GuestStarLeaveReason.UnexpectedError): StringResource {
        return if (BuildConfigUtil.isDebugConfigEnabled()) {
            when (errorEvent) {
                GuestStarLeaveReason.UnexpectedError.FatalJoinError -> {
                    StringResource.fromStringId(R.string.guest_star_join_error_occurred)
                }
                is GuestStarLeaveReason.UnexpectedError.GuestStarSessionError -> {
                    StringResource.fromStringId(R.string.guest_star_session_error_occurred)
                }
                is GuestStarLeaveReason.UnexpectedError.OtherFatalError -> {
                    StringResource.fromStringId(
                        R.string.guest_star_broadcast_error_occurred,
                        errorEvent.error.uid.toString(),
                        errorEvent.error.code.toString(),
                        errorEvent.error.message
                    )
                }
            }
        } else {
            StringResource.fromStringId(CoreR.string.guest_star_failed_to_connect_dialog_message)
        }
    }

    private fun observeHairCheckEventUpdates() {

        directSubscribe(
            onActiveAndAttachedObservable()
                .switchMapFlowable(hairCheckPresenter.hairCheckEventObserver())
        ) { event ->
            when (event) {
                is GuestStarHairCheckPresenter.HairCheckEvent.JoinBackStageRequested -> {
                    // The hair check event is not acted on here; it is pushed to the state
                    // machine, and processStateUpdates turns it into a JoinBackstage action with
                    // the same mic and camera states.
                    stateMachine.pushEvent(
                        UpdateEvent.JoinBackstageRequested(
                            micState = event.micState,
                            cameraState = event.cameraState
                        )
                    )
                }
            }
        }
    }

    private fun openWhisperDialog(userName: String) {
        whispersRouter.showPendingThread(activity, userName)
    }

    /**
     * Each event maps to exactly one action and returns the state unchanged; the whisper action
     * reads the user name from the host in state.
     */
    private fun processStateUpdates(state: State, event: UpdateEvent): StateAndAction<State, Action> = when (event) {
        is UpdateEvent.WhisperActionClicked -> state + Action.OpenWhisperThread(
            userName = state.hostChannelInfo.userName
        )
        is UpdateEvent.JoinBackstageRequested -> state + Action.JoinBackstage(
            micState = event.micState,
            cameraState = event.cameraState
        )
    }

    /**
     * The broadcasting object is torn down before the base presenter's own destroy handling runs.
     */
    override fun onDestroy() {
        guestStarBroadcasting.onDestroy()
        super.onDestroy()
    }

    /**
     * Only the call presenter receives start and stop; the hair check presenter is not forwarded
     * these calls.
     */
    fun onStart() {
        callPresenter.onStart()
    }

    fun onStop() {
        callPresenter.onStop()
    }

    fun onWhisperActionClicked() {
        stateMachine.pushEvent(UpdateEvent.WhisperActionClicked)
    }

    /**
     * Containers and the bottom sheet are wired up before the hair check is shown, and all of this
     * happens before super.attach, so the hair check is the first screen shown.
     */
    override fun attach(viewDelegate: GuestStarBroadcastViewDelegate) {
        callPresenter.setViewDelegateContainer(viewDelegate.broadcastContainer)
        hairCheckPresenter.registerBottomSheet(viewDelegate.bottomSheetViewDelegate)
        hairCheckPresenter.setViewDelegateContainer(viewDelegate.broadcastContainer)
        hairCheckPresenter.show()
        super.attach(viewDelegate)
    }
}
