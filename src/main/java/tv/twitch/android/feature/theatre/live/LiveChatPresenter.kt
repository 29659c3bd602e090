/*
 * Runs the live theatre chat screen: it owns a chat view presenter and many widget sub-presenters,
 * and turns their events into theatre-wide updates such as LiveChatEvent, coordinator, overlay and
 * commerce requests. UI binding happens in stages, driven by theatre initialization tiers. Tier 2
 * inflates and binds the core chat. After tier 3, each new chat channel binds the widgets. Every
 * stage goes through an internal event stream that is paired with the latest attached view
 * delegate, so bindings only run once a view exists. Separate stream, channel and eligibility
 * subscriptions start chat and fill the shared fields channelModel, loadedStreamModel,
 * guestStarSessionId and isEligibleDropper. Those fields are later read by the guest star, bits,
 * viewer list and commerce notice flows.
 */
package tv.twitch.android.feature.theatre.live

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import io.reactivex.Maybe
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import tv.twitch.android.app.core.DeviceBuildConfig
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.switchMapFlowable
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.core.ui.kit.resources.R
import tv.twitch.android.feature.theatre.common.ChatOverlayPresenter
import tv.twitch.android.models.ChannelNameOnlyFallbackStreamModel
import tv.twitch.android.models.ResubNotification
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.channel.FallbackChannelInfo
import tv.twitch.android.models.channel.internationalDisplayName
import tv.twitch.android.models.commerce.BitsPurchaseScreen
import tv.twitch.android.models.commerce.SubscriptionScreen
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.models.player.isMiniOrPipPlayerMode
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.models.streams.StreamType
import tv.twitch.android.models.subscriptions.SubscribeButtonTrackingMetadata
import tv.twitch.android.models.subscriptions.SubscriptionPageType
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.routing.routers.BrowserRouter
import tv.twitch.android.shared.bits.BitsPurchaseViewDelegate
import tv.twitch.android.shared.bits.ChatCommerceRequest
import tv.twitch.android.shared.bits.billing.BitsIAPManager
import tv.twitch.android.shared.bits.billing.BitsPurchasePresenter
import tv.twitch.android.shared.bits.meow.MeowBitsPurchasePresenter
import tv.twitch.android.shared.callouts.PrivateCalloutsPresenter
import tv.twitch.android.shared.callouts.PrivateCalloutsType
import tv.twitch.android.shared.callouts.PrivateCalloutsUiContext
import tv.twitch.android.shared.callouts.model.PrivateCalloutsChatActionsRequest
import tv.twitch.android.shared.callouts.model.PrivateCalloutsUpdate
import tv.twitch.android.shared.chat.ChatViewDelegate
import tv.twitch.android.shared.chat.ChatViewPresenter
import tv.twitch.android.shared.chat.ProfileCardLocation
import tv.twitch.android.shared.chat.chatuserdialog.OptionsToShow
import tv.twitch.android.shared.chat.pub.model.CommunityPointsRewardsBackStrategy
import tv.twitch.android.shared.chat.pub.rules.ChatRulesEvent
import tv.twitch.android.shared.chat.pub.rules.ChatRulesRequest
import tv.twitch.android.shared.chat.viewerlist.ViewerListPresenter
import tv.twitch.android.shared.chat.viewerlist.ViewerListViewDelegate
import tv.twitch.android.shared.commerce.notices.CommerceNoticesPresenter
import tv.twitch.android.shared.community.highlights.CommunityHighlightState
import tv.twitch.android.shared.community.highlights.CommunityHighlightUpdater
import tv.twitch.android.shared.community.points.presenters.LiveChannelCommunityPointsPresenter
import tv.twitch.android.shared.drops.view.DropsClaimPresenter
import tv.twitch.android.shared.experiments.helpers.CommerceNoticesExperiment
import tv.twitch.android.shared.gueststar.GuestStarLiveGuestsPresenter
import tv.twitch.android.shared.gueststar.GuestStarReportExtras
import tv.twitch.android.shared.gueststar.GuestStarRequestToJoinRepository
import tv.twitch.android.shared.gueststar.GuestStarRequestToJoinTracker
import tv.twitch.android.shared.gueststar.GuestStarRequestsPresenter
import tv.twitch.android.shared.gueststar.RequestAction
import tv.twitch.android.shared.gueststar.RequestActionLocation
import tv.twitch.android.shared.gueststar.dropins.DropInsRepository
import tv.twitch.android.shared.gueststar.pub.GuestStarRouter
import tv.twitch.android.shared.gueststar.pub.analytics.GuestStarGuestEntryPoint
import tv.twitch.android.shared.gueststar.pub.models.GuestStarSessionForViewerResponse
import tv.twitch.android.shared.leaderboards.ILeaderboardsPresenter
import tv.twitch.android.shared.leaderboards.LeaderboardsExperimentPresenter
import tv.twitch.android.shared.leaderboards.pager.LeaderboardsPagerDisplay
import tv.twitch.android.shared.messageinput.pub.ChatDrawerRequest
import tv.twitch.android.shared.messageinput.pub.ChatMessageInputRequest
import tv.twitch.android.shared.messageinput.pub.ChatWidgetVisibilityObserver
import tv.twitch.android.shared.messageinput.pub.chatrestrictions.ChatRestrictionsDisplayType
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadataProvider
import tv.twitch.android.shared.playback.session.id.manager.PlaybackSessionIdManager
import tv.twitch.android.shared.raids.RaidEvent
import tv.twitch.android.shared.report.pub.ReportContentType
import tv.twitch.android.shared.resub.compose.ResubNotificationComposePresenter
import tv.twitch.android.shared.resub.compose.ResubNotificationComposeViewDelegate
import tv.twitch.android.shared.resub.highlight.ResubNotificationPinnedMessageListener
import tv.twitch.android.shared.subscriptions.CommerceProductType
import tv.twitch.android.shared.subscriptions.CommercePurchaseTracker
import tv.twitch.android.shared.subscriptions.CommerceSessionTrackingData
import tv.twitch.android.shared.theatre.data.pub.PlayerModeProvider
import tv.twitch.android.shared.theatre.data.pub.TheatreInitializationTierProvider
import tv.twitch.android.shared.theatre.data.pub.model.LiveChatEvent
import tv.twitch.android.shared.theatre.data.pub.model.MinimizeUiInteraction
import tv.twitch.android.shared.theatre.data.pub.model.RxPlayerOverlayEvent
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCommerceRequest
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCoordinatorEvent
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCoordinatorRequest
import tv.twitch.android.shared.theatre.data.pub.model.TheatreInitializationTier
import tv.twitch.android.shared.theatre.data.pub.model.TheatreOverlayRequest
import tv.twitch.android.shared.theatre.data.pub.model.TheatreViewState
import tv.twitch.android.shared.theatre.data.pub.model.TheatreWatchEligibility
import tv.twitch.android.shared.vieweralerts.vieweralertcustomizationinput.ViewerAlertCustomizationInputPresenter
import tv.twitch.android.util.ifNotNull

/**
 * chatViewPresenterFactory and viewerAlertCustomizationInputPresenter are plain constructor
 * parameters that are used only during construction. Every other dependency is kept as a property.
 * Three of them are internal, so code elsewhere in the module can reach them:
 * chatOverlayPresenter, theatreCoordinatorRequestUpdater and theatreOverlayRequestUpdater.
 */
class LiveChatPresenter @Inject constructor(chatViewPresenterFactory: ChatViewPresenter.Factory, private val activity: FragmentActivity, private val experience: Experience, private val deviceBuildConfig: DeviceBuildConfig, private val chatViewFactory: LiveChatViewFactory, internal val chatOverlayPresenter: ChatOverlayPresenter, private val chatRulesEventDataProvider: DataProvider<ChatRulesEvent>, private val chatRulesRequestDataProvider: DataProvider<ChatRulesRequest>, private val playbackSessionIdManager: PlaybackSessionIdManager, private val bitsIapManager: BitsIAPManager, private val liveChannelCommunityPointsPresenter: LiveChannelCommunityPointsPresenter, private val communityHighlightUpdater: CommunityHighlightUpdater, private val leaderboardsPresenter: LeaderboardsExperimentPresenter, private val viewerListPresenter: ViewerListPresenter, private val dropsClaimPresenter: DropsClaimPresenter, private val resubNotificationComposePresenter: ResubNotificationComposePresenter, private val resubNotificationComposeViewDelegateFactory: ResubNotificationComposeViewDelegate.Factory, private val bitsPurchasePresenterProvider: Provider<BitsPurchasePresenter>, private val meowBitsPurchasePresenterProvider: Provider<MeowBitsPurchasePresenter>, private val privateCalloutsPresenter: PrivateCalloutsPresenter, private val privateCalloutUpdatesDataProvider: DataProvider<PrivateCalloutsUpdate>, private val chatActionsShareRequestDataUpdater: DataUpdater<PrivateCalloutsChatActionsRequest>, private val browserRouter: BrowserRouter, private val playerModeProvider: PlayerModeProvider, private val streamModelProvider: DataProvider<StreamModel>, @param:Named("chatChannelProvider") private val chatChannelProvider: DataProvider<ChannelModel>, private val playerOverlayEventProvider: DataProvider<RxPlayerOverlayEvent>, private val watchEligibilityProvider: DataProvider<TheatreWatchEligibility>, private val theatreInitTierProvider: TheatreInitializationTierProvider, private val theatreViewProvider: DataProvider<TheatreViewState>, private val theatreCommerceRequestUpdater: DataUpdater<TheatreCommerceRequest>, private val theatreCoordinatorEventUpdater: DataUpdater<TheatreCoordinatorEvent>, private val chatEventUpdater: DataUpdater<LiveChatEvent>, internal val theatreCoordinatorRequestUpdater: DataUpdater<TheatreCoordinatorRequest>, private val guestStarLiveGuestsPresenter: GuestStarLiveGuestsPresenter, @param:Named("preTransition") private val pipPreTransitionProvider: DataProvider<Unit>, private val experimentHelper: ExperimentHelper, private val guestStarRouter: GuestStarRouter, private val guestStarRequestsPresenter: GuestStarRequestsPresenter, private val requestToJoinOverlayEventProvider: DataProvider<Unit>, private val guestStarTracker: GuestStarRequestToJoinTracker, private val requestToJoinRepository: GuestStarRequestToJoinRepository, private val chatRestrictionsDisplayTypeProvider: DataProvider<ChatRestrictionsDisplayType>, private val chatWidgetVisibilityObserver: ChatWidgetVisibilityObserver, private val chatMessageInputRequestUpdater: DataUpdater<ChatMessageInputRequest>, private val chatDrawerRequestUpdater: DataUpdater<ChatDrawerRequest>, private val raidEventProvider: DataProvider<RaidEvent>, viewerAlertCustomizationInputPresenter: ViewerAlertCustomizationInputPresenter, private val commerceNoticesPresenter: CommerceNoticesPresenter, private val commerceNoticesExperiment: CommerceNoticesExperiment, private val chatCommerceRequestProvider: DataProvider<ChatCommerceRequest>, private val dropInsRepository: DropInsRepository, private val chatModeMetadataProvider: ChatModeMetadataProvider, internal val theatreOverlayRequestUpdater: DataUpdater<TheatreOverlayRequest>, private val channelNameOnlyFallbackStreamModelProvider: DataProvider<ChannelNameOnlyFallbackStreamModel>, private val purchaseTracker: CommercePurchaseTracker) : RxPresenter<PresenterState, ChatViewDelegate>() {
    // These events are pushed by the tier and visibility observers. The init block pairs each one
    // with the most recent attached ChatViewDelegate before handleInternalEvent runs it.
    internal sealed class InternalEvent {
        /**
         * Pushed only after chatViewFactory.inflate() has run for tier 2, and handled by
         * inflateAndBindChatUI.
         */
        object Tier2UiBound : InternalEvent()

        /**
         * Pushed once for each distinct chat channel id after tier 3. It carries the channel that
         * the community highlights binding needs.
         */
        data class Tier3UiBound(val channelForChat: ChannelModel) : InternalEvent()

        /**
         * isVisible is true when either the keyboard or the bottom widget container is visible in
         * the theatre view state.
         */
        data class KeyboardOrBottomWidgetVisibilityChanged(val isVisible: Boolean) : InternalEvent()
    }

    // Created once, when the presenter is built. It is registered for lifecycle events in init and
    // receives the same view delegate as this presenter in attach.
    internal val chatViewPresenter = chatViewPresenterFactory.createChatViewPresenter()

    // Carries tier and visibility events into the combineLatest pairing in init. Nothing else
    // consumes it.
    private val internalEventDispatcher = EventDispatcher<InternalEvent>()
    // Holds the widget container pushed by attachViewContainers. Each attach subscribes to it and
    // forwards the container to chatViewPresenter until the view detaches.
    private val widgetContainerObserver = StateObserver<ViewGroup>()
    // Read by bindPrivateCallouts only while the activity is in landscape mode. In portrait, the
    // delegate's own callouts container is used instead.
    private val landscapePrivateCalloutsContainerObserver = StateObserver<ViewGroup>()
    // showSubscriptionPresenter pushes every subscription request here, alongside the theatre
    // commerce updater.
    private val commerceRequestDispatcher = EventDispatcher<TheatreCommerceRequest>()

    // Built on the first bits purchase that is outside the MEOW_BITS_PURCHASE experiment. It
    // registers itself for lifecycle events and gets a view delegate with no container, because
    // its view is shown as a theatre bottom sheet. Closing it pushes HideBottomSheetRequested,
    // which removes the sheet that showBitsPurchaseBottomSheet asked the coordinator to show.
    private val bitsPurchasePresenter: BitsPurchasePresenter by lazy {
        bitsPurchasePresenterProvider.get().apply {
            this@LiveChatPresenter.registerSubPresentersForLifecycleEvents(this)
            attachViewDelegate(BitsPurchaseViewDelegate.create(activity, container = null))
            setOnCloseListener {
                theatreCoordinatorRequestUpdater.pushUpdate(TheatreCoordinatorRequest.HideBottomSheetRequested)
            }
        }
    }

    // Created on first use only; its show and hide requests display and hide the theatre overlay.
    private val meowBitsPurchasePresenter: MeowBitsPurchasePresenter by lazy {
        // Because of lazy, provider.get() and the event subscription below run at most once for
        // the lifetime of this presenter.
        meowBitsPurchasePresenterProvider.get().apply {
            this@LiveChatPresenter.registerSubPresentersForLifecycleEvents(this)
            // Every event from the presenter goes to a MeowBitsEventHandler that holds a reference
            // back to this presenter.
            this@LiveChatPresenter.directSubscribe(eventObserver(), onNext = MeowBitsEventHandler(this@LiveChatPresenter))
        }
    }

    // Installed on chatViewPresenter in inflateAndBindChatUI only when the improved sub
    // anniversary experiment is off. A click on a pinned resub message opens the compose view
    // inside the chat overlay.
    private val resubNotificationPinnedMessageListener = object : ResubNotificationPinnedMessageListener {
        // Lives as long as the presenter, so detaching and re-attaching the view does not add a
        // second subscription.
        private var isComposeEventObserved = false

        override fun onResubPinnedMessageClicked(resubNotification: ResubNotification) {
            // Nothing happens while channelModel is null (before any eligible channel has started
            // chat) or when the channel has no international display name.
            channelModel?.let {
                it.internationalDisplayName(activity)?.let { channelDisplayName ->
                    val viewDelegate = resubNotificationComposeViewDelegateFactory.create()
                    resubNotificationComposePresenter.apply {
                        bind(
                            resubNotification = resubNotification,
                            channelDisplayName = channelDisplayName
                        )
                        attach(viewDelegate)
                        // Any event from the compose presenter closes the chat overlay; the
                        // subscription is added on the first click only.
                        if (!isComposeEventObserved) {
                            isComposeEventObserved = true
                            directSubscribe(
                                flowable = eventObserver,
                                onNext = { chatOverlayPresenter.hide() }
                            )
                        }
                    }
                    // The overlay is shown only after the compose presenter has been bound and
                    // attached to this same view delegate.
                    chatOverlayPresenter.show(viewDelegate)
                }
            }
        }
    }

    // Written only by initializeForStreamModel, so it stays null until the chat ready state first
    // sees an unrestricted or sub-only stream.
    var channelModel: ChannelModel? = null
        private set

    // Set together with channelModel. The guest star launch and the non-experiment bits sheet each
    // need both values to be non-null.
    private var loadedStreamModel: StreamModel? = null
    // The active guest star session id, or null when there is none.
    // launchGuestStarParticipationFlow passes it through toString(), which in Kotlin turns a null
    // into the text "null".
    private var guestStarSessionId: String? = null
    // Stays null until the drop-in eligibility stream emits for the current channel, and is handed
    // as-is to the request tracker.
    private var isEligibleDropper: Boolean? = null

    init {
        registerWithContainer(chatViewFactory)
        // combineLatest emits whenever either side emits. Events pushed before any view delegate
        // exists wait for one. Once a delegate exists, a newly attached delegate re-runs the most
        // recent internal event with that new delegate. For example, re-attaching after
        // Tier3UiBound runs all six tier 3 bindings again. Empty optionals from viewObserver are
        // filtered out, so a detach never reaches handleInternalEvent.
        directSubscribe(
            Flowable.combineLatest(
                internalEventDispatcher.eventObserver(),
                viewObserver().flatMapMaybe { optional ->
                    optional.get()?.let { Maybe.just(it) } ?: Maybe.empty<ChatViewDelegate>()
                }
            ) { event, delegate -> Pair(event, delegate) }
        ) { (event, delegate) -> handleInternalEvent(event, delegate) }

        // Lifecycle events reaching this presenter are forwarded to each of these sub-presenters.
        registerSubPresentersForLifecycleEvents(
            chatViewPresenter,
            chatOverlayPresenter,
            leaderboardsPresenter,
            liveChannelCommunityPointsPresenter,
            dropsClaimPresenter,
            privateCalloutsPresenter,
            guestStarLiveGuestsPresenter,
            guestStarRequestsPresenter,
            viewerAlertCustomizationInputPresenter
        )
        // Registered only when the experiment is off, which matches the only case in which the
        // resub listener that uses this presenter is installed.
        if (isImprovedSubAnniversaryDisabled()) {
            registerSubPresenterForLifecycleEvents(resubNotificationComposePresenter)
        }
        // The animated emotes settings callout opens chat settings, and the guest star expired
        // callout starts the participation flow. Every other callout action is ignored here.
        directSubscribe(chatViewPresenter.chatCalloutActionEventsObserver) { update ->
            when (update) {
                is ChatViewPresenter.ChatCalloutActionEvent.AnimatedEmotesSettingsSelected -> {
                    chatMessageInputRequestUpdater.pushUpdate(ChatMessageInputRequest.OpenChatSettings)
                }
                is ChatViewPresenter.ChatCalloutActionEvent.GuestStarExpiredCalloutClicked -> launchGuestStarParticipationFlow()
                else -> { /* do nothing */ }
            }
        }
        // Every observer starts at construction. Several of them wrap their source in
        // onActiveAndAttachedObservable().switchMapFlowable, so they deliver only while the
        // presenter is active and its view is attached.
        observeTheatreInitTiers()
        observeChatOverlayEvents()
        observePlayerOverlayEvents()
        observeChatReadyState()
        observePipPreTransition()
        observeKeyboardAndWidgetVisibility()
        observeGuestClickEvents()
        observeRequestToJoinOverlayEvents()
        observeGuestStarSession()
        observeDropInsEligibility()
        observeChatRulesRequests()
    }

    // The chat presenter binds the channel first, and then each highlight state is mapped to two
    // flags. Expanded gives visible true and expanded true; Default gives true and false; any
    // other state gives false and false. This method runs on each Tier3UiBound, and each run adds
    // another highlight subscription.
    private fun bindCommunityHighlights(channelModel: ChannelInfo) {
        chatViewPresenter.bindCommunityHighlights(channelModel)
        directSubscribe(
            flowable = communityHighlightUpdater.highlightStateObserver(),
            onNext = { highlightState ->
                val isVisible =
                    highlightState is CommunityHighlightState.Default || highlightState is CommunityHighlightState.Expanded
                val isExpanded = highlightState is CommunityHighlightState.Expanded
                chatEventUpdater.pushUpdate(
                    LiveChatEvent.CommunityHighlightsVisibilityChanged(isVisible, isExpanded)
                )
            }
        )
    }

    // The drops claim UI is parented to the delegate's content view. An inventory click minimizes
    // the player and reports the interaction as a button tap.
    private fun bindDropsClaim(delegate: ChatViewDelegate) {
        dropsClaimPresenter.setParentView(delegate.contentView)
        directSubscribe(dropsClaimPresenter.inventoryClickObserver()) {
            theatreCoordinatorEventUpdater.pushUpdate(
                TheatreCoordinatorEvent.MinimizePlayerRequested(
                    MinimizeUiInteraction.BUTTON_TAP
                )
            )
        }
    }

    // The leaderboard pager is shown in the chat overlay under the key "leaderboard". That key
    // lets isPagerDisplayed tell the pager apart from other overlay content, such as the viewer
    // list or community points.
    private fun bindLeaderboardComponents() {
        leaderboardsPresenter.attachLeaderboardPagerDisplayer(object : LeaderboardsPagerDisplay {
            override fun show(viewDelegate: BaseViewDelegate) {
                chatOverlayPresenter.show(viewDelegate, leaderboardChatOverlayKey)
            }

            override fun hide() {
                // Hides whatever the chat overlay is showing at the time, not only the leaderboard
                // pager.
                chatOverlayPresenter.hide()
            }

            override fun isPagerDisplayed(): Boolean {
                return chatOverlayPresenter.isShowingViewDelegateWithKey(leaderboardChatOverlayKey)
            }

            private val leaderboardChatOverlayKey = "leaderboard"
        })
        // Leaderboard events are handled asynchronously, and this subscription is disposed when
        // the view detaches.
        asyncSubscribe(
            flowable = leaderboardsPresenter.observeLeaderboardEvents(),
            disposeOn = DisposeOn.VIEW_DETACHED
        ) { event ->
            when (event) {
                is ILeaderboardsPresenter.Event.GiftSubFlowRequested -> showSubscriptionPresenter(
                    SubscribeButtonTrackingMetadata(event.buttonText),
                    SubscriptionPageType.GiftPageType,
                    SubscriptionScreen.GIFT_LEADERBOARD
                )
                // Sending bits from the leaderboard opens the bits picker drawer rather than the
                // purchase sheet.
                ILeaderboardsPresenter.Event.SendBitsFlowRequested -> {
                    chatDrawerRequestUpdater.pushUpdate(ChatDrawerRequest.ShowBitsPicker)
                }
                is ILeaderboardsPresenter.Event.UsernameClicked -> {
                    // Uses the default OptionsToShow and a listener that keeps a reference to this
                    // presenter.
                    chatViewPresenter.showChatUserDialog(
                        userName = event.username,
                        show = OptionsToShow(),
                        listener = LeaderboardChatUserDialogListener(this@LiveChatPresenter)
                    )
                }
            }
        }
    }

    // The callouts container is chosen again on every configuration change. startWith(delegate)
    // makes the first choice immediately. In landscape the latest landscape container pushed by
    // attachViewContainers is used; otherwise the delegate's own container is used.
    // distinctUntilChanged stops the same container from being set twice in a row.
    private fun bindPrivateCallouts(delegate: ChatViewDelegate) {
        directSubscribe(
            configurationChangedObserver.startWith(delegate)
                .switchMap {
                    // isLandscapeMode is checked on each emission, so a rotation switches between
                    // the two container sources.
                    return@switchMap if (experience.isLandscapeMode(activity)) {
                        landscapePrivateCalloutsContainerObserver.stateObserver()
                    } else {
                        Flowable.just(delegate.privateCalloutsContainer)
                    }
                }.distinctUntilChanged()
        ) {
            privateCalloutsPresenter.setViewDelegateContainer(it.toContainer())
        }
        // withLatestFrom drops callout updates that arrive before viewObserver has emitted
        // anything. Only the update half of the pair is used afterwards.
        directSubscribe(
            privateCalloutUpdatesDataProvider.dataObserver().withLatestFrom(viewObserver()) { update, viewDelegate ->
                Pair(update, viewDelegate)
            }
        ) { calloutUpdateAndDelegate ->
            val calloutUpdate = calloutUpdateAndDelegate.first
            when (calloutUpdate) {
                is PrivateCalloutsUpdate.CalloutDisplayed -> Unit
                is PrivateCalloutsUpdate.CompleteCallout -> {
                    // A completed callout is posted to chat only when its model asks for it.
                    // Otherwise completion does nothing here.
                    if (calloutUpdate.calloutModel.shouldPostToChatAfterComplete) {
                        chatViewPresenter.shareCalloutInChat(calloutUpdate.calloutModel)
                    }
                }
                is PrivateCalloutsUpdate.ShareCallout -> {
                    // When tryShowChatRules returns false, the share is staged: the chat actions
                    // receive the callout with a callback that shares it later, and the keyboard
                    // opens with focus. When it returns true, the callout is shared in chat at
                    // once.
                    val hasShownRules = chatViewPresenter.tryShowChatRules()
                    if (!hasShownRules) {
                        chatActionsShareRequestDataUpdater.pushUpdate(
                            PrivateCalloutsChatActionsRequest.SetPrivateCalloutsShareState(
                                calloutUpdate.calloutModel,
                                { chatViewPresenter.shareCalloutInChat(calloutUpdate.calloutModel) },
                                PrivateCalloutsUiContext.PrivateCalloutChat,
                                chatViewPresenter.activeChannel,
                                when (calloutUpdate.calloutModel.type) {
                                    // A watch streak callout gets the flame icon. Every other
                                    // callout type gets the subscribe icon.
                                    PrivateCalloutsType.WATCH_STREAK_REACHED -> R.drawable.flame
                                    else -> R.drawable.subscribe
                                }
                            )
                        )
                        chatMessageInputRequestUpdater.pushUpdate(ChatMessageInputRequest.OpenKeyboardAndFocus())
                    } else {
                        chatViewPresenter.shareCalloutInChat(calloutUpdate.calloutModel)
                    }
                }
                is PrivateCalloutsUpdate.BeginGuestStarParticipationFlow -> launchGuestStarParticipationFlow()
            }
        }
    }

    // Viewer list show and hide requests map to the chat overlay. A row click opens the user
    // dialog with no metadata and no options.
    private fun bindViewerListComponents() {
        directSubscribe(
            flowable = viewerListPresenter.viewEventObserver(),
            onNext =
                { event ->
                    when (event) {
                        is ViewerListViewDelegate.Event.ShowViewerListRequested -> chatOverlayPresenter.show(
                            event.viewDelegate
                        )
                        is ViewerListViewDelegate.Event.HideViewerListRequested -> chatOverlayPresenter.hide()
                        is ViewerListViewDelegate.Event.OnUserRowClicked -> showChatUserDialog(event.username)
                    }
                }
        )
    }

    // Called for age gating only. It disables both message input and sending, and no code in this
    // class enables them again.
    private fun disableChatInputForAgeGating() {
        chatMessageInputRequestUpdater.pushUpdate(ChatMessageInputRequest.SetMessageInputAndSendEnabled(false))
    }

    // Always runs with the delegate most recently paired in init, so delegate-dependent bindings
    // use whichever view is currently attached.
    private fun handleInternalEvent(
        event: InternalEvent,
        delegate: ChatViewDelegate
    ) {
        when (event) {
            is InternalEvent.Tier2UiBound -> inflateAndBindChatUI()
            is InternalEvent.Tier3UiBound -> {
                // Each Tier3UiBound runs all six bindings, and most of them add new subscriptions
                // on every run. A channel change therefore stacks subscriptions on top of the
                // earlier ones.
                inflateAndBindCommunityPoints()
                bindLeaderboardComponents()
                bindViewerListComponents()
                bindDropsClaim(delegate)
                bindCommunityHighlights(event.channelForChat)
                bindPrivateCallouts(delegate)
            }
            is InternalEvent.KeyboardOrBottomWidgetVisibilityChanged -> chatEventUpdater.pushUpdate(
                LiveChatEvent.KeyboardOrBottomWidgetVisibilityChanged(event.isVisible)
            )
        }
    }

    // Runs on Tier2UiBound, after the chat view factory has inflated the view. A started raid
    // forces landscape chat to show.
    private fun inflateAndBindChatUI() {
        directSubscribe(raidEventProvider.dataObserver().ofType(RaidEvent.RaidStarted::class.java)) {
            chatEventUpdater.pushUpdate(LiveChatEvent.ForceShowLandscapeChatRequested)
        }

        // Uses the same experiment check as the init registration of the resub compose presenter.
        if (isImprovedSubAnniversaryDisabled()) {
            chatViewPresenter.setResubNotificationPinnedMessageListener(resubNotificationPinnedMessageListener)
        }

        observeBitsPurchaseRequests()

        // These subscriptions belong to chatViewPresenter, not to this presenter. The player
        // counts as normal or theatre whenever it is in neither mini nor picture-in-picture mode.
        chatViewPresenter.directSubscribe(
            flowable = playerModeProvider.playerModeObserver(),
            onNext =
                { playerMode ->
                    chatViewPresenter.isPlayerModeNormalOrTheatre = !playerMode.isMiniOrPipPlayerMode()
                })
        // The observer is cast to a nullable element type so that it matches the callout
        // presenter's parameter type.
        privateCalloutsPresenter.subscribeToPlayerModeChanges(playerModeProvider.playerModeObserver() as Flowable<PlayerMode?>)

        // Only the SUBSCRIBER restriction opens the subscription flow. When the restriction has no
        // CTA text id, the tracking metadata gets a null resource.
        chatViewPresenter.directSubscribe(chatRestrictionsDisplayTypeProvider.dataObserver()) { ctaType ->
            if (ctaType == ChatRestrictionsDisplayType.SUBSCRIBER) {
                showSubscriptionPresenter(
                    SubscribeButtonTrackingMetadata(
                        ctaType.ctaTextResId?.let { StringResource.fromStringId(it) }
                    )
                )
            }
        }

        // The chat mode metadata acts only as a gate: goal events are dropped until that metadata
        // has emitted once, and the metadata itself is ignored. Each goal event opens the
        // subscription page it names, with the sub goal detail used as the subscription screen.
        chatViewPresenter.directSubscribe(
            flowable = chatViewPresenter.creatorGoalEventObserver.withLatestFrom(
                chatModeMetadataProvider.dataObserver()
            ) { (goalEvent, subGoalDetail), metadata ->
                Triple(goalEvent, subGoalDetail, metadata)
            }
        ) { (goalEvent, subGoalDetail) ->
            showSubscriptionPresenter(
                goalEvent.subscribeButtonTrackingMetadata,
                goalEvent.pageType,
                commerceMetadata = subGoalDetail
            )
        }

        // Commerce notices are wired only when the experiment enables them or when they are
        // enabled for debugging.
        if (commerceNoticesExperiment.showNotices() || commerceNoticesExperiment.showNoticesForDebug()) {
            maybeShowCommerceNotice()
        }

        directSubscribe(chatRulesEventDataProvider.dataObserver()) { event ->
            onChatRulesEventReceived(event)
        }

        // The player mode is also forwarded to the extensions pager, if one exists. Entering mini
        // or picture-in-picture mode closes the chat settings.
        directSubscribe(playerModeProvider.playerModeObserver()) { playerMode ->
            chatViewPresenter.extensionsPagerPresenter?.onPlayerModeChanged(playerMode)
            if (playerMode.isMiniOrPipPlayerMode()) {
                chatMessageInputRequestUpdater.pushUpdate(ChatMessageInputRequest.CloseChatSettings)
            }
        }
    }

    // Community points are inflated before their events are observed. Show and hide requests are
    // mapped to the chat overlay.
    private fun inflateAndBindCommunityPoints() {
        liveChannelCommunityPointsPresenter.inflateAndBindCommunityPoints()
        directSubscribe(liveChannelCommunityPointsPresenter.viewEventObserver()) { event ->
            when (event) {
                is LiveChannelCommunityPointsPresenter.ViewEvent.ShowCommunityPointsOverlayRequested ->
                    chatOverlayPresenter.show(event.viewDelegate)
                is LiveChannelCommunityPointsPresenter.ViewEvent.HideCommunityPointsOverlayRequested -> {
                    chatOverlayPresenter.hide()
                    // The community points drawer is toggled, with the DISMISS back strategy, only
                    // when the hide event asks for it.
                    if (event.toggleCommunityPointsDrawerVisibility) {
                        chatDrawerRequestUpdater.pushUpdate(
                            ChatDrawerRequest.ToggleCommunityPointsDrawer(CommunityPointsRewardsBackStrategy.DISMISS)
                        )
                    }
                }
            }
        }
    }

    // Stores the stream and the channel together. The private callouts presenter is bound only to
    // a non-null channel.
    private fun initializeForStreamModel(streamModel: StreamModel?, channelModel: ChannelModel?) {
        this.loadedStreamModel = streamModel
        this.channelModel = channelModel
        channelModel?.let {
            privateCalloutsPresenter.bindChannelModel(it)
        }
    }

    // Returns true whenever the user is not in the on group of the IMPROVED_SUB_ANNIVERSARY binary
    // experiment.
    private fun isImprovedSubAnniversaryDisabled(): Boolean {
        return !experimentHelper.isInOnGroupForBinaryExperiment(Experiment.IMPROVED_SUB_ANNIVERSARY)
    }

    // Does nothing unless both the loaded stream and the channel are set. It records an accepted
    // request invite from a private callout, then opens the participation flow for the channel id
    // as a string.
    private fun launchGuestStarParticipationFlow() {
        loadedStreamModel.ifNotNull(channelModel) { streamModel, channelModel ->
            guestStarTracker.trackRequestAction(
                channelModel.id,
                guestStarSessionId.toString(),
                streamModel.id,
                RequestAction.AcceptRequestInvite,
                isEligibleDropper,
                RequestActionLocation.PrivateCallout
            )
            guestStarRouter.launchGuestStarParticipationFlow(
                activity,
                GuestStarRouter.LaunchOption.ChannelId(channelModel.id.toString()),
                GuestStarGuestEntryPoint.PRIVATE_CALLOUT
            )
        }
    }

    // Subscription pager requests from commerce notices open the resubscribe flow. channelModel is
    // read only once, when this method runs; if it is still null then, no resub education is
    // requested.
    private fun maybeShowCommerceNotice() {
        directSubscribe(commerceNoticesPresenter.showSubPagerEventObserver()) {
            showSubscriptionPresenter(
                SubscribeButtonTrackingMetadata(StringResource.fromStringId(tv.twitch.android.core.strings.R.string.resubscribe)),
                SubscriptionPageType.SubscribePageType,
                SubscriptionScreen.COMMERCE_NOTICE_2536
            )
        }
        channelModel?.let {
            commerceNoticesPresenter.maybeShowChannelResubEducation(
                channelName = it.displayName,
                channelId = it.id.toString()
            )
        }
    }

    // Only ShowBitsPurchaseListRequested is handled. On Amazon or Meta VR builds, a commerce
    // session is tracked and the bits purchase URL opens in the browser. On every other build, the
    // in-app bottom sheet is used.
    private fun observeBitsPurchaseRequests() {
        directSubscribe(chatCommerceRequestProvider.dataObserver()) { request ->
            if (request is ChatCommerceRequest.ShowBitsPurchaseListRequested) {
                if (deviceBuildConfig.isAmazonOrMetaVr()) {
                    purchaseTracker.startSessionTracking(
                        CommerceSessionTrackingData(
                            source = request.sourceScreen,
                            productType = CommerceProductType.Bits,
                            channelId = request.channelId,
                            chatModeMetadata = chatModeMetadataProvider.chatModeMetadata
                        ),
                        resource = request.buttonText
                    )
                    browserRouter.launchBrowserWithUrl(
                        activity,
                        tv.twitch.android.core.strings.R.string.bits_purchase_url
                    )
                } else {
                    showBitsPurchaseBottomSheet(request.buttonText, request.sourceScreen)
                }
            }
        }
    }

    // Clearing inputs resets the message input view. Overlay visibility is re-published as a
    // LiveChatEvent.
    private fun observeChatOverlayEvents() {
        directSubscribe(chatOverlayPresenter.eventsObserver()) { event ->
            when (event) {
                ChatOverlayPresenter.Event.ClearInputsRequested -> {
                    chatMessageInputRequestUpdater.pushUpdate(ChatMessageInputRequest.ResetMessageInputView(true))
                }
                is ChatOverlayPresenter.Event.OverlayVisibilityChanged -> {
                    chatEventUpdater.pushUpdate(LiveChatEvent.ChatOverlayVisibilityChanged(event.isVisible))
                }
            }
        }
    }

    // Chat follows the stream, channel and eligibility only while active and attached; consecutive
    // models with the same id are ignored, so switching back to an earlier channel restarts it.
    private fun observeChatReadyState() {
        // The final distinctUntilChanged on the Triple skips emissions whose stream, channel and
        // eligibility are all equal to the previous ones. Age gating only disables input and never
        // sets the channel. Restricted kinds other than age gating and sub-only are ignored.
        directSubscribe(
            onActiveAndAttachedObservable().switchMapFlowable(
                Flowable.combineLatest(
                    streamModelProvider.dataObserver().distinctUntilChanged { it: StreamModel -> it.id },
                    chatChannelProvider.dataObserver().distinctUntilChanged { it: ChannelModel -> it.id },
                    watchEligibilityProvider.dataObserver()
                ) { streamModel, channel, watchEligibility ->
                    Triple(streamModel, channel, watchEligibility)
                }.distinctUntilChanged()
            )
        ) { (streamModel, channel, watchEligibility) ->
            when (watchEligibility) {
                is TheatreWatchEligibility.Restricted.AgeGating -> {
                    disableChatInputForAgeGating()
                }
                TheatreWatchEligibility.NoRestrictions, is TheatreWatchEligibility.Restricted.SubOnly -> {
                    // The shared fields are set before chat starts, so later flows see the same
                    // stream and channel that chat uses.
                    initializeForStreamModel(streamModel, channel)
                    startChat(streamModel, channel)
                }
                else -> {}
            }
        }

        // A fallback stream model that carries only a channel name still sets the chat channel, as
        // live video with the current playback session id. This path does not consult watch
        // eligibility.
        directSubscribe(
            flowable = onActiveAndAttachedObservable().switchMapFlowable(
                channelNameOnlyFallbackStreamModelProvider.dataObserver()
            )
        ) { fallbackStreamModel ->
            chatViewPresenter.setChannel(
                FallbackChannelInfo(name = fallbackStreamModel.channelName),
                playbackSessionIdManager.playbackSessionId,
                StreamType.LIVE_VIDEO
            )
        }
    }

    // The only request, ShowPrompt, asks the chat presenter to show the rules. It is delivered
    // only while the presenter is active and attached.
    private fun observeChatRulesRequests() {
        directSubscribe(
            flowable = onActiveAndAttachedObservable().switchMapFlowable(
                chatRulesRequestDataProvider.dataObserver()
            )
        ) { request ->
            when (request) {
                ChatRulesRequest.ShowPrompt -> chatViewPresenter.tryShowChatRules()
            }
        }
    }

    // Each emission overwrites isEligibleDropper, which the guest star request tracking reads
    // later.
    private fun observeDropInsEligibility() {
        // Consecutive models with the same channel id do not re-subscribe; switchMap drops the
        // previous channel's eligibility stream.
        directSubscribe(
            streamModelProvider.dataObserver()
                .distinctUntilChanged { it: StreamModel -> it.channelId }
                .switchMap { dropInsRepository.observeDropInEligibility(it.channelId.toString()) }
        ) { isEligibleDropInViewer -> isEligibleDropper = isEligibleDropInViewer }
    }

    // A guest click opens a user dialog that can report the livestream. The report extras carry
    // the session's channel id, its session id and the user ids of all its guests, and the profile
    // card is placed as a guest star card.
    private fun observeGuestClickEvents() {
        directSubscribe(
            flowable = onActiveAndAttachedObservable().switchMapFlowable(
                guestStarLiveGuestsPresenter.presenterEventObserver
            )
        ) { event ->
            when (event) {
                is GuestStarLiveGuestsPresenter.PresenterEvent.GuestClickEvent -> {
                    val reportType = ReportContentType.LIVESTREAM_REPORT
                    val username = event.guestClicked.displayName
                    val supportedReportExtras = GuestStarReportExtras(
                        event.activeSession.session.channelId,
                        event.activeSession.session.sessionId,
                        event.activeSession.session.guests.map { it.userId }
                    )

                    chatViewPresenter.showChatUserDialog(
                        userName = username,
                        show = OptionsToShow(true, true, false, false, false, true),
                        reportContentType = reportType,
                        profileCardLocationOverride = ProfileCardLocation.GuestStar,
                        reportContentExtras = supportedReportExtras
                    )
                }
            }
        }
    }

    // Keeps guestStarSessionId current: it is the session id while a session is active, and null
    // when there is none.
    private fun observeGuestStarSession() {
        directSubscribe(requestToJoinRepository.guestStarSessionForViewerObserver()) {
            guestStarSessionId = when (it) {
                is GuestStarSessionForViewerResponse.ActiveSession -> it.session.sessionId
                is GuestStarSessionForViewerResponse.NoSession -> null
            }
        }
    }

    // Emits true when either the keyboard or the widget container is visible. The value goes
    // through the internal dispatcher, so it is only published once a view delegate has been
    // paired.
    private fun observeKeyboardAndWidgetVisibility() {
        directSubscribe(
            onActiveAndAttachedObservable().switchMapFlowable(
                theatreViewProvider.dataObserver().map { it.isKeyboardVisible || it.isWidgetContainerVisible }
            )
        ) { showKeyboard ->
            internalEventDispatcher.pushEvent(
                InternalEvent.KeyboardOrBottomWidgetVisibilityChanged(showKeyboard)
            )
        }
    }

    // Each pre-transition signal for picture-in-picture is passed on to the leaderboards
    // presenter.
    private fun observePipPreTransition() {
        directSubscribe(pipPreTransitionProvider.dataObserver()) {
            onPictureInPictureModeRequested()
        }
    }

    // A click on the view count opens the viewer list. Every other player overlay event is
    // ignored.
    private fun observePlayerOverlayEvents() {
        directSubscribe(
            flowable = onActiveAndAttachedObservable().switchMapFlowable(
                playerOverlayEventProvider.dataObserver()
            )
        ) { overlayEvent ->
            when (overlayEvent) {
                RxPlayerOverlayEvent.ViewCountClicked -> showViewerList()
                else -> Unit
            }
        }
    }

    // Each overlay event from request-to-join shows the guest star requests presenter.
    private fun observeRequestToJoinOverlayEvents() {
        directSubscribe(requestToJoinOverlayEventProvider.dataObserver()) {
            guestStarRequestsPresenter.show()
        }
    }

    // The view is inflated before Tier2UiBound is pushed, so inflateAndBindChatUI binds to an
    // inflated chat view.
    private fun observeTheatreInitTiers() {
        directSubscribe(theatreInitTierProvider.observerForTier(TheatreInitializationTier.TIER_2)) {
            chatViewFactory.inflate()
            internalEventDispatcher.pushEvent(InternalEvent.Tier2UiBound)
        }
        // After Tier 3 each new chat channel produces a Tier3UiBound; stream model updates for the
        // same channel don't, so the widget bindings don't add their subscriptions again.
        directSubscribe(
            flowable = theatreInitTierProvider.observerForTier(TheatreInitializationTier.TIER_3)
                .flatMapPublisher { chatChannelProvider.dataObserver().distinctUntilChanged { it: ChannelModel -> it.id } }
        ) { channel ->
            internalEventDispatcher.pushEvent(
                InternalEvent.Tier3UiBound(channel)
            )
        }
    }

    // Called on each attach, and both subscriptions are disposed on detach, so re-attaching does
    // not duplicate them. Drawer visibility and extension visibility are re-published as
    // LiveChatEvents.
    private fun observeViewDelegateEvents(delegate: ChatViewDelegate) {
        directSubscribe(
            flowable = chatWidgetVisibilityObserver.chatDrawersVisibility(),
            disposeOn = DisposeOn.VIEW_DETACHED,
            onNext = { chatEventUpdater.pushUpdate(LiveChatEvent.LandscapeWidgetVisibilityChanged(it)) })
        directSubscribe(
            flowable = delegate.viewEventsObserver(),
            disposeOn = DisposeOn.VIEW_DETACHED,
            onNext = {
                when (it) {
                    is ChatViewDelegate.Event.ExtensionsVisibilityChanged ->
                        chatEventUpdater.pushUpdate(LiveChatEvent.ExtensionVisibilityChanged(it.isVisible))
                }
            }
        )
    }

    // Rules shown and rules dismissed become a visibility change. Every other rules event is
    // ignored.
    private fun onChatRulesEventReceived(event: ChatRulesEvent) {
        when (event) {
            is ChatRulesEvent.ChatRulesShown -> {
                chatEventUpdater.pushUpdate(
                    LiveChatEvent.ChatRulesVisibilityChanged(isVisible = true)
                )
            }
            is ChatRulesEvent.ChatRulesDismissed -> {
                chatEventUpdater.pushUpdate(
                    LiveChatEvent.ChatRulesVisibilityChanged(isVisible = false)
                )
            }
            else -> Unit
        }
    }

    private fun onPictureInPictureModeRequested() {
        leaderboardsPresenter.onPictureInPictureModeRequested()
    }

    // Inside the MEOW_BITS_PURCHASE experiment only the channel is required. The sheet is shown
    // first, and then bundles and balance load for that channel. Outside the experiment, both the
    // stream and the channel must be set. The coordinator is asked for a non-fullscreen bottom
    // sheet holding the lazily built presenter's view, and then bundles load.
    private fun showBitsPurchaseBottomSheet(buttonText: StringResource, sourceScreen: BitsPurchaseScreen) {
        if (experimentHelper.isInOnGroupForBinaryExperiment(Experiment.MEOW_BITS_PURCHASE)) {
            channelModel.ifNotNull { channel ->
                meowBitsPurchasePresenter.show(
                    sourceScreen,
                    channel.id,
                    buttonText
                )
                meowBitsPurchasePresenter.loadBitsBundles()
                meowBitsPurchasePresenter.loadBitsBalance(channel.id)
            }
        } else {
            loadedStreamModel.ifNotNull(channelModel) { _, channel ->
                theatreCoordinatorRequestUpdater.pushUpdate(
                    TheatreCoordinatorRequest.ShowBottomSheetRequested(
                        viewDelegate = bitsPurchasePresenter.viewDelegate,
                        fullScreen = false
                    )
                )
                bitsPurchasePresenter.loadBundles(
                    channel.id,
                    buttonText,
                    sourceScreen
                )
            }
        }
    }

    // Only the username, metadata and options are passed on to the chat presenter.
    private fun showChatUserDialog(
        username: String,
        metadata: ChatModeMetadata? = null,
        entitlementId: String? = null,
        entitlementType: String? = null,
        options: OptionsToShow? = null
    ) {
        chatViewPresenter.showChatUserDialog(
            userName = username,
            metadata = metadata,
            show = options
        )
    }

    // The page type defaults to SubscribePageType and the screen defaults to THEATRE_MODE. The
    // request captures the chat mode metadata current at call time, and the same request object is
    // pushed to both the dispatcher and the theatre commerce updater.
    private fun showSubscriptionPresenter(
        metadata: SubscribeButtonTrackingMetadata,
        pageType: SubscriptionPageType = SubscriptionPageType.SubscribePageType,
        commerceMetadata: SubscriptionScreen = SubscriptionScreen.THEATRE_MODE
    ) {
        val commerceRequest = TheatreCommerceRequest.ShowSubscriptionOptionsRequested(
            subscriptionPageType = pageType,
            subscribeButtonTrackingMetadata = metadata,
            subscriptionScreen = commerceMetadata,
            chatModeMetadata = chatModeMetadataProvider.chatModeMetadata
        )
        commerceRequestDispatcher.pushEvent(commerceRequest)
        theatreCommerceRequestUpdater.pushUpdate(commerceRequest)
    }

    private fun showViewerList() {
        // Nothing is shown until a channel with a name has been set.
        channelModel?.name?.let { viewerListPresenter.show(it) }
    }

    // By default the stream type comes from the stream model. The chat presenter gets the channel
    // with the current playback session id, and then the stream id as its broadcast id.
    private fun startChat(
        streamModel: StreamModel,
        channelModel: ChannelModel,
        streamType: StreamType = streamModel.streamType
    ) {
        chatViewPresenter.setChannel(
            channelModel,
            playbackSessionIdManager.playbackSessionId,
            streamType
        )
        chatViewPresenter.setBroadcastId(streamModel.id)
    }

    // The chat view container becomes this presenter's container. The overlay container goes to
    // the chat overlay presenter, and the other two containers are pushed into the observers that
    // attach and bindPrivateCallouts read.
    fun attachViewContainers(
        chatViewContainer: ViewDelegateContainer,
        chatOverlayContainer: ViewDelegateContainer,
        widgetContainer: ViewGroup,
        landscapePrivateCalloutsContainer: ViewGroup
    ) {
        setViewDelegateContainer(chatViewContainer)
        chatOverlayPresenter.attachChatOverlayContainer(chatOverlayContainer)
        widgetContainerObserver.pushState(widgetContainer)
        landscapePrivateCalloutsContainerObserver.pushState(landscapePrivateCalloutsContainer)
    }

    override fun onViewDetached() {
        super.onViewDetached()
        // Bits in-app purchase state is cleaned up after the base detach handling has run.
        bitsIapManager.cleanup()
    }

    override fun attach(viewDelegate: ChatViewDelegate) {
        super.attach(viewDelegate)
        // The chat presenter receives the same delegate right after the base attach.
        chatViewPresenter.attachViewDelegate(viewDelegate)
        // The widget container is forwarded again on every attach, and the subscription ends when
        // the view detaches.
        directSubscribe(
            widgetContainerObserver.stateObserver(),
            DisposeOn.VIEW_DETACHED
        ) { widgetContainer ->
            chatViewPresenter.setWidgetContainer(widgetContainer.toContainer())
        }
        observeViewDelegateEvents(viewDelegate)
    }
}
