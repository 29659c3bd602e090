/*
 * Drives a Guest Star request button by folding several streams into one State through a
 * StateMachine and deriving the button's look from that state. Queue and session data, the
 * viewer's participation status, and per-channel drop-in eligibility and requests each push
 * UpdateEvents, and a view click pushes RequestClicked, which the state updater may turn into an
 * Action. The action handler then either signals the request overlay or launches the participation
 * flow, and it tracks the click in both cases. Rendering, the public buttonStateObserver and
 * impression tracking all map State through getRequestButtonState, so they agree on when the
 * button is hidden.
 */
package tv.twitch.android.shared.gueststar

import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import javax.inject.Inject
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
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.shared.gueststar.GuestStarRequestButtonViewDelegate.RequestButtonState
import tv.twitch.android.shared.gueststar.dropins.DropInsRepository
import tv.twitch.android.shared.gueststar.pub.GuestStarRouter
import tv.twitch.android.shared.gueststar.pub.analytics.GuestStarGuestEntryPoint
import tv.twitch.android.shared.gueststar.pub.models.GuestStarSessionForViewerResponse
import tv.twitch.android.shared.gueststar.pub.models.ParticipationStatus
import tv.twitch.android.shared.gueststar.pub.models.QueueStatus
import tv.twitch.android.shared.gueststar.pub.models.RequestToJoinQueueResponse
import tv.twitch.android.shared.gueststar.pub.models.dropins.DropInRequest
import tv.twitch.android.shared.gueststar.pub.models.dropins.DropInRequestResponse

/**
 * guestStarRepository is only read during init to set up subscriptions and is not kept as a field.
 */
class GuestStarRequestButtonPresenter @Inject constructor(
    private val activity: FragmentActivity,
    guestStarRepository: GuestStarRequestToJoinRepository,
    private val requestToJoinOverlayEventDispatcher: DataUpdater<Unit>,
    private val guestStarTracker: GuestStarRequestToJoinTracker,
    private val guestStarRouter: GuestStarRouter,
    private val streamModelProvider: DataProvider<StreamModel>,
    private val dropInsRepository: DropInsRepository,
) : RxPresenter<GuestStarRequestButtonPresenter.State, GuestStarRequestButtonViewDelegate>() {
    /**
     * Each field is written by its own UpdateEvent, except sessionId, which is written by both
     * QueueUpdated and SessionIdChanged.
     */
    data class State(
        val queue: RequestToJoinQueueResponse,
        val hideForLayout: Boolean,
        val sessionId: String?,
        val streamModel: StreamModel?,
        val participationStatus: ParticipationStatus,
        val isEligibleDropper: Boolean,
        val dropInRequest: DropInRequest?,
    ) : PresenterState

    /**
     * Every event replaces only its own fields through copy, and only RequestClicked can produce
     * an Action.
     */
    sealed class UpdateEvent : StateUpdateEvent {
        data class QueueUpdated(
            val queue: RequestToJoinQueueResponse,
            val sessionId: String?
        ) : UpdateEvent()

        data class ParticipationStatusChanged(
            val participationStatus: ParticipationStatus
        ) : UpdateEvent()

        object RequestClicked : UpdateEvent()

        data class DropInDataUpdated(
            val isEligible: Boolean,
            val dropInRequest: DropInRequest?,
        ) : UpdateEvent()

        data class StreamModelChanged(val streamModel: StreamModel?) : UpdateEvent()

        data class SessionIdChanged(val sessionId: String?) : UpdateEvent()

        data class HideForLayoutChanged(val hidden: Boolean) : UpdateEvent()
    }

    /**
     * Actions carry the state fields the handler needs, so actionHandler never reads the current
     * state itself.
     */
    sealed class Action : PresenterAction {
        data class ShowRequestsChatOverlay(
            val isEligibleDropper: Boolean,
            val sessionId: String?,
            val streamModel: StreamModel?,
        ) : Action()

        data class LaunchGuestStarParticipationFlow(
            val isEligibleDropper: Boolean,
            val sessionId: String?,
            val streamModel: StreamModel?,
        ) : Action()
    }

    /**
     * With an Error queue, Viewer status and no drop-in eligibility, getRequestButtonState maps
     * this start state to HIDDEN: Error becomes CLOSED, and CLOSED hides the button.
     */
    private val stateMachine = StateMachine<State, UpdateEvent, Action>(
        initialState = State(
            queue = RequestToJoinQueueResponse.Error,
            hideForLayout = false,
            sessionId = null,
            streamModel = null,
            participationStatus = ParticipationStatus.Viewer,
            isEligibleDropper = false,
            dropInRequest = null
        ),
        actionHandler = this::actionHandler,
        stateUpdater = this::processStateUpdates
    )

    private fun processStateUpdates(state: State, event: UpdateEvent): StateAndAction<State, Action> {
        return when (event) {
            is UpdateEvent.QueueUpdated -> {
                (
                    state.copy(
                        queue = event.queue,
                        sessionId = event.sessionId
                    )
                ).noAction()
            }

            is UpdateEvent.RequestClicked -> {
                // An invitation or active participation takes precedence over both the queue and
                // drop-in eligibility.
                if (state.participationStatus == ParticipationStatus.Invited ||
                    state.participationStatus == ParticipationStatus.Participant
                ) {
                    state + Action.LaunchGuestStarParticipationFlow(
                        state.isEligibleDropper,
                        state.sessionId,
                        state.streamModel,
                    )
                } else {
                    // An eligible dropper gets the overlay even with an Error queue. A Success
                    // queue is enough here even when its status is CLOSED, which
                    // getRequestButtonState shows as HIDDEN.
                    if (state.isEligibleDropper ||
                        state.queue is RequestToJoinQueueResponse.Success
                    ) {
                        state + Action.ShowRequestsChatOverlay(
                            isEligibleDropper = state.isEligibleDropper,
                            sessionId = state.sessionId,
                            streamModel = state.streamModel,
                        )
                    } else {
                        // A click with no invitation, no drop-in eligibility and an Error queue
                        // changes nothing and emits no action.
                        state.noAction()
                    }
                }
            }

            is UpdateEvent.DropInDataUpdated ->
                (
                    state.copy(
                        isEligibleDropper = event.isEligible,
                        dropInRequest = event.dropInRequest
                    )
                ).noAction()

            is UpdateEvent.StreamModelChanged -> state.copy(streamModel = event.streamModel).noAction()
            is UpdateEvent.SessionIdChanged -> state.copy(sessionId = event.sessionId).noAction()
            is UpdateEvent.HideForLayoutChanged -> state.copy(hideForLayout = event.hidden).noAction()
            is UpdateEvent.ParticipationStatusChanged -> state.copy(participationStatus = event.participationStatus).noAction()
        }
    }

    /**
     * Runs the side effects for actions emitted by processStateUpdates; both branches report the
     * MetadataBar location to the tracker.
     */
    private fun actionHandler(action: Action) {
        when (action) {
            is Action.ShowRequestsChatOverlay -> {
                // The presenter does not show the overlay itself; it only signals whoever observes
                // this dispatcher.
                requestToJoinOverlayEventDispatcher.pushUpdate(Unit)
                guestStarTracker.trackRequestAction(
                    action.streamModel?.channelId,
                    action.sessionId,
                    action.streamModel?.id,
                    RequestAction.RequestClick,
                    action.isEligibleDropper,
                    RequestActionLocation.MetadataBar
                )
            }

            is Action.LaunchGuestStarParticipationFlow -> {
                val channelId = action.streamModel?.channelId
                guestStarTracker.trackRequestAction(
                    channelId,
                    action.sessionId,
                    action.streamModel?.id,
                    RequestAction.AcceptRequestInvite,
                    action.isEligibleDropper,
                    RequestActionLocation.MetadataBar
                )

                // The participation flow is opened by channel id, taken from the stream model
                // captured in the action.
                guestStarRouter.launchGuestStarParticipationFlow(
                    activity,
                    GuestStarRouter.LaunchOption.ChannelId(channelId.toString()),
                    GuestStarGuestEntryPoint.REQUEST_BUTTON
                )
            }
        }
    }

    /**
     * Checks run in a fixed order: the layout flag, then participation status, then drop-in
     * eligibility, and the queue status only last.
     */
    private fun getRequestButtonState(state: State): RequestButtonState {
        if (state.hideForLayout) {
            return RequestButtonState.HIDDEN
        }

        // An Error queue is read as a closed queue with the viewer not in it.
        val (queueStatus, isSelfInQueue) = when (val queueState = state.queue) {
            is RequestToJoinQueueResponse.Error ->
                QueueStatus.CLOSED to false

            is RequestToJoinQueueResponse.Success ->
                queueState.requestToJoinQueueInfo.queueStatus to queueState.requestToJoinQueueInfo.isSelfInQueue
        }

        return if (state.participationStatus == ParticipationStatus.Participant ||
            state.participationStatus == ParticipationStatus.Invited
        ) {
            RequestButtonState.ACCEPT
        } else if (state.isEligibleDropper) {
            // Drop-in eligibility ignores the queue entirely, and a null dropInRequest counts as
            // not pending. For example, an eligible viewer with a request pending for this channel
            // gets REQUESTED, and without one gets REQUEST.
            mapToButtonState(
                participationStatus = state.participationStatus,
                selfInQueue = false,
                pendingForChannel = state.dropInRequest?.isPendingForChannel(state.streamModel?.channelId.toString())
                    ?: false
            )
        } else {
            // Only OPEN, PAUSED and MAX_LIMIT_REACHED show the button. For example,
            // MAX_LIMIT_REACHED with isSelfInQueue true gives REQUESTED.
            if (queueStatus == QueueStatus.OPEN ||
                queueStatus == QueueStatus.PAUSED ||
                queueStatus == QueueStatus.MAX_LIMIT_REACHED
            ) {
                mapToButtonState(
                    participationStatus = state.participationStatus,
                    selfInQueue = isSelfInQueue,
                    pendingForChannel = false
                )
            } else {
                RequestButtonState.HIDDEN
            }
        }
    }

    /**
     * Being in the queue or having a pending drop-in request gives REQUESTED, and anything else
     * below ACCEPT gives REQUEST.
     */
    private fun mapToButtonState(
        participationStatus: ParticipationStatus?,
        selfInQueue: Boolean,
        pendingForChannel: Boolean,
    ): RequestButtonState {
        return if (participationStatus == ParticipationStatus.Participant || participationStatus == ParticipationStatus.Invited) {
            RequestButtonState.ACCEPT
        } else if (selfInQueue || pendingForChannel) {
            RequestButtonState.REQUESTED
        } else {
            RequestButtonState.REQUEST
        }
    }

    init {
        // The state machine is registered before any subscription so that pushed events have a
        // target.
        registerStateMachine(stateMachine)

        // withLatestFrom emits only when the queue emits, and only after the session observer has
        // emitted at least once, so a session change alone pushes nothing. The session id is null
        // unless the session is an ActiveSession.
        directSubscribe(
            guestStarRepository.requestToJoinQueueObserver.withLatestFrom(
                guestStarRepository.guestStarSessionForViewerObserver()
            ) { queue, session ->
                queue to (session as? GuestStarSessionForViewerResponse.ActiveSession)?.session?.sessionId
            },
            onNext = { (queue, sessionId) ->
                stateMachine.pushEvent(
                    UpdateEvent.QueueUpdated(
                        queue,
                        sessionId
                    )
                )
            }
        )

        // Feeds the viewer's Invited or Participant status, which both click handling and button
        // state check first.
        directSubscribe(
            guestStarRepository.getSelfParticipationStatusObserver(),
            onNext = { stateMachine.pushEvent(UpdateEvent.ParticipationStatusChanged(it)) }
        )

        // Drop-in state depends on the current channel, so it is wired separately from the
        // repository streams.
        observeDropInChanges()

        // Renders on every view and state pair, passing eligibility alongside the computed button
        // state.
        directSubscribe(
            viewAndStateObserver(),
            onNext = { (delegate, state) ->
                delegate.render(
                    GuestStarRequestButtonViewDelegate.State(
                        getRequestButtonState(state),
                        state.isEligibleDropper
                    )
                )
            }
        )
        // The impression is tracked once per change from hidden to shown, not on every render.
        // Nothing is tracked while the button is hidden.
        directSubscribe(
            viewAndStateObserver()
                .distinctUntilChanged { (_, state) ->
                    getRequestButtonState(state) == RequestButtonState.HIDDEN
                }
                .filter { (_, state) -> getRequestButtonState(state) != RequestButtonState.HIDDEN },
            onNext = { (_, state) -> trackRequestButtonImpression(state) }
        )
    }

    /**
     * distinctUntilChanged keys on channelId, so a new stream model for the same channel neither
     * updates streamModel in state nor restarts the drop-in queries. On a channel change,
     * StreamModelChanged is pushed first, and switchMap drops the previous channel's
     * subscriptions. combineLatest emits only after both eligibility and request have emitted, and
     * any non-Success response is stored as a null request.
     */
    private fun observeDropInChanges() {
        directSubscribe(
            streamModelProvider
                .dataObserver()
                .distinctUntilChanged { model -> model.channelId }
                .doOnNext { streamModel ->
                    stateMachine.pushEvent(UpdateEvent.StreamModelChanged(streamModel))
                }
                .switchMap { streamModel ->
                    Flowable.combineLatest(
                        dropInsRepository.observeDropInEligibility(streamModel.channelId.toString()),
                        dropInsRepository.observeDropInRequest(streamModel.channelId.toString())
                    ) { isEligibleDropper, dropInRequest ->
                        isEligibleDropper to dropInRequest
                    }
                },
            onNext = { (isEligible, dropInRequestResponse) ->
                val dropInRequest = (dropInRequestResponse as? DropInRequestResponse.Success)?.request
                stateMachine.pushEvent(UpdateEvent.DropInDataUpdated(isEligible, dropInRequest))
            }
        )
    }

    /**
     * Emits once per state emission, so consecutive values may repeat the same button state.
     */
    fun buttonStateObserver(): Flowable<RequestButtonState> {
        return stateObserver().map { getRequestButtonState(it) }
    }

    /**
     * Passing true forces HIDDEN whatever the other state says; passing false lets the normal
     * rules apply again.
     */
    fun hideForLayout(hidden: Boolean) {
        stateMachine.pushEvent(UpdateEvent.HideForLayoutChanged(hidden))
    }

    /**
     * Each attach adds one click subscription, and that subscription is disposed when the view
     * detaches.
     */
    override fun attach(viewDelegate: GuestStarRequestButtonViewDelegate) {
        super.attach(viewDelegate)
        directSubscribe(
            viewDelegate.eventObserver(),
            DisposeOn.VIEW_DETACHED,
        ) { event ->
            if (event == GuestStarRequestButtonViewDelegate.ViewEvent.Click) {
                stateMachine.pushEvent(UpdateEvent.RequestClicked)
            }
        }
    }

    /**
     * The session id is reported only for a Success queue; with an Error queue it is sent as null
     * even if sessionId is set.
     */
    private fun trackRequestButtonImpression(state: State) {
        guestStarTracker.trackRequestImpression(
            state.streamModel?.channelId,
            when (state.queue) {
                is RequestToJoinQueueResponse.Error -> null
                is RequestToJoinQueueResponse.Success -> state.sessionId
            },
            state.streamModel?.id,
            RequestImpression.RequestsImpressionMobile,
            state.isEligibleDropper
        )
    }
}
