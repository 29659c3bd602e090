/*
 * Drives the overlay drawn over one Guest Star participant's video tile through a single state
 * machine, and turns the overlay's button clicks into side effects. The host feeds in the
 * participant, connection state, audio flag and audio level through the public methods. Each of
 * these becomes an Event, which processStateUpdates folds into a new State, and the view
 * re-renders from that State. Click events from the view go through the same machine but yield
 * Actions, which handleAction carries out by opening the report dialog or pushing an event to
 * overlayEventUpdater for other components to handle.
 */
package tv.twitch.android.feature.gueststar.broadcast.overlay

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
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
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.broadcast.ivs.sdk.stage.StageConnectionState
import tv.twitch.android.shared.community.debug.CommunityDebugSharedPreferences
import tv.twitch.android.shared.gueststar.GuestStarReportExtras
import tv.twitch.android.shared.gueststar.pub.models.GuestStarControlSettings
import tv.twitch.android.shared.gueststar.pub.models.GuestStarParticipantModel
import tv.twitch.android.shared.gueststar.pub.models.GuestStarUserModel
import tv.twitch.android.shared.report.pub.ReportContentType
import tv.twitch.android.shared.report.pub.ReportDialogRouter
import tv.twitch.android.shared.report.pub.UserReportModel
import tv.twitch.android.util.NullableUtils

class GuestStarParticipantOverlayPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val reportDialogRouter: ReportDialogRouter,
    debugPreferences: CommunityDebugSharedPreferences,
    private val overlayEventUpdater: DataUpdater<GuestStarParticipantOverlayEvent>,
) :
    RxPresenter<GuestStarParticipantOverlayPresenter.State, GuestStarParticipantOverlayViewDelegate>() {

    /**
     * Snapshot the view delegate renders. The participant and reportInfo fields are only filled in
     * together, by an UpdateParticipant event.
     */
    data class State(
        val participant: GuestStarParticipantModel?,
        val connectionState: StageConnectionState,
        val isAudioEnabled: Boolean,
        val audioLevelRms: Int,
        val isOverflowMenuButtonVisible: Boolean,
        val isLiveIndicatorVisible: Boolean,
        val reportInfo: GuestStarReportExtras?,
        val isDebugConfigEnabled: Boolean,
    ) : PresenterState, ViewDelegateState

    /**
     * Events under View come from the view delegate through viewEventObserver; the other events
     * are pushed by this presenter's public methods.
     */
    sealed class Event : StateUpdateEvent {
        sealed class View : Event(), ViewDelegateEvent {
            object ReportUserClicked : View()
            object RefreshButtonClicked : View()
            object UnsubscribeButtonClicked : View()
        }

        data class UpdateParticipant(
            val participant: GuestStarParticipantModel,
            val reportInfo: GuestStarReportExtras,
            val isOverflowMenuButtonVisible: Boolean,
        ) : Event()

        data class UpdateParticipantAudioLevel(val audioLevelRms: Float) : Event()
        data class IsAudioEnabledUpdated(val isAudioEnabled: Boolean) : Event()
        data class ConnectionStateUpdated(val state: StageConnectionState) : Event()
    }

    /**
     * Side effects that handleAction runs after a click; none of them change State.
     */
    sealed class Action : PresenterAction {
        data class ReportUser(
            val participant: GuestStarUserModel,
            val reportInfo: GuestStarReportExtras,
        ) : Action()

        data class DispatchRefreshPreviewEvent(val participantId: String) : Action()
        data class DispatchUnsubscribeEvent(val participantId: String) : Action()
    }

    /**
     * The tile starts with no participant, disconnected, audio on, the audio level at -100 and the
     * live indicator shown. The debug flag is read once here and never updated afterwards.
     */
    private val stateMachine = StateMachine(
        initialState = State(
            participant = null,
            connectionState = StageConnectionState.Disconnected,
            isAudioEnabled = true,
            audioLevelRms = -100,
            isOverflowMenuButtonVisible = false,
            isLiveIndicatorVisible = true,
            reportInfo = null,
            isDebugConfigEnabled = debugPreferences.isGuestStarDebugEnabled,
        ),
        actionHandler = ::handleAction,
        stateUpdater = ::processStateUpdates
    )

    private fun handleAction(action: Action) {
        when (action) {
            is Action.ReportUser -> {
                // Reports the participant as a backstage guest. The userId is passed both as a
                // string and parsed to an Int for the model's numeric field.
                reportDialogRouter.showReportFragment(
                    activity,
                    UserReportModel(
                        ReportContentType.GUEST_STAR_BACKSTAGE_REPORT,
                        "",
                        action.participant.userId,
                        action.participant.userName,
                        action.participant.displayName,
                        "guest_star_backstage",
                        action.participant.userId.toInt(),
                        action.reportInfo
                    )
                )
            }
            is Action.DispatchRefreshPreviewEvent -> overlayEventUpdater.pushUpdate(
                GuestStarParticipantOverlayEvent.RefreshParticipantRequested(
                    action.participantId
                )
            )
            is Action.DispatchUnsubscribeEvent -> overlayEventUpdater.pushUpdate(
                GuestStarParticipantOverlayEvent.UnsubscribeFromParticipant(
                    action.participantId
                )
            )
        }
    }

    /**
     * Audio counts as enabled only if both sides allow it; for example, host true and guest false
     * gives false.
     */
    private fun isAudioEnabled(audioSettings: GuestStarControlSettings) =
        audioSettings.isHostEnabled && audioSettings.isGuestEnabled

    private fun processStateUpdates(state: State, event: Event): StateAndAction<State, Action> {
        // Only turns state and event into the next state and an optional action. Data events never
        // produce an action. An UpdateParticipant recomputes isAudioEnabled from the participant's
        // settings, so a later IsAudioEnabledUpdated holds only until the next participant update.
        // It also hides the live indicator when the slotId is "SCREENSHARE".
        return when (event) {
            is Event.UpdateParticipant -> state.copy(
                participant = event.participant,
                isAudioEnabled = isAudioEnabled(event.participant.audioSettings),
                isOverflowMenuButtonVisible = event.isOverflowMenuButtonVisible,
                isLiveIndicatorVisible = event.participant.slotId != "SCREENSHARE",
                reportInfo = event.reportInfo
            ).noAction()
            is Event.ConnectionStateUpdated -> state.copy(connectionState = event.state).noAction()
            is Event.IsAudioEnabledUpdated -> state.copy(isAudioEnabled = event.isAudioEnabled).noAction()
            is Event.UpdateParticipantAudioLevel -> state.copy(audioLevelRms = event.audioLevelRms.toInt()).noAction()
            is Event.View.ReportUserClicked -> {
                // A report needs both the participant and reportInfo. Before the first
                // UpdateParticipant, both are null, so the action is null and the click only
                // returns the unchanged state.
                state + NullableUtils.ifNotNull(state.participant, state.reportInfo) { p, r ->
                    Action.ReportUser(p.userModel, r)
                }
            }
            is Event.View.RefreshButtonClicked -> {
                // With no participant yet, no refresh is requested. Otherwise, the current
                // participantId is sent.
                state + state.participant?.let {
                    Action.DispatchRefreshPreviewEvent(it.participantId)
                }
            }
            is Event.View.UnsubscribeButtonClicked -> {
                // Same null rule as refresh: with no participant, the unsubscribe click does
                // nothing.
                state + state.participant?.let {
                    Action.DispatchUnsubscribeEvent(it.participantId)
                }
            }
        }
    }

    /**
     * The state machine must be registered before rendering is tied to state changes, so that the
     * view is driven by this machine's states.
     */
    init {
        registerStateMachine(stateMachine)
        renderViewOnStateChange()
        // View clicks enter the same event queue as data updates, so a click is handled against
        // the latest participant that was pushed.
        directSubscribe(viewEventObserver()) { stateMachine.pushEvent(it) }
    }

    /**
     * Overrides the audio flag directly, bypassing the host/guest rule applied on participant
     * updates.
     */
    fun setIsAudioEnabled(isAudioEnabled: Boolean) {
        stateMachine.pushEvent(Event.IsAudioEnabledUpdated(isAudioEnabled = isAudioEnabled))
    }

    /**
     * Only replaces connectionState; the other fields are kept.
     */
    fun updateConnectionState(state: StageConnectionState) {
        stateMachine.pushEvent(Event.ConnectionStateUpdated(state))
    }

    /**
     * Replaces the participant, report extras and overflow button visibility in one event, so a
     * report click never sees one of them without the other.
     */
    fun updateParticipant(
        participant: GuestStarParticipantModel,
        reportExtras: GuestStarReportExtras,
        isOverflowMenuButtonVisible: Boolean
    ) {
        stateMachine.pushEvent(
            Event.UpdateParticipant(
                participant,
                reportExtras,
                isOverflowMenuButtonVisible
            )
        )
    }

    /**
     * The Float level is stored as an Int by toInt, which truncates toward zero; for example,
     * -42.7 becomes -42.
     */
    fun updateParticipantStats(audioLevelRms: Float) {
        stateMachine.pushEvent(Event.UpdateParticipantAudioLevel(audioLevelRms))
    }

    companion object
}
