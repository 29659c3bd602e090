/*
 * Drives the chat column of a channel profile screen: it combines a chat view presenter, community
 * points, leaderboards and bits or subscription purchase flows around one shared bottom sheet. The
 * init block registers the sub-presenters for lifecycle events and starts listening for bits
 * purchase requests. Once chat is connected and active, it also tracks a page view and can
 * collapse the action bar. attach binds the view delegate, chat restrictions, community points and
 * the leaderboard. Community points, the leaderboard pager and the bits purchase UI each show
 * their own content in the same bottom sheet, and back presses go to that sheet.
 */
package tv.twitch.android.feature.profile.chat

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import tv.twitch.android.app.core.DeviceBuildConfig
import tv.twitch.android.app.core.removeFromParentAndAddTo
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.fragments.HasCollapsibleActionBar
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.chat.ChannelState
import tv.twitch.android.models.commerce.BitsPurchaseScreen
import tv.twitch.android.models.commerce.SubscriptionScreen
import tv.twitch.android.models.subscriptions.SubscribeButtonTrackingMetadata
import tv.twitch.android.models.subscriptions.SubscriptionPageType
import tv.twitch.android.models.subscriptions.toSubscriptionChannelModel
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.routing.routers.BitsRouter
import tv.twitch.android.routing.routers.BrowserRouter
import tv.twitch.android.routing.routers.SubscriptionRouter
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.bits.BitsPurchaseViewDelegate
import tv.twitch.android.shared.bits.ChatCommerceRequest
import tv.twitch.android.shared.bits.billing.BitsPurchasePresenter
import tv.twitch.android.shared.chat.ChatViewPresenter
import tv.twitch.android.shared.chat.chatuserdialog.OptionsToShow
import tv.twitch.android.shared.chat.pub.IChatConnectionController
import tv.twitch.android.shared.chromecast.view.TwitchMiniControllerPresenter
import tv.twitch.android.shared.community.points.presenters.LiveChannelCommunityPointsPresenter
import tv.twitch.android.shared.leaderboards.ILeaderboardsPresenter
import tv.twitch.android.shared.leaderboards.LeaderboardsExperimentPresenter
import tv.twitch.android.shared.leaderboards.pager.LeaderboardsPagerDisplay
import tv.twitch.android.shared.messageinput.pub.ChatDrawerRequest
import tv.twitch.android.shared.messageinput.pub.chatrestrictions.ChatRestrictionsDisplayType
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadataProvider
import tv.twitch.android.shared.profile.ProfileFragmentsViewModel
import tv.twitch.android.shared.subscriptions.CommerceProductType
import tv.twitch.android.shared.subscriptions.CommercePurchaseTracker
import tv.twitch.android.shared.subscriptions.CommerceSessionTrackingData
import tv.twitch.android.shared.subscriptions.pub.ISubscriptionTracker
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate
import tv.twitch.android.util.NullableUtils
import tv.twitch.android.util.Optional
import tv.twitch.android.util.RandomUtil
import tv.twitch.android.util.safeSubscribe

class ChannelChatPresenter @Inject constructor(
    chatViewPresenterFactory: ChatViewPresenter.Factory,
    private val activity: FragmentActivity,
    private val channel: ChannelInfo,
    private val bitsPurchasePresenterProvider: Provider<BitsPurchasePresenter>,
    private val bottomSheetDelegate: BottomSheetBehaviorViewDelegate,
    private val deviceBuildConfig: DeviceBuildConfig,
    private val pageViewTracker: PageViewTracker,
    chatConnectionController: IChatConnectionController,
    twitchMinicontrollerPresenterOptional: Optional<TwitchMiniControllerPresenter>,
    private val subscriptionRouter: SubscriptionRouter,
    private val hasCollapsibleActionBar: HasCollapsibleActionBar,
    private val browserRouter: BrowserRouter,
    private val subscriptionTracker: ISubscriptionTracker,
    private val liveChannelCommunityPointsPresenter: LiveChannelCommunityPointsPresenter,
    private val leaderboardsPresenter: LeaderboardsExperimentPresenter,
    private val chatRestrictionsDisplayTypeProvider: DataProvider<ChatRestrictionsDisplayType>,
    private val chatDrawerRequestUpdater: DataUpdater<ChatDrawerRequest>,
    private val viewModel: ProfileFragmentsViewModel,
    @Named("collapseActionBar") private val collapseActionBar: Boolean,
    private val chatCommerceRequestProvider: DataProvider<ChatCommerceRequest>,
    private val experimentHelper: ExperimentHelper,
    private val chatModeMetadataProvider: ChatModeMetadataProvider,
    private val bitsRouter: BitsRouter,
    private val purchaseTracker: CommercePurchaseTracker,
) : BasePresenter() {

    // Null until attach runs; showBitsPurchaseBottomSheet only moves the purchase view into the
    // container when this is set.
    private var viewDelegate: ChannelChatViewDelegate? = null

    // A single lambda instance, passed as the close listener each time the native bits purchase
    // sheet is shown, so closing it hides the shared sheet.
    private val hideBottomSheetListener = { bottomSheetDelegate.hide() }

    private val chatViewPresenter = chatViewPresenterFactory.createChatViewPresenter()

    // Lazy, so the provider is only asked for a presenter on the first native bits purchase, and
    // that presenter is registered for lifecycle events at that moment rather than in init.
    private val bitsPurchasePresenter: BitsPurchasePresenter by lazy {
        bitsPurchasePresenterProvider.get().apply {
            this@ChannelChatPresenter.registerSubPresentersForLifecycleEvents(this)
        }
    }

    init {
        registerSubPresentersForLifecycleEvents(
            liveChannelCommunityPointsPresenter,
            chatViewPresenter,
            leaderboardsPresenter
        )
        // The mini controller is optional and joins lifecycle events only when present.
        twitchMinicontrollerPresenterOptional.ifPresent { twitchMinicontrollerPresenter ->
            registerSubPresenterForLifecycleEvents(twitchMinicontrollerPresenter)
        }

        // Subscribes at construction, before attach, so a request that arrives early reaches
        // showBitsPurchaseBottomSheet while viewDelegate is still null.
        observeBitsPurchaseRequests()

        val connectionStateObserver = chatConnectionController.chatConnectionStateObserver(channel.id)
        // switchMap swaps to the chat presenter's active stream on each Connected emission and
        // drops the earlier one; every true value that passes the filter runs the block again.
        asyncSubscribe(
            connectionStateObserver
                .ofType(ChannelState.Connected::class.java)
                .switchMap { chatViewPresenter.onActiveObserver() }
                .filter { isActive -> isActive }
        ) {
            trackEvents()
            if (collapseActionBar) {
                hasCollapsibleActionBar.collapseActionBar(true)
            }
        }
    }

    // Moves the sheet's content view into the given container, then builds a new
    // BitsPurchaseViewDelegate inside that content view and attaches it to the purchase presenter;
    // each call creates a fresh view delegate.
    private fun attachBitsPurchaseView(viewGroup: ViewGroup) {
        bottomSheetDelegate.contentView.removeFromParentAndAddTo(viewGroup)
        val createdView = BitsPurchaseViewDelegate
            .create(activity, bottomSheetDelegate.contentView as ViewGroup)
        bitsPurchasePresenter.attachViewDelegate(createdView)
    }

    // Inflates the points UI first, then maps its overlay events onto the shared sheet: a show
    // request displays the given view delegate and a hide request hides the sheet.
    private fun bindCommunityPoints() {
        liveChannelCommunityPointsPresenter.inflateAndBindCommunityPoints()

        directSubscribe(liveChannelCommunityPointsPresenter.viewEventObserver(),
            onNext = { viewEvent ->
                when (viewEvent) {
                    is LiveChannelCommunityPointsPresenter.ViewEvent.ShowCommunityPointsOverlayRequested -> {
                        bottomSheetDelegate.show(viewEvent.viewDelegate)
                    }

                    is LiveChannelCommunityPointsPresenter.ViewEvent.HideCommunityPointsOverlayRequested -> bottomSheetDelegate.hide()
                }

            })
    }

    // When the binary experiment is in its on group, bits purchases open a dialog fragment instead
    // of the in-sheet purchase view.
    private fun isMeowBitsExperimentEnabled(): Boolean {
        return experimentHelper.isInOnGroupForBinaryExperiment(Experiment.MEOW_BITS_PURCHASE)
    }

    // Always uses the PROFILE_OTHER screen, tracks the tap before routing, passes isEligible as
    // false, and reads the chat mode metadata at call time.
    private fun launchSubscriptionDialog(
        ctaButtonText: StringResource?,
        subscriptionPageType: SubscriptionPageType
    ) {
        val subscriptionScreen = SubscriptionScreen.PROFILE_OTHER
        subscriptionTracker.trackTapSubscribe(subscriptionScreen, channel.id, false)

        subscriptionRouter.showSubscriptionPagerDialogFragment(
            activity = activity,
            subscriptionChannelModel = channel.toSubscriptionChannelModel(),
            pageType = subscriptionPageType,
            screen = subscriptionScreen,
            isEligible = false,
            subscribeButtonTrackingMetadata = SubscribeButtonTrackingMetadata(ctaButtonText),
            chatModeMetadata = chatModeMetadataProvider.chatModeMetadata
        )
    }

    // Only ShowBitsPurchaseListRequested is handled. Amazon or Meta VR builds start commerce
    // session tracking and then open the bits purchase URL in a browser. Other builds go through
    // showBitsPurchaseBottomSheet.
    private fun observeBitsPurchaseRequests() {
        directSubscribe(chatCommerceRequestProvider.dataObserver(),
            onNext = { chatCommerceRequest ->
                @Suppress("when_can_be_simplified")
                when (chatCommerceRequest) {
                    is ChatCommerceRequest.ShowBitsPurchaseListRequested -> {
                        if (deviceBuildConfig.isAmazonOrMetaVr()) {
                            purchaseTracker.startSessionTracking(
                                CommerceSessionTrackingData(
                                    source = chatCommerceRequest.sourceScreen,
                                    productType = CommerceProductType.Bits,
                                    channelId = chatCommerceRequest.channelId,
                                    chatModeMetadata = chatModeMetadataProvider.chatModeMetadata,
                                ),
                                chatCommerceRequest.buttonText
                            )
                            browserRouter.launchBrowserWithUrl(
                                activity = activity,
                                urlStringResId = R.string.bits_purchase_url
                            )
                        } else {
                            NullableUtils.ifNotNull(bottomSheetDelegate, channel) { _, _ ->
                                showBitsPurchaseBottomSheet(
                                    buttonText = chatCommerceRequest.buttonText,
                                    sourceScreen = chatCommerceRequest.sourceScreen
                                )
                            }
                        }
                    }
                }
            })
    }

    // Builds an anonymous display that puts the leaderboard pager in the shared sheet and tracks
    // whether it is shown, then routes leaderboard events to gift, bits or user flows.
    private fun setUpLeaderboard() {
        val leaderboardsPagerDisplay = object : LeaderboardsPagerDisplay {
            private var isPagerDisplayed: Boolean = false

            override fun isPagerDisplayed(): Boolean = isPagerDisplayed
            private var disposable: Disposable? = null

            override fun show(viewDelegate: BaseViewDelegate) {
                bottomSheetDelegate.show(viewDelegate)
                isPagerDisplayed = true

                // Drops any state listener from an earlier show, so repeated shows keep one
                // subscription instead of stacking them.
                disposable?.dispose()

                disposable = bottomSheetDelegate.eventObserver()
                    .ofType(BottomSheetBehaviorViewDelegate.BottomSheetEvent.StateChanged::class.java)
                    .safeSubscribe {
                        // BottomSheetBehavior.STATE_COLLAPSED
                        if (it.newState == 4) {
                            leaderboardsPresenter.hide()
                            cleanUp()
                        }
                    }
            }

            // Only hides the sheet; the displayed flag is reset later by the collapse event seen
            // in show, not here.
            override fun hide() = bottomSheetDelegate.hide()

            // Resets the displayed flag and disposes the state subscription; a later show
            // subscribes again.
            fun cleanUp() {
                isPagerDisplayed = false
                disposable?.dispose()
                disposable = null
            }
        }

        leaderboardsPresenter.attachLeaderboardPagerDisplayer(leaderboardsPagerDisplay)
        // Disposed when the view detaches. Each event hides the pager first, so the next flow does
        // not open on top of it.
        directSubscribe(
            leaderboardsPresenter.observeLeaderboardEvents(),
            disposeOn = DisposeOn.VIEW_DETACHED,
            onNext = { event ->
                @Suppress("when_can_be_simplified")
                when (event) {
                    is ILeaderboardsPresenter.Event.GiftSubFlowRequested -> {
                        leaderboardsPagerDisplay.hide()
                        // Opens the subscription pager on the gift page, using the button text
                        // carried by the event.
                        launchSubscriptionDialog(
                            ctaButtonText = (event).buttonText,
                            subscriptionPageType = SubscriptionPageType.GiftPageType,
                        )
                    }

                    ILeaderboardsPresenter.Event.SendBitsFlowRequested -> {
                        leaderboardsPagerDisplay.hide()
                        // Asks the chat drawer to open its bits picker instead of a purchase flow.
                        chatDrawerRequestUpdater.pushUpdate(ChatDrawerRequest.ShowBitsPicker)
                    }

                    is ILeaderboardsPresenter.Event.UsernameClicked -> {
                        leaderboardsPagerDisplay.hide()
                        // Opens the chat user dialog for the clicked name with default
                        // OptionsToShow.
                        chatViewPresenter.showChatUserDialog(
                            userName = (event).username,
                            metadata = chatModeMetadataProvider.chatModeMetadata,
                            show = OptionsToShow()
                        )
                    }
                }
            },
        )
    }

    // Under the experiment, hands off to the bits dialog fragment. Otherwise it reattaches the
    // purchase view when a view delegate exists, loads bundles for this channel, sets the close
    // listener and shows the purchase view in the sheet.
    private fun showBitsPurchaseBottomSheet(
        buttonText: StringResource,
        sourceScreen: BitsPurchaseScreen
    ) {
        if (isMeowBitsExperimentEnabled()) {
            bitsRouter.showBitsPurchaseDialogFragment(
                activity,
                sourceScreen,
                channel.id,
                buttonText,
                chatModeMetadataProvider.chatModeMetadata
            )
        } else {
            // With no attached view delegate this step is skipped, but bundles are still loaded
            // and the sheet is still shown.
            viewDelegate?.let { attachBitsPurchaseView(it.bottomSheetContainer) }
            bitsPurchasePresenter.loadBundles(channel.id, buttonText, sourceScreen)
            bitsPurchasePresenter.setOnCloseListener(hideBottomSheetListener)
            bottomSheetDelegate.show(bitsPurchasePresenter.viewDelegate)
        }
    }

    private fun trackEvents() {
        // A successful follow lookup tracks the page view with the follow flag; an error still
        // tracks it, with isFollowing left null.
        directSubscribe(viewModel.getLatestFollowStatus(),
            onSuccess = { isFollowing -> trackPageView(channel, isFollowing) },
            onError = { trackPageView(channel) })
    }

    // isFollowing defaults to null when the follow status is unknown.
    private fun trackPageView(channel: ChannelInfo, isFollowing: Boolean? = null) {
        pageViewTracker.pageView(
            location = "channel_chat",
            channelId = channel.id,
            channelName = channel.name,
            isFollowing = isFollowing
        )
    }

    // Stores the delegate, marks the mode as column chat, binds the chat presenter to the
    // delegate's views and channel, and then wires restrictions, community points and the
    // leaderboard.
    fun attach(viewDelegate: ChannelChatViewDelegate) {
        this.viewDelegate = viewDelegate

        // Pushed before the flows below are wired, so those flows start after the column chat mode
        // has been set.
        chatModeMetadataProvider.pushUpdate(ChatModeMetadata.ColumnChat)

        with(chatViewPresenter) {
            attachViewDelegate(viewDelegate.chatViewDelegate)
            setWidgetContainer(viewDelegate.widgetContainer)
            // A new random 32-character hexadecimal id is generated on every attach.
            setChannel(channel, RandomUtil.generateRandomHexadecimal32Characters(), null)
            bindCommunityHighlights(channel)
        }

        // Disposed on view detach; only the SUBSCRIBER restriction opens the subscribe page. Its
        // optional CTA resource id is converted to an Int string resource, and if none is set the
        // dialog gets a null CTA.
        directSubscribe(chatRestrictionsDisplayTypeProvider.dataObserver(),
            disposeOn = DisposeOn.VIEW_DETACHED,
            onNext = {
                if (it == ChatRestrictionsDisplayType.SUBSCRIBER) {
                    val ctaText = it.ctaTextResId?.toInt()?.let { stringResId ->
                        StringResource.fromStringId(stringResId)
                    }
                    launchSubscriptionDialog(ctaText, SubscriptionPageType.SubscribePageType)
                }
            }
        )

        // Runs on every attach; this subscription uses directSubscribe's default disposal, not
        // VIEW_DETACHED.
        bindCommunityPoints()

        setUpLeaderboard()
    }

    // Passes back presses to the shared bottom sheet and returns its result unchanged.
    fun onBackPressed(): Boolean {
        return bottomSheetDelegate.handleBackPress()
    }
}
