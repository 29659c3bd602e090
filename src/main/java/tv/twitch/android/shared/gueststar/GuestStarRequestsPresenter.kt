/*
 * Drives the guest star request button and chat overlay that a viewer sees on a channel, covering
 * both request-to-join queues and drop-in requests. Repository streams, phone-number changes,
 * activity results and view clicks become UpdateEvents pushed into one StateMachine.
 * processStateUpdates folds each event into State and may emit Actions, which actionHandler
 * carries out through routers, the request-to-join and drop-in APIs, and a follow timer.
 * renderViewDelegateState turns each view-and-state pair into a view State, picking drop-in mode
 * for eligible droppers and queue mode otherwise, and logs impressions as it renders. show() and
 * hide() inflate or detach the view, toggle the chat overlay and back-press handling, and push
 * visibility updates.
 */
package tv.twitch.android.shared.gueststar

import android.app.Activity
import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.activities.ActivityResultEvent
import tv.twitch.android.core.activities.ActivityResultEventDispatcher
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
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.switchMapFlowable
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.strings.DateUtilWrapper
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.core.user.PhoneNumberChangedProvider
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.SettingsExtras
import tv.twitch.android.models.settings.SettingsDestination
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.provider.experiments.helpers.GuestStarExperiment
import tv.twitch.android.routing.routers.SettingsRouter
import tv.twitch.android.routing.routers.WebViewRouter
import tv.twitch.android.shared.gueststar.RequestButtonState.Disabled
import tv.twitch.android.shared.gueststar.RequestButtonState.Join
import tv.twitch.android.shared.gueststar.RequestButtonState.PhoneVerification
import tv.twitch.android.shared.gueststar.RequestButtonState.Request
import tv.twitch.android.shared.gueststar.RequestButtonState.Requested
import tv.twitch.android.shared.gueststar.dropins.DropInsRepository
import tv.twitch.android.shared.gueststar.pub.GuestStarRouter
import tv.twitch.android.shared.gueststar.pub.IDropInsApi
import tv.twitch.android.shared.gueststar.pub.IRequestToJoinApi
import tv.twitch.android.shared.gueststar.pub.analytics.GuestStarGuestEntryPoint
import tv.twitch.android.shared.gueststar.pub.analytics.GuestStarPhoneVerificationContext
import tv.twitch.android.shared.gueststar.pub.models.GuestStarSessionForViewerResponse
import tv.twitch.android.shared.gueststar.pub.models.MinFollowLength
import tv.twitch.android.shared.gueststar.pub.models.ParticipationStatus
import tv.twitch.android.shared.gueststar.pub.models.QueueStatus
import tv.twitch.android.shared.gueststar.pub.models.QueueUserMode
import tv.twitch.android.shared.gueststar.pub.models.RequestToJoinQueueInfo
import tv.twitch.android.shared.gueststar.pub.models.RequestToJoinQueueResponse
import tv.twitch.android.shared.gueststar.pub.models.dropins.CancelDropInRequestResponse
import tv.twitch.android.shared.gueststar.pub.models.dropins.CancelDropInRequestResponseErrorCode
import tv.twitch.android.shared.gueststar.pub.models.dropins.DropInRequest
import tv.twitch.android.shared.gueststar.pub.models.dropins.DropInRequestResponse
import tv.twitch.android.shared.gueststar.pub.models.dropins.MakeDropInRequestResponse
import tv.twitch.android.shared.gueststar.pub.models.dropins.MakeDropInRequestResponseErrorCode
import tv.twitch.android.shared.theatre.data.pub.model.TheatreChatRequest
import tv.twitch.android.util.NullableUtils
import tv.twitch.android.util.mainThread
import tv.twitch.android.util.safeSubscribe

/**
 * channelId and channelName are injected bindings for the channel being watched; queue calls,
 * impressions and the participation flow use them, while drop-in calls take the host id from the
 * current StreamModel instead.
 */
class GuestStarRequestsPresenter @Inject constructor(
    private val activity: FragmentActivity,
    @Named("computationScheduler") private val computationScheduler: Scheduler,
    private val dateUtilWrapper: DateUtilWrapper,
    private val viewFactory: GuestStarRequestsViewDelegateFactory,
    private val guestStarChatOverlayVisibilityObserver: GuestStarChatOverlayVisibilityObserver,
    private val guestStarRequestToJoinRepository: GuestStarRequestToJoinRepository,
    private val guestStarRequestToJoinCache: GuestStarRequestToJoinCache,
    private val theatreChatRequestUpdater: DataUpdater<TheatreChatRequest>,
    private val settingsRouter: SettingsRouter,
    private val twitchAccountManager: TwitchAccountManager,
    private val guestStarDialogRouter: GuestStarDialogRouter,
    phoneNumberChangedProvider: PhoneNumberChangedProvider,
    private val requestToJoinApi: IRequestToJoinApi,
    @Named("channelId") private val channelId: Int,
    @Named("channelName") private val channelName: String?,
    private val guestStarTracker: GuestStarRequestToJoinTracker,
    private val webViewRouter: WebViewRouter,
    private val backPressManager: BackPressManager,
    private val streamModelProvider: DataProvider<StreamModel>,
    activityResultEventDispatcher: ActivityResultEventDispatcher,
    private val guestStarRouter: GuestStarRouter,
    private val guestStarExperiment: GuestStarExperiment,
    private val dropInsRepository: DropInsRepository,
    private val dropinsApi: IDropInsApi
) : RxPresenter<GuestStarRequestsPresenter.State, GuestStarRequestsViewDelegate>() {

    // Side effects that processStateUpdates returns instead of running itself; actionHandler runs
    // each one after the reducer has produced the new State.
    sealed class Action : PresenterAction {
        /**
         * A snapshot of the session, stream and dropper flag taken while the triggering event was
         * reduced, so the tracker logs those values even if State changes before actionHandler
         * runs.
         */
        data class TrackRequestAction(
            val sessionId: String?,
            val streamModel: StreamModel?,
            val requestAction: RequestAction,
            val isEligibleDropper: Boolean
        ) : Action()

        /**
         * Disposes any pending follow timer, returned when the follower already meets the minimum
         * follow time or has no follow date.
         */
        object CancelFollowTimer : Action()
        /**
         * Starts a one-shot timer that pushes FollowTimerCompleted after this many seconds, so
         * isNewFollower is recomputed once the wait is over.
         */
        data class StartFollowTimer(
            val timeRemainingUntilRequestsEnabledSecs: Long
        ) : Action()

        /**
         * hostId is the current stream's channel id as a string; hostName is only used to word
         * error snackbars.
         */
        data class MakeDropInRequest(
            val hostId: String,
            val hostName: String?
        ) : Action()

        /**
         * isEligibleDropper picks the path: cancel the drop-in request for hostId, or leave the
         * request-to-join queue of the injected channel.
         */
        data class RemoveViewer(
            val isEligibleDropper: Boolean,
            val hostId: String
        ) : Action()

        /**
         * Adds the logged-in user to the request-to-join queue of the injected channelId.
         */
        object AddViewer : Action()
        /**
         * isEligibleDropper picks between the drop-in and the request-to-join learn-more URL.
         */
        data class ShowLearnMoreWebView(
            val isEligibleDropper: Boolean
        ) : Action()

        /**
         * Opens the web page reached from the phone-verified link in the view.
         */
        object ShowPhoneVerifiedWebView : Action()
        /**
         * Emitted when the button is in the Join state, that is, the user is already a participant
         * or invited.
         */
        object LaunchGuestStarParticipationFlow : Action()
        /**
         * sessionId is attached to the phone settings screen as tracking extras when it is not
         * null.
         */
        data class StartPhoneVerificationFlow(
            val sessionId: String?
        ) : Action()

        /**
         * Confirming the dialog calls cancelRequest, which goes back through the state machine as
         * RequestRemoveViewer.
         */
        object ShowCancelDialog : Action()
        /**
         * Carries the State from the click so the SwapRequest tracking on confirmation reports the
         * values seen when the user tapped.
         */
        data class ShowSwapRequestDialog(
            val hostId: String,
            val hostName: String?,
            val state: State
        ) : Action()
        /**
         * Handled by calling hide(), which detaches the view and releases back-press handling.
         */
        object HideChatOverlay : Action()
    }

    // isNewFollower is null when there is no relationship or no follow date.
    // needsPhoneVerification mirrors a blank phone number. The instruction icon and text are shown
    // only when both are set.
    data class State(
        val isVisible: Boolean,
        val requestToJoinQueueResponse: RequestToJoinQueueResponse?,
        val userChannelRelationship: UserChannelRelationship?,
        val isNewFollower: Boolean?,
        val needsPhoneVerification: Boolean,
        val sessionId: String?,
        val streamModel: StreamModel?,
        val participationStatus: ParticipationStatus,
        @DrawableRes val queueModeInstructionIconResId: Int?,
        val queueModeInstructionText: StringResource?,
        val isEligibleDropper: Boolean,
        val dropInRequest: DropInRequest?
    ) : PresenterState

    // Every input to the reducer; view events arrive through attach, the rest from subscriptions
    // set up in init and observeDropInChanges.
    sealed class UpdateEvent : StateUpdateEvent {
        /**
         * Emitted by the view delegate's eventObserver and forwarded only while the view is
         * attached.
         */
        sealed class View : UpdateEvent(), ViewDelegateEvent {
            data class RequestClicked(val requestButtonState: RequestButtonState) : View()
            object LearnMoreClicked : UpdateEvent.View()
            object PhoneVerifiedClicked : UpdateEvent.View()
            object DismissClicked : UpdateEvent.View()
            object BackButtonClicked : UpdateEvent.View()
            object SnackbarUndoClicked : UpdateEvent.View()
        }

        data class StreamModelChanged(val streamModel: StreamModel) : UpdateEvent()
        data class SessionIdChanged(val sessionId: String?) : UpdateEvent()
        data class ParticipationStatusChanged(val participationStatus: ParticipationStatus) : UpdateEvent()
        data class UserChannelRelationshipUpdated(val userChannelRelationship: UserChannelRelationship) : UpdateEvent()
        data class VisibilityUpdated(val isVisible: Boolean) : UpdateEvent()
        data class QueueUpdated(val response: RequestToJoinQueueResponse) : UpdateEvent()
        object PhoneNumberChanged : UpdateEvent()
        object FollowTimerCompleted : UpdateEvent()
        /**
         * dropInRequest is null unless the repository reported a Success response for the current
         * channel.
         */
        data class DropInDataUpdated(val isEligible: Boolean, val dropInRequest: DropInRequest?) : UpdateEvent()
        data class AddDropInRequestSuccess(val dropInRequest: DropInRequest) : UpdateEvent()
        object CancelDropInRequestSuccess : UpdateEvent()
        object RequestRemoveViewer : UpdateEvent()
        object TrackPhoneVerifiedSuccess : UpdateEvent()
    }

    // Set in attach and cleared in hide; snackbars and the chat overlay request are skipped while
    // it is null.
    private var viewDelegate: GuestStarRequestsViewDelegate? = null
    // Holds the running follow timer so CancelFollowTimer can dispose it before it fires.
    private var timerDisposable: Disposable? by AutoDisposeProperty()

    // Starts hidden, as a plain Viewer with no queue or relationship data; the phone verification
    // flag is read once here and refreshed on each PhoneNumberChanged.
    private val stateMachine: StateMachine<State, UpdateEvent, Action> = StateMachine(
        initialState = State(
            isVisible = false,
            requestToJoinQueueResponse = null,
            userChannelRelationship = null,
            isNewFollower = null,
            needsPhoneVerification = twitchAccountManager.phoneNumber.isNullOrBlank(),
            sessionId = null,
            streamModel = null,
            participationStatus = ParticipationStatus.Viewer,
            queueModeInstructionIconResId = null,
            queueModeInstructionText = null,
            isEligibleDropper = false,
            dropInRequest = null
        ),
        stateUpdater = ::processStateUpdates,
        actionHandler = ::actionHandler)

    // The state machine and the view container are registered before the subscriptions, so events
    // pushed by them reach a registered machine.
    init {
        registerStateMachine(stateMachine)
        registerWithContainer(viewFactory)

        // Each repository stream below is switch-mapped off onActiveAndAttachedObservable, so its
        // emissions follow the presenter's active-and-attached signal rather than running from
        // construction.
        directSubscribe(
            onActiveAndAttachedObservable()
                .switchMapFlowable(guestStarRequestToJoinRepository.requestToJoinQueueObserver)
        ) {
            stateMachine.pushEvent(UpdateEvent.QueueUpdated(it))
        }

        // Drop-in eligibility and request data depend on which channel is playing, so they are
        // wired through the stream model in a separate method.
        observeDropInChanges()

        directSubscribe(
            onActiveAndAttachedObservable()
                .switchMapFlowable(guestStarRequestToJoinRepository.getSelfParticipationStatusObserver())
        ) {
            stateMachine.pushEvent(
                UpdateEvent.ParticipationStatusChanged(
                    it
                )
            )
        }

        directSubscribe(
            onActiveAndAttachedObservable()
                .switchMapFlowable(guestStarRequestToJoinRepository.userChannelRelationship)
        ) {
            stateMachine.pushEvent(
                UpdateEvent.UserChannelRelationshipUpdated(
                    it
                )
            )
        }
        // Phone number changes are not gated on the active signal; the reducer re-reads the number
        // from the account manager instead of using the emitted value.
        directSubscribe(phoneNumberChangedProvider.dataObserver()) {
            stateMachine.pushEvent(UpdateEvent.PhoneNumberChanged)
        }
        directSubscribe(
            onActiveAndAttachedObservable()
                .switchMapFlowable(guestStarRequestToJoinRepository.guestStarSessionForViewerObserver())
        ) {
           // ActiveSession yields its session id and NoSession clears it to null, so tracking
           // stops carrying a stale id once the session ends.
           val sessionId = when (it) {
                is GuestStarSessionForViewerResponse.ActiveSession -> {
                    it.session.sessionId
                }
                is GuestStarSessionForViewerResponse.NoSession -> {
                    null
                }
            }
            stateMachine.pushEvent(UpdateEvent.SessionIdChanged(sessionId))
        }
        // Only the phone verification completion result passes the filter; it leads to a
        // PhoneVerified tracking action rather than a state change.
        directSubscribe(
            activityResultEventDispatcher
                .observer()
                .filter { event -> event == ActivityResultEvent.PHONE_VERIFICATION_COMPLETE }
        ) {
            stateMachine.pushEvent(UpdateEvent
                .TrackPhoneVerifiedSuccess)
        }

        // Rendering is subscribed last, after every input stream has been wired.
        renderViewDelegateState()
    }

    // distinctUntilChanged on channelId keeps repeated stream models for the same channel from
    // restarting the drop-in subscriptions, so StreamModelChanged is pushed only when the channel
    // id differs from the last one. doOnNext pushes that event before switchMap swaps in the new
    // channel's streams, and switchMap drops the previous channel's eligibility and request
    // streams.
    private fun observeDropInChanges() {
        directSubscribe(
            onActiveAndAttachedObservable()
                .switchMapFlowable(streamModelProvider.dataObserver())
                .distinctUntilChanged { streamModel -> streamModel.channelId }
                .doOnNext { streamModel -> stateMachine.pushEvent(UpdateEvent.StreamModelChanged(streamModel)) }
                .switchMap { streamModel ->
                    val eligibilityObservable = dropInsRepository.observeDropInEligibility(streamModel.channelId.toString())
                    // Both repository queries are keyed by the channel id as a string, the same
                    // form used for hostId in drop-in actions.
                    val dropInRequestObservable =
                        dropInsRepository.observeDropInRequest(streamModel.channelId.toString())
                    // combineLatest emits nothing until both streams have emitted once, then emits
                    // on every change of either; any non-Success request response is mapped to a
                    // null dropInRequest before it reaches the reducer.
                    Flowable.combineLatest(
                        eligibilityObservable,
                        dropInRequestObservable
                    ) { isEligible, dropInRequest -> Pair(isEligible, dropInRequest) }
                }
        ) { (isEligible, dropInRequest) ->
            stateMachine.pushEvent(
                UpdateEvent.DropInDataUpdated(
                    isEligible = isEligible,
                    dropInRequest = (dropInRequest as? DropInRequestResponse.Success)?.request
                )
            )
        }
    }

    // The when branches are a priority order: queue status (closed, full, paused), then Join for
    // participants or invited users, then the queue's user-mode restriction, then phone
    // verification, then already-requested, then Request.RTJ. Impressions are logged only while
    // visible, and always with isEligibleDropper false, because drop-in rendering never reaches
    // this method.
    private fun createAndTrackRequestButtonState(
        visible: Boolean,
        requestToJoinQueueInfo: RequestToJoinQueueInfo,
        relationship: UserChannelRelationship?,
        isNewFollower: Boolean?,
        isSelfInQueue: Boolean,
        needsPhoneVerification: Boolean,
        sessionId: String?,
        streamModel: StreamModel?,
        participationStatus: ParticipationStatus
    ): RequestButtonState {
        return when {
            // A closed queue disables the button whatever the user's standing, so it is checked
            // before participation.
            requestToJoinQueueInfo.queueStatus == QueueStatus.CLOSED -> {
                if (visible) trackImpression(RequestImpression.RequestsEnded, sessionId, streamModel, isEligibleDropper = false)
                RequestButtonState.Disabled(StringResource.fromStringId(R.string.disabled_reason_requests_ended))
            }
            // A full queue also blocks users who are already in it, because this check comes
            // before isSelfInQueue.
            requestToJoinQueueInfo.queueStatus == QueueStatus.MAX_LIMIT_REACHED -> {
                if (visible) trackImpression(RequestImpression.RequestLineIsFull, sessionId, streamModel, isEligibleDropper = false)
                RequestButtonState.Disabled(StringResource.fromStringId(R.string.disabled_reason_requests_full))
            }
            requestToJoinQueueInfo.queueStatus == QueueStatus.PAUSED -> {
                if (visible) trackImpression(RequestImpression.RequestsPaused, sessionId, streamModel, isEligibleDropper = false)
                // The paused message is formatted with the stream's channel name, or an empty
                // string before any stream model has arrived.
                RequestButtonState.Disabled(
                    StringResource.fromStringId(
                        R.string.disabled_reason_requests_paused,
                        streamModel?.channelName.orEmpty()))
            }
            // Participant or Invited wins over every user-mode restriction, so an invited
            // non-follower still sees Join.
            participationStatus == ParticipationStatus.Participant || participationStatus == ParticipationStatus.Invited -> {
                if (visible) trackImpression(RequestImpression.Join, sessionId, streamModel, isEligibleDropper = false)
                RequestButtonState.Join
            }
            // User-mode impressions need a loaded relationship, so no impression is sent before
            // the relationship data has arrived.
            requestToJoinQueueInfo.queueUserMode == QueueUserMode.FOLLOWERS_AND_SUBS -> {
                createRequestButtonForFollowersAndSubsMode(
                    isSubscribedToChannel = relationship?.isSubscriber == true,
                    isNewFollower = isNewFollower,
                    isSelfInQueue = isSelfInQueue
                ).also { state ->
                    if (relationship != null && visible) {
                        // The default impression is used only when the resulting state is
                        // Disabled; the recent-follower variant is chosen when isNewFollower is
                        // true.
                        trackImpressionForUserMode(state,
                            if (isNewFollower == true) RequestImpression.RequestsUnavailableRecentFollower
                            else RequestImpression.RequestsUnavailableFollowersAndSubsOnly,
                            sessionId, streamModel)
                    }
                }
            }
            // minFollowLength from the queue decides both the wait and the disabled message when
            // the follow-length restriction is enabled.
            requestToJoinQueueInfo.queueUserMode == QueueUserMode.FOLLOWERS -> {
                createRequestButtonForFollowersMode(
                    isNewFollower = isNewFollower,
                    isSelfInQueue = isSelfInQueue,
                    minFriendlyFollowLength = requestToJoinQueueInfo.minFollowLength,
                ).also { state ->
                    if (relationship != null && visible) {
                        trackImpressionForUserMode(state,
                            if (isNewFollower == true) RequestImpression.RequestsUnavailableRecentFollower
                            else RequestImpression.RequestsUnavailableFollowersOnly,
                            sessionId,
                            streamModel)
                    }
                }
            }
            // With no relationship the user counts as unsubscribed with zero months, so the button
            // comes out Disabled.
            requestToJoinQueueInfo.queueUserMode == QueueUserMode.SUBS -> {
                val isSubscribedToChannel = relationship?.isSubscriber == true
                val minSubLengthMonths = requestToJoinQueueInfo.minSubLengthMonths
                val userSubLengthMonths = relationship?.monthsSubbed ?: 0
                createRequestButtonForSubsMode(
                    isSubscribedToChannel = isSubscribedToChannel,
                    minSubLengthMonths = minSubLengthMonths,
                    isSelfInQueue = isSelfInQueue,
                    userSubLengthMonths = userSubLengthMonths
                ).also {
                    if (relationship != null && visible) {
                        trackImpressionForUserMode(it, RequestImpression.RequestsUnavailableSubsOnly, sessionId, streamModel)
                    }
                }
            }
            // Reached only for queues whose user mode matched none of the branches above.
            needsPhoneVerification -> {
                if (visible) trackImpression(RequestImpression.RequestsOnPhoneVerify, sessionId, streamModel, isEligibleDropper = false)
                PhoneVerification
            }
            // Reads isSelfInQueue from the queue info, the same value the caller passes in the
            // isSelfInQueue parameter.
            requestToJoinQueueInfo.isSelfInQueue -> {
                if (visible) trackImpression(RequestImpression.Requested, sessionId, streamModel, isEligibleDropper = false)
                Requested
            }
            else -> {
                if (visible) trackImpression(RequestImpression.RequestsOn, sessionId, streamModel, isEligibleDropper = false)
                Request.RTJ
            }
        }
    }

    // Builds an InstructionItem only when both icon and text are set; for example a FOLLOWERS
    // queue with the follow-length restriction off has no icon, so no instruction is shown.
    private fun State.getQueueModeInstruction(): InstructionItem? {
        return NullableUtils.ifNotNull(
            queueModeInstructionIconResId,
            queueModeInstructionText
        ) { iconId, instruction -> InstructionItem(iconId, instruction) }
    }

    // FOLLOWERS_AND_SUBS always has an icon, FOLLOWERS and SUBS only when their experiment
    // restriction is on, and ALL or a null mode has none.
    private fun maybeGetQueueInstructionIcon(
        queueUserMode: QueueUserMode?,
        isNewFollowerCheckEnabled: Boolean,
        isMinSubLengthCheckEnabled: Boolean
    ): Int? {
        return when (queueUserMode) {
            QueueUserMode.FOLLOWERS -> {
                if (isNewFollowerCheckEnabled) {
                    tv.twitch.android.core.ui.kit.resources.R.drawable.follow
                } else null
            }
            QueueUserMode.FOLLOWERS_AND_SUBS -> {
                tv.twitch.android.core.ui.kit.resources.R.drawable.follow
            }
            QueueUserMode.SUBS -> {
                if (isMinSubLengthCheckEnabled) {
                    tv.twitch.android.core.ui.kit.resources.R.drawable.subscribe
                } else null
            }
            else -> null
        }
    }

    // Text follows the same modes as the icon; a missing follow length or sub length from the
    // queue yields null text, which suppresses the instruction even when an icon exists.
    private fun maybeGetQueueInstructionText(
        queueUserMode: QueueUserMode?,
        isNewFollowerCheckEnabled: Boolean,
        isMinSubLengthCheckEnabled: Boolean,
        requestToJoinFollowLength: MinFollowLength?,
        minSubLengthMonths: Int?
    ): StringResource? {
        return when (queueUserMode) {
            QueueUserMode.FOLLOWERS -> {
                requestToJoinFollowLength?.let {
                    getFollowersOnlyInstructionString(
                        it,
                        isNewFollowerCheckEnabled
                    )
                }
            }
            QueueUserMode.FOLLOWERS_AND_SUBS -> {
                getFollowersAndSubsInstructionString()
            }
            QueueUserMode.SUBS -> {
                minSubLengthMonths?.let {
                    getSubsOnlyInstructionString(
                        it,
                        isMinSubLengthCheckEnabled
                    )
                }
            }
            else -> null
        }
    }

    // Returns null without a channel name, which hides the whole instruction for this mode.
    private fun getFollowersAndSubsInstructionString(): StringResource? {
        return channelName?.let {
            StringResource.fromStringId(
                R.string.request_to_join_followers_and_subscribers_requirement,
                it
            )
        }
    }

    // The flag is nullable but only an explicit true produces text. ALL needs the channel name,
    // while every other length maps to a fixed string.
    private fun getFollowersOnlyInstructionString(
        requestToJoinFollowLength: MinFollowLength,
        isNewFollowerCheckEnabled: Boolean?
    ): StringResource? {
        if (isNewFollowerCheckEnabled != true) return null

        return when (requestToJoinFollowLength) {
            MinFollowLength.ALL -> {
                channelName?.let { StringResource.fromStringId(R.string.request_to_join_follow_requirement_0_minutes, it) }
            }
            MinFollowLength.TEN_MINUTES -> StringResource.fromStringId(R.string.request_to_join_follow_requirement_10_minutes)
            MinFollowLength.THIRTY_MINUTES -> StringResource.fromStringId(R.string.request_to_join_follow_requirement_30_minutes)
            MinFollowLength.ONE_HOUR -> StringResource.fromStringId(R.string.request_to_join_follow_requirement_1_hour)
            MinFollowLength.ONE_DAY -> StringResource.fromStringId(R.string.request_to_join_follow_requirement_1_day)
            MinFollowLength.ONE_WEEK -> StringResource.fromStringId(R.string.request_to_join_follow_requirement_1_week)
            MinFollowLength.ONE_MONTH -> StringResource.fromStringId(R.string.request_to_join_follow_requirement_1_month)
            MinFollowLength.THREE_MONTHS -> StringResource.fromStringId(R.string.request_to_join_follow_requirement_3_months)
        }
    }

    // Months divisible by 12 are shown in years. Examples: 0 gives the no-minimum text with the
    // channel name; 18 gives 18 % 12 = 6, so the months plural with 18; 24 gives the years plural
    // with 24 / 12 = 2.
    private fun getSubsOnlyInstructionString(
        minSubLengthMonths: Int,
        isMinSubLengthCheckEnabled: Boolean?
    ): StringResource? {
        if (isMinSubLengthCheckEnabled != true) return null
        return when {
            minSubLengthMonths == 0 ->
                channelName?.let {
                    StringResource.fromStringId(
                        R.string.request_to_join_subscriber_requirement_none,
                        it
                    )
                }
            minSubLengthMonths % 12 != 0 -> StringResource.fromPluralId(
                R.plurals.request_to_join_subscriber_requirement_months,
                minSubLengthMonths,
                minSubLengthMonths
            )
            else -> StringResource.fromPluralId(
                R.plurals.request_to_join_subscriber_requirement_years,
                minSubLengthMonths / 12,
                minSubLengthMonths / 12
            )
        }
    }

    // Returns null when the queue has no minimum follow length to wait for.
    private fun getFollowerTimerAction(relationship: UserChannelRelationship?, length: MinFollowLength?): Action? {
        // The countdown starts from the follow date, and without one no timer can be computed.
        val followedAt = relationship?.followedAt
        // A null length also passes this check. With the restriction on, a null length then counts
        // as 0 minutes and yields CancelFollowTimer; with it off, a flat 30 minutes is used
        // whatever length the queue reports.
        return if (length?.minutes != 0) {
            val minMinutesFriendly = if (guestStarExperiment.isRequestToJoinFollowLengthRestrictionEnabled) (length?.minutes?.toLong() ?: 0L) else 30L
            // Example: a 60-minute minimum and a follow 20 minutes ago give 3600 - 1200 = 2400
            // seconds left, so StartFollowTimer(2400); with no follow date the -1 sentinel makes
            // it cancel.
            val followDateSeconds = if (followedAt != null)
                TimeUnit.MINUTES.toSeconds(minMinutesFriendly) -
                    dateUtilWrapper.secondsBetweenTodayAnd(followedAt)
            else -1L
            // Only a strictly positive remainder starts a timer; zero or negative means the
            // follower already qualifies.
            if (followDateSeconds > 0) {
                Action.StartFollowTimer(followDateSeconds)
            } else {
                Action.CancelFollowTimer
            }
        } else {
            null
        }
    }

    // The reducer pairs each new State with an optional Action: state plus X attaches an action, +
    // adds a second one such as tracking, and noAction returns the state alone. The Request branch
    // also calls the device-unsupported dialog router while reducing.
    internal fun processStateUpdates(state: State, update: UpdateEvent): StateAndAction<State, Action> {
        return when (update) {
            is UpdateEvent.ParticipationStatusChanged -> (
                state.copy(participationStatus = update.participationStatus)
            ).noAction()
            is UpdateEvent.VisibilityUpdated -> (
                state.copy(isVisible = update.isVisible)
            ).noAction()
            is UpdateEvent.View.RequestClicked -> when (update.requestButtonState) {
                is Join -> {
                    // Join ignores queue and drop-in state and just starts the participation flow.
                    state plus Action.LaunchGuestStarParticipationFlow
                }
                is Requested -> {
                    (state plus Action.ShowCancelDialog) +
                        trackRequestAction(state, RequestAction.CancelRequest)
                }
                is Request -> {
                    // Checked before anything else; when the device is unsupported, the dialog is
                    // the only outcome and nothing is tracked.
                    if (guestStarDialogRouter.maybeShowDeviceUnsupportedDialog(activity)) {
                        state.noAction()
                    } else if (state.isEligibleDropper) {
                        NullableUtils.ifNotNull(state.streamModel) { streamModel ->
                            val hostId = streamModel.channelId.toString()
                            val hostName = streamModel.channelName
                            val dropInRequest = state.dropInRequest
                            if (dropInRequest != null && !dropInRequest.isPendingForChannel(hostId)) {
                                state plus Action.ShowSwapRequestDialog(hostId, hostName, state)
                            } else {
                                (state plus Action.MakeDropInRequest(hostId, hostName)) +
                                    trackRequestAction(state, RequestAction.RequestSuccess)
                            }
                        } ?: state.noAction()
                    } else {
                        (state plus Action.AddViewer) +
                            trackRequestAction(state, RequestAction.RequestSuccess)
                    }
                }
                is PhoneVerification -> {
                    (state plus Action.StartPhoneVerificationFlow(state.sessionId)) +
                        trackRequestAction(state, RequestAction.RequestPhoneVerify)
                }
                is Disabled -> {
                    // Disabled buttons carry only their reason text, so a click on one is ignored.
                    state.noAction()
                }
            }
            is UpdateEvent.FollowTimerCompleted -> {
                (
                    state.copy(
                        isNewFollower = state.userChannelRelationship.isNewFollower(
                            (state.requestToJoinQueueResponse as? RequestToJoinQueueResponse.Success)?.requestToJoinQueueInfo?.queueUserMode,
                            (state.requestToJoinQueueResponse as? RequestToJoinQueueResponse.Success)?.requestToJoinQueueInfo?.minFollowLength
                        )
                    )
                ).noAction()
            }
            is UpdateEvent.QueueUpdated -> {
                // Recomputed from the incoming response rather than the stored one, since the
                // queue's mode or minimum length may have changed. A non-Success response gives a
                // null mode, which falls to the 30-minute threshold.
                val newFollower = state.userChannelRelationship.isNewFollower(
                    (update.response as? RequestToJoinQueueResponse.Success)?.requestToJoinQueueInfo?.queueUserMode,
                    (update.response as? RequestToJoinQueueResponse.Success)?.requestToJoinQueueInfo?.minFollowLength
                )
                // Mode, follow length and sub length all come from the new response and are null
                // when it is not a Success.
                val queueUserMode = (update.response as? RequestToJoinQueueResponse.Success)?.requestToJoinQueueInfo?.queueUserMode
                val requestToJoinFollowLength = (update.response as? RequestToJoinQueueResponse.Success)?.requestToJoinQueueInfo?.minFollowLength
                val minSubLengthMonths = (update.response as? RequestToJoinQueueResponse.Success)?.requestToJoinQueueInfo?.minSubLengthMonths
                // Instruction icon and text are resolved here from the experiment flags, so
                // rendering only reads the stored pair. The timer action uses the stored
                // relationship, and a null action leaves only the new state.
                state.copy(
                    requestToJoinQueueResponse = update.response,
                    isNewFollower = newFollower,
                    queueModeInstructionIconResId = maybeGetQueueInstructionIcon(
                        queueUserMode = queueUserMode,
                        isNewFollowerCheckEnabled = guestStarExperiment.isRequestToJoinFollowLengthRestrictionEnabled,
                        isMinSubLengthCheckEnabled = guestStarExperiment.isRequestToJoinSubLengthRestrictionEnabled
                    ),
                    queueModeInstructionText = maybeGetQueueInstructionText(
                        queueUserMode = queueUserMode,
                        isNewFollowerCheckEnabled = guestStarExperiment.isRequestToJoinFollowLengthRestrictionEnabled,
                        isMinSubLengthCheckEnabled = guestStarExperiment.isRequestToJoinSubLengthRestrictionEnabled,
                        requestToJoinFollowLength = requestToJoinFollowLength,
                        minSubLengthMonths = minSubLengthMonths
                    )

                ) plus getFollowerTimerAction(
                    state.userChannelRelationship,
                    (update.response as? RequestToJoinQueueResponse.Success)?.requestToJoinQueueInfo?.minFollowLength
                )
            }
            is UpdateEvent.View.PhoneVerifiedClicked -> {
                // Pure navigation with no state change; the same holds for the view clicks below.
                state plus Action.ShowPhoneVerifiedWebView
            }
            is UpdateEvent.View.DismissClicked -> {
                // Dismiss and back both lead to hide() through HideChatOverlay.
                state plus Action.HideChatOverlay
            }
            is UpdateEvent.View.LearnMoreClicked -> {
                // The learn-more URL depends on whether the user is currently an eligible dropper.
                state plus Action.ShowLearnMoreWebView(state.isEligibleDropper)
            }
            is UpdateEvent.View.BackButtonClicked -> {
                state plus Action.HideChatOverlay
            }
            is UpdateEvent.View.SnackbarUndoClicked -> {
                // Undo on the success snackbar asks for the cancel confirmation instead of
                // cancelling at once.
                state plus Action.ShowCancelDialog
            }
            is UpdateEvent.UserChannelRelationshipUpdated -> {
                // A new relationship recomputes isNewFollower against the stored queue response
                // and restarts or cancels the follow timer from the new follow date.
                state.copy(
                    userChannelRelationship = update.userChannelRelationship,
                    isNewFollower = update.userChannelRelationship.isNewFollower(
                        (state.requestToJoinQueueResponse as? RequestToJoinQueueResponse.Success)?.requestToJoinQueueInfo?.queueUserMode,
                        (state.requestToJoinQueueResponse as? RequestToJoinQueueResponse.Success)?.requestToJoinQueueInfo?.minFollowLength
                    )
                ) plus getFollowerTimerAction(
                    update.userChannelRelationship,
                    (state.requestToJoinQueueResponse as? RequestToJoinQueueResponse.Success)?.requestToJoinQueueInfo?.minFollowLength
                )
            }
            is UpdateEvent.PhoneNumberChanged -> {
                (
                    state.copy(needsPhoneVerification = twitchAccountManager.phoneNumber.isNullOrBlank())
                ).noAction()
            }
            is UpdateEvent.RequestRemoveViewer -> {
                // The host id is the stream's channel id as a string; it is used only when
                // cancelling a drop-in.
                state plus Action.RemoveViewer(state.isEligibleDropper, state.streamModel?.channelId.toString())
            }
            is UpdateEvent.TrackPhoneVerifiedSuccess -> {
                // Comes from the phone verification activity result; it only logs tracking.
                state plus trackRequestAction(state, RequestAction.PhoneVerified)
            }
            is UpdateEvent.StreamModelChanged -> {
                (
                    state.copy(
                        streamModel = update.streamModel
                    )
                ).noAction()
            }
            is UpdateEvent.DropInDataUpdated -> {
                // Once isEligibleDropper is true, an update reporting ineligible is dropped
                // together with its request. Cases: not a dropper, any update applies; dropper
                // with an eligible update, applies; dropper with an ineligible update, ignored. So
                // this event never turns the flag back to false.
                if (!state.isEligibleDropper || update.isEligible) {
                    (
                        state.copy(dropInRequest = update.dropInRequest, isEligibleDropper = update.isEligible)
                    ).noAction()
                } else state.noAction()
            }
            is UpdateEvent.AddDropInRequestSuccess -> {
                (
                    state.copy(
                        dropInRequest = update.dropInRequest
                    )
                ).noAction()
            }
            is UpdateEvent.CancelDropInRequestSuccess -> {
                (
                    state.copy(
                        dropInRequest = null
                    )
                ).noAction()
            }
            is UpdateEvent.SessionIdChanged -> state.copy(sessionId = update.sessionId).noAction()
        }
    }

    // Runs each Action returned by the reducer. Most branches hand off to a router, an API helper
    // or the timer; ShowSwapRequestDialog calls back into this method for its tracking action.
    internal fun actionHandler(action: Action) {
        when (action) {
            is Action.StartPhoneVerificationFlow -> {
                // Opens phone number settings tagged with the guest-star viewer context and
                // medium; extras are built only when a session id is known.
                settingsRouter.showSettings(
                    activity,
                    SettingsDestination.PhoneNumberSettings,
                    context = GuestStarPhoneVerificationContext.GUEST_STAR_VIEWER.value,
                    medium = "guest_star_guest_join_session",
                    settingsExtras = action.sessionId?.let {
                        SettingsExtras(
                            GuestStarPhoneNumberTrackingExtras(
                                it
                            )
                        )
                    }
                )
            }
            is Action.AddViewer -> {
                // Queue joins always target the injected channelId, not the stream model's
                // channel.
                addToQueue()
            }
            is Action.RemoveViewer -> {
                // The dropper flag was captured when RequestRemoveViewer was reduced, so it
                // decides which cancellation path runs.
                if (action.isEligibleDropper) {
                    cancelDropInRequest(action.hostId)
                } else {
                    removeFromQueue()
                }
            }
            is Action.StartFollowTimer -> {
                // The timer counts down on the computation scheduler, delivers on the main thread,
                // then pushes FollowTimerCompleted; holding it in timerDisposable lets
                // CancelFollowTimer stop it.
                timerDisposable = Single.timer(action.timeRemainingUntilRequestsEnabledSecs, TimeUnit.SECONDS, computationScheduler)
                    .mainThread()
                    .safeSubscribe {
                        stateMachine.pushEvent(UpdateEvent.FollowTimerCompleted)
                    }
            }
            is Action.CancelFollowTimer -> {
                // Does nothing when no timer has been started.
                timerDisposable?.dispose()
            }
            is Action.LaunchGuestStarParticipationFlow -> {
                // Launches the participation flow for the injected channel with the request button
                // as the entry point.
                guestStarRouter.launchGuestStarParticipationFlow(
                    activity,
                    GuestStarRouter.LaunchOption.ChannelId(channelId.toString()),
                    GuestStarGuestEntryPoint.REQUEST_BUTTON
                )
            }
            is Action.TrackRequestAction -> {
                // Channel and stream ids come from the snapshot's stream model, so they are null
                // when no stream model had arrived yet.
                guestStarTracker.trackRequestAction(action.streamModel?.channelId, action.sessionId, action.streamModel?.id, action.requestAction, action.isEligibleDropper, null)
            }
            is Action.ShowLearnMoreWebView -> {
                // Picks the drop-in or request-to-join learn-more page from the flag carried by
                // the action.
                val urlId = if (action.isEligibleDropper) tv.twitch.android.shared.gueststar.R.string.drop_in_learn_more_url else tv.twitch.android.shared.gueststar.R.string.request_to_join_viewer_learn_more_url
                webViewRouter.showWebViewActivity(activity, urlId, null)
            }
            is Action.ShowPhoneVerifiedWebView -> {
                webViewRouter.showWebViewActivity(activity, tv.twitch.android.shared.gueststar.R.string.request_to_join_phone_verified_url, null)
            }
            is Action.MakeDropInRequest -> {
                makeDropInRequest(action.hostId, action.hostName)
            }
            is Action.ShowCancelDialog -> {
                // Confirmation goes back through the state machine instead of calling an API, so
                // the dropper flag at confirmation time decides between cancelling the drop-in and
                // leaving the queue.
                guestStarDialogRouter.showConfirmCancelRequestToJoinDialog(activity) {
                    cancelRequest()
                }
            }
            is Action.ShowSwapRequestDialog -> {
                // On confirmation the SwapRequest tracking uses the State captured at click time,
                // then the new drop-in request is sent for this host.
                guestStarDialogRouter.showSwapRequestDialog(activity) {
                    actionHandler(trackRequestAction(action.state, RequestAction.SwapRequest))
                    makeDropInRequest(action.hostId, action.hostName)
                }
            }
            is Action.HideChatOverlay -> hide()
        }
    }

    // On success it shows a snackbar, updates local state at once through AddDropInRequestSuccess,
    // and publishes the request to the repository for this host so observeDropInChanges and other
    // observers see it too. Errors only produce snackbars and leave state unchanged.
    private fun makeDropInRequest(hostId: String, hostName: String?) {
        asyncSubscribe(dropinsApi.makeDropInRequest(hostId)) { response ->
                when (response) {
                    is MakeDropInRequestResponse.Success -> {
                        viewDelegate?.showRequestActionSnackbar(StringResource.fromStringId(R.string.request_success_toast))
                        stateMachine.pushEvent(UpdateEvent.AddDropInRequestSuccess(response.dropInRequest))
                        dropInsRepository.pushDropInRequestUpdate(
                            hostId,
                            DropInRequestResponse.Success(response.dropInRequest)
                        )
                    }
                    is MakeDropInRequestResponse.Error -> {
                        when (response.error) {
                            // These codes all share the generic error message.
                            MakeDropInRequestResponseErrorCode.SESSION_FULL,
                            MakeDropInRequestResponseErrorCode.USER_NOT_FAVORITED,
                            MakeDropInRequestResponseErrorCode.OWN_CHANNEL_DROP_IN,
                            MakeDropInRequestResponseErrorCode.PHONE_VERIFICATION_MISSING,
                            MakeDropInRequestResponseErrorCode.UNAUTHORIZED,
                            MakeDropInRequestResponseErrorCode.FAILED_PRECONDITION,
                            MakeDropInRequestResponseErrorCode.INVALID_ARGUMENT,
                            MakeDropInRequestResponseErrorCode.UNKNOWN -> {
                                viewDelegate?.showErrorSnackbar(StringResource.fromStringId(R.string.guest_star_generic_error))
                            }
                            // An offline host or one not accepting drop-ins gets a message naming
                            // the host, or the fallback text when the stream had no channel name.
                            MakeDropInRequestResponseErrorCode.HOST_CHANNEL_OFFLINE,
                            MakeDropInRequestResponseErrorCode.HOST_NOT_ACCEPTING_DROP_INS -> {
                                viewDelegate?.showErrorSnackbar(
                                    hostName?.let {
                                        StringResource.fromStringId(
                                            R.string.error_host_not_open_to_drop_ins,
                                            it
                                        )
                                    } ?: StringResource.fromStringId(
                                        R.string.error_host_not_open_to_drop_ins_fallback
                                    )
                                )
                            }
                            // A host with too many drop-ins gets its own too-many-requests
                            // message.
                            MakeDropInRequestResponseErrorCode.HOST_MAX_DROP_INS -> {
                                viewDelegate?.showErrorSnackbar(StringResource.fromStringId(R.string.error_too_many_requests))
                            }
                        }
                    }
                }
            }
    }

    // On success it clears the local request and publishes NotFound for this host to the
    // repository, so the button returns to Request.Dropper on the next render.
    private fun cancelDropInRequest(hostId: String) {
        asyncSubscribe(dropinsApi.cancelDropInRequest(hostId)) { response ->
            when (response) {
                is CancelDropInRequestResponse.Success -> {
                    stateMachine.pushEvent(UpdateEvent.CancelDropInRequestSuccess)
                    dropInsRepository.pushDropInRequestUpdate(hostId, DropInRequestResponse.NotFound)
                }
                is CancelDropInRequestResponse.Error -> {
                    when (response.error) {
                        CancelDropInRequestResponseErrorCode.FAILED_PRECONDITION,
                        CancelDropInRequestResponseErrorCode.OWN_CHANNEL_DROP_IN,
                        CancelDropInRequestResponseErrorCode.UNAUTHORIZED,
                        CancelDropInRequestResponseErrorCode.INVALID_ARGUMENT,
                        CancelDropInRequestResponseErrorCode.DROP_IN_NOT_FOUND,
                        CancelDropInRequestResponseErrorCode.UNKNOWN -> {
                            viewDelegate?.showErrorSnackbar(StringResource.fromStringId(R.string.guest_star_generic_error))
                        }
                        // Unlike makeDropInRequest, the host name here comes from the injected
                        // channelName.
                        CancelDropInRequestResponseErrorCode.HOST_NOT_ACCEPTING_DROP_INS -> {
                            viewDelegate?.showErrorSnackbar(
                                channelName?.let {
                                    StringResource.fromStringId(
                                        R.string.error_host_not_open_to_drop_ins,
                                        it
                                    )
                                } ?: StringResource.fromStringId(
                                    R.string.error_host_not_open_to_drop_ins_fallback
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    // Maps a user-mode button to an impression: Requested and Request use their own impressions
    // and only Disabled uses the mode-specific default. The user-mode builders return only
    // Requested, Request.RTJ or Disabled, so the PhoneVerification and Join branches send nothing.
    private fun trackImpressionForUserMode(state: RequestButtonState, defaultImpression: RequestImpression, sessionId: String?, streamModel: StreamModel?) {
        when (state) {
            is PhoneVerification -> {}
            is Join -> {}
            is Requested -> {
                trackImpression(RequestImpression.Requested, sessionId, streamModel, isEligibleDropper = false)
            }
            is Request -> {
                trackImpression(RequestImpression.RequestsOn, sessionId, streamModel, isEligibleDropper = false)
            }
            is Disabled -> {
                trackImpression(defaultImpression, sessionId, streamModel, isEligibleDropper = false)
            }
        }
    }

    // Subscribers pass whatever their follow state. Non-subscribers need follow data: null means
    // not following (or no date) and is disabled, true means too recent and is disabled, and false
    // is allowed. Example: a non-subscriber who followed 10 minutes ago in a mode with a 30-minute
    // threshold gets the new-followers reason.
    private fun createRequestButtonForFollowersAndSubsMode(
        isSubscribedToChannel: Boolean,
        isNewFollower: Boolean?,
        isSelfInQueue: Boolean,
    ): RequestButtonState {
        return if (isSubscribedToChannel) {
            if (isSelfInQueue) Requested else Request.RTJ
        } else when {
            isNewFollower == null -> Disabled(StringResource.fromStringId(R.string.disabled_reason_followers_and_subscribers))
            isNewFollower == true -> Disabled(StringResource.fromStringId(R.string.disabled_reason_new_followers))
            isSelfInQueue -> Requested
            else -> Request.RTJ
        }
    }

    // Same month-to-year split as the instruction text. Examples: 0 gives the plain subscribers
    // reason, 3 gives the months plural with 3, and 12 gives the years plural with 1.
    private fun getSubRequirementDisabledStateForExperiment(minSubLengthMonths: Int): Disabled {
        return if (minSubLengthMonths == 0) {
            Disabled(StringResource.fromStringId(R.string.disabled_reason_subscribers))
        } else if (minSubLengthMonths % 12 != 0) {
            Disabled(
                StringResource.fromPluralId(
                    R.plurals.disabled_reason_subscriber_length_requirement_months,
                    minSubLengthMonths,
                    minSubLengthMonths
                )
            )
        } else {
            Disabled(
                StringResource.fromPluralId(
                    R.plurals.disabled_reason_subscriber_length_requirement_years,
                    minSubLengthMonths / 12,
                    minSubLengthMonths / 12
                )
            )
        }
    }

    // With the sub-length restriction on, the user must be subscribed for at least
    // minSubLengthMonths; for example a 6-month minimum with 4 months subscribed is disabled with
    // the 6-month reason. With it off, any subscription is enough.
    private fun createRequestButtonForSubsMode(
        isSubscribedToChannel: Boolean,
        minSubLengthMonths: Int,
        isSelfInQueue: Boolean,
        userSubLengthMonths: Int
    ): RequestButtonState {
        return if (guestStarExperiment.isRequestToJoinSubLengthRestrictionEnabled) {
            if (isSubscribedToChannel) {
                if (userSubLengthMonths >= minSubLengthMonths) {
                    if (isSelfInQueue) {
                        Requested
                    } else {
                        Request.RTJ
                    }
                } else {
                    getSubRequirementDisabledStateForExperiment(minSubLengthMonths)
                }
            } else {
                getSubRequirementDisabledStateForExperiment(minSubLengthMonths)
            }
        } else {
            if (isSubscribedToChannel) {
                if (isSelfInQueue) {
                    Requested
                } else {
                    Request.RTJ
                }
            } else {
                Disabled(StringResource.fromStringId(R.string.disabled_reason_subscribers))
            }
        }
    }

    // With the follow-length restriction on, an ALL minimum lets anyone in, even non-followers
    // (null) or recent followers (true), while any other minimum disables with a length-specific
    // reason. With it off, non-followers and recent followers get fixed reasons. Followers past
    // the threshold are always allowed.
    private fun createRequestButtonForFollowersMode(
        isNewFollower: Boolean?,
        isSelfInQueue: Boolean,
        minFriendlyFollowLength: MinFollowLength
    ): RequestButtonState {
        return when {
            isNewFollower == null -> {
                if (guestStarExperiment.isRequestToJoinFollowLengthRestrictionEnabled) {
                    when (minFriendlyFollowLength) {
                        MinFollowLength.ALL -> {
                            if (isSelfInQueue) Requested else Request.RTJ
                        }
                        else -> Disabled(getStringResourceForMinFollowingLength(minFriendlyFollowLength))
                    }
                } else Disabled(StringResource.fromStringId(R.string.disabled_reason_followers))
            }
            isNewFollower -> {
                if (guestStarExperiment.isRequestToJoinFollowLengthRestrictionEnabled) {
                    when (minFriendlyFollowLength) {
                        MinFollowLength.ALL -> {
                            if (isSelfInQueue) Requested else Request.RTJ
                        }
                        else -> Disabled(getStringResourceForMinFollowingLength(minFriendlyFollowLength))
                    }
                } else {
                    Disabled(StringResource.fromStringId(R.string.disabled_reason_new_followers))
                }
            }
            isSelfInQueue -> {
                Requested
            }
            else -> {
                Request.RTJ
            }
        }
    }

    // Maps each minimum follow length to its disabled reason; the callers above handle ALL before
    // they reach this method.
    private fun getStringResourceForMinFollowingLength(minFriendlyFollowLength: MinFollowLength): StringResource {
        return when (minFriendlyFollowLength) {
            MinFollowLength.ALL -> StringResource.fromEmpty()
            MinFollowLength.TEN_MINUTES -> StringResource.fromStringId(R.string.disabled_reason_new_followers_10_minutes)
            MinFollowLength.THIRTY_MINUTES -> StringResource.fromStringId(R.string.disabled_reason_new_followers_30_minutes)
            MinFollowLength.ONE_HOUR -> StringResource.fromStringId(R.string.disabled_reason_new_followers_1_hour)
            MinFollowLength.ONE_DAY -> StringResource.fromStringId(R.string.disabled_reason_new_followers_1_day)
            MinFollowLength.ONE_WEEK -> StringResource.fromStringId(R.string.disabled_reason_new_followers_1_week)
            MinFollowLength.ONE_MONTH -> StringResource.fromStringId(R.string.disabled_reason_new_followers_1_month)
            MinFollowLength.THREE_MONTHS -> StringResource.fromStringId(R.string.disabled_reason_new_followers_3_months)
        }
    }

    // Only builds the action; nothing is logged until actionHandler runs it after the reducer
    // returns.
    internal fun trackRequestAction(state: State, requestAction: RequestAction): Action {
        return  Action.TrackRequestAction(state.sessionId, state.streamModel, requestAction, state.isEligibleDropper)
    }

    // Impressions are keyed by the injected channelId, with the stream id taken from the stream
    // model when one is present.
    private fun trackImpression(impression: RequestImpression, sessionId: String?, streamModel: StreamModel?, isEligibleDropper: Boolean) {
        guestStarTracker.trackRequestImpression(channelId, sessionId, streamModel?.id, impression, isEligibleDropper)
    }

    // Cache entries are keyed by the logged-in user id as a string together with the channel id.
    private fun addChannelToRtjCache(channelId: String) {
        guestStarRequestToJoinCache.addExplicitRequestForChannel(
            twitchAccountManager.userId.toString(),
            channelId
        )
    }

    // Reverses addChannelToRtjCache for the same user and channel key.
    private fun removeChannelFromRtjCache(channelId: String) {
        guestStarRequestToJoinCache.removeExplicitRequestForChannel(
            twitchAccountManager.userId.toString(),
            channelId
        )
    }

    // Does nothing when there is no logged-in user id. The channel is cached and the success
    // snackbar shown only when the API reports success.
    private fun addToQueue() {
        guestStarRequestToJoinRepository.loggedInUserId?.let { userId ->
            asyncSubscribe(requestToJoinApi.addViewerToQueue(channelId.toString(), userId)) { isSuccessful ->
                    if (isSuccessful) {
                        addChannelToRtjCache(channelId.toString())
                        viewDelegate?.showRequestActionSnackbar(StringResource.fromStringId(R.string.request_success_toast))
                    } else {
                        viewDelegate?.showErrorSnackbar(StringResource.fromStringId(R.string.guest_star_generic_error))
                    }
                }
        }
    }

    // The cache entry is removed before the API call and stays removed even if the call fails; a
    // failure only shows the generic error.
    private fun removeFromQueue() {
        removeChannelFromRtjCache(channelId.toString())
        guestStarRequestToJoinRepository.loggedInUserId?.let { userId ->
            asyncSubscribe(requestToJoinApi.removeViewerFromQueue(channelId.toString(), userId)) { isSuccessful ->
                    if (!isSuccessful) {
                        viewDelegate?.showErrorSnackbar(
                            StringResource.fromStringId(
                                R.string.guest_star_generic_error
                            )
                        )
                    }
                }
        }
    }

    // Internal so the cancel dialog path can re-enter the state machine; the reducer turns it into
    // RemoveViewer with the current dropper flag.
    internal fun cancelRequest() {
        stateMachine.pushEvent(UpdateEvent.RequestRemoveViewer)
    }

    // Asks the theatre to hide the chat overlay; called only from hide().
    private fun hideChatOverlay() {
        theatreChatRequestUpdater.pushUpdate(TheatreChatRequest.ChatOverlayHideRequested)
    }

    // The overlay request carries the view delegate, so nothing is sent when no view is attached.
    private fun showChatOverlay() {
        viewDelegate?.let {
            theatreChatRequestUpdater.pushUpdate(TheatreChatRequest.ChatOverlayDisplayRequested(it))
        }
    }

    // Thresholds: ALL uses 0 minutes; FOLLOWERS uses the queue length's minutes with the
    // restriction on, else 30; every other mode, including null, uses 30. Returns null without a
    // relationship or follow date, and true when the seconds since following are below the
    // threshold. Example: 10 minutes followed against 30 gives 600 < 1800, so true.
    private fun UserChannelRelationship?.isNewFollower(
        mode: QueueUserMode?,
        length: MinFollowLength?
    ): Boolean? {
        val minTimeFollowedMins = when (mode) {
            QueueUserMode.ALL -> 0L
            QueueUserMode.FOLLOWERS -> {
                if (guestStarExperiment.isRequestToJoinFollowLengthRestrictionEnabled) {
                    length?.minutes?.toLong() ?: 0L
                }
                else 30L
            }
            else -> 30L
        }
        return this
            ?.followedAt
            ?.let { followDate ->
                dateUtilWrapper.secondsBetweenTodayAnd(followDate)
                    .compareTo(TimeUnit.MINUTES.toSeconds(minTimeFollowedMins)) < 0
            }
    }

    // viewDelegate is cleared first, so snackbars stop and updateVisibility receives null. The
    // overlay hide request and back-press release happen before the visibility event reaches the
    // reducer.
    fun hide() {
        viewDelegate = null
        viewFactory.detach()
        hideChatOverlay()
        backPressManager.disableBackPressFor(this)
        stateMachine.pushEvent(UpdateEvent.VisibilityUpdated(false))
        guestStarChatOverlayVisibilityObserver.updateVisibility(viewDelegate)
    }

    // Back presses are routed to BackButtonClicked, which the reducer turns into a hide.
    // showChatOverlay and updateVisibility both read viewDelegate, which attach sets.
    fun show() {
        viewFactory.inflate()

        showChatOverlay()
        backPressManager.enableBackPressFor(this) { stateMachine.pushEvent(UpdateEvent.View.BackButtonClicked) }
        stateMachine.pushEvent(UpdateEvent.VisibilityUpdated(true))
        guestStarChatOverlayVisibilityObserver.updateVisibility(viewDelegate)
    }

    // super.attach runs first, then the delegate is stored for snackbars; view events are disposed
    // on VIEW_DETACHED, so clicks stop reaching the state machine after detach.
    override fun attach(viewDelegate: GuestStarRequestsViewDelegate) {
        super.attach(viewDelegate)
        this.viewDelegate = viewDelegate

        directSubscribe(viewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED) {
            stateMachine.pushEvent(it)
        }
    }

    // distinctUntilChanged skips re-rendering an identical view-and-state pair, but each render
    // that passes still logs impressions. Eligible droppers get drop-in mode, a Success queue
    // response gives request-to-join mode, and anything else shows a disabled requests-ended
    // button.
    private fun renderViewDelegateState() {
        directSubscribe(
            viewAndStateObserver()
                .distinctUntilChanged()
        ) { (viewDelegate, state) ->
                val viewState = if (state.isEligibleDropper) {
                    // The channel id is compared as a string, matching the host ids used for
                    // drop-in requests.
                    val currentChannelId = state.streamModel?.channelId.toString()
                    // In drop-in mode, a blank phone number outranks any existing request.
                    val buttonState = if (state.needsPhoneVerification) {
                        PhoneVerification
                    } else {
                        when {
                            // Requested only when the stored request is pending for the channel
                            // being watched; a request pending elsewhere still shows
                            // Request.Dropper, and a click then offers the swap.
                            state.dropInRequest?.isPendingForChannel(currentChannelId) == true -> {
                                Requested
                            }
                            else -> Request.Dropper
                        }
                    }
                    // PhoneVerification logs no impression in drop-in mode.
                    val impression = when (buttonState) {
                        is Request -> RequestImpression.RequestsOn
                        Requested -> RequestImpression.Requested
                        else -> null
                    }
                    impression?.let { trackImpression(it, null, state.streamModel, isEligibleDropper = true) }
                    // Drop-in mode shows no queue size; the overlay intro names the channel when
                    // channelName is known, otherwise the DropIns defaults are used.
                    GuestStarRequestsViewDelegate.State(
                        0,
                        buttonState,
                        channelName?.let {
                            RequestsChatOverlayType.DropIns(
                                intro = StringResource.fromStringId(
                                    R.string.drop_ins_chat_overlay_intro,
                                    it
                                )
                            )
                        } ?: RequestsChatOverlayType.DropIns())
                }
                else if (state.requestToJoinQueueResponse is RequestToJoinQueueResponse.Success) {
                    // The smart cast to Success from the enclosing else-if makes the queue info
                    // readable here.
                    val requestToJoinQueueInfo = state.requestToJoinQueueResponse.requestToJoinQueueInfo

                    val queueSize = requestToJoinQueueInfo.size
                    val requestButtonState = createAndTrackRequestButtonState(
                        visible = state.isVisible,
                        requestToJoinQueueInfo = requestToJoinQueueInfo,
                        relationship = state.userChannelRelationship,
                        isNewFollower = state.isNewFollower,
                        isSelfInQueue = state.requestToJoinQueueResponse.requestToJoinQueueInfo.isSelfInQueue,
                        needsPhoneVerification = state.needsPhoneVerification,
                        sessionId = state.sessionId,
                        streamModel = state.streamModel,
                        participationStatus = state.participationStatus
                    )
                    // Audio-only queues use their own overlay type; both overlay types carry the
                    // same stored queue-mode instruction.
                    GuestStarRequestsViewDelegate.State(
                        queueSize,
                        requestButtonState,
                        if (requestToJoinQueueInfo.isAudioOnlyMode) RequestsChatOverlayType.AudioOnly(state.getQueueModeInstruction())
                        else RequestsChatOverlayType.RequestToJoin(state.getQueueModeInstruction())
                    )
                } else {
                    // A null or failed queue response shows zero people and the requests-ended
                    // reason, with no impression logged.
                    GuestStarRequestsViewDelegate.State(
                        0,
                        Disabled(StringResource.fromStringId(R.string.disabled_reason_requests_ended)),
                        RequestsChatOverlayType.RequestToJoin(state.getQueueModeInstruction())
                    )
                }
                viewDelegate.render(
                    viewState
                )
            }
    }

    companion object
}
