/*
 * Drives the metadata bar under a stream, which shows a short "stream started with guests" banner,
 * a pill of guests or combined chat participants, or a banner that follows the request-to-join
 * button. Four repository streams (viewer session, request queue, drop-in eligibility and combined
 * chat session) are merged into one DataUpdated event, and removal, queue-cleared, button and
 * click events join it in the state machine. processStateUpdates turns each event into a new State
 * plus an optional Action, and actionHandler carries out the actions: timers, the guests overlay,
 * showing or hiding the request button, and snackbars. Rendering maps every State through
 * createViewState, and a frame is drawn only when the view or that mapped value changes. The
 * request button presenter shares this presenter's lifecycle and view, and its button state is fed
 * back in as an event.
 */
package tv.twitch.android.shared.gueststar

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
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
import tv.twitch.android.core.mvp.presenter.switchMapFlowable
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.provider.experiments.helpers.CombinedChatExperiment
import tv.twitch.android.provider.experiments.helpers.GuestStarExperiment
import tv.twitch.android.shared.combinedchat.CombinedChatDataSource
import tv.twitch.android.shared.combinedchat.CombinedChatSessionParticipant
import tv.twitch.android.shared.combinedchat.CombinedChatSessionState
import tv.twitch.android.shared.gueststar.GuestStarRequestButtonViewDelegate.RequestButtonState
import tv.twitch.android.shared.gueststar.dropins.DropInsRepository
import tv.twitch.android.shared.gueststar.pub.models.GuestStarSessionForViewerResponse
import tv.twitch.android.shared.gueststar.pub.models.GuestStarUserModel
import tv.twitch.android.shared.gueststar.pub.models.QueueStatus
import tv.twitch.android.shared.gueststar.pub.models.RequestToJoinQueueInfo
import tv.twitch.android.shared.gueststar.pub.models.RequestToJoinQueueResponse
import tv.twitch.android.shared.ui.elements.snackbar.DefaultSnackBarUtil
import tv.twitch.android.util.Tuple4
import tv.twitch.android.util.safeSubscribe

/**
 * Owns the state machine and view subscriptions for the bar. channelId is used only for the
 * combined chat lookup; drop-in eligibility and the current channel come from streamModelProvider
 * instead.
 */
class GuestStarMetadataBarPresenter @Inject constructor(
    private val guestStarRepository: GuestStarRequestToJoinRepository,
    private val guestStarMetadataBarViewDelegateFactory: GuestStarMetadataBarViewDelegateFactory,
    private val guestStarLiveGuestsPresenter: GuestStarLiveGuestsPresenter,
    private val guestStarRequestButtonPresenter: GuestStarRequestButtonPresenter,
    guestStarDebugPresenter: GuestStarDebugPresenter,
    private val snackBarUtil: DefaultSnackBarUtil,
    private val guestStarExperiment: GuestStarExperiment,
    private val dropInsRepository: DropInsRepository,
    private val streamModelProvider: DataProvider<StreamModel>,
    private val combinedChatExperiment: CombinedChatExperiment,
    @Named("channelId") private val channelId: Int,
    private val combinedChatDataSource: CombinedChatDataSource
) : RxPresenter<GuestStarMetadataBarPresenter.State, GuestStarMetadataBarViewDelegate>() {

    /**
     * guests and combinedChatParticipants are the lists shown in the pill. sessionId is the last
     * active session seen, used to tell a new session from a repeat. isTempBannerVisible is true
     * only for the DataUpdated that first reports a session's guests.
     */
    data class State(
        val guests: List<GuestStarUserModel> = emptyList(),
        val queue: RequestToJoinQueueInfo? = null,
        val sessionId: String?,
        val isEligibleDropper: Boolean,
        val isTempBannerVisible: Boolean,
        val requestButtonState: RequestButtonState,
        val streamModel: StreamModel?,
        val combinedChatParticipants: List<CombinedChatSessionParticipant> = emptyList(),
    ) : PresenterState

    /**
     * The initial state shows nothing: no guests, no queue, a hidden button and no stream model,
     * so createViewState yields StateType.None until events arrive.
     */
    private val stateMachine = StateMachine(
        initialState = State(
            emptyList(),
            queue = null,
            sessionId = null,
            isEligibleDropper = false,
            isTempBannerVisible = false,
            requestButtonState = RequestButtonState.HIDDEN,
            streamModel = null,
            combinedChatParticipants = emptyList()
        ),
        actionHandler = ::actionHandler,
        stateUpdater = ::processStateUpdates
    )

    sealed class UpdateEvent : StateUpdateEvent {
        // Built from one combined emission of all four sources. queue is null whenever the queue
        // response was not a success, and shouldShowDropperUi is the current channel's drop-in
        // eligibility.
        data class DataUpdated(
            val sessionResponse: GuestStarSessionForViewerResponse,
            val queue: RequestToJoinQueueInfo?,
            val shouldShowDropperUi: Boolean,
            val combinedChatSessionState: CombinedChatSessionState,
        ) : UpdateEvent()

        data class UserRemoved(val userRemovedModel: UserRemovedModel) : UpdateEvent()
        // isUserInQueue comes from the repository event and gates the "requests cleared" toast.
        data class QueueCleared(val isUserInQueue: Boolean) : UpdateEvent()
        // Pushed five seconds after ShowTempBanner to end the temporary banner.
        object BannerTimerEnded : UpdateEvent()
        object GuestsPillClicked : UpdateEvent()
        // Mirrors the request button presenter's state, which getBannerState and the visibility
        // flow read.
        data class ButtonUpdated(val state: RequestButtonState) : UpdateEvent()
        // Emitted only when the channel id changes, because dropInEligibilityFlowable filters
        // repeats by channelId.
        data class StreamModelChanged(val streamModel: StreamModel) : UpdateEvent()
    }

    sealed class Action : PresenterAction {
        object ShowGuestsChatOverlay : Action()
        object ShowTempBanner : Action()
        object ShowRequestButton : Action()

        /**
         * Carried out through showSnackBar, so a newer toast cancels one still waiting for a view.
         */
        data class ShowToast(val string: StringResource) : Action()
    }

    /**
     * Holds the pending snackbar subscription, disposed automatically when the view detaches so a
     * toast never waits across detach.
     */
    private var disposable: Disposable? by AutoDisposeProperty(DisposeOn.VIEW_DETACHED)

    /**
     * The state machine must be registered before the subscriptions below push events into it. The
     * debug and request button presenters get this presenter's lifecycle events, but the live
     * guests presenter does not.
     */
    init {
        registerStateMachine(stateMachine)
        registerWithContainer(guestStarMetadataBarViewDelegateFactory)
        registerSubPresentersForLifecycleEvents(guestStarDebugPresenter, guestStarRequestButtonPresenter)

        if (guestStarDebugPresenter.shouldShowDebug()) {
            guestStarDebugPresenter.attachViewFactory()
        }

        // distinctUntilChanged works on the (view, view state) pair, so a State change that maps
        // to the same view state, such as a new queue while a pill is shown, causes no re-render.
        directSubscribe(
            viewAndStateObserver().map { (view, state) -> view to createViewState(state) }
                .distinctUntilChanged()
        ) { (view, viewState) ->
            view.render(viewState)
        }
        observeRepositoryUpdates()
        observeUserRemovedEvents()
        // The queue-cleared stream is subscribed only when the clearing experiment is on at
        // construction; processStateUpdates checks the flag again before showing a toast.
        if (guestStarExperiment.isRequestToJoinClearingEnabled) observeQueueClearedEvents()

        directSubscribe(guestStarRequestButtonPresenter.buttonStateObserver()) {
            stateMachine.pushEvent(UpdateEvent.ButtonUpdated(it))
        }
    }

    /**
     * Runs the side effects returned by processStateUpdates. No state is changed here; any
     * follow-up goes back through pushEvent.
     */
    private fun actionHandler(action: Action) {
        when (action) {
            is Action.ShowGuestsChatOverlay -> guestStarLiveGuestsPresenter.show()
            is Action.ShowTempBanner -> {
                // Hides the request button for as long as the temporary banner covers the bar;
                // ShowRequestButton undoes this when the timer ends.
                guestStarRequestButtonPresenter.hideForLayout(true)
                // One-shot 5-second timer on the main thread. Each ShowTempBanner starts its own
                // timer, so two new sessions in a row give two BannerTimerEnded events.
                directSubscribe(
                    Completable.timer(
                        5L,
                        TimeUnit.SECONDS,
                        AndroidSchedulers.mainThread()
                    )
                ) {
                    stateMachine.pushEvent(UpdateEvent.BannerTimerEnded)
                }
            }
            is Action.ShowRequestButton -> guestStarRequestButtonPresenter.hideForLayout(false)
            is Action.ShowToast -> showSnackBar(action.string)
        }
    }

    /**
     * Picks one layout by priority: the temporary banner first, then the collaboration pill, then
     * the button-driven banner. For example, with one guest and isTempBannerVisible true the
     * banner wins; once the timer clears it, the same state yields the pill.
     */
    private fun createViewState(state: State): GuestStarMetadataBarViewDelegate.State {
        val showCollaborationPill =
            state.guests.isNotEmpty() || (state.combinedChatParticipants.isNotEmpty() && combinedChatExperiment.isEnabled)

        val stateType = when {
            state.isTempBannerVisible -> GuestStarMetadataBarViewDelegate.StateType.Banner(
                bannerTitle = StringResource.fromStringId(R.string.guest_star_guests_stream_started_banner),
                bannerSubTitle = state.streamModel?.channelName?.let {
                    StringResource.fromStringId(
                        R.string.guest_star_guests_stream_started_banner_subtext,
                        it
                    )
                }
            )
            showCollaborationPill -> getCollaborationPill(state)
            else -> getBannerState(state)
        }
        return GuestStarMetadataBarViewDelegate.State(stateType)
    }

    /**
     * Emits drop-in eligibility for whichever channel the stream model currently points at.
     * Because of distinctUntilChanged on channelId, a stream model update for the same channel
     * neither reaches State nor restarts the lookup. switchMap drops the previous channel's
     * eligibility stream when the channel changes.
     */
    private fun dropInEligibilityFlowable(): Flowable<Boolean> {
        return streamModelProvider.dataObserver()
            .distinctUntilChanged { it.channelId }
            .doOnNext { stateMachine.pushEvent(UpdateEvent.StreamModelChanged(it)) }
            .switchMap { model ->
                dropInsRepository.observeDropInEligibility(model.channelId.toString())
            }
    }

    /**
     * Used only when neither the temporary banner nor the pill applies, so it is driven by the
     * request button state.
     */
    private fun getBannerState(state: State): GuestStarMetadataBarViewDelegate.StateType {
        val queue = state.queue
        val requestButtonState = state.requestButtonState
        return when (requestButtonState) {
            RequestButtonState.HIDDEN -> {
                GuestStarMetadataBarViewDelegate.StateType.None
            }

            // An invitation shows the invited title, with a subtitle naming the channel only when
            // the channel name is known.
            RequestButtonState.ACCEPT -> {
                GuestStarMetadataBarViewDelegate.StateType.Banner(
                    StringResource.fromStringId(R.string.guest_star_metadata_bar_invited_title),
                    state.streamModel?.channelName?.let {
                        StringResource.fromStringId(
                            R.string.guest_star_metadata_bar_invited_subtitle,
                            it
                        )
                    }
                )
            }
            RequestButtonState.REQUESTED -> {
                GuestStarMetadataBarViewDelegate.StateType.Banner(
                    StringResource.fromStringId(R.string.guest_star_metadata_bar_requested_title),
                    StringResource.fromStringId(R.string.guest_star_metadata_bar_requested_subtitle)
                )
            }
            // Within REQUEST, drop-in eligibility takes precedence over an existing queue. With no
            // eligibility and no queue the bar shows nothing.
            RequestButtonState.REQUEST -> {
                when {
                    state.isEligibleDropper -> {
                        GuestStarMetadataBarViewDelegate.StateType.Banner(
                            state.streamModel?.channelName?.let {
                                StringResource.fromStringId(
                                    R.string.metadata_bar_drop_ins_title,
                                    it
                                )
                            } ?: StringResource.fromStringId(R.string.metadata_bar_drop_ins_title_fallback)
                        )
                    }

                    // queue is non-null only when the last queue response was a success. The
                    // banner text is chosen from the queue's user mode and audio-only flag.
                    queue != null -> {
                        GuestStarMetadataBarViewDelegate.StateType.Banner(
                            bannerTitle = StringResource.fromStringId(
                                GuestStarCommunityHighlightUtil.getBannerTextForQueueUserMode(
                                    queue.queueUserMode,
                                    queue.isAudioOnlyMode,
                                    false
                                )
                            )
                        )
                    }

                    else -> GuestStarMetadataBarViewDelegate.StateType.None
                }
            }
        }
    }

    /**
     * Chooses the pill's avatars and caption. Example: guests A and B, participants with channel
     * ids A, B and C, experiment on: every guest is a participant, so it shows A and B with the
     * guest-star combined chat text. If guest B were missing from the participants, it would show
     * A, B and C with the combined chat text. With the experiment off, it shows the guests with
     * the live-with text.
     */
    private fun getCollaborationPill(state: State): GuestStarMetadataBarViewDelegate.StateType.CollaborationPill {
        val guests = state.guests
        val combinedChatParticipants = state.combinedChatParticipants
        val hasCombinedChatParticipants = combinedChatExperiment.isEnabled && combinedChatParticipants.isNotEmpty()
        val combinedChatChannelIds = (combinedChatParticipants.map { it.channelId })
        // The isNotEmpty check matters because all() is true for an empty list, which would
        // otherwise pick the first branch and show no avatars.
        val isGuestsParticipant =
            guests.isNotEmpty() && guests.all { guest -> combinedChatChannelIds.contains(guest.userId) }

        return if (hasCombinedChatParticipants && isGuestsParticipant) {
            // Every guest is also a combined chat participant, so show the guests with the combined chat text.
            GuestStarMetadataBarViewDelegate.StateType.CollaborationPill(
                guests.map { GuestStarMetadataBarViewDelegate.PillUserModel(it.profileImageUrl) },
                StringResource.fromStringId(R.string.guest_star_combined_chat_with_text)
            )
        } else if (hasCombinedChatParticipants) {
            // Show the combined chat participants.
            GuestStarMetadataBarViewDelegate.StateType.CollaborationPill(
                combinedChatParticipants.map { GuestStarMetadataBarViewDelegate.PillUserModel(it.profileImageUrl) },
                StringResource.fromStringId(R.string.combined_chat_with_text)
            )
        } else {
            // No combined chat participants, show the guests.
            GuestStarMetadataBarViewDelegate.StateType.CollaborationPill(
                guests.map { GuestStarMetadataBarViewDelegate.PillUserModel(it.profileImageUrl) },
                StringResource.fromStringId(R.string.guest_star_live_with_text)
            )
        }
    }

    /**
     * True only on a transition: the queue was OPEN in the current state and the update has no
     * queue or a CLOSED one. A state with no queue, or one already CLOSED, never counts as closed
     * again.
     */
    private fun isQueueClosed(state: State, updatedEvent: UpdateEvent.DataUpdated): Boolean {
        val existingQueue = state.queue
        val updatedQueue = updatedEvent.queue

        return existingQueue?.queueStatus == QueueStatus.OPEN &&
                (updatedQueue == null || updatedQueue.queueStatus == QueueStatus.CLOSED)
    }

    /**
     * Checks membership in the previous state, because after closing the updated queue may be null
     * and no longer say whether the viewer was in it.
     */
    private fun maybeShowRequestRemovedToast(state: State, updatedEvent: UpdateEvent.DataUpdated): Action? {
        val isQueueClosed = isQueueClosed(state, updatedEvent)
        val isInTheQueue = state.queue?.isSelfInQueue == true
        return when {
            isQueueClosed && isInTheQueue -> {
                Action.ShowToast(StringResource.fromStringId(R.string.guest_star_requests_ended_snackbar))
            }
            else -> null
        }
    }

    /**
     * With the experiment off it emits a single Inactive value, so combineLatest still gets a
     * value from this source and DataUpdated keeps flowing.
     */
    private fun observeCombinedChatSession(): Flowable<CombinedChatSessionState> {
        return if (combinedChatExperiment.isEnabled) {
            combinedChatDataSource.observeSessionForChannel(channelId.toString())
        } else {
            Flowable.just(CombinedChatSessionState.Inactive(channelId.toString()))
        }
    }

    private fun observeQueueClearedEvents() {
        // The subscription follows the active-and-attached signal, so events arriving while
        // inactive or detached are not subscribed to.
        directSubscribe(onActiveAndAttachedObservable().switchMapFlowable(guestStarRepository.queueClearedEvents())) {
            stateMachine.pushEvent(UpdateEvent.QueueCleared(it))
        }
    }

    /**
     * combineLatest emits nothing until each of the four sources has emitted once, then emits
     * again on any source's change with the latest of the others. Each emission becomes a full
     * DataUpdated.
     */
    private fun observeRepositoryUpdates() {
        directSubscribe(
            Flowable.combineLatest(
                guestStarRepository.guestStarSessionForViewerObserver(),
                guestStarRepository.requestToJoinQueueObserver,
                dropInEligibilityFlowable(),
                observeCombinedChatSession()
            ) { sessionResponse, queueResponse, eligibleDropper, combinedChatSessionState ->
                Tuple4(
                    sessionResponse,
                    queueResponse,
                    eligibleDropper,
                    combinedChatSessionState
                )
            }
        ) { (sessionResponse, queueResponse, eligibleDropper, combinedChatSessionState) ->
            val queue = (queueResponse as? RequestToJoinQueueResponse.Success)?.requestToJoinQueueInfo
            // A failed queue response becomes a null queue, which isQueueClosed treats like a
            // closed queue.
            stateMachine.pushEvent(
                UpdateEvent.DataUpdated(
                    sessionResponse,
                    queue,
                    eligibleDropper,
                    combinedChatSessionState
                )
            )
        }
    }

    /**
     * Like the queue-cleared stream, this is bound to the active-and-attached signal.
     */
    private fun observeUserRemovedEvents() {
        directSubscribe(
            onActiveAndAttachedObservable().switchMapFlowable(
                guestStarRepository.userRemovedEvents()
            )
        ) {
            stateMachine.pushEvent(
                UpdateEvent.UserRemoved(
                    it
                ))
        }
    }

    /**
     * The reducer for all events. It returns the new state with at most the actions built here,
     * and never calls collaborators directly.
     */
    private fun processStateUpdates(state: State, event: UpdateEvent): StateAndAction<State, Action> {
        return when (event) {
            is UpdateEvent.GuestsPillClicked -> state + Action.ShowGuestsChatOverlay
            is UpdateEvent.BannerTimerEnded ->
                state.copy(isTempBannerVisible = false) + Action.ShowRequestButton
            is UpdateEvent.ButtonUpdated -> state.copy(requestButtonState = event.state).noAction()
            is UpdateEvent.StreamModelChanged -> state.copy(streamModel = event.streamModel).noAction()
            is UpdateEvent.DataUpdated -> {
                // NoSession clears the guest list.
                val guests = when (event.sessionResponse) {
                    is GuestStarSessionForViewerResponse.NoSession -> emptyList()
                    is GuestStarSessionForViewerResponse.ActiveSession -> event.sessionResponse.session.guests
                }

                // Leave the current channel out of the combined chat participants.
                val combinedChatParticipants = when (val combinedChatState = event.combinedChatSessionState) {
                    is CombinedChatSessionState.Active -> {
                        // The comparison uses the string form of the stream model's channel id.
                        // While the stream model is null that string is "null", so no participant
                        // is removed.
                        combinedChatState.session.participants.filterNot { participant ->
                            participant.channelId == state.streamModel?.channelId.toString()
                        }
                    }
                    is CombinedChatSessionState.Inactive -> emptyList()
                }

                // Example: the first ActiveSession "s1" with guests while sessionId is null gives
                // true. A later DataUpdated for "s1" gives false and so also resets
                // isTempBannerVisible, even inside the five seconds. After NoSession, sessionId
                // returns to null, so "s1" returning would show the banner again.
                val isBannerVisible = event.sessionResponse is GuestStarSessionForViewerResponse.ActiveSession && // if there is an active session
                        event.sessionResponse.session.guests.isNotEmpty() && // and the guests are appearing
                        event.sessionResponse.session.sessionId != state.sessionId // and it isn't the previous session

                // requestButtonState and streamModel are kept from the current state, since their
                // own events maintain them.
                val newState = state.copy(
                    guests = guests,
                    queue = event.queue,
                    sessionId = (event.sessionResponse as? GuestStarSessionForViewerResponse.ActiveSession)?.session?.sessionId,
                    isEligibleDropper = event.shouldShowDropperUi,
                    isTempBannerVisible = isBannerVisible,
                    combinedChatParticipants = combinedChatParticipants
                )

                // ShowTempBanner is added only for a new session. The toast check is given the old
                // state, not newState, so it can compare the previous queue with the incoming one.
                newState + (if (isBannerVisible) Action.ShowTempBanner else null) +
                        maybeShowRequestRemovedToast(state, event)
            }
            is UpdateEvent.UserRemoved -> {
                // HOST removal shows a toast unless the viewer was promoted. MODERATOR removal
                // always shows one, and any other remover shows none.
                val action = when (event.userRemovedModel.requestRemover) {
                    QueueRequestRemover.HOST -> {
                        // No message when the host removes from request queue but user is promoted.
                        if (!event.userRemovedModel.wasPromoted) {
                            Action.ShowToast(
                                StringResource.fromStringId(R.string.guest_star_removed_by_host_request_snackbar)
                            )
                        } else null
                    }
                    QueueRequestRemover.MODERATOR -> {
                        Action.ShowToast(
                            StringResource.fromStringId(R.string.guest_star_removed_by_mod_request_snackbar)
                        )
                    }
                    else -> null
                }
                // Removal leaves the state unchanged and only possibly adds a toast.
                state + action
            }
            is UpdateEvent.QueueCleared -> {
                // The toast needs all three: the viewer in the queue, the experiment on, and a
                // known stream model for the channel name; otherwise nothing is shown.
                state + if (event.isUserInQueue && guestStarExperiment.isRequestToJoinClearingEnabled) {
                    state.streamModel?.let { Action.ShowToast(
                        StringResource.fromStringId(R.string.guest_star_requests_cleared_snackbar, it.channelName))
                        }
                } else null
            }
        }
    }

    /**
     * Disposing first means only the latest requested snackbar waits for the view. firstElement
     * takes a single view emission, and ifPresent skips showing when no view is currently set.
     */
    private fun showSnackBar(string: StringResource) {
        disposable?.dispose()
        disposable = viewObserver().firstElement().safeSubscribe { view ->
            view.ifPresent {
                snackBarUtil.showDefaultSnackBar(
                    it.contentView,
                    string,
                    duration = SNACKBAR_DURATION_MS
                )
            }
        }
    }

    /**
     * Removes the inflated bar; the state machine and repository subscriptions keep running.
     */
    fun hide() {
        guestStarMetadataBarViewDelegateFactory.detach()
    }

    /**
     * Visible when there are guests, the request button is not HIDDEN, or there are combined chat
     * participants with the experiment on. The temporary banner is not considered, and
     * distinctUntilChanged emits only on a change.
     */
    fun observeGuestStarBarVisibility(): Flowable<Boolean> {
        return stateObserver().map {
            it.guests.isNotEmpty() ||
                (it.requestButtonState != RequestButtonState.HIDDEN) ||
                (it.combinedChatParticipants.isNotEmpty() && combinedChatExperiment.isEnabled)
        }.distinctUntilChanged()
    }

    /**
     * Detaches the inflated view before the base class handles the detach.
     */
    override fun onViewDetached() {
        guestStarMetadataBarViewDelegateFactory.detach()
        super.onViewDetached()
    }

    /**
     * Inflating through the factory leads to attach being called with the new view delegate.
     */
    fun show() {
        guestStarMetadataBarViewDelegateFactory.inflate()
    }

    /**
     * super.attach runs first so this presenter has its view before the child presenter is given
     * the nested request button view. Click subscriptions end on view detach, so re-attaching does
     * not duplicate them.
     */
    override fun attach(viewDelegate: GuestStarMetadataBarViewDelegate) {
        super.attach(viewDelegate)
        guestStarRequestButtonPresenter.attach(viewDelegate.requestButtonViewDelegate)
        directSubscribe(viewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED) {
            when (it) {
                is GuestStarMetadataBarViewDelegate.Event.CollaborationPillClicked ->
                    stateMachine.pushEvent(UpdateEvent.GuestsPillClicked)
            }
        }
    }

    companion object {
        /**
         * Five seconds as whole milliseconds (5000), the snackbar duration.
         */
        val SNACKBAR_DURATION_MS = TimeUnit.SECONDS.toMillis(5).toInt()
    }
}
