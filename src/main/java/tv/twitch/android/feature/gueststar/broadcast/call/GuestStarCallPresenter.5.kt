package tv.twitch.android.feature.gueststar.broadcast.call

import androidx.fragment.app.FragmentActivity
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.gueststar.broadcast.GuestStarLeaveReason
import tv.twitch.android.feature.gueststar.error.GuestStarUserRemovedModel
import tv.twitch.android.shared.broadcast.ivs.sdk.stage.StageConnectionState
import tv.twitch.android.shared.gueststar.pub.models.GuestStarSessionState
import tv.twitch.android.shared.gueststar.pub.models.InvalidSessionReason
import tv.twitch.android.shared.gueststar.pub.models.ParticipationState
import tv.twitch.android.shared.gueststar.pub.models.SlotMediaSettingsInput

class GuestStarCallPresenter internal constructor(
    private val activity: FragmentActivity,
    private val experience: Experience,
    private val accountManager: TwitchAccountManager,
    ) : RxPresenter<State, GuestStarCallViewDelegate>(State.Empty) {

    /**
     * This classifies a participant for the preview, connection-state and stats actions.
     */
    enum class ParticipantType {
        SCREENSHARE,
        HOST,
        GUEST,
    }

    /**
     * Reducer for every UpdateEvent: it returns the next State plus the actions to run, and never
     * performs side effects itself.
     */
    private fun processStateUpdates(state: State, event: UpdateEvent): StateAndAction<State, Action> =
        when (event) {
            is UpdateEvent.ConfigChanged -> {
                state.copy(isPortraitMode = experience.isPortraitMode(activity)).noAction()
            }
            is UpdateEvent.ConnectionStateUpdated -> {
                // Ids come from the call state as it stands before this event; a connection update
                // does not change the participant list.
                val remoteParticipantIds = getRemoteParticipantIds(state.callState)
                val screenshareParticipantIds = getScreenshareParticipantIds(state.callState)
                val reconnectRequested = when (event.state) {
                    // The reconnect flag survives only a Disconnected update. Connecting,
                    // Connected or Error clear it, so a later Connected shows no second
                    // reconnection toast.
                    StageConnectionState.Disconnected -> state.isReconnectRequested
                    StageConnectionState.Connecting,
                    StageConnectionState.Connected,
                    is StageConnectionState.Error -> false
                }
                state.copy(
                    connectionState = event.state,
                    isReconnectRequested = reconnectRequested,
                ) + when (event.state) {
                    // Once connected, the publisher nonce is sent for this session, and
                    // subscriptions are refreshed against the participants known in the current
                    // call state.
                    StageConnectionState.Connected -> listOfNotNull(
                        if (state.isReconnectRequested) {
                            Action.ShowReconnectionToast
                        } else {
                            null
                        },
                        Action.SendGuestStarPublisherNonce(
                            state.sessionId,
                            state.publisherNonce,
                        ),
                        Action.MaybeSubscribeToParticipants(
                            remoteParticipantIds,
                            screenshareParticipantIds,
                        ),
                    )
                    StageConnectionState.Connecting,
                    StageConnectionState.Disconnected -> emptyList()
                    is StageConnectionState.Error -> listOf(
                        Action.ShowConnectionErrorDialog(GuestStarLeaveReason.UnexpectedError.FatalJoinError),
                    )
                }
            }
            is UpdateEvent.PublisherNonceUpdated -> {
                // A different nonce for this user in this session means another device is publishing
                if (state.sessionId == event.sessionId &&
                    accountManager.userId.toString() == event.userId &&
                    state.publisherNonce != event.nonce
                ) {
                    // Connection state is forced to Disconnected before leaving, so a later
                    // Connected-only branch does not act on this session.
                    state.copy(connectionState = StageConnectionState.Disconnected) +
                        Action.ExitGuestStarWhenPublishingOnAnotherDevice
                } else {
                    state.noAction()
                }
            }
            is UpdateEvent.OnRemoteParticipantUpdated -> {
                val remoteParticipantIds = getRemoteParticipantIds(state.callState)
                val screenshareParticipantIds = getScreenshareParticipantIds(state.callState)
                val subscribeAction = Action.MaybeSubscribeToParticipants(
                    remoteParticipantIds,
                    screenshareParticipantIds,
                )
                // A subscription refresh is emitted only when the updated participant is one this
                // call already tracks as a remote or screenshare participant. Unknown ids produce
                // no action.
                state + if (!remoteParticipantIds.contains(event.participantId) &&
                    !screenshareParticipantIds.contains(event.participantId)
                ) {
                    null
                } else {
                    subscribeAction
                }
            }
            is UpdateEvent.BroadcastErrorOccurred -> {
                val code = event.error.code
                // Error code 1026 is handled by refreshing the session instead of leaving
                state.copy(connectionState = StageConnectionState.Disconnected) + if (code == 1026) {
                    Action.RefreshGuestStarSession
                } else {
                    Action.ShowConnectionErrorDialog(
                        GuestStarLeaveReason.UnexpectedError.OtherFatalError(event.error),
                    )
                }
            }
            is UpdateEvent.IsBackgroundedUpdated -> {
                state.copy(
                    isBackgrounded = event.isBackgrounded,
                    // Coming back from the background requests a reconnect
                    isReconnectRequested = state.isBackgrounded && !event.isBackgrounded,
                ) + if (state.connectionState == StageConnectionState.Connected && event.isBackgrounded) {
                    Action.DisconnectFromCall(GuestStarLeaveReason.GuestBackgroundedApp)
                } else {
                    null
                }
            }
            is UpdateEvent.ParticipantPreviewCreated -> {
                // The participant type is resolved from the call state held before this event.
                val participantType = getParticipantType(event.participantId, state.callState)
                state +
                    Action.UpdateParticipantPreview(
                        event.participantId,
                        participantType,
                        event.preview,
                    ) +
                    Action.UpdateParticipantConnectionState(
                        event.participantId,
                        participantType,
                        StageConnectionState.Connected,
                    ) +
                    Action.View.UpdateParticipantPreviews(
                        state.callState?.otherParticipants ?: emptyList(),
                        state.callState?.screenshareParticipant,
                        null,
                    )
            }
            is UpdateEvent.RemoteParticipantPublishStateUpdated -> {
                state + Action.UpdateParticipantConnectionState(
                    event.participantId,
                    getParticipantType(event.participantId, state.callState),
                    event.state,
                )
            }
            is UpdateEvent.ParticipantStatsUpdated -> {
                state + Action.UpdateParticipantStats(
                    event.participantId,
                    getParticipantType(event.participantId, state.callState),
                    event.audioLevelRms,
                )
            }
            is UpdateEvent.GuestStarSessionUpdated -> {
                val reconnectRequested = state.isReconnectRequested
                // This model is built from the previous call state and is null when no call has
                // been set up yet. The ActiveSession branch builds its own model from the new
                // session instead.
                val removedModel = state.callState?.let { callState ->
                    GuestStarUserRemovedModel(
                        state.sessionId,
                        callState.host.userModel,
                        callState.guests.map { it.userModel.userId },
                        reconnectRequested,
                    )
                }
                when (val sessionState = event.sessionState) {
                    is GuestStarSessionState.NoSession -> {
                        state +
                            Action.DisconnectFromCall(GuestStarLeaveReason.RemovedByHost) +
                            Action.DispatchCallEndedEvent(
                                state.callState?.let { getTrackingProperties(state.sessionId, it) },
                            )
                    }
                    is GuestStarSessionState.InvalidSession -> when (sessionState.reason) {
                        InvalidSessionReason.NotInvited,
                        InvalidSessionReason.NotLoggedIn,
                        InvalidSessionReason.UserRemoved -> {
                            state.copy(connectionState = StageConnectionState.Disconnected) + listOf(
                                Action.DisconnectFromCall(GuestStarLeaveReason.RemovedByHost),
                                if (removedModel != null) {
                                    Action.ShowUserRemoved(
                                        removedModel,
                                        getTrackingProperties(state.sessionId, state.callState),
                                    )
                                } else {
                                    // With no earlier call state there is nobody to list as
                                    // removed, so only the call-ended event is sent.
                                    Action.DispatchCallEndedEvent()
                                },
                            )
                        }
                        InvalidSessionReason.ServiceError -> {
                            state + Action.ShowConnectionErrorDialog(
                                GuestStarLeaveReason.UnexpectedError.GuestStarSessionError,
                            )
                        }
                    }
                    is GuestStarSessionState.ActiveSession -> {
                        val sessionRemovedModel = GuestStarUserRemovedModel(
                            sessionState.sessionId,
                            sessionState.streamState.host.userModel,
                            sessionState.participants.map { it.userModel.userId },
                            reconnectRequested,
                        )
                        when (val participationState = sessionState.loggedInUser.participationState) {
                            is ParticipationState.Viewer -> {
                                // A user who has become a viewer is treated as removed by the
                                // host.
                                state.copy(connectionState = StageConnectionState.Disconnected) + listOf(
                                    Action.DisconnectFromCall(GuestStarLeaveReason.RemovedByHost),
                                    Action.ShowUserRemoved(
                                        sessionRemovedModel,
                                        state.callState?.let { getTrackingProperties(state.sessionId, it) },
                                    ),
                                )
                            }
                            is ParticipationState.Invited -> {
                                // An invited user goes back to the hair check, and the pending
                                // reconnect flag is carried along.
                                state.copy(connectionState = StageConnectionState.Disconnected) +
                                    Action.DispatchShowHairCheckEvent(reconnectRequested)
                            }
                            is ParticipationState.Participant -> {
                                // The logged-in user must appear in the participant list. If it is
                                // missing, the user is shown as removed and the state is left
                                // unchanged.
                                val loggedInUser = sessionState.participants.firstOrNull {
                                    it.userModel.userId == sessionState.loggedInUser.userModel.userId
                                }
                                if (loggedInUser != null) {
                                    // Guests that are not live are muted while any guest is live
                                    val otherParticipants = sessionState.participants
                                        .filter { sessionState.loggedInUser.userModel.userId != it.userModel.userId }
                                        .map { participant ->
                                            participant.copy(
                                                audioSettings = participant.audioSettings.copy(
                                                    isGuestEnabled = if (areAnyGuestsLive(sessionState.participants) &&
                                                        !participant.isSlotLive
                                                    ) {
                                                        false
                                                    } else {
                                                        participant.audioSettings.isGuestEnabled
                                                    },
                                                ),
                                            )
                                        }
                                    // Only the first screenshare is kept; any others are ignored
                                    // for this call state.
                                    val screenshareParticipant = sessionState.screenshares.firstOrNull()
                                    val host = sessionState.streamState.host
                                    val callToken = participationState.callConnectionModel.token
                                    // The count includes the logged-in user. For example, 3 other
                                    // participants plus 1 screenshare gives isScreenshareShown(4,
                                    // 1).
                                    val showScreenshare = isScreenshareShown(
                                        otherParticipants.size + 1,
                                        if (screenshareParticipant != null) 1 else 0,
                                    )
                                    val newCallState = CallState(
                                        host,
                                        loggedInUser,
                                        callToken,
                                        otherParticipants,
                                        screenshareParticipant,
                                        sessionState.streamState.broadcastId,
                                        showScreenshare,
                                    )
                                    // The helper receives both the old and the new call state,
                                    // along with the pre-update connection, background and
                                    // reconnect flags. It can compare the two call states to
                                    // decide what changed.
                                    state.copy(
                                        sessionId = sessionState.sessionId,
                                        callState = newCallState,
                                    ) + getActionsOnSessionUpdated(
                                        sessionState.sessionId,
                                        state.connectionState,
                                        sessionState.streamState,
                                        state.callState,
                                        newCallState,
                                        state.isBackgrounded,
                                        state.isReconnectRequested,
                                        state.isPortraitMode,
                                    )
                                } else {
                                    state + Action.ShowUserRemoved(
                                        sessionRemovedModel,
                                        state.callState?.let { getTrackingProperties(state.sessionId, it) },
                                    )
                                }
                            }
                        }
                    }
                }
            }
            is UpdateEvent.SwapCamerasRequested -> {
                state + Action.SwapCameras
            }
            is UpdateEvent.MicStateUpdated -> {
                state +
                    Action.SetMicIsMuted(!event.micState.isControlOn) +
                    state.callState?.let { callState ->
                        Action.UpdateSlotSettings(
                            state.sessionId,
                            callState.loggedInUser.slotId,
                            SlotMediaSettingsInput(
                                event.micState.isPermissionGranted,
                                event.micState.isControlOn,
                            ),
                        )
                    }
            }
            is UpdateEvent.CameraStateUpdated -> {
                // Only the camera fields are set; the mic fields are passed as null.
                state +
                    Action.SetCameraIsEnabled(event.cameraState.isControlOn) +
                    state.callState?.let { callState ->
                        Action.UpdateSlotSettings(
                            state.sessionId,
                            callState.loggedInUser.slotId,
                            SlotMediaSettingsInput(
                                null,
                                null,
                                event.cameraState.isPermissionGranted,
                                event.cameraState.isControlOn,
                            ),
                        )
                    }
            }
            is UpdateEvent.EndCallRequested -> {
                // Without a call state there is nothing to confirm, so no dialog is shown.
                state + state.callState?.let { callState ->
                    Action.ShowConfirmExitDialog(
                        getTrackingProperties(state.sessionId, callState),
                        callState.loggedInUser.userModel.userId,
                        callState.loggedInUser.slotId,
                    )
                }
            }
            is UpdateEvent.View.AddFakeGuest -> {
                val numFakeGuests = state.debugOptions.numFakeGuests + 1
                // Real other participants plus the new fake count must stay within MAX_GUESTS. For
                // example, 3 others with 2 fakes would go to 3 fakes: 3 + 3 = 6, which is more
                // than 5, so an error toast is shown and the count stays at 2.
                if ((state.callState?.otherParticipants ?: emptyList()).size + numFakeGuests > MAX_GUESTS) {
                    state + Action.ShowAddFakeGuestErrorToast
                } else {
                    state.copy(
                        debugOptions = state.debugOptions.copy(numFakeGuests = numFakeGuests),
                    ).noAction()
                }
            }
            is UpdateEvent.View.RemoveFakeGuest -> {
                val numFakeGuests = state.debugOptions.numFakeGuests - 1
                // The fake guest count never drops below zero; removing at zero only shows a
                // toast.
                if (numFakeGuests < 0) {
                    state + Action.ShowRemoveFakeGuestErrorToast
                } else {
                    state.copy(
                        debugOptions = state.debugOptions.copy(numFakeGuests = numFakeGuests),
                    ).noAction()
                }
            }
        }

    companion object {
        /**
         * This caps the number of other participants plus fake guests allowed in the call view.
         */
        private const val MAX_GUESTS = 5
    }
}
