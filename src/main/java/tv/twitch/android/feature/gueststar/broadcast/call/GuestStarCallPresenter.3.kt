/*
 * Runs the broadcaster-side guest star call screen by turning control events, session-state
 * updates, participant overlay events and preview-creation statuses into UpdateEvent pushes on
 * stateMachine or into direct calls on guestStarBroadcasting. handleActions carries out the side
 * effect for each Action: joining, refreshing or leaving the session, updating participant
 * presenters, showing overlay callouts and toasts, and pushing events to two dispatchers. Three of
 * the input streams are wrapped in onActiveAndAttachedObservable through switchMapFlowable, while
 * the controls stream is subscribed without that wrapper. Remote video subscriptions are capped at
 * MAX_THUMBNAILS, and that cap also decides whether screenshare is shown.
 */
package tv.twitch.android.feature.gueststar.broadcast.call

import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.switchMapFlowable
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.feature.gueststar.broadcast.GuestStarBroadcasting
import tv.twitch.android.feature.gueststar.broadcast.controls.GuestStarControlsPresenter
import tv.twitch.android.feature.gueststar.broadcast.overlay.GuestStarCallOverlayPresenter
import tv.twitch.android.feature.gueststar.broadcast.overlay.GuestStarParticipantOverlayEvent
import tv.twitch.android.feature.gueststar.broadcast.participant.GuestStarParticipantPresenter
import tv.twitch.android.feature.gueststar.data.GuestStarSessionStateRepository
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.TwitchExperiment
import tv.twitch.android.provider.experiments.TwitchExperimentConfigurationSource
import tv.twitch.android.shared.broadcast.ivs.sdk.preview.PreviewCreationStatus
import tv.twitch.android.shared.gueststar.pub.analytics.GuestStarParticipationTrackingProperties
import tv.twitch.android.shared.gueststar.pub.analytics.GuestStarScreen
import tv.twitch.android.shared.gueststar.pub.models.GuestStarParticipantModel
import tv.twitch.android.shared.gueststar.pub.models.GuestStarSessionState
import tv.twitch.android.util.ToastUtil

/**
 * Primary presenter for guest star broadcaster views.
 * Handles incoming user events and updates the state machine accordingly.
 */
class GuestStarCallPresenter @Inject constructor(
    private val guestStarBroadcasting: GuestStarBroadcasting,
    private val userPreviewPresenter: GuestStarParticipantPresenter,
    private val callOverlayPresenter: GuestStarCallOverlayPresenter,
    private val guestStarSessionStateRepository: GuestStarSessionStateRepository,
    private val overlayDataProvider: DataProvider<GuestStarParticipantOverlayEvent>,
    private val previewCreationStatusProvider: DataProvider<PreviewCreationStatus>,
    private val toastUtil: ToastUtil,
) : RxPresenter<GuestStarCallPresenter.State, GuestStarCallViewDelegate>(null) {

    /**
     * Holds the thumbnail cap shared by the subscription limit and the screenshare check.
     */
    companion object {
        /**
         * The subscription limit and isScreenshareShown both compare against this cap, so changing
         * it moves both thresholds together.
         */
        private const val MAX_THUMBNAILS = 5
    }

    /**
     * Receives UpdateSlotSettings actions unchanged from handleActions so that observers get the
     * whole action object.
     */
    private val updateSlotSettingsEventDispatcher = EventDispatcher<Action.UpdateSlotSettings>()
    /**
     * Carries the CallEvent values that handleActions emits: CallEndRequested,
     * ShowConnectionErrorDialog with its reason, and ShowUserRemoved with its model.
     */
    private val callEventDispatcher = EventDispatcher<CallEvent>()

    /**
     * State machine.
     */

    private val stateMachine: StateMachine<State, UpdateEvent, Action> = getActiveStateMachine<State, UpdateEvent, Action>()
    /**
     * The experiment flag is read only on first access because of lazy, so later configuration
     * changes do not affect this presenter instance.
     */
    private val isScreensharingEnabled by lazy {
        ExperimentHelper.getBooleanConfigValue(
            TwitchExperimentConfigurationSource.DEFAULT,
            listener = null,
            TwitchExperiment.Android.EnableGuestStarScreenSharing,
        )
    }

    /**
     * Each branch maps one Action to its side effect; Action.View is the branch that performs
     * none.
     */
    private fun handleActions(viewAction: Action) {
        when (viewAction) {
            is Action.ReconnectToCall -> {
               // Rejoins the call with the token carried by the action.
               guestStarBroadcasting.join(viewAction.token)
            }
            is Action.DisconnectFromCall -> {
                disconnectFromCall(viewAction.reason)
            }
            is Action.RefreshGuestStarSession -> {
                guestStarSessionStateRepository.refreshGuestStarSession()
            }
            is Action.ExitGuestStarWhenPublishingOnAnotherDevice -> {
                exitGuestStarWhenPublishingOnAnotherDevice()
            }

            is Action.SendGuestStarPublisherNonce -> {
                sendPublisherNonce(sessionId = viewAction.sessionId, nonce = viewAction.nonce)
            }
            is Action.UpdateStreamMetadata -> {
                callOverlayPresenter.updateStreamMetadata(
                    title = viewAction.title,
                    category = viewAction.category,
                )
            }
            is Action.DispatchShowHairCheckEvent -> {
                dispatchShowHairCheckEvent(wasBackgrounded = viewAction.wasBackgrounded)
            }
            is Action.UpdateParticipants -> {
                updateParticipants(viewAction.sessionId, viewAction.callState)
            }
            is Action.MaybeSubscribeToParticipants -> {
                maybeSubscribeToParticipants(
                    viewAction.remoteParticipantIds,
                    viewAction.screenshareParticipantIds
                )
            }

            is Action.MaybeUnsubscribeFromParticipants -> {
                maybeUnsubscribeFromParticipants(viewAction.participantIds)
            }

            is Action.UpdateParticipantPreview -> {
                // presenterForParticipantType can return null, and the safe call then drops the
                // preview update without error; the stats and connection-state branches below
                // behave the same way.
                presenterForParticipantType(
                    participantId = viewAction.participantId,
                    type = viewAction.participantType
                )?.updateParticipantPreview(
                    preview = viewAction.preview,
                )
            }

            is Action.UpdateParticipantStats -> {
                presenterForParticipantType(
                    participantId = viewAction.participantId,
                    type = viewAction.participantType
                )?.updateParticipantStats(
                    audioLevelRms = viewAction.audioLevelRms,
                )
            }

            is Action.UpdateParticipantConnectionState -> {
                presenterForParticipantType(
                    participantId = viewAction.participantId,
                    type = viewAction.participantType
                )?.updateConnectionState(
                    connectionState = viewAction.state,
                )
            }

            is Action.UpdateControlsEnabled -> {
                callOverlayPresenter.setControlsEnabled(
                    isMicEnabled = viewAction.isMicEnabled,
                    isCameraEnabled = viewAction.isCameraEnabled,
                )
            }

            is Action.UpdateSlotSettings -> {
                // Forwards the action itself rather than a copy of its fields.
                updateSlotSettingsEventDispatcher.pushEvent(viewAction)
            }

            is Action.SwapCameras -> {
                guestStarBroadcasting.swapCameras()
            }

            is Action.SetCameraIsEnabled -> {
                setCameraIsEnabled(viewAction.isEnabled)
            }

            is Action.SetMicIsMuted -> {
                setMicIsMuted(viewAction.isMuted)
            }

            is Action.ShowConfirmExitDialog -> {
                showConfirmExitDialog(
                    trackingProperties = viewAction.trackingProperties,
                    guestUserId = viewAction.guestUserId,
                    slotId = viewAction.slotId,
                )
            }

            is Action.DispatchCallEndedEvent -> {
                // The end request is pushed before the tracking check, so it is emitted even when
                // trackingProperties is null.
                callEventDispatcher.pushEvent(CallEvent.CallEndRequested)
                viewAction.trackingProperties?.let {
                    // Copies session, channel and broadcast ids from the action's properties and
                    // only overrides the screen, marking this impression as the END screen.
                    val properties = GuestStarParticipationTrackingProperties(
                        sessionId = it.sessionId,
                        channelId = it.channelId,
                        broadcastId = it.broadcastId,
                        screen = GuestStarScreen.END,
                    )
                    trackGuestImpressions(properties)
                }
            }

            is Action.ShowConnectionErrorDialog -> {
                callEventDispatcher.pushEvent(CallEvent.ShowConnectionErrorDialog(viewAction.reason))
            }

            is Action.ShowBackstageCallout -> {
                showBackstageCallout(viewAction.title, viewAction.description)
            }

            is Action.ShowLiveToast -> {
                callOverlayPresenter.showLiveToast()
            }

            is Action.ShowUserRemoved -> {
                callEventDispatcher.pushEvent(
                    CallEvent.ShowUserRemoved(
                        userRemovedModel = viewAction.userRemovedModel,
                    )
                )
                // Tracking follows the same pattern as the call-ended branch, with GUEST_REMOVED
                // as the screen; no impression is tracked when trackingProperties is null.
                viewAction.trackingProperties?.let {
                    trackGuestImpressions(
                        GuestStarParticipationTrackingProperties(
                            sessionId = it.sessionId,
                            channelId = it.channelId,
                            broadcastId = it.broadcastId,
                            screen = GuestStarScreen.GUEST_REMOVED,
                        )
                    )
                }
            }
            is Action.ShowAddFakeGuestErrorToast -> {
                // These debug toasts use the feature module's own string resources, which is why R
                // is fully qualified here; the imported R refers to the core strings.
                toastUtil.showDebugToast(tv.twitch.android.feature.gueststar.R.string.too_many_participants_added_error)
            }
            is Action.ShowRemoveFakeGuestErrorToast -> {
                toastUtil.showDebugToast(tv.twitch.android.feature.gueststar.R.string.too_few_participants_error)
            }
            is Action.ShowReconnectionToast -> {
                // Reconnection reuses the backgrounding title and description strings in a callout
                // rather than a toast.
                callOverlayPresenter.showCallout(
                    title = StringResource.fromStringId(R.string.guest_star_backgrounding_title),
                    description = StringResource.fromStringId(R.string.guest_star_backgrounding_description)
                )
            }
            is Action.ShowAudioOverrideToast -> {
                callOverlayPresenter.showAudioOverrideToast(
                    isEnabled = viewAction.isEnabled,
                )
            }
            is Action.ShowVideoOverrideToast -> {
                callOverlayPresenter.showVideoOverrideToast(
                    isEnabled = viewAction.isEnabled,
                )
            }
            is Action.View -> Unit
            is Action.SetTrackingProperties -> {
                callOverlayPresenter.setTrackingProperties(viewAction.trackingProperties)
            }
        }
    }

    /**
     * Treats audio as disabled whenever the model, its audioSettings or isHostEnabled is null.
     * Otherwise audio is enabled only if the host enabled it and either the slot is live or
     * hasCameraVideo is not true. For example, host enabled, slot not live, hasCameraVideo true
     * gives disabled; the same case with hasCameraVideo null gives enabled.
     */
    private fun isAudioDisabled(
        participantModel: GuestStarParticipantModel?,
        hasCameraVideo: Boolean?,
    ): Boolean {
        return participantModel?.audioSettings?.isHostEnabled?.let { hostEnabled ->
            !(hostEnabled && (participantModel.isSlotLive || hasCameraVideo != true))
        } ?: true
    }

    /**
     * Shows screenshare only when at least one exists and fewer than five participants are
     * present: 4 participants and 1 screenshare gives true, 5 participants gives false, and 0
     * screenshares always gives false.
     */
    private fun isScreenshareShown(participantCount: Int, screenshareCount: Int): Boolean {
        return screenshareCount > 0 && participantCount < MAX_THUMBNAILS
    }

    /**
     * Remote ids come before screenshare ids in the combined list, so screenshares are the first
     * to be left out when the cap is exceeded. Duplicate ids are not removed and each copy counts
     * toward the cap.
     */
    private fun maybeSubscribeToParticipants(
        remoteParticipantIds: List<String>,
        screenshareParticipantIds: List<String>,
    ) {
        val participantIds = remoteParticipantIds + screenshareParticipantIds
        // Exactly five ids take this branch and are all subscribed.
        if (participantIds.size <= MAX_THUMBNAILS) {
            guestStarBroadcasting.maybeSubscribeToParticipants(participantIds)
        } else {
            // With 4 remote and 2 screenshare ids, the first five (all remote ids plus the first
            // screenshare) are subscribed here, and the sixth is unsubscribed below.
            guestStarBroadcasting.maybeSubscribeToParticipants(
                participantIds.subList(0, MAX_THUMBNAILS)
            )
            // onEach is used only for iteration; its returned list is discarded.
            participantIds.subList(MAX_THUMBNAILS, participantIds.size).onEach { participantId ->
                guestStarBroadcasting.maybeUnsubscribeFromParticipant(participantId)
            }
        }
    }

    /**
     * Unsubscribes each id in its own call; an empty list makes no calls.
     */
    private fun maybeUnsubscribeFromParticipants(participantIds: List<String>) {
        participantIds.onEach { participantId ->
            guestStarBroadcasting.maybeUnsubscribeFromParticipant(participantId)
        }
    }

    /**
     * Control events become UpdateEvents instead of being acted on here, so stateMachine chooses
     * the Actions that follow. This subscription is not wrapped in onActiveAndAttachedObservable.
     */
    private fun observeControlsPresenterViewEvents() {
        callOverlayPresenter.controlEventObserver().directSubscribe { event: GuestStarControlsPresenter.ControlEvent ->
            when (event) {
                is GuestStarControlsPresenter.ControlEvent.EndCallRequested -> {
                    stateMachine.pushEvent(UpdateEvent.EndCallRequested)
                }
                is GuestStarControlsPresenter.ControlEvent.SwapCamerasRequested -> {
                    stateMachine.pushEvent(UpdateEvent.SwapCamerasRequested)
                }
                is GuestStarControlsPresenter.ControlEvent.UpdateCameraStateRequested -> {
                    stateMachine.pushEvent(UpdateEvent.CameraStateUpdated(event.state))
                }
                is GuestStarControlsPresenter.ControlEvent.UpdateMicrophoneStateRequested -> {
                    stateMachine.pushEvent(UpdateEvent.MicStateUpdated(event.state))
                }
            }
        }
    }

    /**
     * Session states from the repository go through onActiveAndAttachedObservable via
     * switchMapFlowable, and each state is pushed to stateMachine unchanged.
     */
    private fun observeGuestStarSessionUpdates() {
        onActiveAndAttachedObservable()
            .switchMapFlowable(guestStarSessionStateRepository.stateObserver)
            .directSubscribe { guestStarSessionState: GuestStarSessionState ->
                stateMachine.pushEvent(UpdateEvent.GuestStarSessionUpdated(guestStarSessionState))
            }
    }

    /**
     * Overlay events skip stateMachine and call guestStarBroadcasting directly, subscribing to or
     * unsubscribing from one participant at a time. This subscribe path does not apply the
     * MAX_THUMBNAILS cap.
     */
    private fun observeParticipantOverlayEvents() {
        onActiveAndAttachedObservable()
            .switchMapFlowable(overlayDataProvider.dataObserver())
            .directSubscribe { overlayEvent: GuestStarParticipantOverlayEvent ->
                when (overlayEvent) {
                    is GuestStarParticipantOverlayEvent.RefreshParticipantRequested -> {
                        guestStarBroadcasting.maybeSubscribeToParticipant(
                            participantId = overlayEvent.participantId,
                        )
                    }
                    is GuestStarParticipantOverlayEvent.UnsubscribeFromParticipant -> {
                        guestStarBroadcasting.maybeUnsubscribeFromParticipant(
                            participantId = overlayEvent.participantId,
                        )
                    }
                }
            }
    }

    /**
     * Only Created statuses that carry a non-null preview reach userPreviewPresenter; every other
     * status, and a Created status without a preview, is ignored.
     */
    private fun observePreviewCreationStatusUpdates() {
        onActiveAndAttachedObservable()
            .switchMapFlowable(previewCreationStatusProvider.dataObserver())
            .directSubscribe { status: PreviewCreationStatus ->
                when (status) {
                    is PreviewCreationStatus.Created -> {
                        status.preview?.let {
                            userPreviewPresenter.updateParticipantPreview(it)
                        }
                    }
                    else -> {
                        // Do nothing
                    }
                }
            }
    }

}
