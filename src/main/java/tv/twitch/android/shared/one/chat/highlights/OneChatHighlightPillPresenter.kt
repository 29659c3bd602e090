/*
 * Shows at most one chat highlight pill, hides it after a timeout or on request, and handles taps
 * on it. Updates from the community highlight updater and pill taps from the view become events
 * for a state machine. The reducer, processStateUpdates, returns a new State plus actions, and
 * handleAction carries those actions out: it runs the dismiss timer, sends tracking, expands the
 * highlight and attaches the view. Separate state observers attach or detach the view delegate and
 * render the pill's icon, text and expandable flag. All of these paths share the single
 * highlightInfo held in State.
 */
package tv.twitch.android.shared.one.chat.highlights

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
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
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.viewEventObserver
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.models.chat.LandscapeChatMode
import tv.twitch.android.provider.experiments.helpers.MeowSubsExperiment
import tv.twitch.android.shared.chat.pub.IChatConnectionController
import tv.twitch.android.shared.chat.pub.model.CommunityHighlightType
import tv.twitch.android.shared.community.highlights.CommunityHighlightPillViewModel
import tv.twitch.android.shared.community.highlights.CommunityHighlightTrackingData
import tv.twitch.android.shared.community.highlights.CommunityHighlightUpdate
import tv.twitch.android.shared.community.highlights.CommunityHighlightUpdater
import tv.twitch.android.shared.theatre.data.pub.model.OneChatEvent
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCoordinatorRequest
import tv.twitch.android.util.safeSubscribe

class OneChatHighlightPillPresenter @Inject constructor(
    private val oneChatHighlightPillUtil: OneChatHighlightPillUtil,
    private val communityHighlightUpdater: CommunityHighlightUpdater,
    private val oneChatEventUpdater: DataUpdater<OneChatEvent>,
    private val theatreCoordinatorRequestUpdater: DataUpdater<TheatreCoordinatorRequest>,
    private val viewDelegateFactory: OneChatHighlightPillViewDelegateFactory,
    private val oneChatHighlightPillTracker: OneChatHighlightPillTracker,
    private val meowSubsExperiment: MeowSubsExperiment,
    private val chatConnectionController: IChatConnectionController
) : RxPresenter<OneChatHighlightPillPresenter.State, OneChatHighlightPillViewDelegate>() {
    /**
     * Holds the running dismiss timer subscription; startDismissTimer replaces it and
     * CancelDismissTimer sets it to null.
     */
    private var timerDisposable: Disposable? by AutoDisposeProperty()
    /**
     * Starts with no pill; every change to highlightInfo goes through processStateUpdates, and its
     * side effects go through handleAction.
     */
    private val stateMachine: StateMachine<State, Event, Action> = StateMachine(
        State(highlightInfo = null),
        stateUpdater = ::processStateUpdates,
        actionHandler = ::handleAction
    )

    init {
        // The state machine is registered before any observer below can push events into it.
        registerStateMachine(stateMachine)
        registerWithContainer(viewDelegateFactory)
        // Only pill taps are forwarded; any other view event is dropped here.
        viewEventObserver().directSubscribe { viewEvent ->
            if (viewEvent is OneChatHighlightPillViewDelegate.Event.PillClicked) {
                stateMachine.pushEvent(Event.PillClicked)
            }
        }
        observeHighlightUpdates()
        observeStateUpdates()
        observeViewAndStateUpdates()
    }

    override fun onViewDetached() {
        // The factory is detached before the base class finishes detaching the view.
        viewDelegateFactory.detach()
        super.onViewDetached()
    }

    /**
     * Carries out the side effects requested by processStateUpdates, after the new state has been
     * computed.
     */
    private fun handleAction(action: Action) {
        when (action) {
            is Action.StartDismissTimer -> {
                startDismissTimer()
            }
            is Action.CancelDismissTimer -> {
                // Clears the stored timer so that a pill removed on request is not followed by a
                // late DismissTimerCompleted from the old timer.
                timerDisposable = null
            }
            is Action.ExpandCommunityHighlight -> {
                expandCommunityHighlight(action.type)
            }
            is Action.TrackEvent -> {
                oneChatHighlightPillTracker.track(
                    action.event,
                    action.highlightType,
                    action.trackingData
                )
            }
            is Action.UpdateViewDelegateAttachment -> {
                // Re-inflates the view for a pill that is already in state, for example after the
                // host calls inflateViewDelegateFactoryIfNeeded.
                viewDelegateFactory.inflate()
            }
        }
    }

    /**
     * Announces the expansion as a OneChatEvent, then may ask the theatre to force column
     * landscape chat.
     */
    private fun expandCommunityHighlight(type: OneChatHighlightPillType) {
        val eventType = when (type) {
            is OneChatHighlightPillType.CommunityHighlight -> {
                OneChatEvent.HighlightPillExpanded(type.highlightType)
            }
            is OneChatHighlightPillType.CommerceHighlight.Sub -> {
                OneChatEvent.CommerceHighlightPillExpanded.Sub
            }
        }
        oneChatEventUpdater.pushUpdate(eventType)

        // A commerce Sub pill always counts as a gift sub, and a community pill counts as one only
        // when its type is GiftSub.
        val isGiftSub = when (type) {
            is OneChatHighlightPillType.CommunityHighlight ->
                type.highlightType == CommunityHighlightType.GiftSub
            is OneChatHighlightPillType.CommerceHighlight.Sub -> true
        }
        // Sub and gift sub pills keep the current layout while the experiment is enabled
        if (!meowSubsExperiment.meowSubsOrGiftSubsEnabled() || !isGiftSub) {
            theatreCoordinatorRequestUpdater.pushUpdate(
                TheatreCoordinatorRequest.ForceLandscapeModeChanged(
                    LandscapeChatMode.Column
                )
            )
        }
    }

    /**
     * Only sets the isExpandable value passed to the view. A tap on a non-expandable pill, such as
     * Raid, still goes through the PillClicked path and expands.
     */
    private fun isHighlightExpandable(type: OneChatHighlightPillType) = when (type) {
        is OneChatHighlightPillType.CommunityHighlight -> {
            when (type.highlightType) {
                is CommunityHighlightType.HypeTrain,
                CommunityHighlightType.HypeTrainAllTimeHigh,
                is CommunityHighlightType.HypeTrainApproaching,
                CommunityHighlightType.HypeTrainApproachingAllTimeHigh,
                is CommunityHighlightType.HypeTrainLevelUp -> true
                CommunityHighlightType.GiftSub -> true
                CommunityHighlightType.CreatorGoal -> false
                CommunityHighlightType.CreatorPinnedMessage -> true
                CommunityHighlightType.Drops -> false
                CommunityHighlightType.HostMode -> false
                CommunityHighlightType.Polls -> true
                CommunityHighlightType.Prediction -> true
                CommunityHighlightType.Raid -> false
                CommunityHighlightType.RequestToJoin -> true
                CommunityHighlightType.ResubAnniversary -> false
                CommunityHighlightType.Shoutout,
                CommunityHighlightType.TimeBasedDrops,
                CommunityHighlightType.QuestionAndAnswer -> true
            }
        }
        is OneChatHighlightPillType.CommerceHighlight.Sub -> true
    }

    /**
     * Turns the three relevant update kinds into state machine events. AddCommunityPill has no
     * view model of its own, so it uses Default and the icon and text come from
     * oneChatHighlightPillUtil.
     */
    private fun observeHighlightUpdates() {
        communityHighlightUpdater.highlightUpdateObserver().directSubscribe { event ->
            val pushEvent = when (event) {
                is CommunityHighlightUpdate.AddCommunityHighlight -> {
                    Event.AddHighlightRequested(
                        event.model.highlightId,
                        OneChatHighlightPillType.CommunityHighlight(event.model.eventType),
                        event.model.pillViewModel,
                        event.model.trackingData
                    )
                }
                is CommunityHighlightUpdate.RemoveCommunityHighlight -> {
                    // A remove update carries an id and a type; processStateUpdates matches them
                    // against the pill on screen.
                    Event.RemoveHighlightRequested(
                        event.highlightId, OneChatHighlightPillType.CommunityHighlight(
                        event.eventType
                    ))
                }
                is CommunityHighlightUpdate.AddCommunityPill -> {
                    Event.AddHighlightRequested(
                        event.highlightId,
                        OneChatHighlightPillType.CommunityHighlight(event.eventType),
                        pillViewModel = CommunityHighlightPillViewModel.Default,
                        trackingData = event.trackingData
                    )
                }
                else -> {
                    // Ignore updates that aren't relevant for this.
                    null
                }
            }
            // A null result comes from an ignored update kind, so no event is pushed.
            pushEvent?.let { stateMachine.pushEvent(it) }
        }
    }

    private fun observeStateUpdates() {
        // distinctUntilChanged compares the whole State, so switching from one highlight to
        // another calls inflate again, while a repeated identical state does nothing.
        stateObserver().distinctUntilChanged().directSubscribe {
            if (it.highlightInfo != null) {
                viewDelegateFactory.inflate()
            } else {
                viewDelegateFactory.detach()
            }
        }
    }

    private fun observeViewAndStateUpdates() {
        // Renders only when a pill exists; when it does not, observeStateUpdates has already
        // detached the view, so nothing is drawn.
        viewAndStateObserver().directSubscribe { (viewDelegate, state) ->
            state.highlightInfo?.let { highlightInfo ->
                val pillViewModel = highlightInfo.pillViewModel
                // The icon and the text come from the same view model variant: either both are
                // defaults looked up by type, or both are custom values.
                val icon = when (pillViewModel) {
                    is CommunityHighlightPillViewModel.Default ->
                        oneChatHighlightPillUtil.getDefaultIconByType(highlightInfo.highlightType)
                    is CommunityHighlightPillViewModel.Custom -> pillViewModel.resId
                }
                val text = when (pillViewModel) {
                    is CommunityHighlightPillViewModel.Default ->
                        oneChatHighlightPillUtil.getDefaultTextByType(highlightInfo.highlightType)
                    is CommunityHighlightPillViewModel.Custom -> pillViewModel.text
                }

                val viewState = OneChatHighlightPillViewDelegate.State(
                    highlightIcon = icon,
                    highlightText = text,
                    isExpandable = isHighlightExpandable(highlightInfo.highlightType)
                )
                viewDelegate.render(viewState)
            }
        }
    }

    /**
     * Reducer: it computes the next state and the actions to run, and performs no side effects
     * itself.
     */
    private fun processStateUpdates(state: State, event: Event): StateAndAction<State, Action> {
        return when (event) {
            is Event.DismissTimerCompleted -> {
                // Clears whatever pill is showing, even one added after the timer started, unless
                // a newer timer replaced the stored one.
                state.copy(highlightInfo = null).noAction()
            }
            is Event.AddHighlightRequested -> {
                val newHighlightInfo = HighlightInfo(
                    event.highlightId,
                    event.highlightType,
                    event.pillViewModel,
                    event.trackingData
                )
                // HighlightInfo is a data class, so this compares the id, type, view model and
                // tracking map. If the same add arrives twice, the timer is not restarted, but an
                // impression is still tracked each time. If the id differs, a new five-second
                // timer starts.
                val shouldStartTimer = state.highlightInfo != newHighlightInfo
                state.copy(
                    highlightInfo = newHighlightInfo
                ).plus(if (shouldStartTimer) Action.StartDismissTimer else null)
                    .plus(
                        Action.TrackEvent(
                            OneChatHighlightPillTracker.OneChatHighlightPillTrackingEventType.IMPRESSION,
                            event.highlightType,
                            event.trackingData
                        )
                    )
            }
            is Event.RemoveHighlightRequested -> {
                // A removal is ignored when no pill is showing, when the types differ according to
                // isSameType, or when the event names an id that differs from the pill's id. An
                // event with a null id removes any pill of a matching type.
                if (state.highlightInfo == null || (!state.highlightInfo.highlightType.isSameType(event.highlightType))
                    || (event.highlightId != null && state.highlightInfo.highlightId != event.highlightId)
                ) {
                    state.noAction()
                } else {
                    // The timer is cancelled so that a later DismissTimerCompleted cannot clear a
                    // pill added afterwards.
                    state.copy(highlightInfo = null).plus(Action.CancelDismissTimer)
                }
            }
            is Event.PillClicked -> {
                // A tap that arrives after the pill was already cleared does nothing.
                if (state.highlightInfo == null) {
                    state.noAction()
                } else {
                    // Hides the pill and builds the expand and CLICK actions from the old
                    // highlightInfo, which is still available in the incoming state.
                    state.copy(highlightInfo = null)
                        .plus(Action.ExpandCommunityHighlight(state.highlightInfo.highlightType))
                        .plus(
                            Action.TrackEvent(
                                OneChatHighlightPillTracker.OneChatHighlightPillTrackingEventType.CLICK,
                                state.highlightInfo.highlightType,
                                state.highlightInfo.trackingData
                            )
                        )
                }
            }
            // Leaves the state unchanged and asks for view attachment only when there is a pill to
            // show.
            Event.InflateViewDelegateFactoryIfNeededEvent -> {
                if (state.highlightInfo == null) {
                    state.noAction()
                } else {
                    state.plus(Action.UpdateViewDelegateAttachment)
                }
            }
        }
    }

    /**
     * Uses a five-second timer on the main thread; when it fires, the pill is cleared through the
     * state machine instead of directly.
     */
    private fun startDismissTimer() {
        timerDisposable =
            Single.timer(
                5L,
                TimeUnit.SECONDS,
                AndroidSchedulers.mainThread()
            ).safeSubscribe {
                stateMachine.pushEvent(Event.DismissTimerCompleted)
            }
    }

    /**
     * Called from outside to re-attach the view; it does nothing while no pill is in state.
     */
    fun inflateViewDelegateFactoryIfNeeded() {
        stateMachine.pushEvent(Event.InflateViewDelegateFactoryIfNeededEvent)
    }

    /**
     * A null highlightInfo means no pill is shown, and the view delegate is detached.
     */
    data class State(val highlightInfo: HighlightInfo?) : PresenterState

    sealed class Action : PresenterAction {
        object StartDismissTimer : Action()
        object CancelDismissTimer : Action()
        object UpdateViewDelegateAttachment : Action()
        data class TrackEvent(
            val event: OneChatHighlightPillTracker.OneChatHighlightPillTrackingEventType,
            val highlightType: OneChatHighlightPillType,
            val trackingData: Map<CommunityHighlightTrackingData, Any>
        ) : Action()
        data class ExpandCommunityHighlight(val type: OneChatHighlightPillType) : Action()
    }

    /**
     * Inputs to processStateUpdates from the highlight updater, the view, the timer and outside
     * callers.
     */
    sealed class Event : StateUpdateEvent {
        data class AddHighlightRequested(
            val highlightId: String?,
            val highlightType: OneChatHighlightPillType,
            val pillViewModel: CommunityHighlightPillViewModel,
            val trackingData: Map<CommunityHighlightTrackingData, Any>
        ) : Event()

        data class RemoveHighlightRequested(
            val highlightId: String?,
            val highlightType: OneChatHighlightPillType
        ) : Event()

        object DismissTimerCompleted : Event()
        object PillClicked : Event()
        object InflateViewDelegateFactoryIfNeededEvent : Event()
    }

    /**
     * Describes the pill on screen. Its equality decides whether an add restarts the dismiss
     * timer.
     */
    data class HighlightInfo(
        val highlightId: String?,
        val highlightType: OneChatHighlightPillType,
        val pillViewModel: CommunityHighlightPillViewModel,
        val trackingData: Map<CommunityHighlightTrackingData, Any>
    )

    companion object
}
