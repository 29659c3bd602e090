/*
 * Runs an onboarding preview that plays recommended live streams one at a time, filtered by the
 * given games, and lets the user move forward, move back, skip or follow before leaving
 * onboarding. attachViewDelegate wires the view and starts the first fetch. loadStreams fills
 * streamerList. showStream starts the player, and the player's Loaded state calls setup, which
 * binds chat, overlay and pub-sub updates for that stream. detachCurrent undoes that binding
 * before each switch. Navigation moves currentStreamIndex over streamerList, and
 * maxSeenStreamIndex records how far the user has got. That value triggers a single interstitial
 * once VIEWER_LIMIT streams have been reached, and it is also passed to every tracked surf action.
 */
package tv.twitch.android.feature.theatre.preview

import android.content.pm.ActivityInfo
import android.text.Html

import androidx.fragment.app.FragmentActivity

import io.reactivex.disposables.Disposable

import javax.inject.Inject
import javax.inject.Named

import kotlin.math.max

import tv.twitch.android.app.core.Experience
import tv.twitch.android.feature.onboarding.dagger.ONBOARDING_SCREEN_NAME
import tv.twitch.android.core.activities.backpress.BackPressManager
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.Onboarding
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.dialog.TwitchAlertDialogButtonModel
import tv.twitch.android.models.player.VideoRequestPlayerType
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.routing.routers.DialogRouter
import tv.twitch.android.routing.routers.DiscoveryRouter
import tv.twitch.android.routing.routers.FollowedRouter
import tv.twitch.android.routing.routers.OnboardingRouter
import tv.twitch.android.routing.routers.TheatreRouter
import tv.twitch.android.shared.chat.ChatDisconnectTiming
import tv.twitch.android.shared.chat.messages.legacy.LiveChatSource
import tv.twitch.android.shared.chat.observables.ChatConnectionController
import tv.twitch.android.shared.chat.pub.events.ChatChannelUpdateEvents
import tv.twitch.android.shared.chat.pub.events.ChatConnectionEvents
import tv.twitch.android.shared.chat.tracking.ChatTracker
import tv.twitch.android.shared.follow.button.FollowLocation
import tv.twitch.android.shared.follow.button.FollowProperties
import tv.twitch.android.shared.follow.button.FollowsManager
import tv.twitch.android.shared.notifications.pub.INotificationsPermissionsHelper
import tv.twitch.android.shared.onboarding.OnboardingTracker
import tv.twitch.android.shared.player.StreamPlayerState
import tv.twitch.android.shared.player.models.PlayerPresenterState
import tv.twitch.android.shared.player.network.stream.IStreamApi
import tv.twitch.android.shared.player.network.stream.RecommendedStreamsLocation
import tv.twitch.android.shared.player.overlay.OverlayLayoutConfiguration
import tv.twitch.android.shared.player.overlay.OverlayLayoutEvents
import tv.twitch.android.shared.player.overlay.stream.SingleStreamOverlayPresenter
import tv.twitch.android.shared.player.presenters.SingleStreamPlayerPresenter
import tv.twitch.android.shared.qna.pub.models.QnaSessionState
import tv.twitch.android.shared.stream.pubsub.StreamUpdatePubSubClient
import tv.twitch.android.shared.stream.pubsub.model.StreamUpdatePubSubEvent
import tv.twitch.android.shared.ui.elements.util.TransitionHelper
import tv.twitch.android.shared.ui.gestures.RxTouchEvent
import tv.twitch.android.util.ToastUtil
import tv.twitch.android.util.safeSubscribe

/**
 * If gamesList is null, loadStreams cannot fetch anything and exits with a network error toast.
 * screenName is used both for the onboarding page view and as the follow source screen.
 */
class PreviewTheatrePresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val streamPlayerPresenterFactory: SingleStreamPlayerPresenter.Factory,
    private val experienceHelper: Experience.Helper,
    private val chatSource: LiveChatSource,
    private val chatConnectionController: ChatConnectionController,
    private val chatTracker: ChatTracker,
    private val toastUtil: ToastUtil,
    private val onboardingTracker: OnboardingTracker,
    private val gamesList: Array<String>?,
    private val followsManager: FollowsManager,
    private val streamOverlayPresenter: SingleStreamOverlayPresenter,
    private val followedRouter: FollowedRouter,
    private val discoveryRouter: DiscoveryRouter,
    private val theatreRouter: TheatreRouter,
    private val onboardingRouter: OnboardingRouter,
    private val dialogRouter: DialogRouter,
    private val streamApi: IStreamApi,
    private val streamUpdatePubSubClient: StreamUpdatePubSubClient,
    private val notificationsPermissionsHelper: INotificationsPermissionsHelper,
    @Named(ONBOARDING_SCREEN_NAME) private val screenName: String,
    private val backPressManager: BackPressManager,
    private val transitionHelper: TransitionHelper,
) : BasePresenter() {

    companion object {
        /**
         * VIEWER_LIMIT is the size of the first fetch and also the interstitial threshold through
         * MAX_VIEWER_INDEX. For example, with a limit of 10, the interstitial appears when the
         * user advances while maxSeenStreamIndex is 9, which means the tenth stream has been
         * shown.
         */
        private const val VIEWER_LIMIT = 10
        /**
         * Fetch size for every fetch after the first, used when the user continues past the
         * interstitial and the list has run out.
         */
        private const val RECOMMENDED_FETCH_LIMIT = 100
        private const val MAX_VIEWER_INDEX = VIEWER_LIMIT
    }

    private val streamPlayerPresenter: SingleStreamPlayerPresenter
    private var channel: ChannelModel? = null
    /**
     * Index into streamerList of the stream being shown. skipStream can briefly set it to -1
     * before showNextStream adds one back.
     */
    private var currentStreamIndex = 0
    /**
     * Starts at -1, meaning no stream has been shown yet. detachCurrent relies on that to skip the
     * out-animation before the very first stream.
     */
    private var maxSeenStreamIndex = -1
    /**
     * Keeps the interstitial to one time per presenter.
     */
    private var interstitialShown = false
    /**
     * Incremented for each showStream call. Only the state subscription holding the latest value
     * acts, so an older stream's Loaded or Error event cannot change the current one.
     */
    private var stateSubscriptionId = 0
    private var stream: StreamModel? = null
    private var viewDelegate: PreviewTheatreViewDelegate? = null
    private val streamerList = mutableListOf<StreamModel>()
    /**
     * Decides whether exit goes to the Following screen or to Discover.
     */
    internal var hasFollowedChannel = false

    /**
     * Keyed by channel name and set only after a successful follow. A missing key counts as not
     * followed.
     */
    internal var followMap: MutableMap<String, Boolean> = mutableMapOf()

    /**
     * Bound to DisposeOn.INACTIVE, so pub-sub updates stop when the presenter goes inactive.
     * onActive reconnects them for the current stream.
     */
    private var streamUpdatesDisposable: Disposable? by AutoDisposeProperty(DisposeOn.INACTIVE)

    /**
     * The player is created for preview theatre mode and does not save a watched position. Both
     * sub-presenters are registered so they receive this presenter's lifecycle events.
     */
    init {
        val playerType = VideoRequestPlayerType.PREVIEW_THEATRE_MODE
        this.streamPlayerPresenter =
            this.streamPlayerPresenterFactory.createSingleStreamPlayerPresenter(playerType)
        this.streamPlayerPresenter.setPlayerType(playerType)
        this.streamPlayerPresenter.setShouldSaveLastWatchedPosition(false)
        registerSubPresenterForLifecycleEvents(this.streamOverlayPresenter)
        registerSubPresenterForLifecycleEvents(this.streamPlayerPresenter)
    }

    private fun connectToStreamUpdateEvents(channelId: String) {
        // A stream-down event moves on as if the user had tapped next, and viewer count changes
        // update the overlay live. Up and commercial events are ignored.
        streamUpdatesDisposable = streamUpdatePubSubClient.streamUpdates(channelId).safeSubscribe {
            when (it) {
                is StreamUpdatePubSubEvent.StreamDownEvent -> {
                    showNextStream()
                }
                is StreamUpdatePubSubEvent.StreamViewerCountChangedEvent -> {
                    streamOverlayPresenter.updateViewerCount(it.viewerCount)
                }
                is StreamUpdatePubSubEvent.StreamUpEvent -> {
                    // Do nothing
                }
                is StreamUpdatePubSubEvent.StreamCommercialEvent -> {
                    // Do nothing
                }
            }
        }
    }

    /**
     * Clears the stream, stops the player, cuts pub-sub and disconnects the previous channel's
     * chat immediately, so events from the old stream do not reach the next one. The channel field
     * is left as it is until setup replaces it.
     */
    private fun detachCurrent(keepView: Boolean) {
        val previousStream = this.stream
        this.stream = null
        this.streamOverlayPresenter.overlayLayoutController.stopHideTimer()
        this.viewDelegate?.showProgress()
        this.streamPlayerPresenter.stop()

        this.streamUpdatesDisposable?.dispose()
        previousStream?.let {
            this.chatConnectionController.disconnectWithTiming(
                it.channel.id,
                ChatDisconnectTiming.IMMEDIATE
            )
        }
        this.chatSource.clearMessages()

        // Skips the out-animation when no stream has been shown yet, as on first launch.
        if (this.maxSeenStreamIndex != -1) {
            viewDelegate?.animateStreamOut(keepView)
        }
    }

    /**
     * Ends onboarding tracking and pops both the onboarding and preview screens before routing to
     * the next destination.
     */
    private fun exit() {
        this.onboardingTracker.finishOnboarding()
        this.onboardingRouter.popOnboarding(this.activity)
        this.theatreRouter.popPreviewTheatre(this.activity)

        if (this.hasFollowedChannel) {
            this.followedRouter.showFollowing(this.activity, null)
        } else {
            this.discoveryRouter.showDiscover(this.activity)
        }
    }

    private fun exitWithError() {
        this.toastUtil.showToast(R.string.network_error)
        exit()
    }

    /**
     * Clicks stay disabled until setup re-enables them. Results are filtered by id against
     * streamerList, so a later fetch only appends streams not yet in the list. For example, with
     * 10 in the list and the index at 10, a fetch of 100 that repeats those 10 appends 90 and
     * shows index 10. If nothing new arrives, the index stays past the end and the user exits.
     */
    private fun loadStreams(firstLaunch: Boolean) {
        this.viewDelegate?.changeClickableState(false)
        this.gamesList?.let { gamesArray ->
            asyncSubscribe(
                streamApi.getRecommendedStreams(
                    if (firstLaunch) VIEWER_LIMIT else RECOMMENDED_FETCH_LIMIT,
                    RecommendedStreamsLocation.ONBOARDING,
                    gamesArray.toList()
                ),
                onError = {
                    exitWithError()
                },
                onSuccess = {
                    val newStreams = it.map { it.streamModel }
                        .mapNotNull { it as? StreamModel }
                        .filter { newStream -> streamerList.none { stream -> newStream.id == stream.id } }
                    streamerList.addAll(newStreams)

                    if (streamerList.isEmpty() || this.currentStreamIndex >= this.streamerList.size) {
                        exit()
                    } else {
                        showStream(this.streamerList[this.currentStreamIndex], true)
                    }
                }
            )
        } ?: exitWithError()
    }

    /**
     * Events for any channel other than the current one are dropped. The connecting message says
     * reconnecting when the controller reports that this channel has been connected before.
     */
    private fun onChannelStateChanged(event: ChatConnectionEvents) {
        if (this.channel?.id != event.channelId) return
        val connectionMessage = when (event) {
            is ChatConnectionEvents.ChatConnectingEvent -> {
                val reconnect =
                    this.chatConnectionController.hasBeenConnected(event.channelId)
                activity.getString(
                    if (reconnect) R.string.chat_reconnecting else R.string.chat_connecting
                )
            }
            is ChatConnectionEvents.ChatConnectedEvent -> {
                activity.getString(R.string.chat_connected)
            }
            is ChatConnectionEvents.ChatDisconnectedEvent -> {
                activity.getString(R.string.chat_disconnected)
            }
            is ChatConnectionEvents.ChatAlreadyConnectedEvent,
            is ChatConnectionEvents.ChatDisconnectingEvent,
            is ChatConnectionEvents.ChatDisconnectedAfterAuthRefreshEvent,
            -> {
                null // do nothing
            }
        }
        if (connectionMessage != null) {
            this.chatSource.addSystemMessage(connectionMessage, true)
        }
    }

    /**
     * Only broadcaster info updates reach the chat tracker. All other channel update types are
     * ignored.
     */
    private fun onChannelUpdateEvent(event: ChatChannelUpdateEvents) {
        (event as? ChatChannelUpdateEvents.BroadcasterInfoUpdatedEvent)?.channelInfo?.let {
            this.chatTracker.setChatChannelInfo(it)
        }
    }

    /**
     * Runs once the player reports Loaded, so the view moves from progress to content only when
     * the stream can play. The follow header and bottom navigation both use the followMap flag, so
     * a channel followed earlier in this session shows the followed header text.
     */
    private fun setup(streamModel: StreamModel, keepView: Boolean) {
        this.stream = streamModel
        this.channel = streamModel.channel

        this.streamPlayerPresenter.play()
        this.streamOverlayPresenter.updateViewerCount(streamModel.viewerCount)
        this.streamOverlayPresenter.overlayLayoutController.showOverlay()
        connectToStreamUpdateEvents(streamModel.channelId.toString())

        this.chatSource.clearMessages()
        this.chatTracker.startChatConnect(streamModel.channelId, streamModel.channelName)
        this.chatConnectionController.setActiveChannel(streamModel.channel, streamModel.streamType)

        val channelInfo = this.followMap[streamModel.channelName] ?: false
        this.viewDelegate?.followHeaderText?.text = if (channelInfo) {
            Html.fromHtml(
                activity.getString(
                    R.string.preview_followed_header, streamModel.channelDisplayName
                )
            )
        } else {
            Html.fromHtml(
                activity.getString(
                    R.string.preview_follow_header, streamModel.channelDisplayName
                )
            )
        }
        // Clickability is restored last, after the in-animation starts. This matches the disable
        // call in showNextStream and loadStreams.
        this.viewDelegate?.bindMetadata(streamModel)
        this.viewDelegate?.toggleBottomNavigation(channelInfo)

        this.viewDelegate?.hideProgress()
        this.viewDelegate?.animateStreamIn(keepView)
        this.viewDelegate?.changeClickableState(true)
    }

    /**
     * Not cancelable, so its only way out is exit. It is shown when there is no next stream in the
     * list.
     */
    private fun showFinishedDialog() {
        dialogRouter.showTwitchAlertDialog(
            activity,
            title = activity.getString(R.string.preview_interstitial_title),
            positiveButton = TwitchAlertDialogButtonModel.Default(
                text = activity.getString(R.string.preview_interstitial_exit),
                clickListener = {
                    exit()
                    it.dismiss()
                }
            ),
            cancelable = false
        )
    }

    /**
     * Advances the index before the dialog, so Continue shows the following stream. For example,
     * with 10 streams loaded, the index moves from 9 to 10. getOrNull(10) is null, so Continue
     * fetches more through loadStreams(false).
     */
    private fun showInterstitial() {
        this.interstitialShown = true
        this.currentStreamIndex++

        detachCurrent(true)
        // detachCurrent shows progress, but the dialog is now in front, so progress is hidden
        // again until the user chooses.
        viewDelegate?.hideProgress()

        dialogRouter.showTwitchAlertDialog(
            activity,
            title = activity.getString(R.string.preview_interstitial_title),
            message = Html.fromHtml(activity.getString(R.string.preview_interstitial_text)),
            positiveButton = TwitchAlertDialogButtonModel.Default(
                text = activity.getString(R.string.preview_interstitial_continue),
                clickListener = {
                    viewDelegate?.showProgress()
                    streamerList.getOrNull(currentStreamIndex)?.let {
                        showStream(stream = it, keepView = true)
                    } ?: loadStreams(false)
                    it.dismiss()
                }
            ),
            negativeButton = TwitchAlertDialogButtonModel.Default(
                text = activity.getString(R.string.preview_interstitial_exit),
                clickListener = {
                    exit()
                }
            ),
            cancelable = false
        )
    }

    /**
     * Looks up the previous entry before decrementing, so the index does not change when there is
     * nothing before it. In that case the user exits with an error. onBackPressed only calls this
     * when the index is above 0.
     */
    private fun showLastStream() {
        streamerList.getOrNull(currentStreamIndex - 1)?.let {
            this.currentStreamIndex--
            showStream(stream = it, keepView = false)
        } ?: exitWithError()
    }

    /**
     * The interstitial check comes before the normal advance and only fires once. When there is no
     * next entry, the finished dialog is shown instead of fetching more.
     */
    private fun showNextStream() {
        this.viewDelegate?.changeClickableState(false)
        if (maxSeenStreamIndex == MAX_VIEWER_INDEX - 1 && !interstitialShown) showInterstitial()
        else {
            streamerList.getOrNull(currentStreamIndex + 1)?.let {
                this.currentStreamIndex++
                showStream(stream = it, keepView = true)
            } ?: showFinishedDialog()
        }
    }

    private fun showStream(stream: StreamModel, keepView: Boolean) {
        detachCurrent(keepView)
        // Recorded after detachCurrent, so the out-animation check still sees the old value. Going
        // back does not lower it: moving from 5 to 4 keeps it at 5.
        maxSeenStreamIndex = max(maxSeenStreamIndex, currentStreamIndex)
        this.streamPlayerPresenter.initialize(stream)
        // Any player error, or an error on the state stream itself, drops this stream from the
        // list and moves on. Only the subscription made for the latest stream acts on events.
        val subscriptionId = ++stateSubscriptionId
        directSubscribe(
            this.streamPlayerPresenter.stateObservable,
            {
                if (subscriptionId == stateSubscriptionId) when (it) {
                    StreamPlayerState.Init -> { /* do nothing */
                    }
                    is StreamPlayerState.Loaded -> {
                        // setup uses the stream model carried by the Loaded state, not the
                        // argument passed to showStream.
                        setup(it.streamModel, keepView)
                    }
                    is StreamPlayerState.Error -> {
                        skipStream()
                    }
                }
            },
            {
                if (subscriptionId == stateSubscriptionId) skipStream()
            }
        )
    }

    /**
     * Post-decrement removes the failed stream and then lowers the index, so the +1 in
     * showNextStream lands on the stream that shifted into its place. For example, with [A, B, C]
     * at index 1 and B failing, the list becomes [A, C] and the index becomes 0, so next shows C.
     */
    private fun skipStream() {
        this.streamerList.removeAt(this.currentStreamIndex--)
        showNextStream()
    }

    /**
     * Must run before any stream shows, because it ends by starting the first fetch. Back press
     * handling is enabled here and disabled in onViewDetached.
     */
    fun attachViewDelegate(delegate: PreviewTheatreViewDelegate) {
        backPressManager.enableBackPressFor(this) {
            onBackPressed()
        }

        // Locks the screen to portrait. onDestroy resets the orientation.
        this.experienceHelper.setActivityRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        this.viewDelegate = delegate
        this.viewDelegate?.setListener(clickListener)
        this.streamPlayerPresenter.attachViewDelegate(delegate.playerViewDelegate)
        // A confirmed tap on the player toggles the overlay.
        this.directSubscribe(
            delegate.playerViewDelegate.userEventsObserver().ofType(
                RxTouchEvent.TapConfirmed::class.java
            )
        ) {
            this.streamOverlayPresenter.overlayLayoutController.toggleOverlay()
        }
        // The overlay starts hidden and appears once setup calls showOverlay.
        this.streamOverlayPresenter.inflateViewDelegate(delegate.overlayContainer)
        this.streamOverlayPresenter.overlayLayoutController.hideOverlay()

        this.streamOverlayPresenter.bindConfiguration(OverlayLayoutConfiguration.PreviewTheatre)
        // Each overlay show or hide animates the content view with the matching transition.
        directSubscribe(this.streamOverlayPresenter.overlayLayoutController.getOverlayLayoutEvents()) {
            when (it) {
                is OverlayLayoutEvents.ShowOverlay -> {
                    transitionHelper.beginDelayedTransition(
                        delegate.contentView,
                        tv.twitch.android.feature.theatre.R.string.transition_preview_show_overlay
                    )
                }
                is OverlayLayoutEvents.HideOverlay -> {
                    transitionHelper.beginDelayedTransition(
                        delegate.contentView,
                        tv.twitch.android.feature.theatre.R.string.transition_preview_hide_overlay
                    )
                }
            }
        }

        // Unlike the subscriptions in onActive, this one is not tied to DisposeOn.INACTIVE.
        // Connection status messages for the current channel reach chat as system messages.
        asyncSubscribe(this.chatConnectionController.observeChatConnectionEvents()) {
            onChannelStateChanged(it)
        }
        this.viewDelegate?.setMessageListAdapter(this.chatSource.adapter)
        this.viewDelegate?.showProgress()
        loadStreams(true)
    }

    /**
     * If a stream was playing before the presenter went inactive, pub-sub updates and playback
     * resume here. Chat and player-state subscriptions are rebuilt each time because they end on
     * inactive.
     */
    override fun onActive() {
        super.onActive()
        this.onboardingTracker.pageview(this.screenName)
        this.chatTracker.register()
        this.stream?.let { stream ->
            connectToStreamUpdateEvents(stream.channelId.toString())
            this.streamPlayerPresenter.play()
        }
        asyncSubscribe(this.chatConnectionController.observeChannelUpdates(), DisposeOn.INACTIVE) {
            onChannelUpdateEvent(it)
        }
        asyncSubscribe(this.chatConnectionController.observeMessagesReceived(), DisposeOn.INACTIVE) {
            // Only messages for the current channel are added to chat.
            this.channel?.id?.let { id ->
                if (it.channelId == id) {
                    this.chatSource.addMessages(
                        it.channelId,
                        it.messages, null, false, false, false, setOf(), QnaSessionState.NoSession
                    )
                }
            }
        }
        // Any player state other than Playing shows the current stream's preview image as a
        // placeholder.
        directSubscribe(this.streamPlayerPresenter.getPlayerPresenterStateFlowable(), DisposeOn.INACTIVE) {
            if (it == PlayerPresenterState.Playing) {
                this.viewDelegate?.hidePlaceholderImage()
            } else {
                this.stream?.let { stream ->
                    this.viewDelegate?.setPlaceholderImage(stream.previewImageURL)
                }
            }
        }
    }

    /**
     * On the first stream, back only pops the preview theatre. It does not finish onboarding as
     * exit does. Otherwise it tracks the action and steps back one stream.
     */
    fun onBackPressed() {
        if (currentStreamIndex <= 0) this.theatreRouter.popPreviewTheatre(activity)
        else {
            onboardingTracker.trackSurfAction("move_l", maxSeenStreamIndex)
            showLastStream()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        this.experienceHelper.resetOrientation()
    }

    override fun onInactive() {
        super.onInactive()
        this.chatTracker.deregister()
    }

    override fun onViewDetached() {
        super.onViewDetached()
        backPressManager.disableBackPressFor(this)
    }

    /**
     * Every action is tracked with maxSeenStreamIndex, the furthest stream reached, rather than
     * the current index.
     */
    private val clickListener = object : PreviewTheatreViewDelegate.ClickListener {
        override fun onNext() {
            onboardingTracker.trackSurfAction("move_r", maxSeenStreamIndex)
            showNextStream()
        }

        override fun onSkip() {
            onboardingTracker.trackSurfAction("skip", maxSeenStreamIndex)
            showNextStream()
        }

        override fun onExit() {
            onboardingTracker.trackSurfAction("exit_cta", maxSeenStreamIndex)
            exit()
        }

        // showNextStream runs immediately, so the preview moves on without waiting for the follow
        // result. followMap and hasFollowedChannel change only in the success callback, which can
        // arrive after the next stream is already shown.
        override fun onFollow() {
            onboardingTracker.trackSurfAction("follow", maxSeenStreamIndex)
            channel?.let { channelModel ->
                asyncSubscribe(
                    followsManager.followChannelOrShowErrorToast(
                        FollowProperties(
                            channelName = channelModel.name,
                            channelId = channelModel.id,
                            displayName = channelModel.displayName,
                            screenName = screenName,
                            source = FollowLocation.Onboarding,
                        ),
                    )
                ) { followed ->
                    notificationsPermissionsHelper.maybeShowPermissionsDialog(activity)
                    this@PreviewTheatrePresenter.followMap[channelModel.name] = true
                    this@PreviewTheatrePresenter.hasFollowedChannel = true
                }
            }
            showNextStream()
        }

        // Routes to Following and then opens the full theatre for the current stream on top of it.
        // If no stream is bound, as between detachCurrent and setup, the user gets the error toast
        // and exit runs instead.
        override fun goToChannel() {
            onboardingTracker.trackSurfAction("exit_channel", maxSeenStreamIndex)
            onboardingTracker.finishOnboarding()
            onboardingRouter.popOnboarding(activity)

            this@PreviewTheatrePresenter.theatreRouter.popPreviewTheatre(this@PreviewTheatrePresenter.activity)
            this@PreviewTheatrePresenter.followedRouter.showFollowing(this@PreviewTheatrePresenter.activity, null)

            stream?.let { stream ->
                this@PreviewTheatrePresenter.theatreRouter.show(
                    this@PreviewTheatrePresenter.activity,
                    stream,
                    tag = Onboarding
                )
            } ?: exitWithError()
        }
    }
}
