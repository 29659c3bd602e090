/*
 * Shows one private callout at a time over the player or chat, fed by a queue that emits callout
 * models. Queued callouts, view clicks, player mode, chat drawer and ad changes become
 * UpdateEvents. The state updater reduces them into Empty, Visible or Hidden, and it accepts a new
 * callout only from Empty. Subscribers to the updater's side effects do the actual work: inflating
 * or detaching the view, hiding other banners, asking the queue for its next event, saving
 * dismissal preferences, tracking, and publishing PrivateCalloutsUpdate values. Channel, stream,
 * guest star session and drop-in eligibility arrive from providers into mutable fields, which the
 * text builder and the trackers read.
 */
package tv.twitch.android.shared.callouts

import androidx.fragment.app.FragmentActivity

import dagger.Lazy

import io.reactivex.Flowable
import io.reactivex.Maybe

import javax.inject.Inject
import javax.inject.Named

import kotlin.Unit

import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.StateUpdater
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.presenter.viewStateAndConfigurationChangeObserver
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.resources.R as CoreResourcesR
import tv.twitch.android.core.resources.R.dimen
import tv.twitch.android.core.strings.R as CoreStringsR
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.core.ui.kit.resources.R as UiKitR
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.models.player.isMiniOrPipPlayerMode
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.provider.experiments.helpers.CheerIconExperiment
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityBannerProvider
import tv.twitch.android.shared.ads.pub.TheatreAdsStateProvider
import tv.twitch.android.shared.callouts.debug.PrivateCalloutsDebugPresenter
import tv.twitch.android.shared.callouts.event.PrivateCalloutsUpdateRequest
import tv.twitch.android.shared.callouts.model.PrivateCalloutsCommonModel
import tv.twitch.android.shared.callouts.model.PrivateCalloutsUpdate
import tv.twitch.android.shared.chat.pub.IChatPropertiesProvider
import tv.twitch.android.shared.chat.pub.api.CommunityMomentsApi
import tv.twitch.android.shared.chat.settings.data.UserPreferencesServiceManager
import tv.twitch.android.shared.gueststar.GuestStarRequestToJoinRepository
import tv.twitch.android.shared.gueststar.GuestStarRequestToJoinTracker
import tv.twitch.android.shared.gueststar.RequestAction
import tv.twitch.android.shared.gueststar.RequestActionLocation
import tv.twitch.android.shared.gueststar.RequestImpression
import tv.twitch.android.shared.gueststar.dropins.DropInsRepository
import tv.twitch.android.shared.gueststar.pub.models.GuestStarSessionForViewerResponse
import tv.twitch.android.shared.messageinput.pub.ChatMessageInputRequest
import tv.twitch.android.shared.messageinput.pub.ChatWidget
import tv.twitch.android.shared.messageinput.pub.ChatWidgetVisibilityObserver
import tv.twitch.android.shared.messageinput.pub.MessageInputComponent
import tv.twitch.android.shared.watchstreaks.pub.WatchStreakMilestoneState
import tv.twitch.android.shared.watchstreaks.pub.WatchStreaksTracker
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.NullableUtils
import tv.twitch.android.util.RandomUtil
import tv.twitch.android.util.ToastUtil

/**
 * Built by injection. The debug presenter is taken lazily and is fetched only when isDebugEnabled
 * is true. The toast helper is also lazy and is fetched only when a moment claim fails.
 */
class PrivateCalloutsPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val privateCalloutsQueueManager: PrivateCalloutsQueueManager,
    private val privateCalloutsExperiment: PrivateCalloutsExperiment,
    private val viewDelegateFactory: PrivateCalloutsViewFactory,
    privateCalloutsDebugPresenter: Lazy<PrivateCalloutsDebugPresenter>,
    @Named("isDebugEnabled") isDebugEnabled: Boolean,
    private val primaryFragmentActivityBannerProvider: PrimaryFragmentActivityBannerProvider,
    private val chatWidgetVisibilityObserver: ChatWidgetVisibilityObserver,
    private val coreDateUtil: CoreDateUtil,
    theatreAdsStateProvider: TheatreAdsStateProvider,
    private val privateCalloutsTracker: PrivateCalloutsTracker,
    private val userPreferencesServiceManager: UserPreferencesServiceManager,
    chatPropertiesProvider: IChatPropertiesProvider,
    private val communityMomentsApi: CommunityMomentsApi,
    private val confirmMomentClaimPresenter: ConfirmMomentClaimPresenter,
    private val toastUtil: Lazy<ToastUtil>,
    private val guestStarTracker: GuestStarRequestToJoinTracker,
    private val requestToJoinRepository: GuestStarRequestToJoinRepository,
    private val chatMessageInputRequestUpdater: DataUpdater<ChatMessageInputRequest>,
    streamModelProvider: DataProvider<StreamModel>,
    private val calloutsUpdateRequestDataProvider: DataProvider<PrivateCalloutsUpdateRequest>,
    private val calloutsUpdateDataUpdater: DataUpdater<PrivateCalloutsUpdate>,
    private val watchStreaksDataProvider: DataProvider<WatchStreakMilestoneState>,
    private val watchStreaksTracker: WatchStreaksTracker,
    /**
     * DataUpdater used to pass events to the request to join overlay
     **/
    private val requestToJoinOverlayEventDispatcher: DataUpdater<Unit>,
    private val dropInsRepository: DropInsRepository,
    private val cheerIconExperiment: CheerIconExperiment,
) : RxPresenter<PrivateCalloutsPresenter.State, PrivateCalloutsViewDelegate>() {

    // Set on every chatBroadcaster emission and read when building callout text and sending
    // tracking. While it is still null, the community moment and guest star texts use their
    // fallback strings and the trackers receive a null channel.
    var channelInfo: ChannelInfo? = null
    // Drop-in eligibility for the current broadcaster's channel. It stays null until the first
    // eligibility value and is passed unchanged, null included, to the guest star impression.
    private var isDropIn: Boolean? = null
    // Id sent with every callout tracking call and returned by getSessionId. The init block
    // replaces this first value with a fresh one.
    private var sessionId: String = RandomUtil.generateRandomHexadecimal32Characters()
    // Id of the viewer's active guest star session. It is null whenever the repository reports
    // anything other than ActiveSession, and the guest star impression is not sent while it is
    // null.
    private var guestStarSessionId: String? = null
    // Latest stream, rewritten only when the stream id changes. Its channel id and id go into the
    // drop-in request-click tracking, and both are null until a stream has arrived.
    private var streamModel: StreamModel? = null

    // Mirrors whether a video ad is active. While it is true, callouts coming off the queue are
    // completed at once instead of shown.
    var isAdPlaying = false

    // Empty holds no callout. Visible and Hidden carry the same callout, its UI model and the time
    // it was accepted, so switching between them keeps the content and startTime. Hidden keeps a
    // callout alive while a drawer, a mini or picture-in-picture player, or an ad in landscape
    // covers it.
    sealed class State : PresenterState, ViewDelegateState {
        abstract val channelModel: ChannelModel?

        data class Empty(
            override val channelModel: ChannelModel?
        ) : State()

        data class Visible(
            override val channelModel: ChannelModel?,
            val calloutUiModel: PrivateCalloutUiModel,
            val calloutModel: PrivateCalloutsCommonModel,
            val startTime: Long,
        ) : State()

        data class Hidden(
            override val channelModel: ChannelModel?,
            val calloutUiModel: PrivateCalloutUiModel,
            val calloutModel: PrivateCalloutsCommonModel,
            val startTime: Long,
        ) : State()

        /**
         * Swaps only the channel model and keeps the variant and its callout, so a channel update
         * never shows or clears a callout.
         */
        fun copyState(channelModel: ChannelModel): State = when (this) {
            is Empty -> copy(channelModel = channelModel)
            is Visible -> copy(channelModel = channelModel)
            is Hidden -> copy(channelModel = channelModel)
        }
    }

    // Inputs to the reducer. The reducer only picks the next state; anything else an event causes,
    // such as API calls, preference writes or tracking, happens in the side-effect subscribers.
    sealed class UpdateEvent : StateUpdateEvent {
        data class AddCallout(val calloutModel: PrivateCalloutsCommonModel) : UpdateEvent()
        data class CompleteCallout(val calloutModel: PrivateCalloutsCommonModel) : UpdateEvent()
        data class DismissCallout(val calloutModel: PrivateCalloutsCommonModel?) : UpdateEvent()
        data class ShareCallout(val calloutModel: PrivateCalloutsCommonModel) : UpdateEvent()
        object OpenAnimatedEmotesSettings : UpdateEvent()
        object OpenBitsWidget : UpdateEvent()
        object CleanUpOnHide : UpdateEvent()
        data class ChannelUpdated(val channelModel: ChannelModel) : UpdateEvent()
        data class AcceptGuestStarInviteCallout(val calloutModel: PrivateCalloutsCommonModel) :
            UpdateEvent()

        data class ShowMomentClaim(val calloutModel: PrivateCalloutsCommonModel) : UpdateEvent()

        /* Fired when a state change to the player/chat view occurs */
        data class ComponentVisibility(val visible: Boolean) : UpdateEvent()
        /**
         * Pushed on each emission of the ad-active flag. It changes the state only as
         * handleVisibilityInLandscape allows.
         */
        data class AdPlayingEvent(val adPlaying: Boolean) : UpdateEvent()

        /**
         * Pushed by the DropIn view event. It ends the callout, and the side effects open the
         * request to join overlay.
         */
        object ShowDropInChatOverlay : UpdateEvent()
    }

    // Reducer that starts as Empty with no channel. sideEffectObserver emits transitions carrying
    // the event, previous state and new state, and every subscriber in this class reacts to those
    // transitions rather than to the raw events.
    private val stateUpdater =
        object : StateUpdater<State, UpdateEvent>(initialState = State.Empty(null)) {
            // Nine action events reduce to a plain Empty that keeps the channel model, whatever
            // the current state. Which callout they referred to only matters to the side-effect
            // subscribers. For example, DismissCallout from Visible yields Empty(channelModel),
            // and CompleteCallout from Empty yields Empty again.
            @Suppress("CyclomaticComplexMethod")
            override fun processStateUpdate(currentState: State, updateEvent: UpdateEvent): State =
                when (updateEvent) {
                    is UpdateEvent.AddCallout -> handleAddCallout(currentState, updateEvent)
                    is UpdateEvent.DismissCallout,
                    is UpdateEvent.ShareCallout,
                    is UpdateEvent.AcceptGuestStarInviteCallout,
                    is UpdateEvent.CompleteCallout,
                    is UpdateEvent.OpenAnimatedEmotesSettings,
                    is UpdateEvent.OpenBitsWidget,
                    is UpdateEvent.ShowMomentClaim,
                    is UpdateEvent.CleanUpOnHide,
                    is UpdateEvent.ShowDropInChatOverlay,
                    -> State.Empty(currentState.channelModel)
                    is UpdateEvent.ComponentVisibility ->
                        handleVisibilityUpdates(currentState, updateEvent.visible)
                    is UpdateEvent.AdPlayingEvent ->
                        handleVisibilityInLandscape(currentState, updateEvent.adPlaying)

                    is UpdateEvent.ChannelUpdated -> {
                        // Runs inside the reducer on every channel update while the cheer icon
                        // experiment is on, so the queue call happens before the copied state is
                        // emitted.
                        if (cheerIconExperiment.isInCheerIconExperiment()) {
                            privateCalloutsQueueManager.scheduleNewCheerIconCalloutIfPreviouslyNotDismissed()
                        }
                        currentState.copyState(updateEvent.channelModel)
                    }
                }
        }

    // registerStateUpdater comes before the subscriptions in its also block, which all read the
    // updater's state or side effects. The provider subscriptions that follow can push events into
    // the updater from then on.
    init {
        // The queue manager receives this presenter's lifecycle events as a sub-presenter.
        registerSubPresenterForLifecycleEvents(privateCalloutsQueueManager)
        registerInternalObjectForLifecycleEvents(theatreAdsStateProvider)
        registerWithContainer(viewDelegateFactory)
        renderViewOnStateChange()
        registerStateUpdater(stateUpdater).also {
            subscribeToQueueUpdates()
            subscribeToConfigurationChanges()
            subscribeToSideEffects()
            observeCalloutEvents()
            observeCalloutUpdateRequests()
            observeGuestStarSession()
            trackShownWatchStreakMilestones()
        }

        // distinctUntilChanged on id keeps repeated emissions of the same stream from rewriting
        // the field.
        directSubscribe(
            streamModelProvider.dataObserver()
                .distinctUntilChanged { it -> it.id }
        ) {
            streamModel = it
        }

        // The flag is updated before the event is pushed, so queued callouts arriving after this
        // emission see the new value.
        directSubscribe(theatreAdsStateProvider.isVideoAdActive()) {
            isAdPlaying = it
            stateUpdater.pushStateUpdate(UpdateEvent.AdPlayingEvent(isAdPlaying))
        }

        // In debug builds, events from the debug presenter can force an animated emotes or new
        // cheer icon callout into the queue.
        if (isDebugEnabled) {
            with(privateCalloutsDebugPresenter.get()) {
                attachViewFactory()
                directSubscribe(presenterUpdateEventsObserver) { presenterEvent ->
                    when (presenterEvent) {
                        is PrivateCalloutsDebugPresenter.PresenterUpdateEvent.AnimatedEmotesSettingsDebugCalloutRequested -> {
                            privateCalloutsQueueManager.scheduleAnimatedEmotesSettingsPrivateCallout()
                        }

                        is PrivateCalloutsDebugPresenter.PresenterUpdateEvent.NewCheerIconDebugCalloutRequested -> {
                            privateCalloutsQueueManager.scheduleNewCheerIconPrivateCallout()
                        }
                    }
                }
            }
        }

        // Replaces the id from the field initializer. Trackers and getSessionId use this one from
        // here on.
        sessionId = RandomUtil.generateRandomHexadecimal32Characters()

        directSubscribe(chatPropertiesProvider.chatBroadcaster()) { broadcaster ->
            channelInfo = broadcaster.channelInfo
        }

        // switchMap drops the eligibility stream of the previous broadcaster when a new one
        // arrives, so isDropIn follows only the current channel id.
        directSubscribe(
            chatPropertiesProvider
                .chatBroadcaster()
                .switchMap { chatProperties ->
                    dropInsRepository.observeDropInEligibility(chatProperties.channelInfo.id.toString())
                }
        ) {
            isDropIn = it
        }
    }

    // A new callout is accepted only from Empty. While one is Visible or Hidden, the event leaves
    // the state unchanged. The UI model is built at acceptance from the current channel model and
    // channelInfo, and startTime is the clock reading at that moment.
    private fun handleAddCallout(state: State, callout: UpdateEvent.AddCallout): State {
        return if (state is State.Empty) {
            State.Visible(
                channelModel = state.channelModel,
                calloutUiModel = createCalloutUiModel(state, callout.calloutModel),
                calloutModel = callout.calloutModel,
                startTime = coreDateUtil.currentTimeInMillis
            )
        } else {
            state
        }
    }

    // Driven by the ad state. Hidden returns to Visible as soon as no ad plays, whatever hid it.
    // Visible is hidden only when an ad plays and the activity is in landscape. Example: an ad
    // starting in portrait leaves Visible as it is, while in landscape it gives Hidden; the ad
    // ending then restores Visible with the same startTime.
    private fun handleVisibilityInLandscape(state: State, adPlaying: Boolean): State =
        if (state is State.Hidden && !adPlaying) {
            State.Visible(
                channelModel = state.channelModel,
                calloutUiModel = state.calloutUiModel,
                calloutModel = state.calloutModel,
                startTime = state.startTime
            )
        } else if (state is State.Visible && adPlaying && Experience.isLandscape(activity)) {
            State.Hidden(
                channelModel = state.channelModel,
                calloutUiModel = state.calloutUiModel,
                calloutModel = state.calloutModel,
                startTime = state.startTime
            )
        } else {
            state
        }

    // isVisible comes from subscribeToPlayerModeChanges and is true when a drawer or a mini or
    // picture-in-picture player covers the callout area. So true hides the callout and false shows
    // it. Empty is never changed here, so visibility alone never creates a callout.
    private fun handleVisibilityUpdates(state: State, isVisible: Boolean): State =
        if (state is State.Hidden && !isVisible) {
            State.Visible(
                channelModel = state.channelModel,
                calloutUiModel = state.calloutUiModel,
                calloutModel = state.calloutModel,
                startTime = state.startTime
            )
        } else if (state is State.Visible && isVisible) {
            State.Hidden(
                channelModel = state.channelModel,
                calloutUiModel = state.calloutUiModel,
                calloutModel = state.calloutModel,
                startTime = state.startTime
            )
        } else {
            state
        }

    // Turns each transition into at most one PrivateCalloutsUpdate for calloutsUpdateDataUpdater.
    // Events that only cause local work return Maybe.empty, which flatMapMaybe drops, so nothing
    // is published for them.
    private fun observeCalloutEvents() {
        directSubscribe(
            stateUpdater.sideEffectObserver
                .flatMapMaybe { transition ->
                    when (val updateEvent = transition.updateEvent) {
                        is UpdateEvent.AddCallout -> {
                            Maybe.just(PrivateCalloutsUpdate.CalloutDisplayed(updateEvent.calloutModel))
                        }

                        is UpdateEvent.CompleteCallout -> {
                            // Completing a callout, whether by countdown, by request or because it
                            // was prevented, also records the dismissal preference for these two
                            // callout types.
                            if (updateEvent.calloutModel.type == PrivateCalloutsType.ANIMATED_EMOTES_AVAILABLE) {
                                markAnimatedEmotesCalloutSettingsAsDismissed()
                            }

                            if (updateEvent.calloutModel.type == PrivateCalloutsType.NEW_CHEER_ICON) {
                                markNewCheerIconCalloutSettingAsDismissed()
                            }

                            Maybe.just(PrivateCalloutsUpdate.CompleteCallout(updateEvent.calloutModel))
                        }
                        is UpdateEvent.DismissCallout -> {
                            // The animated emotes check reads the callout from the previous state.
                            // The cheer icon check below reads the event's own callout, which may
                            // be null.
                            val stateCallout = when (val state = transition.previousState) {
                                is State.Empty -> null
                                is State.Hidden -> state.calloutModel
                                is State.Visible -> state.calloutModel
                            }

                            if (stateCallout?.type == PrivateCalloutsType.ANIMATED_EMOTES_AVAILABLE) {
                                markAnimatedEmotesCalloutSettingsAsDismissed()
                            }

                            if (updateEvent.calloutModel?.type == PrivateCalloutsType.NEW_CHEER_ICON) {
                                markNewCheerIconCalloutSettingAsDismissed()
                            }

                            // Of all dismissals, only a watch streak one is published, and it is
                            // published as CompleteCallout; any other dismissal publishes nothing.
                            when (updateEvent.calloutModel?.type) {
                                PrivateCalloutsType.WATCH_STREAK_REACHED -> {
                                    Maybe.just(PrivateCalloutsUpdate.CompleteCallout(updateEvent.calloutModel))
                                }
                                else -> {
                                    Maybe.empty()
                                }
                            }
                        }
                        is UpdateEvent.ShareCallout -> {
                            Maybe.just(PrivateCalloutsUpdate.ShareCallout(updateEvent.calloutModel))
                        }
                        is UpdateEvent.AcceptGuestStarInviteCallout -> {
                            Maybe.just(PrivateCalloutsUpdate.BeginGuestStarParticipationFlow)
                        }
                        is UpdateEvent.OpenAnimatedEmotesSettings -> {
                            markAnimatedEmotesCalloutSettingsAsDismissed()
                            // The settings and bits actions reach the message input through
                            // chatMessageInputRequestUpdater, not through the callout update
                            // stream.
                            chatMessageInputRequestUpdater.pushUpdate(ChatMessageInputRequest.OpenChatSettings)
                            Maybe.empty()
                        }
                        is UpdateEvent.OpenBitsWidget -> {
                            markNewCheerIconCalloutSettingAsDismissed()
                            chatMessageInputRequestUpdater.pushUpdate(ChatMessageInputRequest.OpenChatWidget(ChatWidget.Bits))
                            Maybe.empty()
                        }
                        is UpdateEvent.ShowMomentClaim -> {
                            claimMoment(updateEvent.calloutModel)
                            Maybe.empty()
                        }
                        is UpdateEvent.ShowDropInChatOverlay -> {
                            // Opens the request to join overlay and tracks a request click with
                            // isDropIn fixed to true. The tracking uses the presenter's sessionId,
                            // not guestStarSessionId.
                            requestToJoinOverlayEventDispatcher.pushUpdate(Unit)
                            guestStarTracker.trackRequestAction(
                                channelId = streamModel?.channelId,
                                guestStarSessionId = sessionId,
                                broadcastId = streamModel?.id,
                                requestAction = RequestAction.RequestClick,
                                isDropIn = true,
                                location = RequestActionLocation.PrivateCallout
                            )
                            Maybe.empty()
                        }
                        else -> Maybe.empty()
                    }
                }
        ) {
            calloutsUpdateDataUpdater.pushUpdate(it)
        }
    }

    private fun markAnimatedEmotesCalloutSettingsAsDismissed() {
        // Both the success and error handlers are empty, so a failed preference write leaves no
        // trace here.
        asyncSubscribe(
            userPreferencesServiceManager.updateAnimatedEmotesSettingCalloutDismissed(true),
            {},
            {}
        )
    }

    private fun markNewCheerIconCalloutSettingAsDismissed() {
        userPreferencesServiceManager.updateNewCheerIconSettingCalloutDismissed(true)
    }

    // withLatestFrom pairs each request with the newest state. Requests that arrive before the
    // state stream has emitted are dropped.
    private fun observeCalloutUpdateRequests() {
        directSubscribe(
            calloutsUpdateRequestDataProvider
                .dataObserver()
                .withLatestFrom(stateObserver()) { t1, t2 -> Pair(t1, t2) }
        ) { (updateRequest, currentState) ->
            when (updateRequest) {
                is PrivateCalloutsUpdateRequest.CompleteActiveCallouts -> {
                    // Peek into the presently displaying callout and check to see if it
                    // matches the callout topic we are attempting to suppress
                    val callout = when (currentState) {
                        is State.Empty -> null
                        is State.Hidden -> currentState.calloutModel
                        is State.Visible -> currentState.calloutModel
                    }

                    // If they do match, we will dispatch a removal request
                    if (callout != null && callout.type == updateRequest.type) {
                        stateUpdater.pushStateUpdate(UpdateEvent.CompleteCallout(callout))
                    }
                }
            }
        }
    }

    private fun observeGuestStarSession() {
        directSubscribe(requestToJoinRepository.guestStarSessionForViewerObserver()) {
            guestStarSessionId = if (it is GuestStarSessionForViewerResponse.ActiveSession) {
                it.session.sessionId
            } else {
                null
            }
        }
    }

    // Each queued callout becomes AddCallout, unless the experiment prevents callouts or an ad is
    // active. In those cases it becomes CompleteCallout, which reduces to Empty. The hide path
    // then asks the queue for its next event, and CompleteCallout is published for the skipped
    // callout.
    private fun subscribeToQueueUpdates() {
        directSubscribe(privateCalloutsQueueManager.observePrivateCallout()) {
            if (privateCalloutsExperiment.shouldPreventCallout() || isAdPlaying) {
                stateUpdater.pushStateUpdate(UpdateEvent.CompleteCallout(it))
            } else {
                stateUpdater.pushStateUpdate(UpdateEvent.AddCallout(it))
            }
        }
    }

    // Tracks the click before calling the API. Success shows the confirmation and any error shows
    // a toast. By the time this runs, ShowMomentClaim has already moved the state to Empty, so the
    // callout view is gone whatever the result.
    private fun claimMoment(model: PrivateCalloutsCommonModel) {
        privateCalloutsTracker.calloutChatClick(
            channel = channelInfo,
            clickType = "moment_claim_click",
            uiContext = PrivateCalloutsUiContext.PrivateCallout,
            sessionId = sessionId,
            calloutsCommonModel = model
        )
        asyncSubscribe(
            communityMomentsApi.claimMoment(model.id),
            {
                confirmMomentClaimPresenter.show()
            },
            {
                toastUtil.get()
                    .showToast(CoreStringsR.string.community_moment_claim_error)
            }
        )
    }

    // Builds the icon, body text, call-to-action text and action type from the callout type. The
    // fixed types use resource strings. The other types use the model's body and thumbnail, take
    // the action from model.actions, and get a null action when actions is null.
    private fun createCalloutUiModel(
        state: State,
        model: PrivateCalloutsCommonModel
    ): PrivateCalloutUiModel = when (model.type) {
        PrivateCalloutsType.COMMUNITY_MOMENT -> {
            PrivateCalloutUiModel(
                PrivateCalloutIconUiModel.UrlIconUiModel(state.channelModel?.profileImageUrl ?: ""),
                channelInfo?.displayName?.let {
                    StringResource.fromStringId(
                        CoreStringsR.string.private_callout_community_moment_text,
                        it
                    )
                } ?: StringResource.fromStringId(CoreStringsR.string.private_callout_community_moment_text_fallback),
                StringResource.fromStringId(CoreStringsR.string.private_callout_claim_community_moment),
                PrivateCalloutsActionType.CLAIM_MOMENT
            )
        }
        PrivateCalloutsType.ANIMATED_EMOTES_AVAILABLE -> {
            PrivateCalloutUiModel(
                PrivateCalloutIconUiModel.AnimatedGifIconUiModel(
                    R.drawable.pogopen,
                    3,
                    false
                ),
                StringResource.fromStringId(CoreStringsR.string.private_callout_animated_emotes_available_text),
                StringResource.fromStringId(CoreStringsR.string.private_callout_show_animated_emotes_settings),
                PrivateCalloutsActionType.OPEN_ANIMATED_EMOTES_SETTINGS,
                false
            )
        }
        // Resub anniversary and watch streak callouts show the model's body text with a share
        // label, and their action is parsed from model.actions.
        PrivateCalloutsType.RESUB_ANNIVERSARY -> {
            PrivateCalloutUiModel(
                PrivateCalloutIconUiModel.ResourceIconUiModel(CoreResourcesR.drawable.ic_subscribe, iconBackgroundVisible = true),
                StringResource.fromString(model.body),
                StringResource.fromStringId(CoreStringsR.string.share),
                model.actions?.let { PrivateCalloutsActionType.fromString(it.type) }
            )
        }
        // Guest star invites use the model's thumbnail as the icon and the channel display name in
        // the text, with the same fallback rule as community moments.
        PrivateCalloutsType.GUEST_STAR_INVITE -> {
            PrivateCalloutUiModel(
                PrivateCalloutIconUiModel.UrlIconUiModel(model.thumbnail),
                channelInfo?.displayName?.let {
                    StringResource.fromStringId(
                        CoreStringsR.string.private_callout_guest_star_invite_text,
                        it
                    )
                } ?: StringResource.fromStringId(CoreStringsR.string.private_callout_guest_star_invite_fallback),
                StringResource.fromStringId(CoreStringsR.string.guest_star_join_cta),
                PrivateCalloutsActionType.GUEST_STAR_ACCEPT_INVITE
            )
        }
        PrivateCalloutsType.WATCH_STREAK_REACHED -> {
            PrivateCalloutUiModel(
                PrivateCalloutIconUiModel.ResourceIconUiModel(
                    UiKitR.drawable.flame,
                    iconBackgroundVisible = true,
                    iconPadding = dimen.default_margin
                ),
                StringResource.fromString(model.body),
                StringResource.fromStringId(CoreStringsR.string.share),
                model.actions?.let { PrivateCalloutsActionType.fromString(it.type) }
            )
        }
        // Drop-in and new cheer icon callouts are fully static; no field of the model is read.
        PrivateCalloutsType.DROP_INS -> {
            PrivateCalloutUiModel(
                PrivateCalloutIconUiModel.ResourceIconUiModel(
                    CoreResourcesR.drawable.uv_glow_gueststar_no_background,
                    iconBackgroundVisible = false
                ),
                StringResource.fromStringId(CoreStringsR.string.private_callout_drop_ins),
                StringResource.fromStringId(CoreStringsR.string.private_callout_drop_ins_cta),
                PrivateCalloutsActionType.DROP_IN
            )
        }
        PrivateCalloutsType.NEW_CHEER_ICON -> {
            PrivateCalloutUiModel(
                PrivateCalloutIconUiModel.ResourceIconUiModel(
                    R.drawable.new_cheer_icon_callout_image,
                    iconBackgroundVisible = true,
                    iconPadding = null
                ),
                StringResource.fromStringId(CoreStringsR.string.new_cheer_icon_callout_title),
                StringResource.fromStringId(CoreStringsR.string.new_cheer_icon_cta_text),
                PrivateCalloutsActionType.NEW_CHEER_ICON,
            )
        }
        else -> {
            // Any other type uses the model's thumbnail, body and actions with a share label.
            PrivateCalloutUiModel(
                PrivateCalloutIconUiModel.UrlIconUiModel(model.thumbnail),
                StringResource.fromString(model.body),
                StringResource.fromStringId(CoreStringsR.string.share),
                model.actions?.let { PrivateCalloutsActionType.fromString(it.type) }
            )
        }
    }

    // Hide path, run for each transition whose new state is Empty. It restores the activity
    // banners, detaches the callout view, and then calls the queue manager's prepareNextEvent.
    private fun prepareToHidePrivateCallouts() {
        primaryFragmentActivityBannerProvider.updateBanner()
        viewDelegateFactory.detach()
        privateCalloutsQueueManager.prepareNextEvent()
    }

    // Show path, run only for Empty to Visible. A Hidden to Visible return does not hide banners
    // again, re-inflate the view or resend impressions, so these happen once per accepted callout.
    // Other banners are hidden before the callout view is inflated.
    private fun prepareToShowPrivateCallouts(calloutsCommonModel: PrivateCalloutsCommonModel) {
        primaryFragmentActivityBannerProvider.hideAllBanners()
        viewDelegateFactory.inflate()

        if (calloutsCommonModel.type == PrivateCalloutsType.GUEST_STAR_INVITE) {
            // The lambda receives channelInfo, guestStarSessionId and streamModel as non-null
            // parameters, so the guest star impression depends on all three having arrived.
            NullableUtils.ifNotNull(channelInfo, guestStarSessionId, streamModel) { channelInfo, sessionId, streamModel ->
                guestStarTracker.trackRequestImpression(
                    channelInfo.id,
                    sessionId,
                    streamModel.id,
                    requestImpression = RequestImpression.Accept,
                    isDropIn = isDropIn
                )
            }
        }

        privateCalloutsTracker.calloutImpression(
            channel = channelInfo,
            sessionId = sessionId,
            calloutsCommonModel = calloutsCommonModel
        )
    }

    // Re-checks prevention on every view state or configuration change and ends a Visible callout
    // if the experiment now prevents it. A Hidden callout is not checked here.
    private fun subscribeToConfigurationChanges() {
        directSubscribe(viewStateAndConfigurationChangeObserver()) { (_, state) ->
            if (privateCalloutsExperiment.shouldPreventCallout() && state is State.Visible) {
                stateUpdater.pushStateUpdate(UpdateEvent.CompleteCallout(state.calloutModel))
            }
        }
    }

    // Runs for every transition. The chat widget observer is told the callout is visible only in
    // Visible, so both Hidden and Empty report it as not visible.
    private fun subscribeToSideEffects() {
        directSubscribe(stateUpdater.sideEffectObserver) { (previousState, newState) ->
            if (newState is State.Empty) {
                prepareToHidePrivateCallouts()
            } else if (previousState is State.Empty && newState is State.Visible) {
                prepareToShowPrivateCallouts(newState.calloutModel)
            }
            chatWidgetVisibilityObserver.pushMessageInputComponentVisibility(
                component = MessageInputComponent.PrivateCallouts,
                isVisible = newState is State.Visible
            )
        }
    }

    // withLatestFrom drops transitions until the watch streak provider has emitted once. Each
    // branch needs a given event type together with a given new state, Visible for AddCallout and
    // Empty for the rest. It then acts only for WATCH_STREAK_REACHED callouts.
    private fun trackShownWatchStreakMilestones() {
        directSubscribe(
            stateUpdater.sideEffectObserver
                .withLatestFrom(watchStreaksDataProvider.dataObserver()) { t1, t2 ->
                    Pair(t1, t2)
                }
        ) { (stateUpdate, watchStreakState) ->
            // show
            if (stateUpdate.updateEvent is UpdateEvent.AddCallout &&
                stateUpdate.newState is State.Visible
            ) {
                if ((stateUpdate.updateEvent as? UpdateEvent.AddCallout)?.calloutModel?.type
                    == PrivateCalloutsType.WATCH_STREAK_REACHED
                ) {
                    trackWatchStreakTimedCalloutImpression(watchStreakState)
                }
            // dismiss completely
            } else if (stateUpdate.updateEvent is UpdateEvent.CompleteCallout &&
                stateUpdate.newState is State.Empty
            ) {
                if ((stateUpdate.updateEvent as? UpdateEvent.CompleteCallout)?.calloutModel?.type
                    == PrivateCalloutsType.WATCH_STREAK_REACHED
                ) {
                    trackWatchStreakProgressBarDismissInteraction(watchStreakState)
                }
            // manual dismiss
            } else if (stateUpdate.updateEvent is UpdateEvent.DismissCallout &&
                stateUpdate.newState is State.Empty
            ) {
                if ((stateUpdate.updateEvent as? UpdateEvent.DismissCallout)?.calloutModel?.type
                    == PrivateCalloutsType.WATCH_STREAK_REACHED
                ) {
                    trackWatchStreakManualDismissInteraction(watchStreakState)
                }
            // share
            } else if (stateUpdate.updateEvent is UpdateEvent.ShareCallout &&
                stateUpdate.newState is State.Empty
            ) {
                if ((stateUpdate.updateEvent as? UpdateEvent.ShareCallout)?.calloutModel?.type
                    == PrivateCalloutsType.WATCH_STREAK_REACHED
                ) {
                    trackWatchStreakShareInteraction(watchStreakState)
                }
            }
        }
    }

    // Each of these tracker helpers sends nothing unless the state is Enabled with a non-null
    // milestone. All four use the CALLOUT_TIMED element and differ only in the action or in being
    // an impression.
    private fun trackWatchStreakManualDismissInteraction(watchStreakState: WatchStreakMilestoneState) {
        (watchStreakState as? WatchStreakMilestoneState.Enabled)?.milestone?.let {
            watchStreaksTracker.trackInteraction(
                channelId = watchStreakState.channelId,
                milestone = it,
                WatchStreaksTracker.Element.CALLOUT_TIMED,
                WatchStreaksTracker.CtaAction.DISMISS
            )
        }
    }

    private fun trackWatchStreakProgressBarDismissInteraction(watchStreakState: WatchStreakMilestoneState) {
        (watchStreakState as? WatchStreakMilestoneState.Enabled)?.milestone?.let {
            watchStreaksTracker.trackInteraction(
                channelId = watchStreakState.channelId,
                milestone = it,
                WatchStreaksTracker.Element.CALLOUT_TIMED,
                WatchStreaksTracker.CtaAction.PROGRESS_BAR_DISMISS
            )
        }
    }

    private fun trackWatchStreakShareInteraction(watchStreakState: WatchStreakMilestoneState) {
        (watchStreakState as? WatchStreakMilestoneState.Enabled)?.milestone?.let {
            watchStreaksTracker.trackInteraction(
                channelId = watchStreakState.channelId,
                milestone = it,
                WatchStreaksTracker.Element.CALLOUT_TIMED,
                WatchStreaksTracker.CtaAction.CLICK_SHARE
            )
        }
    }

    private fun trackWatchStreakTimedCalloutImpression(watchStreakState: WatchStreakMilestoneState) {
        (watchStreakState as? WatchStreakMilestoneState.Enabled)?.milestone?.let {
            watchStreaksTracker.trackImpression(
                channelId = watchStreakState.channelId,
                milestone = it,
                WatchStreaksTracker.Element.CALLOUT_TIMED
            )
        }
    }

    // Only swaps the channel model into the current state. The reducer may also schedule the cheer
    // icon callout at the same time.
    fun bindChannelModel(channelModel: ChannelModel) {
        stateUpdater.pushStateUpdate(UpdateEvent.ChannelUpdated(channelModel))
    }

    // CleanUpOnHide reduces to Empty, so the hide path detaches the view and calls the queue
    // manager before the parent's onDestroy runs.
    override fun onDestroy() {
        stateUpdater.pushStateUpdate(UpdateEvent.CleanUpOnHide)
        super.onDestroy()
    }

    /**
     * Called when we recognize a new PlayerModeFlowable
     * Useful for determining components visibility when we have player mode changes
     * When used this combines the player component's visibility with the chat visibility
     * component
     */
    fun subscribeToPlayerModeChanges(playerModeFlowable: Flowable<PlayerMode?>) {
        // combineLatest emits nothing until both the player mode and the drawer visibility have
        // emitted once. distinctUntilChanged then passes only changes, so the reducer sees each
        // switch between covered and uncovered once.
        directSubscribe(
            Flowable.combineLatest(
                playerModeFlowable,
                chatWidgetVisibilityObserver.chatDrawersVisibility(true)
            ) { playerMode, drawersVisible ->
                playerMode.shouldShowPrivateCallouts(drawersVisible)
            }
                .distinctUntilChanged()
        ) {
            stateUpdater.pushStateUpdate(UpdateEvent.ComponentVisibility(visible = it))
        }
    }

    /**
     * Forwards view events from the view delegate to the presenter
     * Handled events are pushed into the state updater
     */
    override fun attach(viewDelegate: PrivateCalloutsViewDelegate) {
        // super.attach runs first. The view event subscription is disposed when the view detaches,
        // so a detached view delivers nothing until attach subscribes again.
        super.attach(viewDelegate)
        directSubscribe(viewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED) { event ->
            when (event) {
                is PrivateCalloutsViewDelegate.ViewEvent.Dismiss -> {
                    // Only Dismiss is tracked in this handler, with usedPrompt false, and the
                    // tracking happens before the event is pushed.
                    privateCalloutsTracker.calloutChatAction(
                        channel = channelInfo,
                        uiContext = PrivateCalloutsUiContext.PrivateCallout,
                        usedPrompt = false,
                        sessionId = sessionId,
                        calloutsCommonModel = event.calloutsModel
                    )
                    stateUpdater.pushStateUpdate(UpdateEvent.DismissCallout(event.calloutsModel))
                }

                is PrivateCalloutsViewDelegate.ViewEvent.ShareCTA ->
                    stateUpdater.pushStateUpdate(UpdateEvent.ShareCallout(event.calloutsModel))

                is PrivateCalloutsViewDelegate.ViewEvent.AcceptGuestStarInvite ->
                    stateUpdater.pushStateUpdate(UpdateEvent.AcceptGuestStarInviteCallout(event.calloutsModel))

                is PrivateCalloutsViewDelegate.ViewEvent.OpenSettings ->
                    stateUpdater.pushStateUpdate(UpdateEvent.OpenAnimatedEmotesSettings)

                is PrivateCalloutsViewDelegate.ViewEvent.CountdownComplete ->
                    stateUpdater.pushStateUpdate(UpdateEvent.CompleteCallout(event.calloutsModel))

                is PrivateCalloutsViewDelegate.ViewEvent.ClaimMoment ->
                    stateUpdater.pushStateUpdate(UpdateEvent.ShowMomentClaim(event.calloutsModel))

                is PrivateCalloutsViewDelegate.ViewEvent.DropIn ->
                    stateUpdater.pushStateUpdate(UpdateEvent.ShowDropInChatOverlay)

                is PrivateCalloutsViewDelegate.ViewEvent.OpenBitsWidget ->
                    stateUpdater.pushStateUpdate(UpdateEvent.OpenBitsWidget)
            }
        }
    }

    // Exposes the tracking id so other code can report under the same session as this presenter's
    // callout events.
    fun getSessionId(): String {
        return sessionId
    }
}

/**
 * Whether another component covers the callout area: an open chat drawer, or a minimized or
 * picture-in-picture player. The result feeds UpdateEvent.ComponentVisibility, whose true value
 * hides a visible callout.
 */
private fun PlayerMode?.shouldShowPrivateCallouts(chatDrawersVisible: Boolean): Boolean =
    chatDrawersVisible || isMiniOrPipPlayerMode()
