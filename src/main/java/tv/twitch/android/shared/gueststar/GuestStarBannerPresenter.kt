/*
 * Shows a request-to-join banner in the community highlights area while a channel's guest star
 * queue is open, using a state machine. Each new channel's drop-in eligibility is watched, and
 * only when it is false is the request-to-join queue followed, pushing MaybeAddCommunityHighlight
 * events. handleStateUpdate turns the queue status into a Hidden or Active state plus an action,
 * and updateCommunityHighlights turns each action into an update on the shared highlight updater.
 * Rendering combines the updater's highlight state with the attached view and presenter state.
 * View events feed back into the state machine once a view is attached.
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
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.provider.experiments.helpers.GuestStarExperiment
import tv.twitch.android.shared.chat.pub.model.CommunityHighlightType
import tv.twitch.android.shared.community.highlights.CommunityHighlightPillViewModel
import tv.twitch.android.shared.community.highlights.CommunityHighlightState
import tv.twitch.android.shared.community.highlights.CommunityHighlightUpdate
import tv.twitch.android.shared.community.highlights.CommunityHighlightUpdater
import tv.twitch.android.shared.community.highlights.CommunityHighlightView
import tv.twitch.android.shared.community.highlights.CommunityHighlightViewModel
import tv.twitch.android.shared.community.highlights.CommunityHighlightViewProvider
import tv.twitch.android.shared.community.highlights.DefaultCommunityHighlightViewDelegate
import tv.twitch.android.shared.community.highlights.DefaultCommunityHighlightViewDelegateFactory
import tv.twitch.android.shared.gueststar.dropins.DropInsRepository
import tv.twitch.android.shared.gueststar.pub.models.QueueStatus
import tv.twitch.android.shared.gueststar.pub.models.RequestToJoinQueueInfo
import tv.twitch.android.shared.gueststar.pub.models.RequestToJoinQueueResponse
import tv.twitch.android.shared.theatre.data.pub.model.OneChatEvent
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.Logger

class GuestStarBannerPresenter @Inject constructor(
        activity: FragmentActivity,
        private val communityHighlightUpdater: CommunityHighlightUpdater,
        private val coreDateUtil: CoreDateUtil,
        private val guestStarRepository: GuestStarRequestToJoinRepository,
        viewDelegateFactory: DefaultCommunityHighlightViewDelegateFactory,
        private val oneChatEventProvider: DataProvider<OneChatEvent>,
        private val requestToJoinOverlayEventDispatcher: DataUpdater<Unit>,
        private val guestStarExperiment: GuestStarExperiment,
        private val dropInsRepository: DropInsRepository,
        private val streamModelProvider: DataProvider<StreamModel>
) : RxPresenter<GuestStarBannerPresenter.State, DefaultCommunityHighlightViewDelegate>() {

    /**
     * Used only as the context passed to the banner view-state builder when rendering.
     */
    private val activity = activity

    /**
     * Wraps this presenter and the factory so the highlight area can build the banner view; the
     * add event in updateCommunityHighlights hands it over.
     */
    private val communityHighlightProvider = CommunityHighlightViewProvider.createDefault(this, viewDelegateFactory)
    /**
     * Starts Hidden; every pushed event goes through handleStateUpdate, and each returned action
     * is passed to updateCommunityHighlights.
     */
    private val stateMachine = StateMachine(State.Hidden, stateUpdater = ::handleStateUpdate, actionHandler = ::updateCommunityHighlights)

    /**
     * The state machine is registered before the streams that push events into it are subscribed.
     */
    init {
        registerStateMachine(stateMachine)
        registerWithContainer(viewDelegateFactory)
        renderViewDelegateState()
        observeRequestToJoinEvents()
        observeOneChatEvents()
    }

    private fun observeOneChatEvents() {
        // Only pill-expanded events for the RequestToJoin type pass; pill expansions for other
        // highlight types are ignored.
        directSubscribe(
                oneChatEventProvider.dataObserver().ofType(OneChatEvent.HighlightPillExpanded::class.java).filter { it.type == CommunityHighlightType.RequestToJoin },
        ) {
            requestToJoinOverlayEventDispatcher.pushUpdate(Unit)
        }
    }

    private fun observeRequestToJoinEvents() {
        // distinctUntilChanged on channelId keeps a re-emitted model for the same channel from
        // restarting the eligibility lookup, and switchMap drops the previous channel's streams.
        // When eligibility is true the chain switches to Flowable.empty, so no queue updates
        // arrive. The last distinctUntilChanged skips a response equal to the previous one. Error
        // responses are only logged and leave the state as it is.
        directSubscribe(
                streamModelProvider.dataObserver()
                        .distinctUntilChanged { streamModel -> streamModel.channelId }
                        .switchMap { streamModel ->
                            dropInsRepository.observeDropInEligibility(streamModel.channelId.toString())
                        }
                        .switchMap { isEligibleForDropInResult ->
                            if (!isEligibleForDropInResult) guestStarRepository.requestToJoinQueueObserver
                            else Flowable.empty()
                        }
                        .distinctUntilChanged(),
        ) { queue ->
            when (queue) {
                is RequestToJoinQueueResponse.Success -> stateMachine.pushEvent(UpdateEvent.MaybeAddCommunityHighlight(queue.requestToJoinQueueInfo))
                is RequestToJoinQueueResponse.Error -> Logger.e("Request to join queue response error")
            }
        }
    }

    /**
     * Pure mapping from current state and event to the next state and an optional action, with the
     * current time read from coreDateUtil.
     */
    internal fun handleStateUpdate(state: State, event: UpdateEvent): StateAndAction<State, Action> {
        return when (event) {
            // Applies in any state: always ends Hidden and asks for the highlight to be removed.
            UpdateEvent.HideCommunityHighlight -> State.Hidden + Action.RemoveCommunityHighlight
            is UpdateEvent.MaybeAddCommunityHighlight -> when (state) {
                is State.Hidden -> when (event.queue.queueStatus) {
                    // For example, Hidden plus an OPEN queue gives Active with a start time of now
                    // and STANDARD unpin duration, and requests an add carrying the queue's
                    // isSelfInQueue flag.
                    QueueStatus.OPEN, QueueStatus.MAX_LIMIT_REACHED -> State.Active(event.queue, coreDateUtil.getCurrentTimeInMillis(), UnpinDuration.STANDARD) + Action.AddCommunityHighlight(isSelfInQueue = event.queue.isSelfInQueue)
                    // A paused queue is shown with the SHORT unpin duration instead.
                    QueueStatus.PAUSED -> State.Active(event.queue, coreDateUtil.getCurrentTimeInMillis(), UnpinDuration.SHORT) + Action.AddCommunityHighlight(isSelfInQueue = event.queue.isSelfInQueue)
                    // A closed queue while nothing is shown changes nothing.
                    QueueStatus.CLOSED, QueueStatus.CLOSED_FOR_REQUESTS -> State.Hidden.noAction()
                }
                is State.Active -> when (state.queue.queueStatus) {
                    QueueStatus.OPEN, QueueStatus.MAX_LIMIT_REACHED, QueueStatus.PAUSED -> {
                        // The new status is CLOSED or CLOSED_FOR_REQUESTS here, so the banner is
                        // hidden and removed.
                        if (event.queue.queueStatus != QueueStatus.OPEN && event.queue.queueStatus != QueueStatus.MAX_LIMIT_REACHED && event.queue.queueStatus != QueueStatus.PAUSED) {
                            State.Hidden + Action.RemoveCommunityHighlight
                        } else {
                            // The queue info is refreshed and the start time reset to now, with
                            // SHORT unpin duration even if it was STANDARD. For example, Active
                            // OPEN/STANDARD plus a PAUSED update gives Active PAUSED/SHORT. No add
                            // action is returned because the highlight was already requested.
                            state.copy(event.queue, coreDateUtil.getCurrentTimeInMillis(), UnpinDuration.SHORT).noAction()
                        }
                    }
                    // If the stored queue is closed, any update hides and removes the banner.
                    QueueStatus.CLOSED, QueueStatus.CLOSED_FOR_REQUESTS -> State.Hidden + Action.RemoveCommunityHighlight
                }
            }
            // Keeps the state unchanged and only requests the compact toggle.
            UpdateEvent.ToggleCommunityHighlight -> state + Action.ToggleCommunityHighlight
        }
    }

    /**
     * Subscribed on each attach and disposed when the view detaches. withLatestFrom drops view
     * events that arrive before the updater has emitted any highlight state.
     */
    private fun observeCommunityHighlightEvents(viewDelegate: DefaultCommunityHighlightViewDelegate) {
        directSubscribe(
                viewDelegate.eventObserver().withLatestFrom(
                        communityHighlightUpdater.highlightStateObserver()
                ) { event, state -> event to state },
                DisposeOn.VIEW_DETACHED
        ) { (event, communityHighlightState) ->
            when (event) {
                is DefaultCommunityHighlightViewDelegate.Event.DismissClicked,
                is DefaultCommunityHighlightViewDelegate.Event.CountdownComplete -> removeCommunityHighlight()
                is DefaultCommunityHighlightViewDelegate.Event.BannerClicked -> {
                    // A click on a banner in Default highlight state both signals the overlay
                    // dispatcher and toggles; in any other highlight state it only toggles.
                    when (communityHighlightState) {
                        CommunityHighlightState.Default -> {
                            requestToJoinOverlayEventDispatcher.pushUpdate(Unit)
                            toggleCommunityHighlight()
                        }
                        else -> toggleCommunityHighlight()
                    }
                }
                else -> Unit
            }
        }
    }

    private fun toggleCommunityHighlight() {
        stateMachine.pushEvent(UpdateEvent.ToggleCommunityHighlight)
    }

    private fun removeCommunityHighlight() {
        stateMachine.pushEvent(UpdateEvent.HideCommunityHighlight)
    }

    /**
     * combineLatest emits nothing until both the highlight state and a view with state exist, then
     * re-renders on any change to either. Hidden renders nothing because removal goes through
     * RemoveCommunityHighlight.
     */
    private fun renderViewDelegateState() {
        directSubscribe(
            Flowable.combineLatest(
                communityHighlightUpdater.highlightStateObserver(),
                viewAndStateObserver()
            ) { highlightState, viewAndState ->
                Triple(highlightState, viewAndState.view, viewAndState.state)
            }
        ) { (communityHighlightState, viewDelegate, presenterState) ->
            when (presenterState) {
                State.Hidden -> {}
                is State.Active -> {
                    // The current time is read at render time, so elapsed time since
                    // communityHighlightStartTimeMillis is measured against it together with the
                    // unpin duration.
                    val viewDelegateState = GuestStarCommunityHighlightUtil.createCommunityHighlightViewDelegateState(
                        presenterState.queue.isAudioOnlyMode,
                        queueUserMode = presenterState.queue.queueUserMode,
                        sessionStartTimeMillis = presenterState.communityHighlightStartTimeMillis,
                        currentTimeMillis = coreDateUtil.getCurrentTimeInMillis(),
                        highlightState = communityHighlightState,
                        isPauseBannerShowing = presenterState.queue.queueStatus == QueueStatus.PAUSED,
                        unpinDuration = presenterState.unpinDuration,
                        context = activity,
                        lengthRequirementMonths = presenterState.queue.minSubLengthMonths,
                        subLengthRequired = guestStarExperiment.isRequestToJoinSubLengthRestrictionEnabled,
                    )
                    // A null view state leaves the view with whatever it last rendered.
                    if (viewDelegateState != null) {
                        viewDelegate.render(viewDelegateState)
                    }
                }
            }
        }
    }

    /**
     * Runs for actions returned by handleStateUpdate and turns each into one event on the shared
     * highlight updater.
     */
    internal fun updateCommunityHighlights(action: Action) {
        when (action) {
            is Action.AddCommunityHighlight -> {
                // When the user is already in the queue, the state still becomes Active but no
                // banner is added.
                if (!action.isSelfInQueue) {
                    // The id "REQUEST_TO_JOIN" with the RequestToJoin type must match the pair
                    // used in the remove event below.
                    communityHighlightUpdater.pushEvent(
                            CommunityHighlightUpdate.AddCommunityHighlight(
                                    CommunityHighlightViewModel(
                                            highlightId = "REQUEST_TO_JOIN",
                                            eventType = CommunityHighlightType.RequestToJoin,
                                            bannerViewDelegate = CommunityHighlightView.HighlightViewDelegateProvider(communityHighlightProvider),
                                            pillViewModel = CommunityHighlightPillViewModel.Default
                                    )
                            )
                    )
                }
            }
            is Action.RemoveCommunityHighlight -> communityHighlightUpdater.pushEvent(
                    CommunityHighlightUpdate.RemoveCommunityHighlight(
                            CommunityHighlightType.RequestToJoin,
                            "REQUEST_TO_JOIN"
                    )
            )
            // Switches the highlight between its expanded and compact forms through the updater.
            Action.ToggleCommunityHighlight -> communityHighlightUpdater.pushEvent(CommunityHighlightUpdate.ToggleCompact)
        }
    }

    /**
     * The base attach runs first, then view events are observed for this view delegate.
     */
    override fun attach(viewDelegate: DefaultCommunityHighlightViewDelegate) {
        super.attach(viewDelegate)
        observeCommunityHighlightEvents(viewDelegate)
    }

    /**
     * Active holds the latest queue info, when the current banner period started, and how long it
     * stays pinned.
     */
    sealed class State : PresenterState {
        data class Active(
                val queue: RequestToJoinQueueInfo,
                val communityHighlightStartTimeMillis: Long,
                val unpinDuration: UnpinDuration,
        ) : State()

        object Hidden : State()
    }

    /**
     * Side effects handed from the state machine to updateCommunityHighlights.
     */
    sealed class Action : PresenterAction {
        object RemoveCommunityHighlight : Action()
        object ToggleCommunityHighlight : Action()
        data class AddCommunityHighlight(val isSelfInQueue: Boolean) : Action()
    }

    /**
     * Inputs to handleStateUpdate: queue updates from the repository and toggle or hide requests
     * from view events.
     */
    sealed class UpdateEvent : StateUpdateEvent {
        data class MaybeAddCommunityHighlight(
                val queue: RequestToJoinQueueInfo,
        ) : UpdateEvent()

        object ToggleCommunityHighlight : UpdateEvent()

        object HideCommunityHighlight : UpdateEvent()
    }

    companion object
}
