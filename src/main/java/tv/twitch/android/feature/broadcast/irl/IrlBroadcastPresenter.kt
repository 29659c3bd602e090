/*
 * Runs a live-broadcast screen as one state machine. Input from child presenters, the back button,
 * the view and the broadcasting solution becomes Event values pushed into a StateMachine, and
 * processStateUpdate returns a new State plus zero or more Actions for each one. Each Action is
 * paired with the attached view delegate and run by handleAction, which drives the broadcasting
 * solution, the router, snackbars and the child presenters. Solution events are observed twice:
 * once on the main thread to update state, and once with the session id and latest State to send
 * tracking events and run a once-a-minute tracking timer. The constructor wires every
 * subscription, and attach gives each child its container from the view delegate.
 */
package tv.twitch.android.feature.broadcast.irl

import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import io.reactivex.Flowable
import io.reactivex.Maybe
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.app.broadcast.BroadcastingConstants
import tv.twitch.android.app.broadcast.IrlBroadcastParams
import tv.twitch.android.app.core.Experience
import tv.twitch.android.app.core.SnackbarHelperWrapper
import tv.twitch.android.core.activities.backpress.BackPressManager
import tv.twitch.android.core.data.source.DataProvider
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
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.feature.broadcast.irl.activityfeed.IrlActivityFeedPresenter
import tv.twitch.android.feature.broadcast.irl.chat.IrlBroadcastChatPresenter
import tv.twitch.android.feature.broadcast.irl.controls.IrlActionOverflowMenuPresenter
import tv.twitch.android.feature.broadcast.irl.controls.IrlActionOverflowMenuType
import tv.twitch.android.feature.broadcast.irl.controls.IrlBroadcastControlsEvent
import tv.twitch.android.feature.broadcast.irl.controls.IrlBroadcastControlsPresenter
import tv.twitch.android.feature.broadcast.irl.requirements.IrlBroadcastRequirementsCoordinator
import tv.twitch.android.feature.broadcast.irl.routing.InternalIrlBroadcastRouter
import tv.twitch.android.feature.broadcast.irl.tracking.IrlBroadcastTracker
import tv.twitch.android.shared.broadcast.CurrentUserLiveStatusProvider
import tv.twitch.android.shared.broadcast.feedback.form.BroadcastFeedbackFormPresenter
import tv.twitch.android.shared.broadcast.ivs.sdk.models.BroadcastSolutionError
import tv.twitch.android.shared.broadcast.ivs.sdk.models.CommonBroadcastException
import tv.twitch.android.shared.broadcast.ivs.sdk.models.toCommonException
import tv.twitch.android.shared.broadcast.models.BroadcastOverlayErrorAlert
import tv.twitch.android.shared.broadcast.models.toOverlayErrorAlertEvent
import tv.twitch.android.shared.broadcast.scene.Scene
import tv.twitch.android.shared.broadcast.solution.IrlBroadcastSolutionEvent
import tv.twitch.android.shared.broadcast.solution.IvsIrlBroadcasting
import tv.twitch.android.shared.broadcast.tracking.LiveMobileBroadcastTracker
import tv.twitch.android.shared.broadcast.tracking.MinuteBroadcastTrackingModel
import tv.twitch.android.shared.broadcast.tracking.MobileBroadcastTrackingConfig
import tv.twitch.android.shared.broadcast.tracking.MobileBroadcastTrackingModel
import tv.twitch.android.shared.broadcast.tracking.irlBroadcastSolutionEventToTrackingEvent
import tv.twitch.android.shared.broadcast.ui.BroadcastButtonPresenter
import tv.twitch.android.shared.broadcast.ui.IrlBroadcastPreviewPresenter
import tv.twitch.android.shared.chat.moderation.ModerationActionPresenter
import tv.twitch.android.shared.creator.broadcast.stream.key.pub.data.StreamKeyErrorType
import tv.twitch.android.shared.creator.broadcast.stream.stats.StreamStatsPresenter
import tv.twitch.android.shared.creator.stream.info.StreamInfoPreviewPresenter
import tv.twitch.android.util.NullableUtils
import tv.twitch.android.util.async
import tv.twitch.android.util.mainThread

/**
 * Parameters without val (experienceHelper, requirementsPresenter, backPressManager) are used only
 * inside init. The other dependencies are kept for handleAction, attach and the tracking
 * subscriptions.
 */
class IrlBroadcastPresenter @Inject constructor(
    private val actionOverflowMenuPresenter: IrlActionOverflowMenuPresenter,
    private val activityFeedPresenter: IrlActivityFeedPresenter,
    private val broadcastButtonPresenter: BroadcastButtonPresenter,
    private val chatPresenter: IrlBroadcastChatPresenter,
    private val controlsPresenter: IrlBroadcastControlsPresenter,
    private val currentUserLiveStatusProvider: CurrentUserLiveStatusProvider,
    experienceHelper: Experience.Helper,
    private val internalRouter: InternalIrlBroadcastRouter,
    private val irlBroadcasting: IvsIrlBroadcasting,
    @get:VisibleForTesting
    internal val liveMobileBroadcastTracker: LiveMobileBroadcastTracker,
    private val minuteBroadcastTrackingProvider: DataProvider<MinuteBroadcastTrackingModel>,
    private val moderationActionPresenter: ModerationActionPresenter,
    private val previewPresenter: IrlBroadcastPreviewPresenter,
    requirementsPresenter: IrlBroadcastRequirementsCoordinator,
    private val sceneUpdater: DataUpdater<Scene>,
    @param:Named("broadcast_session_id") private val sessionIdProvider: DataProvider<String>,
    private val snackbarHelperWrapper: SnackbarHelperWrapper,
    private val streamInfoPreviewPresenter: StreamInfoPreviewPresenter,
    private val streamStatsPresenter: StreamStatsPresenter,
    private val tracker: IrlBroadcastTracker,
    private val broadcastFeedbackFormPresenter: BroadcastFeedbackFormPresenter,
    backPressManager: BackPressManager,
) : RxPresenter<IrlBroadcastPresenter.State, IrlBroadcastViewDelegate>() {
    // Side effects that processStateUpdate asks for. Only handleAction carries them out, and it
    // does so only once a view delegate is available.
    sealed class Action : PresenterAction {
        object ExitIrlBroadcasting : Action()
        object HideActionOverflowMenu : Action()
        object ReinitializeCamera : Action()
        object RouteToStreamInfo : Action()
        data class SetMutedMic(val isMuted: Boolean) : Action()
        data class ShowActionOverflowMenu(val type: IrlActionOverflowMenuType) : Action()
        /**
         * A null exception makes handleAction fall back to the default overlay alert.
         */
        data class ShowFatalBroadcastErrorUi(
            val exception: CommonBroadcastException?,
        ) : Action()

        object ShowPhoneVerificationDialog : Action()
        object ShowStreamEndConfirmationDialog : Action()
        /**
         * Carries a string resource id chosen in onIrlBroadcastSolutionEvent from the stream key
         * error type.
         */
        data class ShowStreamKeyErrorUi(@param:StringRes @field:StringRes val messageResId: Int) :
            Action()

        data class ShowStreamRequirementSnackbar(@param:StringRes @field:StringRes val messageResId: Int) :
            Action()

        /**
         * A null exception falls back to the start-failed-and-can-retry alert in handleAction.
         */
        data class ShowStreamStartFailedUi(val exception: CommonBroadcastException?) : Action()
        data class StartBroadcast(val params: IrlBroadcastParams) : Action()
        object StopBroadcast : Action()
        object SwapCameraLens : Action()
        data class ToggleChatVisibility(val isChatVisible: Boolean) : Action()
        data class UpdateCurrentUserLiveStatus(val isLive: Boolean) : Action()
        data class UpdateScene(val scene: Scene) : Action()
    }

    // Inputs to processStateUpdate. They come from child presenters, the back press handler,
    // solution events, the feedback form, and the view itself through the View subclass.
    sealed class Event : StateUpdateEvent {
        data class ActionOverflowMenuRequested(val type: IrlActionOverflowMenuType) : Event()
        object BackPressed : Event()
        object BroadcastButtonClicked : Event()
        object FeedbackSubmitted : Event()
        data class IrlBroadcastParamsUpdated(val params: IrlBroadcastParams) : Event()
        data class LiveStatusUpdated(val isLive: Boolean) : Event()
        object OnActive : Event()
        object PhoneVerificationRequired : Event()
        data class SetMutedMicRequested(val isMuted: Boolean) : Event()
        object StreamEndDialogConfirmed : Event()
        data class StreamFatalErrorOccurred(val error: BroadcastSolutionError) : Event()
        data class StreamKeyErrorOccurred(val messageResId: Int) : Event()
        data class StreamStartFailed(val error: BroadcastSolutionError?) : Event()
        object SwapCameraLensRequested : Event()

        /**
         * Events that arrive through viewEventObserver and are pushed unchanged into the state
         * machine.
         */
        sealed class View : Event(), ViewDelegateEvent {
            object ActionOverflowMenuDismissed : View()
            object DismissClicked : View()
            object EditStreamInfoClicked : View()
            data class SwitchSceneClicked(val scene: Scene) : View()
            data class ToggleChatClicked(val isChatVisible: Boolean) : View()
        }
    }

    // irlBroadcastParams stays null until the requirements coordinator emits. While it is null,
    // broadcast button clicks and tracking events produce nothing.
    data class State(
        val irlBroadcastParams: IrlBroadcastParams?,
        val isActionOverflowMenuVisible: Boolean,
        val isLive: Boolean,
        val scene: Scene,
        val isFeedbackVisible: Boolean,
    ) : PresenterState, ViewDelegateState

    // Holds the per-minute tracking subscription. It is set when the stream starts and disposed on
    // StreamEnded or FatalErrorOccurred.
    private var minuteBroadcastTimer by AutoDisposeProperty()

    // Starts not live, with no params, menu and feedback hidden, and scene CHATTING. The scene
    // value matches the initial push to sceneUpdater at the end of init.
    internal val stateMachine: StateMachine<
            State,
            Event,
            Action> = StateMachine(
        initialState = State(
            irlBroadcastParams = null,
            isActionOverflowMenuVisible = false,
            isLive = false,
            scene = Scene.CHATTING,
            isFeedbackVisible = false,
        ),
        stateUpdater = ::processStateUpdate
    )

    init {
        // These children receive this presenter's lifecycle callbacks. The chat presenter and the
        // feedback form presenter are not in this list.
        registerSubPresentersForLifecycleEvents(
            activityFeedPresenter,
            actionOverflowMenuPresenter,
            broadcastButtonPresenter,
            controlsPresenter,
            irlBroadcasting,
            previewPresenter,
            requirementsPresenter,
            streamInfoPreviewPresenter,
            streamStatsPresenter,
            moderationActionPresenter,
        )

        // The state machine is registered before any subscription below can push events into it.
        registerStateMachine(stateMachine)
        renderViewOnStateChange()
        // While enabled, back presses are consumed here and become BackPressed. processStateUpdate
        // then chooses between the end-stream dialog and exiting.
        backPressManager.enableBackPressFor(this) {
            stateMachine.pushEvent(Event.BackPressed)
        }

        // Tracking is configured with the solution's software name and version before any solution
        // event is tracked below.
        liveMobileBroadcastTracker.initialize(
            MobileBroadcastTrackingConfig(
                broadcasterSoftware = irlBroadcasting.broadcasterSoftware,
                version = irlBroadcasting.version,
            ),
        )

        // Menu click events are already Event values, so they are pushed as they are.
        actionOverflowMenuPresenter.observeMenuClickEvents()
            .directSubscribe { view -> stateMachine.pushEvent(view) }

        broadcastButtonPresenter.observeButtonClickEvents()
            .directSubscribe { stateMachine.pushEvent(Event.BroadcastButtonClicked) }

        controlsPresenter.observeBroadcastControlsEvents()
            .directSubscribe { onBroadcastControlsEvents(it) }

        observeStateMachineActions()

        // Each new params emission replaces irlBroadcastParams in State. The broadcast button and
        // the tracking code read it from there.
        requirementsPresenter.observeIrlBroadcastParams()
            .directSubscribe { stateMachine.pushEvent(Event.IrlBroadcastParamsUpdated(it)) }

        viewEventObserver().directSubscribe { stateMachine.pushEvent(it) }

        experienceHelper.resetOrientation()

        // Solution events are moved to the main thread here because onIrlBroadcastSolutionEvent
        // touches presenters and the state machine. The tracking subscription below is not moved.
        irlBroadcasting.observeIrlBroadcastSolutionEvents().mainThread()
            .directSubscribe { onIrlBroadcastSolutionEvent(it) }

        observeBroadcastEventsForTracking()

        // Sets the shared scene to CHATTING so it agrees with the state machine's initial scene.
        sceneUpdater.pushUpdate(Scene.CHATTING)

        observeBroadcastFeedbackEvents()
    }

    // Checks run in order. Title first, then category, then live status. For example, with a blank
    // title and a blank category, only the empty-title snackbar is shown. A valid, non-live setup
    // starts the broadcast with the current params. When already live, a click asks to confirm
    // ending the stream. With no params yet, the result is null, so the click adds no action, the
    // same way the takeIf calls below add none.
    private fun getActionFromBroadcastClick(state: State): Action? =
        state.irlBroadcastParams?.let {
            when {
                it.startBroadcastParams.title.isBlank() ->
                    Action.ShowStreamRequirementSnackbar(R.string.empty_titles_not_allowed)
                it.startBroadcastParams.categoryName.isBlank() ->
                    Action.ShowStreamRequirementSnackbar(R.string.empty_category_is_not_allowed)
                !state.isLive ->
                    Action.StartBroadcast(it)
                else ->
                    Action.ShowStreamEndConfirmationDialog
            }
        }

    // Runs one Action against the current view delegate. The delegate is needed only for its
    // contentView, which anchors the error snackbars.
    private fun handleAction(action: Action, delegate: IrlBroadcastViewDelegate) = when (action) {
        Action.ExitIrlBroadcasting -> internalRouter.exitIrlBroadcasting()
        Action.HideActionOverflowMenu -> actionOverflowMenuPresenter.hide()
        Action.ReinitializeCamera -> irlBroadcasting.initializeCamera()
        Action.RouteToStreamInfo -> internalRouter.routeToEditStreamInfo()
        is Action.SetMutedMic -> {
            // The mute is applied first, then tracked with the same flag.
            irlBroadcasting.setMuted(action.isMuted)
            tracker.trackTapSetMicMuted(action.isMuted)
        }
        is Action.ShowActionOverflowMenu -> actionOverflowMenuPresenter.show(action.type)
        // The dialog's confirm callback feeds back into the state machine as
        // StreamEndDialogConfirmed, which stops the broadcast.
        Action.ShowStreamEndConfirmationDialog -> internalRouter.showStreamEndConfirmationDialog { stateMachine.pushEvent(Event.StreamEndDialogConfirmed) }
        is Action.ShowFatalBroadcastErrorUi -> {
            // The overlay alert comes from the exception when one is present, otherwise from
            // BroadcastOverlayErrorAlert.Default. The broadcast button is then reset so a new
            // start is possible.
            val errorEvent = action.exception?.run { toOverlayErrorAlertEvent() }
                ?: BroadcastOverlayErrorAlert.Default
            snackbarHelperWrapper.createErrorSnackbar(delegate.contentView, errorEvent.errorStringRes, 0)
            broadcastButtonPresenter.onReadyToBroadcast()

        }
        // The broadcast button is disabled while the dialog is up. The dialog callback re-enables
        // it, routes to phone verification and dismisses the dialog.
        Action.ShowPhoneVerificationDialog -> {
            broadcastButtonPresenter.onStartBroadcastDisabled()
            tracker.trackPhoneVerificationRequiredPopup()
            internalRouter.showDialogForPhoneVerification { dialog ->
                broadcastButtonPresenter.onReadyToBroadcast()
                internalRouter.routeToPhoneVerification()
                dialog.dismiss()
            }
        }
        is Action.ShowStreamStartFailedUi -> {
            // Picks the alert the same way as the fatal error case, but falls back to
            // StartStreamFailedAndCanRetry.
            val errorEvent = action.exception?.run { toOverlayErrorAlertEvent() }
                ?: BroadcastOverlayErrorAlert.StartStreamFailedAndCanRetry
            snackbarHelperWrapper.createErrorSnackbar(delegate.contentView, errorEvent.errorStringRes, 0)

            // Only the PreviousStreamDisconnectedImproperly exception disables the button and
            // pauses its UI updates before the final onReadyToBroadcast call.
            if (action.exception == CommonBroadcastException.PreviousStreamDisconnectedImproperly) {
                broadcastButtonPresenter.onStartBroadcastDisabled()
                broadcastButtonPresenter.pauseButtonUiUpdates(
                    30L,
                )
            }

            broadcastButtonPresenter.onReadyToBroadcast()
        }
        is Action.ShowStreamKeyErrorUi -> {
            // Unlike the requirement snackbar, a stream key error leaves the broadcast button
            // disabled.
            snackbarHelperWrapper.createErrorSnackbar(delegate.contentView, action.messageResId, 0)
            broadcastButtonPresenter.onStartBroadcastDisabled()
        }
        is Action.ShowStreamRequirementSnackbar -> {
            // Requirement failures, such as a blank title or category, leave the button ready, so
            // the user can fix the field and click again.
            snackbarHelperWrapper.createErrorSnackbar(delegate.contentView, action.messageResId, 0)
            broadcastButtonPresenter.onReadyToBroadcast()
        }
        is Action.StartBroadcast -> irlBroadcasting.start(action.params)
        Action.StopBroadcast -> {
            // Stops the stream and resets the feedback form. processStateUpdate has already set
            // isFeedbackVisible to true for this same event.
            irlBroadcasting.stop()
            broadcastFeedbackFormPresenter.resetToDefault()
        }
        Action.SwapCameraLens -> {
            irlBroadcasting.swapCameraLens()
            tracker.trackTapCameraSwap()
        }
        is Action.ToggleChatVisibility ->
            if (action.isChatVisible) {
                chatPresenter.show()
            } else {
                chatPresenter.hide()
            }
        is Action.UpdateCurrentUserLiveStatus -> {
            // Publishes the live flag to the shared provider. When live, the stream info preview
            // is hidden and chat is attached. When not live, the reverse happens. The activity
            // feed is visible only while live.
            currentUserLiveStatusProvider.setIsMobileBroadcasting(action.isLive)

            if (action.isLive) {
                streamInfoPreviewPresenter.hide()

                chatPresenter.attach()
            } else {
                streamInfoPreviewPresenter.show()

                chatPresenter.detach()
            }

            activityFeedPresenter.setVisibility(action.isLive)
        }
        is Action.UpdateScene -> {
            // Publishes the scene, tracks the change, then sets the mic mute for the new scene.
            sceneUpdater.pushUpdate(action.scene)
            tracker.trackChangeScene(action.scene)
            setMutedStateForScene(action.scene)
        }
    }

    // Each solution event is paired with the latest session id and State. By withLatestFrom's
    // rules, events are dropped until both of those have emitted at least once. A tracking event
    // is sent only when the event maps to one and params are present. The minute timer is updated
    // for every paired event.
    private fun observeBroadcastEventsForTracking() {
        irlBroadcasting.observeIrlBroadcastSolutionEvents().withLatestFrom(
            sessionIdProvider.dataObserver(),
            stateObserver(),
        ) { event: IrlBroadcastSolutionEvent, sessionId: String, state: State ->
            Triple(event, sessionId, state)
        }.directSubscribe { (event, broadcastSessionId, state) ->
            NullableUtils.ifNotNull(
                event.irlBroadcastSolutionEventToTrackingEvent(),
                state.irlBroadcastParams,
            ) { trackingEvent, irlBroadcastParams ->
                liveMobileBroadcastTracker.trackEvent(
                    event = trackingEvent,
                    trackingModel = MobileBroadcastTrackingModel(
                        irlBroadcastParams,
                        BroadcastingConstants.DEFAULT_BROADCASTING_RESOLUTION
                    ),
                    broadcastSessionId = broadcastSessionId,
                    properties = null,
                )
            }

            // orEmpty keeps the category non-null when params have not arrived yet.
            val category = state.irlBroadcastParams?.startBroadcastParams?.categoryName.orEmpty()
            updateMinuteBroadcastTimer(event, broadcastSessionId, category)
        }
    }

    private fun observeBroadcastFeedbackEvents() {
        // Any view event from the feedback form counts as a submission and hides the feedback UI
        // through FeedbackSubmitted.
        broadcastFeedbackFormPresenter.viewEventObserver.directSubscribe {
            stateMachine.pushEvent(Event.FeedbackSubmitted)
        }
    }

    // switchMap pairs each action with the delegates emitted by viewObserver. Empty optionals are
    // skipped, so an action waits until a view is attached. A newer action cancels any action
    // still waiting. Each further non-empty view emission, before the next action, runs the same
    // action again with that delegate.
    private fun observeStateMachineActions() {
        stateMachine
            .observeActions()
            .switchMap { action ->
                viewObserver()
                    .flatMapMaybe { optional -> optional.get()?.let { Maybe.just(it) } ?: Maybe.empty() }
                    .map { action to it }
            }
            .directSubscribe { (action, delegate) -> handleAction(action, delegate) }
    }

    // Only menu requests, mic mute requests and camera swap requests are forwarded. Every other
    // controls event is ignored here.
    internal fun onBroadcastControlsEvents(event: IrlBroadcastControlsEvent) {
        when (event) {
            is IrlBroadcastControlsEvent.ActionOverflowMenuRequested ->
                stateMachine.pushEvent(Event.ActionOverflowMenuRequested(event.type))
            is IrlBroadcastControlsEvent.SetMicMutedRequested ->
                stateMachine.pushEvent(Event.SetMutedMicRequested(event.isMuted))
            IrlBroadcastControlsEvent.SwapCameraRequested ->
                stateMachine.pushEvent(Event.SwapCameraLensRequested)
            else -> Unit
        }
    }

    // Updates the button and state for each solution event. StartingStream and
    // CameraAccessErrorOccurred do nothing here, though the tracking path still sees them.
    private fun onIrlBroadcastSolutionEvent(event: IrlBroadcastSolutionEvent) = when (event) {
        IrlBroadcastSolutionEvent.StreamStarted -> {
            // The button switches to end-broadcast mode before LiveStatusUpdated sets isLive. That
            // isLive value then routes later button clicks to the end confirmation.
            broadcastButtonPresenter.onReadyToEndBroadcast()
            stateMachine.pushEvent(Event.LiveStatusUpdated(isLive = true))
        }
        is IrlBroadcastSolutionEvent.StreamEnded -> {
            broadcastButtonPresenter.onBroadcastStopping()
            stateMachine.pushEvent(Event.LiveStatusUpdated(isLive = false))
        }
        is IrlBroadcastSolutionEvent.StreamInfoReceived ->
            currentUserLiveStatusProvider.mobileStreamId = event.streamId
        is IrlBroadcastSolutionEvent.StartFailed -> when (event) {
            is IrlBroadcastSolutionEvent.StartFailed.StreamKey ->
                when (event.streamKeyError) {
                    // Phone verification gets its own dialog. Two-factor and generic stream key
                    // errors become snackbar messages with different strings.
                    StreamKeyErrorType.PhoneVerificationRequired ->
                        stateMachine.pushEvent(Event.PhoneVerificationRequired)
                    StreamKeyErrorType.TwoFactorDisabled ->
                        stateMachine.pushEvent(Event.StreamKeyErrorOccurred(R.string.setup_two_factor_auth_description))
                    is StreamKeyErrorType.Generic ->
                        stateMachine.pushEvent(Event.StreamKeyErrorOccurred(R.string.stream_failed_to_start_error))
                }
            is IrlBroadcastSolutionEvent.StartFailed.Generic ->
                stateMachine.pushEvent(Event.StreamStartFailed(event.error))
        }
        is IrlBroadcastSolutionEvent.FatalErrorOccurred ->
            stateMachine.pushEvent(Event.StreamFatalErrorOccurred(event.error))
        is IrlBroadcastSolutionEvent.StartingStream,
        is IrlBroadcastSolutionEvent.CameraAccessErrorOccurred,
        -> Unit
    }

    // Pure reducer used as the StateMachine's stateUpdater. It returns a copied State plus actions
    // and causes no side effects itself. Nullable actions from takeIf or
    // getActionFromBroadcastClick add nothing when null.
    @VisibleForTesting
    internal fun processStateUpdate(state: State, event: Event): StateAndAction<State, Action> = when (event) {
        is Event.ActionOverflowMenuRequested ->
            state
                .copy(isActionOverflowMenuVisible = true)
                .plus(Action.ShowActionOverflowMenu(event.type))
        // A back press while live asks to end the stream instead of leaving. When not live, it
        // exits directly.
        Event.BackPressed ->
            state.plus(
                when {
                    state.isLive ->
                        Action.ShowStreamEndConfirmationDialog
                    else ->
                        Action.ExitIrlBroadcasting
                },
            )
        // State is unchanged. Only the chosen action, if any, is added.
        Event.BroadcastButtonClicked ->
            state.plus(getActionFromBroadcastClick(state))
        is Event.IrlBroadcastParamsUpdated ->
            state.copy(irlBroadcastParams = event.params).noAction()
        is Event.LiveStatusUpdated ->
            state
                .copy(isLive = event.isLive)
                .plus(Action.UpdateCurrentUserLiveStatus(isLive = event.isLive))
        // On becoming active, the camera is reinitialized only in the CHATTING scene. For example,
        // in BRB nothing is added.
        Event.OnActive ->
            state
                .plus(
                    Action.ReinitializeCamera.takeIf { state.scene == Scene.CHATTING },
                )
        // The dialog is shown through handleAction. State is left unchanged.
        Event.PhoneVerificationRequired ->
            state.plus(Action.ShowPhoneVerificationDialog)

        is Event.SetMutedMicRequested ->
            state.plus(Action.SetMutedMic(event.isMuted))
        is Event.StreamKeyErrorOccurred ->
            state.plus(Action.ShowStreamKeyErrorUi(event.messageResId))
        is Event.StreamFatalErrorOccurred ->
            state
                .copy(isLive = false)
                .plus(
                    listOf(
                        Action.UpdateCurrentUserLiveStatus(isLive = false),
                        Action.ShowFatalBroadcastErrorUi(event.error.toCommonException()),
                    ),
                )
        is Event.StreamStartFailed ->
            state
                .plus(Action.ShowStreamStartFailedUi(event.error?.toCommonException()))
        // Feedback becomes visible as the stream is stopped. It stays visible until the form
        // reports FeedbackSubmitted.
        Event.StreamEndDialogConfirmed ->
            state
                .copy(isFeedbackVisible = true)
                .plus(Action.StopBroadcast)
        Event.SwapCameraLensRequested ->
            state.plus(Action.SwapCameraLens)
        // Every menu-driven event below also clears isActionOverflowMenuVisible and queues
        // HideActionOverflowMenu, so the state flag and the menu presenter stay in step.
        Event.View.ActionOverflowMenuDismissed ->
            state
                .copy(isActionOverflowMenuVisible = false)
                .plus(Action.HideActionOverflowMenu)
        is Event.View.SwitchSceneClicked ->
            state
                .copy(isActionOverflowMenuVisible = false, scene = event.scene)
                .plus(Action.HideActionOverflowMenu)
                .plus(
                    // Only push a scene update when the scene actually changes.
                    Action.UpdateScene(scene = event.scene).takeIf {
                        state.scene != event.scene
                    },
                )
        Event.View.DismissClicked ->
            state.plus(Action.ExitIrlBroadcasting)
        // The menu is hidden before routing, because the actions run in the order they are added.
        Event.View.EditStreamInfoClicked ->
            state
                .copy(isActionOverflowMenuVisible = false)
                .plus(Action.HideActionOverflowMenu)
                .plus(Action.RouteToStreamInfo)
        is Event.View.ToggleChatClicked ->
            state
                .copy(isActionOverflowMenuVisible = false)
                .plus(Action.HideActionOverflowMenu)
                .plus(Action.ToggleChatVisibility(!event.isChatVisible))
        // Hides the feedback UI without any other action.
        Event.FeedbackSubmitted ->
            state
                .copy(isFeedbackVisible = false)
                .noAction()
    }

    // BRB mutes the mic. Switching to any other scene calls setMuted(false), which also clears a
    // mute set earlier from the controls.
    private fun setMutedStateForScene(scene: Scene) {
        irlBroadcasting.setMuted(scene == Scene.BRB)
    }

    // Called from the tracking subscription with the latest session id and category. The category
    // is captured when StreamStarted arrives, so later category edits are not reflected in minute
    // events until the next start.
    private fun updateMinuteBroadcastTimer(
        event: IrlBroadcastSolutionEvent,
        broadcastSessionId: String,
        currentCategory: String,
    ) = when (event) {
        IrlBroadcastSolutionEvent.StreamStarted -> {
            // Emits every minute on the async scheduler. The first tick fires one minute after
            // start. By withLatestFrom's rules, ticks are dropped until the tracking model
            // provider has emitted. Each remaining tick sends the newest battery, scene, camera
            // and chat data.
            minuteBroadcastTimer = Flowable.interval(1L, TimeUnit.MINUTES)
                .withLatestFrom(
                    minuteBroadcastTrackingProvider.dataObserver(),
                ) { _: Long, model: MinuteBroadcastTrackingModel -> model }
                .async()
                .subscribe {
                    liveMobileBroadcastTracker.trackMinuteBroadcast(
                        categoryName = currentCategory,
                        batteryStatus = it.batteryStatus,
                        broadcastSessionId = broadcastSessionId,
                        properties = it.referrerProperties,
                        currentScene = it.currentScene,
                        selectedCamera = it.selectedCamera,
                        isChatEnabled = it.isChatEnabled,
                    )
                }
        }
        is IrlBroadcastSolutionEvent.StreamEnded,
        is IrlBroadcastSolutionEvent.FatalErrorOccurred,
        -> {
            // The safe call handles a start that never happened, where no timer exists yet.
            minuteBroadcastTimer?.dispose()
        }
        is IrlBroadcastSolutionEvent.StartingStream,
        is IrlBroadcastSolutionEvent.StartFailed,
        is IrlBroadcastSolutionEvent.StreamInfoReceived,
        is IrlBroadcastSolutionEvent.CameraAccessErrorOccurred,
        -> Unit
    }

    // OnActive is pushed and the page view tracked before the base class runs its own active
    // handling.
    override fun onActive() {
        stateMachine.pushEvent(Event.OnActive)
        tracker.trackPageView()
        super.onActive()
    }

    // super.attach runs first, then each child receives its container or view delegate. Children
    // that call show here are visible right away. Chat only gets a container, and its visibility
    // and attachment are left to the ToggleChatVisibility and UpdateCurrentUserLiveStatus actions.
    override fun attach(viewDelegate: IrlBroadcastViewDelegate) {
        super.attach(viewDelegate)

        activityFeedPresenter.attach(viewDelegate.activityFeedViewDelegate)

        actionOverflowMenuPresenter.setViewDelegateContainer(viewDelegate.actionOverflowMenuContainer)

        broadcastButtonPresenter.run {
            setViewDelegateContainer(viewDelegate.broadcastButtonContainer)
            show()
        }

        chatPresenter.setViewDelegateContainer(viewDelegate.chatViewDelegateContainer)

        controlsPresenter.run {
            setViewDelegateContainer(viewDelegate.controlsViewDelegateContainer)
            show()
        }

        previewPresenter.attach(viewDelegate.previewViewDelegate)

        streamInfoPreviewPresenter.run {
            setViewDelegateContainer(viewDelegate.streamInfoPreviewContainer)
            show()
        }

        streamStatsPresenter.run {
            setViewDelegateContainer(viewDelegate.streamStatsViewDelegate)
            show()
        }

        broadcastFeedbackFormPresenter.attach(viewDelegate.broadcastFeedbackFormViewDelegate)
    }
}
