/*
 * Runs the guest-star acknowledgement onboarding screen. Session-state updates from the repository
 * and clicks from the view are pushed into a state machine, whose updater returns a new State plus
 * navigation, invite or tracking actions, and handleAction carries those actions out. The view is
 * rendered from a state derived from State, while View-type actions go to their own stream and
 * show a snackbar. Confirming the acknowledgements picks the next step from the logged-in user's
 * participation state: join the broadcast, verify a phone number, or accept the invite through the
 * API, whose result comes back as an event. The screen impression is tracked once per presenter,
 * guarded by a flag in State.
 */
package tv.twitch.android.feature.gueststar.onboarding

import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import java.util.UUID
import javax.inject.Inject
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.switchMapFlowable
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.gueststar.broadcast.GuestStarBroadcastModel
import tv.twitch.android.feature.gueststar.broadcast.call.GuestStarSnackbarUtil
import tv.twitch.android.feature.gueststar.data.GuestStarSessionStateRepository
import tv.twitch.android.feature.gueststar.routers.InternalGuestStarRouter
import tv.twitch.android.models.SettingsExtras
import tv.twitch.android.models.dialog.TwitchAlertDialogButtonModel
import tv.twitch.android.models.settings.SettingsDestination
import tv.twitch.android.routing.routers.DialogRouter
import tv.twitch.android.routing.routers.SettingsRouter
import tv.twitch.android.routing.routers.WebViewRouter
import tv.twitch.android.shared.gueststar.GuestStarParticipationTracker
import tv.twitch.android.shared.gueststar.GuestStarPhoneNumberTrackingExtras
import tv.twitch.android.shared.gueststar.pub.GuestStarPreferences
import tv.twitch.android.shared.gueststar.pub.IGuestStarApi
import tv.twitch.android.shared.gueststar.pub.analytics.GuestStarGuestAction
import tv.twitch.android.shared.gueststar.pub.analytics.GuestStarGuestEntryPoint
import tv.twitch.android.shared.gueststar.pub.analytics.GuestStarParticipationTrackingProperties
import tv.twitch.android.shared.gueststar.pub.analytics.GuestStarPhoneVerificationContext
import tv.twitch.android.shared.gueststar.pub.analytics.GuestStarScreen
import tv.twitch.android.shared.gueststar.pub.models.GuestStarControlSettings
import tv.twitch.android.shared.gueststar.pub.models.GuestStarInviteReadyState
import tv.twitch.android.shared.gueststar.pub.models.GuestStarSessionState
import tv.twitch.android.shared.gueststar.pub.models.GuestStarUserModel
import tv.twitch.android.shared.gueststar.pub.models.ParticipationState
import tv.twitch.android.shared.gueststar.pub.models.RequestToJoinHostQueueInfo
import tv.twitch.android.shared.gueststar.pub.models.UpdateGuestStarInviteStateErrorCode
import tv.twitch.android.shared.gueststar.pub.models.UpdateGuestStarInviteStateResponse
import tv.twitch.android.util.Logger

/**
 * Presenter for the acknowledgement screen. The injected activity is used for every route and
 * dialog, and guestEntryPoint is attached to impression tracking.
 */
class GuestStarAckOnboardingPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val experience: Experience,
    private val accountManager: TwitchAccountManager,
    private val betaNoticePresenter: GuestStarBetaNoticePresenter,
    private val dialogRouter: DialogRouter,
    private val guestStarApi: IGuestStarApi,
    private val guestStarPreferences: GuestStarPreferences,
    private val guestStarRouter: InternalGuestStarRouter,
    private val sessionStateRepository: GuestStarSessionStateRepository,
    private val guestStarSnackbarUtil: GuestStarSnackbarUtil,
    private val settingsRouter: SettingsRouter,
    private val webViewRouter: WebViewRouter,
    private val guestStarParticipationTracker: GuestStarParticipationTracker,
    private val guestEntryPoint: GuestStarGuestEntryPoint,
) : RxPresenter<GuestStarAckOnboardingPresenter.State, GuestStarAckOnboardingViewDelegate>() {
    /**
     * Starts with no session and null broadcaster names until the first ActiveSession arrives.
     * Orientation is read once here and refreshed only on ConfigChanged.
     */
    private val stateMachine =
        StateMachine<State, UpdateEvent, Action>(
            initialState =
                State(
                    sessionState = null,
                    broadcasterName = null,
                    broadcasterDisplayName = null,
                    hasTrackedFirstImpression = false,
                    isPortraitMode = experience.isPortraitMode(activity),
                ),
            actionHandler = ::handleAction,
            stateUpdater = ::processUpdateEvent,
        )

    /**
     * Registers the beta notice presenter and the state machine, then wires the rendering, session
     * and view-action streams. These streams are built on the presenter's view and lifecycle
     * observables, so they emit only once a view is attached.
     */
    init {
        registerSubPresentersForLifecycleEvents(betaNoticePresenter)
        registerStateMachine(stateMachine)
        renderViewDelegateState()
        observeSessionStateUpdates()
        observeViewActions()
    }

    /**
     * Returns null when there is no ActiveSession, so a confirm click then does nothing. A
     * Participant goes straight to the join flow, an Invited user accepts the invite or is first
     * asked to verify, and a Viewer gets the error snackbar.
     */
    private fun State.getAckConfirmedAction(): Action? {
        val activeSession = sessionState as? GuestStarSessionState.ActiveSession ?: return null

        return when (val userParticipationState = activeSession.loggedInUser.participationState) {
            is ParticipationState.Participant -> {
                // Matches the user's call participant id against the session's participant list.
                // If there is no match, the audio and video settings are passed on as null.
                val userCompatItem = activeSession.participants.find { it.participantId == userParticipationState.callConnectionModel.participantId }

                Action.NavigateToJoinFlow(
                    activeSession.sessionId,
                    activeSession.streamState.host.userModel,
                    userCompatItem?.audioSettings,
                    userCompatItem?.videoSettings,
                    activeSession.hostQueueInfo,
                )
            }

            is ParticipationState.Invited -> {
                // The verify prompt appears only when the invite requires verification and the
                // account has no usable phone number. Otherwise the invite is accepted directly.
                if (userParticipationState.verificationRequired && !isAccountVerified()) {
                    Action.ShowVerifyAccountPrompt(activeSession.sessionId, activeSession.hostChannel.userId)
                } else {
                    Action.UpdateInviteState(activeSession.sessionId, activeSession.streamState.host.userModel)
                }
            }

            is ParticipationState.Viewer -> {
                // Viewer ends up here because a viewer has no invite to accept. The action is
                // drawn by observeViewActions, not by handleAction.
                Action.View.ShowUpdateInviteError
            }
        }
    }

    /**
     * Opens phone-number settings. The sessionId travels in the settings extras for tracking, and
     * the entry point and context values mark this invite flow.
     */
    private fun goToSettings(
        earlyAccessActivity: FragmentActivity,
        sessionId: String,
    ) {
        val extras = SettingsExtras(GuestStarPhoneNumberTrackingExtras(sessionId))
        settingsRouter.showSettings(
            activity = earlyAccessActivity,
            destination = SettingsDestination.PhoneNumberSettings,
            entryPoint = "guest_star_guest_join_session",
            context = GuestStarPhoneVerificationContext.GUEST_STAR_INVITE.value,
            settingsExtras = extras,
        )
    }

    /**
     * Turns each non-view action into a side effect. ShowUpdateInviteError is a no-op here because
     * observeViewActions renders it from the action stream.
     */
    private fun handleAction(action: Action) {
        when (action) {
            is Action.NavigateToNotInvitedScreen -> guestStarRouter.showNotInvitedScreen(activity, action.hostChannel)
            is Action.NavigateToCommunityGuidelines -> navigateToCommunityGuidelines()
            is Action.ShowVerifyAccountPrompt -> {
                showVerifyAccountDialog(activity, action.sessionId, action.channelId)
            }

            is Action.UpdateInviteState -> tryUpdateInviteState(action.sessionId, action.host)
            is Action.NavigateToJoinFlow -> navigateToJoinFlow(action.sessionId, action.host, action.userAudioSettings, action.userVideoSettings, action.hostQueueInfo)
            is Action.View.ShowUpdateInviteError -> {}
            is Action.TrackAckOnboardingActions -> trackGuestActions(action.trackingProperties, action.action)
            is Action.TrackAckOnboardingScreenImpressions -> trackGuestImpressions(action.trackingProperties)
        }
    }

    /**
     * Clicks only become UpdateEvents, so the decision about what to do is made in
     * processUpdateEvent against the current state.
     */
    private fun handleViewEvent(event: GuestStarAckOnboardingViewDelegate.Event) {
        when (event) {
            is GuestStarAckOnboardingViewDelegate.Event.ConfirmationClicked -> stateMachine.pushEvent(UpdateEvent.AcknowledgementsConfirmed)
            is GuestStarAckOnboardingViewDelegate.Event.CommunityGuidelinesClicked -> stateMachine.pushEvent(UpdateEvent.CommunityGuidelinesClicked)
        }
    }

    /**
     * Verified means the phone number is neither null nor blank. For example, null, "" and "  "
     * all count as unverified.
     */
    private fun isAccountVerified() = accountManager.getPhoneNumber().isNullOrBlank().not()

    private fun navigateToCommunityGuidelines() {
        webViewRouter.showWebViewActivity(
            activity,
            tv.twitch.android.core.strings.R.string.community_guidelines_url,
            tv.twitch.android.core.strings.R.string.community_guidelines,
        )
    }

    private fun navigateToJoinFlow(
        sessionId: String,
        host: GuestStarUserModel,
        userAudioSettings: GuestStarControlSettings?,
        userVideoSettings: GuestStarControlSettings?,
        hostQueueInfo: RequestToJoinHostQueueInfo?,
    ) {
        // Each navigation to the join flow creates a new random call id, so repeated confirms
        // produce distinct ids.
        val callId = UUID.randomUUID().toString()
        val broadcastModel =
            GuestStarBroadcastModel(
                sessionId,
                host,
                callId,
                false,
                userAudioSettings,
                userVideoSettings,
                hostQueueInfo,
            )
        guestStarRouter.showGuestStarBroadcast(activity, broadcastModel)
    }

    /**
     * Also returns null without an ActiveSession. The host user id string goes through toInt, so
     * it must be a decimal number in Int range or this throws.
     */
    private fun State.getAckConfirmedTrackingAction(): Action? {
        val activeSession = sessionState as? GuestStarSessionState.ActiveSession ?: return null
        return Action.TrackAckOnboardingActions(
            trackingProperties =
                GuestStarParticipationTrackingProperties(
                    activeSession.sessionId,
                    activeSession.hostChannel.userId.toInt(),
                    activeSession.streamState.broadcastId,
                    GuestStarScreen.ACKNOWLEDGEMENT,
                ),
            action = GuestStarGuestAction.CONTINUE,
        )
    }

    /**
     * Every emission of the repository's session state becomes a SessionStateUpdated event. The
     * switch map drops the previous subscription each time the presenter becomes active and
     * attached again.
     */
    private fun observeSessionStateUpdates() {
        // Session state is only observed while the presenter is active and attached
        onActiveAndAttachedObservable()
            .switchMapFlowable(sessionStateRepository.stateObserver)
            .directSubscribe { stateMachine.pushEvent(UpdateEvent.SessionStateUpdated(it)) }
    }

    /**
     * For each view delegate emitted, pairs the state machine's View actions with that delegate.
     * If the delegate reference has already been cleared, an empty stream is used, and switchMap
     * drops the old delegate's stream when a new one arrives.
     */
    private fun observeViewActions() {
        viewObserver().switchMap { viewDelegate ->
            viewDelegate.get()?.let { delegate ->
                stateMachine.observeActions()
                    .ofType(Action.View::class.java)
                    .map { delegate to it }
            } ?: Flowable.empty()
        }.directSubscribe {
            // ShowUpdateInviteError is the only View action, and it shows the hair-check error
            // snackbar with the failed-to-accept-invite text.
            when (val action = it.second) {
                is Action.View.ShowUpdateInviteError -> it.first.showSnackbar(
                    guestStarSnackbarUtil.getHairCheckError(StringResource.fromStringId(R.string.guest_star_failed_to_accept_invite)),
                )

                else -> { /* do nothing */ }
            }
        }
    }

    /**
     * Reducer for the state machine. It returns the next State together with zero or more actions
     * and does no side effects itself, apart from logging errors.
     */
    private fun processUpdateEvent(
        state: State,
        event: UpdateEvent,
    ): StateAndAction<State, Action> = when (event) {
        is UpdateEvent.SessionStateUpdated -> {
            when (val updatedSession = event.session) {
                is GuestStarSessionState.ActiveSession -> {
                    // Participant and Invited users get an impression action, but only until the
                    // first one is recorded. Viewers are sent to the not-invited screen instead.
                    val impressionTrackingAction =
                        when (val updatedParticipationState = updatedSession.loggedInUser.participationState) {
                            is ParticipationState.Participant, is ParticipationState.Invited -> {
                                Action.TrackAckOnboardingScreenImpressions(
                                    GuestStarParticipationTrackingProperties(
                                        sessionId = updatedSession.sessionId,
                                        channelId = updatedSession.hostChannel.userId.toInt(),
                                        broadcastId = updatedSession.streamState.broadcastId,
                                        screen = GuestStarScreen.ACKNOWLEDGEMENT,
                                    ),
                                ).takeIf { !state.hasTrackedFirstImpression }
                            }

                            is ParticipationState.Viewer -> {
                                Action.NavigateToNotInvitedScreen(updatedSession.streamState.host.userModel)
                            }
                        }
                    // Stores the session and the host's user and display names. The impression
                    // flag flips to true only when the impression action is emitted. For example,
                    // a first Invited update tracks and sets the flag; a second update yields null
                    // from takeIf and no action.
                    state.copy(
                        updatedSession,
                        updatedSession.streamState.host.userModel.userName,
                        updatedSession.streamState.host.userModel.displayName,
                        hasTrackedFirstImpression = if (impressionTrackingAction is Action.TrackAckOnboardingScreenImpressions) true else state.hasTrackedFirstImpression,
                    ) plus impressionTrackingAction
                }

                is GuestStarSessionState.InvalidSession, is GuestStarSessionState.NoSession -> {
                    // State is left as it was, including any earlier session, and the user is
                    // routed to the not-invited screen with this state's host channel.
                    state plus Action.NavigateToNotInvitedScreen(updatedSession.hostChannel)
                }
            }
        }

        is UpdateEvent.ConfigChanged -> state.copy(isPortraitMode = experience.isPortraitMode(activity)).noAction()

        is UpdateEvent.UpdateInviteStateError -> {
            // Logs the error code, leaves State unchanged and emits the snackbar action.
            Logger.e("Error updating invite state: ${event.error}")
            state plus Action.View.ShowUpdateInviteError
        }

        is UpdateEvent.UpdateInviteStateSuccess -> {
            // Session id and host come from the event, while audio, video and queue info come from
            // the current session. Settings are looked up only through a Participant's id;
            // otherwise participantId is null.
            val action =
                when (val session = state.sessionState) {
                    is GuestStarSessionState.ActiveSession -> {
                        val participationState = session.loggedInUser.participationState
                        val participantId = (participationState as? ParticipationState.Participant)?.callConnectionModel?.participantId
                        val userCompatItem = session.participants.find { it.participantId == participantId }

                        Action.NavigateToJoinFlow(event.sessionId, event.host, userCompatItem?.audioSettings, userCompatItem?.videoSettings, session.hostQueueInfo)
                    }

                    is GuestStarSessionState.InvalidSession, is GuestStarSessionState.NoSession, null -> {
                        // Without an active session, the user goes to the not-invited screen using
                        // the host from the event.
                        Action.NavigateToNotInvitedScreen(event.host)
                    }
                }
            state plus action
        }

        is UpdateEvent.CommunityGuidelinesClicked -> {
            state plus Action.NavigateToCommunityGuidelines
        }

        is UpdateEvent.AcknowledgementsConfirmed -> {
            // Emits the next-step action and then the tracking action, both computed from the
            // current state. listOfNotNull drops nulls, so without an ActiveSession neither is
            // emitted.
            state plus
                listOfNotNull(
                    state.getAckConfirmedAction(),
                    state.getAckConfirmedTrackingAction(),
                )
        }
    }

    /**
     * Derives the view state from four fields: whether the session is active, the orientation, and
     * the two host names. distinctUntilChanged skips a render when the same delegate and derived
     * state repeat, for example when only hasTrackedFirstImpression changes.
     */
    private fun renderViewDelegateState() {
        viewAndStateObserver()
            .map { (viewDelegate, state) ->
                val viewDelegateState =
                    GuestStarAckOnboardingViewDelegate.State(
                        state.sessionState is GuestStarSessionState.ActiveSession,
                        state.isPortraitMode,
                        state.broadcasterDisplayName,
                        state.broadcasterName,
                    )
                Pair(viewDelegate, viewDelegateState)
            }
            .distinctUntilChanged()
            .directSubscribe { (viewDelegate, viewDelegateState) ->
                viewDelegate.render(viewDelegateState)
            }
    }

    /**
     * Orientation is re-read through the state machine so that the render stream picks it up.
     */
    override fun onConfigurationChanged() {
        super.onConfigurationChanged()
        stateMachine.pushEvent(UpdateEvent.ConfigChanged)
    }

    /**
     * The bottom sheet is registered with the beta notice presenter before show can be called. The
     * preference is set before showing, so later attaches skip the notice. The event subscription
     * is disposed on view detach, so reattaching does not duplicate handlers.
     */
    override fun attach(viewDelegate: GuestStarAckOnboardingViewDelegate) {
        super.attach(viewDelegate)
        val bottomSheetViewDelegate = viewDelegate.bottomSheetViewDelegate
        betaNoticePresenter.registerBottomSheet(bottomSheetViewDelegate)

        if (!guestStarPreferences.didShowGuestStarBetaNotice) {
            guestStarPreferences.didShowGuestStarBetaNotice = true
            betaNoticePresenter.show()
        }
        viewDelegate.eventObserver().directSubscribe(DisposeOn.VIEW_DETACHED) {
            handleViewEvent(it)
        }
    }

    /**
     * Tracks that the dialog was shown, then builds it. Confirm dismisses it and opens phone
     * settings; cancel only dismisses. Neither button changes State, so the user has to confirm
     * again after verifying.
     */
    private fun showVerifyAccountDialog(
        activity: FragmentActivity,
        sessionId: String,
        channelId: String,
    ) {
        guestStarParticipationTracker.trackVerifyAccountDialog(channelId, sessionId)
        val title = activity.getText(R.string.guest_star_verify_phone_title)
        val subtitle = activity.getText(R.string.guest_star_verify_phone_body)
        val confirmText = activity.getText(R.string.guest_star_verify_phone_confirm)
        val goToSettingsButtonModel =
            TwitchAlertDialogButtonModel.Default(confirmText, clickListener = {
                it.dismiss()
                goToSettings(activity, sessionId)
            })

        val cancelText = activity.getText(R.string.guest_star_verify_phone_cancel)
        val cancelButtonModel =
            TwitchAlertDialogButtonModel.Default(cancelText, clickListener = {
                it.dismiss()
            })
        dialogRouter.showTwitchAlertDialog(
            activity,
            title = title,
            message = subtitle,
            positiveButton = goToSettingsButtonModel,
            negativeButton = cancelButtonModel,
        )
    }

    /**
     * Forwards the tracked properties along with the chosen guest action.
     */
    private fun trackGuestActions(
        data: GuestStarParticipationTrackingProperties,
        action: GuestStarGuestAction,
    ) {
        guestStarParticipationTracker.trackGuestAction(data.channelId, data.sessionId, data.broadcastId, data.screen, action)
    }

    /**
     * Same properties as action tracking, plus the injected entry point.
     */
    private fun trackGuestImpressions(data: GuestStarParticipationTrackingProperties) {
        guestStarParticipationTracker.trackGuestImpression(data.channelId, data.sessionId, data.broadcastId, data.screen, guestEntryPoint)
    }

    /**
     * An account id of 0 returns silently with no event pushed. Otherwise, a Success response
     * becomes UpdateInviteStateSuccess and an Error response carries its code, while a failed
     * request maps to UnknownError. The user's own id, as a string, is sent as the channel id.
     */
    private fun tryUpdateInviteState(
        sessionId: String,
        host: GuestStarUserModel,
    ) {
        val accountId = accountManager.userId
        if (accountId == 0) {
            return
        }
        val channelId = accountId.toString()
        guestStarApi.updateGuestStarInviteStatus(sessionId, channelId, GuestStarInviteReadyState.Accepted).asyncSubscribe(
            onSuccess = {
                when (it) {
                    is UpdateGuestStarInviteStateResponse.Success -> stateMachine.pushEvent(UpdateEvent.UpdateInviteStateSuccess(sessionId, host))
                    is UpdateGuestStarInviteStateResponse.Error -> stateMachine.pushEvent(UpdateEvent.UpdateInviteStateError(it.code))
                }
            },
            onError = {
                stateMachine.pushEvent(
                    UpdateEvent.UpdateInviteStateError(UpdateGuestStarInviteStateErrorCode.UnknownError),
                )
            },
        )
    }

    /**
     * The broadcaster names come from the host user model of the latest ActiveSession.
     * hasTrackedFirstImpression stays true once set.
     */
    data class State(
        val sessionState: GuestStarSessionState?,
        val broadcasterName: String?,
        val broadcasterDisplayName: String?,
        val hasTrackedFirstImpression: Boolean,
        val isPortraitMode: Boolean,
    ) : PresenterState, ViewDelegateState

    /**
     * View actions sit in their own subclass so observeViewActions can filter them by type while
     * handleAction ignores them.
     */
    sealed class Action : PresenterAction {
        data class NavigateToNotInvitedScreen(val hostChannel: GuestStarUserModel?) : Action()

        data class UpdateInviteState(val sessionId: String, val host: GuestStarUserModel) : Action()

        data class ShowVerifyAccountPrompt(val sessionId: String, val channelId: String) : Action()

        object NavigateToCommunityGuidelines : Action()

        data class NavigateToJoinFlow(
            val sessionId: String,
            val host: GuestStarUserModel,
            val userAudioSettings: GuestStarControlSettings?,
            val userVideoSettings: GuestStarControlSettings?,
            val hostQueueInfo: RequestToJoinHostQueueInfo?,
        ) : Action()

        data class TrackAckOnboardingActions(
            val trackingProperties: GuestStarParticipationTrackingProperties,
            val action: GuestStarGuestAction,
        ) : Action()

        data class TrackAckOnboardingScreenImpressions(val trackingProperties: GuestStarParticipationTrackingProperties) : Action()

        sealed class View : Action() {
            object ShowUpdateInviteError : View()
        }
    }

    /**
     * Events come from the repository, the view, configuration changes and the invite API result.
     */
    sealed class UpdateEvent : StateUpdateEvent {
        data class SessionStateUpdated(val session: GuestStarSessionState) : UpdateEvent()

        data class UpdateInviteStateSuccess(val sessionId: String, val host: GuestStarUserModel) : UpdateEvent()

        data class UpdateInviteStateError(val error: UpdateGuestStarInviteStateErrorCode) : UpdateEvent()

        object ConfigChanged : UpdateEvent()

        object CommunityGuidelinesClicked : UpdateEvent()

        object AcknowledgementsConfirmed : UpdateEvent()
    }
}
