/*
 * Loads one VOD and its start position for the injected Playable, then plays it through the local
 * VOD player or, in Chromecast mode, on a cast device. Once the fetched model is ready and the
 * presenter is active, it binds chat replay, the seekable overlay and autoplay recommendations. A
 * cast progress listener feeds positions into the same seekbar and chat-replay progress stream
 * that the local player uses. Shared mutable state decides where play() resumes after a popout,
 * background audio or a cast disconnect: vodModel, the initial and Chromecast positions in
 * seconds, and returnToVodBehavior. Sub-presenters and long-lived observers are set up in init,
 * and view-bound subscriptions are set up in onViewAttached.
 */
package tv.twitch.android.feature.theatre.vod

import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import com.google.android.gms.cast.framework.media.RemoteMediaClient

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider

import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.crashreporter.CrashReporter
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.core.strings.DateUtil
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.clip.editor.editor_panel.ClipEditorPanelPresenter
import tv.twitch.android.feature.pictureinpicture.pub.PictureInPictureServiceStarter
import tv.twitch.android.feature.theatre.ads.VodAdsCoordinatorPresenter
import tv.twitch.android.feature.theatre.chomments.ChommentsPresenter
import tv.twitch.android.feature.theatre.chomments.ChommentsViewDelegate
import tv.twitch.android.feature.theatre.clip.TwitterReferrerModelTheatreModeTracker
import tv.twitch.android.feature.theatre.common.ChatOverlayPresenter
import tv.twitch.android.feature.theatre.common.ConfigurablePlayerProvider
import tv.twitch.android.feature.theatre.common.PlayableChannelFollowingStatusProvider
import tv.twitch.android.feature.theatre.common.PlayerCoordinatorPresenter
import tv.twitch.android.feature.theatre.common.PlayerCoordinatorViewDelegate
import tv.twitch.android.feature.theatre.common.PlayerCoordinatorViewStateUpdater
import tv.twitch.android.feature.theatre.common.StreamSettingsPresenter
import tv.twitch.android.feature.theatre.common.TheatreCoordinatorViewFactory
import tv.twitch.android.feature.theatre.debug.VideoDebugListPresenter
import tv.twitch.android.feature.theatre.metadata.MetadataCoordinatorPresenter
import tv.twitch.android.feature.theatre.metadata.VideoMetadataModel
import tv.twitch.android.models.CollectionVodModel
import tv.twitch.android.models.ContentMode
import tv.twitch.android.models.Playable
import tv.twitch.android.models.Theatre
import tv.twitch.android.models.VodAndInitialPosition
import tv.twitch.android.models.ads.MatureGatingModel
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.chat.ChatVisibility
import tv.twitch.android.models.contentclassification.ContentClassification
import tv.twitch.android.models.manifest.ManifestModel
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.models.player.SeekTrigger
import tv.twitch.android.models.player.VideoRequestPlayerType
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityBannerProvider
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.TheatreRouter
import tv.twitch.android.shared.ads.pub.TheatreAdsState
import tv.twitch.android.shared.analytics.theatre.PlayerOverlayTracker
import tv.twitch.android.shared.analytics.theatre.TheatreModeTracker
import tv.twitch.android.shared.autoplay.AutoplayOverlayTracker
import tv.twitch.android.shared.autoplay.RecommendationAutoPlayPresenter
import tv.twitch.android.shared.autoplay.fetcher.VodRecommendationFetcher
import tv.twitch.android.shared.background.audio.BackgroundAudioPresenter
import tv.twitch.android.shared.background.audio.media.MediaNotificationPresenter
import tv.twitch.android.shared.background.audio.media.adapter.VodForegroundPlaybackStateAdapter
import tv.twitch.android.shared.chat.settings.tracking.ChatSettingsTracker
import tv.twitch.android.shared.chromecast.ChromecastHelper
import tv.twitch.android.shared.chromecast.ChromecastPlayer
import tv.twitch.android.shared.chromecast.model.ChromecastAnalyticsData
import tv.twitch.android.shared.chromecast.model.ChromecastCustomData
import tv.twitch.android.shared.chromecast.model.ChromecastMediaItem
import tv.twitch.android.shared.manifest.fetcher.pub.ManifestError
import tv.twitch.android.shared.manifest.fetcher.pub.ManifestResponse
import tv.twitch.android.shared.mature.content.stopsign.MatureContentStopSignPresenter
import tv.twitch.android.shared.messageinput.pub.ChatWidgetVisibilityObserver
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadataProvider
import tv.twitch.android.shared.pip.NativePictureInPicturePresenter
import tv.twitch.android.shared.pip.PictureInPictureSettings
import tv.twitch.android.shared.pip.tracker.PictureInPictureTracker
import tv.twitch.android.shared.player.LandscapeChatHelper
import tv.twitch.android.shared.player.VideoQualityPreferences
import tv.twitch.android.shared.player.fetchers.VodFetcher
import tv.twitch.android.shared.player.models.PlayerPresenterState
import tv.twitch.android.shared.player.overlay.PlayerOverlayEvents
import tv.twitch.android.shared.player.overlay.ad.AdPausedOverlayPresenter
import tv.twitch.android.shared.player.overlay.seekable.SeekableOverlayEvents
import tv.twitch.android.shared.player.overlay.seekable.SeekableOverlayPresenter
import tv.twitch.android.shared.player.presenters.IVodPlayerPresenter
import tv.twitch.android.shared.player.routing.PlayerRouter
import tv.twitch.android.shared.player.trackers.PlayerSizeProvider
import tv.twitch.android.shared.player.visibility.PlayerVisibilityNotifier
import tv.twitch.android.shared.preferences.RatingBannerPreferencesFile
import tv.twitch.android.shared.preferences.RecentlyWatchedPreferencesFile
import tv.twitch.android.shared.preferences.TheatreLayoutPreferences
import tv.twitch.android.shared.preferences.VideoDebugConfig
import tv.twitch.android.shared.report.pub.ReportContentType
import tv.twitch.android.shared.report.pub.ReportDialogRouter
import tv.twitch.android.shared.report.pub.UserReportModel
import tv.twitch.android.shared.share.panel.SharePanelVodPresenter
import tv.twitch.android.shared.subscriptions.UserSubscriptionsManager
import tv.twitch.android.shared.subscriptions.theatre.ITheatreSubscriptionPresenter
import tv.twitch.android.shared.theatre.data.pub.PlayerModeProvider
import tv.twitch.android.shared.theatre.data.pub.model.PlaybackRate
import tv.twitch.android.shared.theatre.data.pub.model.PlayerConfiguration
import tv.twitch.android.shared.theatre.data.pub.model.RxPlayerOverlayEvent
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCoordinatorEvent
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCoordinatorRequest
import tv.twitch.android.shared.theatre.data.pub.model.TheatreOverlayRequest
import tv.twitch.android.shared.theatre.data.pub.model.TheatrePlayerOverrideState
import tv.twitch.android.shared.theatre.data.pub.model.VideoQuality
import tv.twitch.android.shared.ui.elements.util.TransitionHelper
import tv.twitch.android.util.KeyboardStateProvider
import tv.twitch.android.util.Logger
import tv.twitch.android.util.NullableUtils
import tv.twitch.android.util.Optional
import tv.twitch.android.util.flow
import tv.twitch.android.util.mainThread

/**
 * Hands most collaborators to PlayerCoordinatorPresenter. The seekable overlay supplies both the
 * overlay layout controller and the player overlay event subject, so the base class and this
 * presenter react to the same overlay events.
 */
class VodPresenter @Inject constructor(
    activity: FragmentActivity,
    private val vodPlayerPresenter: IVodPlayerPresenter,
    private val seekableOverlayPresenter: SeekableOverlayPresenter,
    metadataCoordinatorPresenter: MetadataCoordinatorPresenter,
    private val vodFetcher: VodFetcher,
    @Named("chommentId") private val chommentId: Optional<@JvmSuppressWildcards String>,
    private val chromecastHelper: ChromecastHelper,
    private val videoQualityPreferences: VideoQualityPreferences,
    private val model: Playable,
    @Named("vodPositionS") private val vodPositionS: Optional<@JvmSuppressWildcards Int>,
    playerOverlayTracker: PlayerOverlayTracker,
    theatreModeTracker: TheatreModeTracker,
    twitterReferrerModelTheatreModeTracker: TwitterReferrerModelTheatreModeTracker,
    chatSettingsTracker: ChatSettingsTracker,
    private val pipTracker: PictureInPictureTracker,
    keyboardStateProvider: KeyboardStateProvider,
    experience: Experience,
    playerRouter: PlayerRouter,
    private val theatreRouter: TheatreRouter,
    private val settingsProviderFactory: ConfigurablePlayerProvider.Factory,
    theatreSubscriptionPresenter: ITheatreSubscriptionPresenter?,
    userSubscriptionsManager: UserSubscriptionsManager,
    clipEditorPanelPresenterLazy: dagger.Lazy<ClipEditorPanelPresenter>,
    persistentBannerProvider: PrimaryFragmentActivityBannerProvider,
    playerVisibilityNotifier: PlayerVisibilityNotifier,
    ratingBannerPreferencesFile: RatingBannerPreferencesFile,
    recentlyWatchedPreferencesFile: RecentlyWatchedPreferencesFile,
    videoDebugConfig: VideoDebugConfig,
    videoDebugListPresenter: dagger.Lazy<VideoDebugListPresenter>,
    internal val chommentsPresenter: ChommentsPresenter,
    private val adsCoordinatorPresenter: VodAdsCoordinatorPresenter,
    private val twitchAccountManager: TwitchAccountManager,
    nativePipPresenter: NativePictureInPicturePresenter,
    pipSettings: PictureInPictureSettings,
    private val chromecastPlayer: ChromecastPlayer,
    private val sharePanelVodPresenterProvider: Provider<SharePanelVodPresenter>,
    streamSettingsPresenterProvider: Provider<StreamSettingsPresenter>,
    private val vodRecommendationFetcherProvider: Provider<VodRecommendationFetcher>,
    @Named("trackDeeplinkLatency") private val trackDeeplinkLatency: Boolean,
    private val analyticsTracker: AnalyticsTracker,
    theatreLayoutPreferences: TheatreLayoutPreferences,
    landscapeChatHelper: LandscapeChatHelper,
    chatOverlayPresenter: ChatOverlayPresenter,
    chatWidgetVisibilityObserver: ChatWidgetVisibilityObserver,
    private val reportDialogRouter: ReportDialogRouter,
    viewStateUpdater: PlayerCoordinatorViewStateUpdater,
    playableChannelFollowingStatusProvider: PlayableChannelFollowingStatusProvider,
    theatreCoordinatorViewFactory: TheatreCoordinatorViewFactory,
    playerModeUpdater: DataUpdater<PlayerMode>,
    theatreCoordinatorEventUpdater: DataUpdater<TheatreCoordinatorEvent>,
    theatreCoordinatorRequestProvider: DataProvider<TheatreCoordinatorRequest>,
    private val pictureInPictureServiceStarter: PictureInPictureServiceStarter,
    @Named("preTransition") private val pipPreTransitionUpdater: DataUpdater<Unit>,
    private val backgroundAudioPresenter: BackgroundAudioPresenter,
    private val adPausedOverlayPresenter: AdPausedOverlayPresenter,
    @Named("streamChannelModel") private val streamChannelModelUpdater: DataUpdater<ChannelModel?>,
    private val playerModeProvider: PlayerModeProvider,
    chatVisibilityUpdater: DataUpdater<ChatVisibility>,
    @Named("screenName") private val screenName: String,
    private val vodModelUpdater: DataUpdater<VodModel?>,
    @Named("chatChannelModel") private val chatChannelModelUpdater: DataUpdater<ChannelModel>,
    overlayEventUpdater: DataUpdater<RxPlayerOverlayEvent>,
    fragmentRouter: IFragmentRouter,
    private val mediaNotificationPresenter: MediaNotificationPresenter,
    private val playbackStateAdapter: VodForegroundPlaybackStateAdapter,
    private val matureContentStopSignPresenter: MatureContentStopSignPresenter,
    private val playerConfigurationProvider: DataProvider<PlayerConfiguration>,
    private val experimentHelper: ExperimentHelper,
    private val matureGatingModelProvider: DataProvider<MatureGatingModel>,
    private val theatreOverlayRequestProvider: DataProvider<TheatreOverlayRequest>,
    playerSizeProvider: PlayerSizeProvider,
    transitionHelper: TransitionHelper,
    chatModeMetadataProvider: ChatModeMetadataProvider,
    theatrePlayerOverrideStateProvider: DataProvider<TheatrePlayerOverrideState>
) : PlayerCoordinatorPresenter(activity, vodPlayerPresenter,
    seekableOverlayPresenter.overlayLayoutController, seekableOverlayPresenter.playerOverlayEventsSubject,
    metadataCoordinatorPresenter, chromecastHelper, playerOverlayTracker,
    theatreModeTracker, twitterReferrerModelTheatreModeTracker, chatSettingsTracker, pipTracker,
    videoQualityPreferences, fragmentRouter, playerRouter, keyboardStateProvider = keyboardStateProvider,
    experience = experience, chatOverlayPresenter = chatOverlayPresenter,
    subscriptionPresenter = theatreSubscriptionPresenter,
    userSubscriptionsManager = userSubscriptionsManager,
    clipEditorPanelPresenterLazy = clipEditorPanelPresenterLazy,
    persistentBannerProvider = persistentBannerProvider, playerVisibilityNotifier = playerVisibilityNotifier,
    ratingBannerPreferencesFile = ratingBannerPreferencesFile,
    recentlyWatchedPreferencesFile = recentlyWatchedPreferencesFile,
    videoDebugConfig = videoDebugConfig,
    videoDebugListPresenter = videoDebugListPresenter,
    nativePipPresenter = nativePipPresenter,
    pipSettings = pipSettings,
    streamSettingsPresenterProvider = streamSettingsPresenterProvider,
    trackDeeplinkLatency = trackDeeplinkLatency,
    theatreLayoutPreferences = theatreLayoutPreferences, landscapeChatHelper = landscapeChatHelper, chatWidgetVisibilityObserver = chatWidgetVisibilityObserver,
    viewStateUpdater = viewStateUpdater,
    playableChannelFollowingStatusProvider = playableChannelFollowingStatusProvider, theatreCoordinatorViewFactory = theatreCoordinatorViewFactory,
    playerModeUpdater = playerModeUpdater, theatreCoordinatorEventUpdater = theatreCoordinatorEventUpdater,
    theatreCoordinatorRequestProvider = theatreCoordinatorRequestProvider,
    pipPreTransitionUpdater = pipPreTransitionUpdater, playerModeProvider = playerModeProvider,
    chatVisibilityUpdater = chatVisibilityUpdater, chatChannelModelUpdater = chatChannelModelUpdater,
    overlayEventUpdater = overlayEventUpdater, playerSizeProvider = playerSizeProvider,
    transitionHelper = transitionHelper, chatModeMetadataProvider = chatModeMetadataProvider,
    theatrePlayerOverrideStateProvider = theatrePlayerOverrideStateProvider
) {

    // Stays null until fetchVodAndManifest succeeds. Most user actions, such as settings, share,
    // clip, replay and popout, check it and do nothing while it is null.
    internal var vodModel: VodModel? = null
    // Holds the latest classification pushed by the mature gating provider. The tracking property
    // provider in init reads it when each set of video properties is built.
    private var contentClassification: ContentClassification? = null
    // Set to true when Chromecast disconnects. The next play() then ignores the local player's
    // position and starts from initialVodPositionSeconds, which the disconnect may just have
    // updated. play() clears the flag on every call.
    private var resumingFromChromecast = false
    // Guards the one-time chat replay and seekbar binding done in bindVodAndPlay. onViewDetached
    // clears it, so a reattached view runs that setup again.
    private var mHasBottomViewInitialized = false
    // Fallback start position used by play() when no explicit position is given. The fetch sets it
    // first; leaving the screen with a positive local position updates it, and so does saving a
    // positive Chromecast position.
    internal var initialVodPositionSeconds: Int = 0
    // The value -1 means no cast progress has been seen for this VOD. The progress listener
    // overwrites it, and a disconnect resets it to -1 after saving. play() uses it only when it is
    // greater than 0.
    internal var chromecastVodPositionSeconds: Int = -1
        private set
    // Chooses the start path in bindVodAndPlay. Each non-None value is used once: the branch that
    // handles it resets it to None.
    private var returnToVodBehavior: ReturnToVodBehavior = ReturnToVodBehavior.None
    // Ensures the autoplay event stream is subscribed to only once, however many times the video
    // finishes.
    private var autoPlayEventsSubscribed = false
    // Builds the chat replay view delegate on first access. That first access happens in
    // onViewAttached or in bindVodAndPlay, and every later access reuses the same instance.
    private val chommentsViewDelegateLazy: Lazy<ChommentsViewDelegate> =
        lazy(VodChommentsViewDelegateProvider(activity, this, transitionHelper))
    internal val chommentsViewDelegate: ChommentsViewDelegate
        get() = chommentsViewDelegateLazy.value
    // Builds the autoplay presenter on first use, with VOD tracking and one fetcher taken from the
    // provider at that moment. Later accesses reuse the same presenter.
    private val vodAutoplayOverlayPresenterLazy: Lazy<RecommendationAutoPlayPresenter<VodModel>> = lazy {
        RecommendationAutoPlayPresenter(
            AutoplayOverlayTracker.create(
            VideoRequestPlayerType.NORMAL, ContentMode.VOD, analyticsTracker
        ), vodRecommendationFetcherProvider.get())
    }
    internal val vodAutoplayOverlayPresenter: RecommendationAutoPlayPresenter<VodModel>
        get() = vodAutoplayOverlayPresenterLazy.value
    // Built on the first share request. The new presenter is registered for lifecycle events, and
    // it gets the bottom sheet only if the coordinator view delegate already exists at that
    // moment; this code does not register it again later.
    private val sharePanelVodPresenterLazy = lazy {
        sharePanelVodPresenterProvider.get().also {
            registerSubPresenterForLifecycleEvents(it)
            playerCoordinatorViewDelegate?.bottomSheetViewDelegate?.let { delegate ->
                it.registerBottomSheet(delegate)
            }
        }
    }
    private fun getSharePanelVodPresenter(): SharePanelVodPresenter = sharePanelVodPresenterLazy.value

    // Always returns the injected Playable, even before the VOD fetch completes.
    override fun getPlayableModel(): Playable? = model
    // As a BehaviorSubject it replays the latest VOD. The combineLatest in onViewAttached
    // therefore still receives it when the fetch finished before the view was attached.
    private val dataReadyObserver: BehaviorSubject<VodModel> = BehaviorSubject.create()
    // Carries Chromecast progress in milliseconds from the progress listener, so it can be merged
    // with the local player's time below.
    private val chromecastProgressMsChangeObservable = BehaviorSubject.create<Int>()
    // Both the player and the chromecast sources emit milliseconds; the merged values are converted to seconds
    private val videoProgressSecChangeObservable: Observable<Int> = vodPlayerPresenter.videoTimeObservable
        .mergeWith(chromecastProgressMsChangeObservable)
        .map { timeInMs -> (timeInMs / 1000) }
        .distinctUntilChanged()

    // Registers sub-presenters first, then starts the VOD fetch, then adds tracking properties and
    // the observers, all during construction.
    init {
        registerSubPresentersForLifecycleEvents(seekableOverlayPresenter, adsCoordinatorPresenter,
            adPausedOverlayPresenter, backgroundAudioPresenter, matureContentStopSignPresenter)

        registerInternalObjectForLifecycleEvents(mediaNotificationPresenter)

        // The fetch is started from the constructor, so it can finish before any view is attached;
        // dataReadyObserver keeps the result for later.
        fetchVodAndManifest()

        // Adds the current chat visibility status to every video properties map that the player
        // tracker builds.
        playerPresenter.playerTracker.customVideoPropertiesProviders.add { properties ->
            properties["chat_visibility_status"] = mChatVisibilityProvider.getChatVisibilityStatus()?.trackingString()
        }
        // Adds the content label set when a classification is known. Otherwise it removes the key,
        // so a label set from an earlier map state does not stay in tracked properties.
        playerPresenter.playerTracker.customVideoPropertiesProviders.add { properties ->
            contentClassification?.contentLabelIdsString?.let { contentLabelIdsString ->
                properties["content_classification_label_set"] = contentLabelIdsString
            } ?: run {
                properties.remove("content_classification_label_set")
            }
        }

        // These subscriptions are made through directSubscribe in the constructor, so they are not
        // tied to view attachment.
        observeAdStateChanges()
        observeContentClassification()
        observeBackgroundAudioStarted()
        observeSelectedPlaybackRateUpdates()
        observePlayerModeChanges()
        observeSelectedStreamQualityChanges()
        observeSelectedCCSettingsChanges()
    }

    // On success it stores the VOD and channel, initialises the player at the start position,
    // publishes the channel and the VOD to their updaters, and emits on dataReadyObserver, which
    // is what lets onViewAttached start playback. On failure it shows the "VOD unavailable" error,
    // and no playback is started.
    private fun fetchVodAndManifest() {
        asyncSubscribe(vodFetcher.getVodAndInitialPosition(model, vodPositionS.get()), { vodAndPosition: VodAndInitialPosition ->
            val vod = vodAndPosition.vod
            val initialPositionSeconds = vodAndPosition.initialPositionSeconds
            vodModel = vod
            channelModel = vod.channel
            setChannelForSubscriptions(vod.channel)
            // The fetched position is in seconds and the player takes milliseconds. For example,
            // 95 s becomes 95000 ms. The saved quality preference is passed as well.
            vodPlayerPresenter.init(vod, TimeUnit.SECONDS.toMillis(initialPositionSeconds.toLong()).toInt(),
                videoQualityPreferences.videoQualityPref)
            // When the VOD has no channel, no stream channel is pushed and the media notification
            // is not bound.
            vod.channel?.let { channel ->
                streamChannelModelUpdater.pushUpdate(channel)
                mediaNotificationPresenter.bind(channel, playbackStateAdapter,
                    MediaNotificationPresenter.TheatreContext.Vod, playerModeProvider)
            }
            // Assigned before dataReadyObserver emits, so any play() reached from that emission
            // starts from the fetched position rather than 0.
            initialVodPositionSeconds = initialPositionSeconds
            dataReadyObserver.onNext(vod)
            vodModelUpdater.pushUpdate(vod)
        }, {
            // Any fetch error shows the same non-retry error screen.
            showPlayerErrorUI(null, R.string.vod_unavailable, null, false)
        })
    }

    // Runs every time the combined ready-and-active stream reports an active presenter that is not
    // force-paused. It can therefore run several times for the same VOD, and only the guarded
    // block below runs once per view attachment.
    private fun bindVodAndPlay(vodModel: VodModel) {
        (model as? CollectionVodModel)?.let {
            vodPlayerPresenter.setCollectionTrackingFields(it, null)
        }
        if (!mHasBottomViewInitialized) {
            // Installs the chat replay view even when no channel is known, although chat replay
            // data is only set when a channel exists.
            playerCoordinatorViewDelegate?.setChatReplayViewDelegate(chommentsViewDelegate)
            channelModel?.let {
                // Chat replay receives the progress-in-seconds stream, which merges local and
                // Chromecast progress. It follows playback on either device.
                chommentsPresenter.setVodData(vodModel, it, chommentId.get(), videoProgressSecChangeObservable)
                directSubscribe(chommentsPresenter.observeChommentEvents()) { event ->
                    onChommentEvent(event)
                }
            }
            // While a cast session is connected, the seekbar is switched to Chromecast handling
            // before the VOD is bound to it.
            if (chromecastHelper.isConnected()) {
                seekableOverlayPresenter.updateSeekbarForChromecast()
            }
            seekableOverlayPresenter.bindVod(vodModel)
            mHasBottomViewInitialized = true
        }
        // Every local player time tick refreshes the seekbar, or shows replay at the end, using
        // the player's current duration.
        directSubscribe(vodPlayerPresenter.videoTimeObservable.mainThread()) { videoTimeInMs: Int ->
            updatePositionListeners(videoTimeInMs.toLong(), vodPlayerPresenter.getDurationInMs().toLong())
        }
        // The three behaviors lead to three start positions: the normal resolution inside play(),
        // the last watched position from the fetcher after a popout, or resuming the current
        // player state after background audio.
        when (returnToVodBehavior) {
            ReturnToVodBehavior.None -> play(currentPlayerMode, videoQualityPreferences.videoQualityPref)
            ReturnToVodBehavior.RequestVodPosition -> {
                // Resume from the vod's last watched position.
                returnToVodBehavior = ReturnToVodBehavior.None
                // The fetcher returns seconds, which are converted for play(). For example, a last
                // watched position of 600 s starts playback at 600000 ms.
                val vodPosition = TimeUnit.SECONDS.toMillis(vodFetcher.getLastWatchedPositionInSecondsForVod(vodModel).toLong())
                play(currentPlayerMode, videoQualityPreferences.videoQualityPref, vodPosition.toInt())
            }
            ReturnToVodBehavior.SeamlessTransition -> {
                returnToVodBehavior = ReturnToVodBehavior.None
                // A player that is stopped, paused, loading, finished or in error is restarted
                // through play(). A player that is already playing only notifies background audio
                // that the foreground resumed, so playback continues without reloading.
                when (playerPresenter.getPlayerPresenterState()) {
                    is PlayerPresenterState.Error,
                    is PlayerPresenterState.Finished,
                    PlayerPresenterState.Loading,
                    PlayerPresenterState.Paused,
                    PlayerPresenterState.Stopped,
                    PlayerPresenterState.Unloaded -> play(currentPlayerMode, videoQualityPreferences.videoQualityPref)
                    PlayerPresenterState.Playing, PlayerPresenterState.FirstPlay -> backgroundAudioPresenter.onForegroundResumed()
                    else -> {}
                }
            }
        }
        // Autoplay is attached and prepared for this VOD only when the overlay view delegate
        // exists.
        playerCoordinatorViewDelegate?.playerOverlayViewDelegate?.let {
            vodAutoplayOverlayPresenter.attach(it)
            vodAutoplayOverlayPresenter.prepareRecommendationForCurrentModel(vodModel)
        }
    }

    // Converts the current position to whole seconds for DateUtil; for example, 3725400 ms becomes
    // 3725 s. The resulting string goes into the report extras.
    private fun getHMSVodPositionString(): String =
        DateUtil.convertSecondsToHMS(TimeUnit.MILLISECONDS.toSeconds(vodPlayerPresenter.currentPositionInMs.toLong()), true)

    // Background audio starts only when the overlay's play/pause state is PLAY and both the
    // channel and the VOD are known. In every other state this does nothing.
    override fun maybeStartBackgroundAudioNotificationService() {
        when (seekableOverlayPresenter.currentPlayPauseState) {
            SeekableOverlayPresenter.PlayPauseReplayState.PLAY -> {
                channelModel?.let { channelModel ->
                    vodModel?.let { vodModel ->
                        backgroundAudioPresenter.maybeStartBackgroundAudioForVod(
                            playerPresenter.manifestObservable, channelModel, vodModel,
                            vodPlayerPresenter.currentVideoTimeInMs,
                            playerPresenter.playerTracker.playbackSessionId
                        )
                    }
                }
            }
            else -> {
            }
        }
    }

    // Cancelling brings back the seekbar and an overlay that stays visible. Choosing a
    // recommendation opens it in theatre only when the presenter is active, in full video-and-chat
    // mode, with no ad playing.
    internal fun onAutoPlayEvent(event: RecommendationAutoPlayPresenter.Event?) {
        when (event) {
            RecommendationAutoPlayPresenter.Event.RecommendationCancelled -> {
                seekableOverlayPresenter.setSeekbarVisible(true)
                seekableOverlayPresenter.showOverlayWithoutHideTimer()
            }
            is RecommendationAutoPlayPresenter.Event.RecommendationChosen -> {
                if (isActive() && currentPlayerMode == PlayerMode.VIDEO_AND_CHAT && !isAdPlaying) {
                    theatreRouter.show(activity, event.recommendation, tag = Theatre.VodRec)
                }
            }
            else -> {}
        }
    }

    // A seek request from chat replay carries seconds. For example, 42 s seeks the player to 42000
    // ms. Autoplay is then reset so a pending recommendation does not fire after the jump.
    internal fun onChommentEvent(event: ChommentsPresenter.Event?) {
        when (event) {
            is ChommentsPresenter.Event.SeekPlayerToPositionRequested -> {
                vodPlayerPresenter.seekTo(TimeUnit.SECONDS.toMillis(event.timestampSec.toLong()).toInt())
                vodAutoplayOverlayPresenter.resetAutoplay()
            }
            // Chat replay can open the same settings sheet as the overlay's settings button.
            ChommentsPresenter.Event.ShowVodSettingsRequested -> showVodSettings()
            ChommentsPresenter.Event.WatchFullVideoRequested -> {}
            else -> {}
        }
    }

    // Sends the VOD to the cast device at the given position. It does nothing when the VOD has no
    // channel, or when the custom data matches what the device is already playing, so a repeated
    // play() does not restart casting.
    private fun playInChromecast(vodModel: VodModel, manifest: ManifestModel, vodPositionMs: Int, mediaQuality: String?) {
        vodModel.channel?.let { channel ->
            val channelId = channel.name
            val chatChannelId = channel.id
            val vodId = vodModel.id
            val vodViews = vodModel.views
            val chromecastCustomData = ChromecastCustomData.Vod(channelId, chatChannelId, mediaQuality, vodId, vodViews)
            // Only attempt a new play if this is different info than what Chromecast is currently playing.
            if (chromecastCustomData.isDifferentFrom(chromecastHelper.getMediaInfoCustomData())) {
                // A requested quality missing from the manifest stops here with an error. When no
                // quality is requested, the value found here is replaced below.
                var playlistUrl = manifest.getPlaylistUrl(mediaQuality)
                // Only break playback if the stream was requested with a quality that isn't available
                if (mediaQuality != null && playlistUrl == null) {
                    showPlayerErrorUI(null, R.string.unexpected_error, null, false)
                    return
                }

                // Send analytics info to Chromecast
                val partner = channel.isPartner
                val cluster = manifest.cluster
                // Display name and turbo status are sent only for a logged-in user; both are null
                // otherwise.
                val username = if (twitchAccountManager.isLoggedIn()) twitchAccountManager.getDisplayName() else null
                val isUserTurboOrSubscriber = if (twitchAccountManager.isLoggedIn()) twitchAccountManager.hasTurbo else null
                val playerType = vodModel.type.toTrackingString()
                val analyticsData = ChromecastAnalyticsData(partner, cluster, username, isUserTurboOrSubscriber, playerType)

                // Allow the source quality only when the height and fps are known and chromecast accepts them
                val vodMediaHeight = getVideoHeight(vodModel)
                // A missing fps map or "chunked" entry gives 0.0, which makes the source check
                // below fail.
                val vodMediaFps = vodModel.fps?.get("chunked") ?: 0.0
                // Source is allowed only when the height and fps are both positive and the helper
                // accepts them. For example, a height of 0 from an unparsable resolution always
                // disables source.
                val isSourceAllowedAndDifferent = (vodMediaHeight > 0
                        && vodMediaFps > 0.0
                        && chromecastHelper.getAllowSource(vodMediaHeight, vodMediaFps))
                // A non-null quality with a null URL has already returned above. This fallback
                // therefore runs exactly when no quality was requested, and it uses the full
                // manifest URL with the source flag.
                if (mediaQuality == null || playlistUrl == null) {
                    playlistUrl = manifest.getManifestUrlWithParams(isSourceAllowedAndDifferent, false)
                }

                // The position is passed in milliseconds. A missing game name becomes an empty
                // title line.
                val chromecastMediaItem =
                    ChromecastMediaItem(vodModel.title, vodModel.gameDisplayName ?: "", channel.logo, playlistUrl, 1, vodPositionMs, chromecastCustomData, analyticsData)
                chromecastPlayer.play(activity, chromecastMediaItem, chromecastHelper)
            }
        }
    }

    // Shows the placeholder thumbnail and the metadata only when the VOD, its large preview URL
    // and the channel are all present; otherwise it shows nothing.
    private fun prepareStaticVodUi() {
        vodModel?.let { vodModel: VodModel ->
            vodModel.largePreviewUrl?.let { thumbnail: String ->
                channelModel?.let { channelModel: ChannelModel ->
                    val delegate = playerCoordinatorViewDelegate
                    delegate?.setPlaceholderThumbnail(thumbnail)
                    val videoMetadataModel = VideoMetadataModel.fromVod(vodModel)
                    setMetadata(videoMetadataModel, channelModel)
                }
            }
        }
    }

    // End-of-video handling applies only when no ad is playing, the player is in full video or
    // audio mode with chat, the app is in the foreground, and a VOD is loaded.
    override fun onVideoFinished(appBackgrounded: Boolean) {
        if (!isAdPlaying
            && (currentPlayerMode == PlayerMode.VIDEO_AND_CHAT || currentPlayerMode == PlayerMode.AUDIO_AND_CHAT)
            && !appBackgrounded && vodModel != null
        ) {
            seekableOverlayPresenter.showReplayButton()
            // Collection VODs and audio mode get only the replay button. Autoplay recommendations
            // appear only for standalone VODs in video-and-chat mode.
            if (model !is CollectionVodModel && currentPlayerMode == PlayerMode.VIDEO_AND_CHAT) {
                vodAutoplayOverlayPresenter.presentAutoplayRecommendation()
                // The event subscription is added the first time the video finishes.
                if (!autoPlayEventsSubscribed) {
                    autoPlayEventsSubscribed = true
                    directSubscribe(vodAutoplayOverlayPresenter.eventObserver) { event ->
                        onAutoPlayEvent(event)
                    }
                }
                // The seek overlay is hidden without a timer so it does not cover the
                // recommendation.
                seekableOverlayPresenter.hideOverlayAndStopHideTimer()
            }
        }
    }

    // Chat replay is notified only after its one-time setup has run for the current view.
    override fun onConfigurationChanged() {
        super.onConfigurationChanged()
        if (mHasBottomViewInitialized) {
            chommentsPresenter.onConfigurationChanged()
        }
    }

    // Resets autoplay and rebinds the seekbar before restarting, and then resets chat replay, so
    // none of them keeps end-of-video state.
    private fun replayVod() {
        vodModel?.let { vodModel ->
            vodAutoplayOverlayPresenter.resetAutoplay()
            seekableOverlayPresenter.bindVod(vodModel)
            vodPlayerPresenter.replayVod()
            chommentsPresenter.prepareForVodReplay()
        }
    }

    // The offset comes from the cast device in Chromecast mode and from the local player
    // otherwise. Both are truncated from milliseconds to whole seconds; for example, 12999 ms
    // gives 12 s.
    override fun createClip(clipTrackingIdentifier: Long) {
        vodModel?.let { vodModel: VodModel ->
            val videoOffsetInSeconds = if (currentPlayerMode == PlayerMode.CHROMECAST) {
                TimeUnit.MILLISECONDS.toSeconds(chromecastHelper.getCurrentPosition())
            } else {
                TimeUnit.MILLISECONDS.toSeconds(vodPlayerPresenter.currentPositionInMs.toLong())
            }
            clipEditorPanelPresenter.createClipForVod(vodModel, videoOffsetInSeconds)
        }
    }

    // With a cast session, the progress listener is removed during the seek and re-added at a 1 s
    // interval. If the session is connected but no media is loaded, no seek happens at all.
    // Without a cast session, the local player seeks with the trigger.
    private fun manualSeekTo(positionInMs: Int, seekTrigger: SeekTrigger) {
        if (chromecastHelper.isConnected()) {
            try {
                if (chromecastHelper.isLoaded()) {
                    chromecastHelper.removeProgressListener(chromecastProgressListener)
                    chromecastHelper.seek(positionInMs.toLong())
                    // Re-adding uses the same 1 s interval as onActive, so the seek does not
                    // change the listener's interval.
                    chromecastHelper.addProgressListener(chromecastProgressListener, TimeUnit.SECONDS.toMillis(1))
                }
            } catch (e: Exception) {
                // A cast error is only logged; the local player is not used as a fallback.
                Logger.e("Error seeking with Chromecast", e)
            }
        } else {
            vodPlayerPresenter.seekTo(positionInMs, seekTrigger)
        }
    }

    // Reacts only when the configured quality actually changes, and reports it with the currently
    // active player mode.
    private fun observeSelectedStreamQualityChanges() {
        directSubscribe(playerConfigurationProvider.dataObserver()
            .map { playerConfiguration: PlayerConfiguration -> playerConfiguration.quality }
            .distinctUntilChanged()) { videoQuality: VideoQuality ->
            dispatchStreamSettingsChanged(playerModeProvider.activePlayerMode, videoQuality.qualityString)
        }
    }

    // Duplicate modes are filtered out. Each new mode goes to the player and then refreshes the
    // coordinator view.
    private fun observePlayerModeChanges() {
        directSubscribe(playerModeProvider.playerModeObserver()
            .distinctUntilChanged()) { playerMode: PlayerMode ->
            this.vodPlayerPresenter.onPlayerModeChanged(playerMode)
            playerCoordinatorViewDelegate?.onPlayerModeUpdated(true)
        }
    }

    // Applies each distinct playback rate from the player configuration to the VOD player.
    private fun observeSelectedPlaybackRateUpdates() {
        directSubscribe(playerConfigurationProvider.dataObserver()
            .map { playerConfiguration: PlayerConfiguration -> playerConfiguration.playbackRate }
            .distinctUntilChanged()) { playbackRate: Float ->
            vodPlayerPresenter.setPlaybackRate(playbackRate)
        }
    }

    // Each distinct caption setting is applied to the player and also saved as the preference that
    // play() reads through showCC.
    private fun observeSelectedCCSettingsChanges() {
        directSubscribe(playerConfigurationProvider.dataObserver()
            .map { playerConfiguration: PlayerConfiguration -> playerConfiguration.isCcEnabled }
            .distinctUntilChanged()) { isCCEnabled: Boolean ->
            playerPresenter.setCcEnabled(isCCEnabled)
            videoQualityPreferences.saveVideoCCPref(isCCEnabled)
        }
    }

    // Every ad state is forwarded to the view. While a video ad is active, the autoplay overlay
    // and the seek overlay are hidden.
    private fun observeAdStateChanges() {
        directSubscribe(adsCoordinatorPresenter.theatreAdsStateProvider.getDetailedAdState()) { theatreAdsState: TheatreAdsState ->
            playerCoordinatorViewDelegate?.onAdStatusChange(theatreAdsState)
            if (theatreAdsState.isVideoAdActive) {
                vodAutoplayOverlayPresenter.hideOverlay()
                seekableOverlayPresenter.hideOverlayAndStopHideTimer()
            }
        }
    }

    // Only caches the classification; the tracking provider added in init reads it later.
    private fun observeContentClassification() {
        directSubscribe(matureGatingModelProvider.dataObserver()) { matureGatingModel: MatureGatingModel ->
            contentClassification = matureGatingModel.contentClassification
        }
    }

    // Each background audio start marks the next bindVodAndPlay to resume rather than restart.
    private fun observeBackgroundAudioStarted() {
        directSubscribe(backgroundAudioPresenter.observeBackgroundAudioStarted()) {
            // Track the vod-background state so playback can transition back to video when returning.
            returnToVodBehavior = ReturnToVodBehavior.SeamlessTransition
        }
    }

    // Opens settings only when the VOD, the view delegate, the manifest and the channel are all
    // present. The playback rate falls back to the default when the player reports none, and the
    // report includes the current position as an H:M:S string.
    private fun showVodSettings() {
        NullableUtils.ifNotNull(vodModel, playerCoordinatorViewDelegate, manifest, channelModel) { vod, _, manifest, channel ->
            streamSettingsPresenter.showStreamSettings(
                configurablePlayer = settingsProviderFactory.create(
                    isAdPlaying = isAdPlaying,
                    areCaptionsEnabled = vodPlayerPresenter.getCcEnabled(),
                    hasCC = vodPlayerPresenter.getHasCC(),
                    mediaQualities = vodPlayerPresenter.mediaQualities,
                    manifest = manifest,
                    channel = channel,
                    selectedPlayerMode = playerModeProvider.activePlayerMode,
                    selectedQualityOption = playerPresenter.currentPlaybackQuality,
                    selectedPlaybackRate = playerPresenter.getPlaybackRate()?.toFloat() ?: PlaybackRate.DEFAULT.rate,
                    readableChatColorsEnabled = twitchAccountManager.isReadableChatColorsEnabled(),
                    soundTrackEnabled = false,
                    showDoNotDisturbToggle = false,
                    showPlaybackRateOptions = experimentHelper.isInOnGroupForBinaryExperiment(Experiment.VOD_PLAYBACK_SPEED_CONTROLS),
                    clip = null,
                    vod = vod,
                    videoTrackingProperties = playerPresenter.playerTracker.videoIssueReportProperties as Map<String, Any>
                ),
                userReportModel = UserReportModel(
                    contentType = ReportContentType.VOD_REPORT,
                    contentId = vod.id,
                    userId = channel.id.toString(),
                    userName = channel.name,
                    displayName = channel.displayName,
                    location = screenName,
                    extras = VodReportExtras(getHMSVodPositionString()),
                ),
            )
        }
    }

    // Shares only when both the VOD and the channel are known, and passes the live video time
    // stream to the share panel.
    private fun showShareSheet() {
        NullableUtils.ifNotNull(vodModel, channelModel) { vod, channel ->
            getSharePanelVodPresenter().showShareSheet(vod, channel, vodPlayerPresenter.videoTimeObservable)
        }
    }

    // Requires a loaded VOD and an attached view before asking for a clip.
    private fun showClipPanel() {
        NullableUtils.ifNotNull(vodModel, playerCoordinatorViewDelegate) { _, _ ->
            createClip(vodPlayerPresenter.currentPositionInMs.toLong())
        }
    }

    // When a VOD is loaded, it starts the picture-in-picture service at the current position and
    // marks the next bind to resume from the last watched position. The impression is tracked even
    // when no VOD is loaded.
    override fun onPlayerPopoutRequested(quality: String) {
        vodModel?.let { vodModel ->
            pictureInPictureServiceStarter.start(
                activity,
                quality,
                channel = vodModel.channel,
                vod = vodModel,
                position = vodPlayerPresenter.currentPositionInMs
            )
            returnToVodBehavior = ReturnToVodBehavior.RequestVodPosition
        }
        pipTracker.trackPipImpression()
    }

    // A subscriber-only VOD is reported through the shared player error UI with the VOD-specific
    // error.
    override fun maybeShowSubOnlyErrorUi() {
        showPlayerErrorUI(ManifestError.VOD_SUBS_ONLY)
    }

    // The cast progress listener is added on activation and removed in onInactive, so cast
    // progress is tracked only while the presenter is active.
    override fun onActive() {
        super.onActive()
        chromecastHelper.addProgressListener(chromecastProgressListener, TimeUnit.SECONDS.toMillis(1))
    }

    // On leaving, it saves the resume position: through the cast path when casting, or from the
    // local player otherwise. Autoplay is reset so no countdown survives.
    override fun onInactive() {
        super.onInactive()
        chromecastHelper.removeProgressListener(chromecastProgressListener)

        if (vodModel != null) {
            if (currentPlayerMode == PlayerMode.CHROMECAST && chromecastHelper.isConnected()) {
                saveLastChromecastWatchedVodPosition()
            } else {
                val videoDurationInMs = playerPresenter.playerTracker.playerSnapshotForTracking?.durationInMs
                val lastPositionInSeconds =
                    TimeUnit.MILLISECONDS.toSeconds(playerPresenter.currentPositionInMs.toLong()).toInt()
                // A position of 0 s, for example a player that never started, keeps the previous
                // initial position instead of resetting it.
                if (lastPositionInSeconds > 0) {
                    initialVodPositionSeconds = lastPositionInSeconds
                }
            }
            vodAutoplayOverlayPresenter.resetAutoplay()
        }
    }

    // Starts cast progress tracking at the same 1 s interval as onActive.
    override fun onChromecastSessionStarted() {
        // Track chromecast progress once a session starts
        chromecastHelper.addProgressListener(chromecastProgressListener, TimeUnit.SECONDS.toMillis(1))
    }

    // Marks the next play() to resume locally from the saved cast position. A non-negative cast
    // position is saved and then cleared to -1, so a later disconnect does not save it again.
    override fun onChromecastDisconnected() {
        resumingFromChromecast = true
        if (chromecastVodPositionSeconds >= 0) {
            saveLastChromecastWatchedVodPosition()
            chromecastVodPositionSeconds = -1
        }
        // Update the seekbar with the local player's position
        updatePositionListeners(vodPlayerPresenter.currentPositionInMs.toLong(), vodPlayerPresenter.getDurationInMs().toLong())
    }

    // Only a positive cast position is kept as the local resume point and sent to the API. For
    // example, 0 s changes nothing.
    private fun saveLastChromecastWatchedVodPosition() {
        if (chromecastVodPositionSeconds > 0) {
            initialVodPositionSeconds = chromecastVodPositionSeconds
            sendLastWatchedVodPositionToApi(chromecastVodPositionSeconds)
        }
    }

    // Ignored during ads or while the duration is unknown (0 or less). A position equal to the
    // duration shows replay. Otherwise the seekbar gets the position and the duration; for
    // example, a duration of 90500 ms is shown as 90 s.
    private fun updatePositionListeners(videoPosition: Long, videoDuration: Long) {
        if (!isAdPlaying && videoDuration > 0L) {
            if (videoPosition == videoDuration) {
                seekableOverlayPresenter.showReplayButton()
            } else {
                seekableOverlayPresenter.updateSeekbar(videoPosition.toInt())
                seekableOverlayPresenter.updateSeekbarDuration(TimeUnit.MILLISECONDS.toSeconds(videoDuration).toInt())
            }
        }
    }

    // Does nothing when no VOD is loaded, when the VOD has no id, or when the position is
    // negative. The result of the request is ignored.
    private fun sendLastWatchedVodPositionToApi(position: Int) = vodModel?.let { vod ->
        val videoId = vod.id ?: return@let
        if (position >= 0) {
            asyncSubscribe(vodFetcher.sendLastWatchedVodPosition(videoId, position)) {}
        }
    }

    // Chat replay gets the first chance to consume the back press; only when it declines does the
    // base class handle it.
    override fun onBackPressed(): Boolean {
        return if (chommentsPresenter.interceptBackPressIfNecessary()) true else super.onBackPressed()
    }

    // Resolves the start position, then either plays locally or, in Chromecast mode, waits for a
    // successful manifest before casting. Nothing is played while no VOD is loaded.
    override fun play(
        mode: PlayerMode,
        mediaQuality: String?,
        vodPositionMs: Int?
    ) {
        // The explicit argument wins. Next comes the local position when it is positive and the
        // presenter is not returning from a cast session. Otherwise the saved seconds are used.
        // For example, a null argument, a local position of 0 and an initial position of 120 s
        // give 120000 ms.
        var currentVodPositionMs: Int = vodPositionMs ?: if (vodPlayerPresenter.currentPositionInMs > 0 && !resumingFromChromecast) {
            vodPlayerPresenter.currentPositionInMs
        } else {
            TimeUnit.SECONDS.toMillis(initialVodPositionSeconds.toLong()).toInt()
        }

        val vod = vodModel
        if (vod != null) {
            // Audio-only is enabled for both audio modes and disabled for every other mode,
            // including Chromecast.
            vodPlayerPresenter.setAudioOnlyMode(mode == PlayerMode.AUDIO_AND_CHAT || mode == PlayerMode.MINIMIZED_AUDIO_ONLY)
            vodPlayerPresenter.setCcEnabled(videoQualityPreferences.showCC)
            when (mode) {
                PlayerMode.VIDEO_AND_CHAT,
                PlayerMode.MINIMIZED,
                PlayerMode.AUDIO_AND_CHAT,
                PlayerMode.MINIMIZED_AUDIO_ONLY,
                PlayerMode.PICTURE_IN_PICTURE ->
                    vodPlayerPresenter.play(currentVodPositionMs, mediaQuality)
                // Each successful manifest stops the local player and casts. A positive cast
                // position replaces the resolved one while a session is connected, so casting
                // resumes where the device was.
                PlayerMode.CHROMECAST -> {
                    val subscriptionManifestObservable =
                        vodPlayerPresenter.manifestObservable.ofType(ManifestResponse.Success::class.java)
                    asyncSubscribe(subscriptionManifestObservable) { success ->
                        updateChromecastModeIfNeeded()
                        vodPlayerPresenter.stop()
                        val isValidChromecastProgressLoaded = chromecastHelper.isConnected()
                                && chromecastVodPositionSeconds > 0
                        if (isValidChromecastProgressLoaded) {
                            // Convert chromecast vod position seconds to milliseconds.
                            currentVodPositionMs = TimeUnit.SECONDS.toMillis(chromecastVodPositionSeconds.toLong()).toInt()
                        }
                        playInChromecast(vod, success.model, currentVodPositionMs, mediaQuality)
                    }
                }
                else -> {}
            }
            // The overlay is marked as not paused in every mode once a VOD is loaded, including
            // modes that start no playback here.
            seekableOverlayPresenter.updateIsPaused(false)
        }
        // Cleared on every call, even with no VOD, so the cast-resume override applies at most
        // once.
        resumingFromChromecast = false
    }

    // Attaches chat replay and the seek overlay to the new view, then wires the overlay events and
    // player state, and subscribes to the combined VOD-ready and active streams that start
    // playback.
    override fun onViewAttached(coordinatorViewDelegate: PlayerCoordinatorViewDelegate) {
        super.onViewAttached(coordinatorViewDelegate)
        chommentsPresenter.attachViewDelegate(chommentsViewDelegate)
        seekableOverlayPresenter.inflateViewDelegate(coordinatorViewDelegate.playerOverlayContainer)
        seekableOverlayPresenter.setPlayPauseListener { onPlayPausePressed() }
        // Handle user-action driven events emitted by the seekable overlay
        autoDispose(seekableOverlayPresenter.seekableOverlayEventsSubject.subscribe { event ->
            when (event) {
                is SeekableOverlayEvents.Replay -> replayVod()
                is SeekableOverlayEvents.ProgressUpdated -> vodPlayerPresenter.onProgressUpdated()
                is SeekableOverlayEvents.ManualSeekToPos -> {
                    // The overlay reports seconds and the seek takes milliseconds; for example, 75
                    // s becomes 75000 ms. Chat replay is notified in seconds, and autoplay is
                    // reset.
                    manualSeekTo(TimeUnit.SECONDS.toMillis(event.positionSec.toLong()).toInt(), event.seekTrigger)
                    chommentsPresenter.notifyManualSeekToPosition(event.positionSec)
                    vodAutoplayOverlayPresenter.resetAutoplay()
                }
                is SeekableOverlayEvents.MutedSegment -> {
                    // The muted label is shown only for a muted segment while the controls are
                    // hidden, no ad is playing and the player is in full video-and-chat mode. In
                    // every other case it is hidden.
                    if (event.isMutedSegment && !seekableOverlayPresenter.playerControlsVisible() && !isAdPlaying && currentPlayerMode == PlayerMode.VIDEO_AND_CHAT) {
                        coordinatorViewDelegate.mutedText.visibility = View.VISIBLE
                    } else {
                        coordinatorViewDelegate.mutedText.visibility = View.GONE
                    }
                }
                else -> {}
            }
        })
        // Share, settings and clip buttons on the overlay route to the VOD-specific handlers;
        // other overlay events are handled elsewhere.
        autoDispose(seekableOverlayPresenter.playerOverlayEventsSubject.subscribe { event ->
            when (event) {
                is PlayerOverlayEvents.Share -> showShareSheet()
                is PlayerOverlayEvents.Settings -> showVodSettings()
                is PlayerOverlayEvents.CreateClip -> showClipPanel()
                else -> {}
            }
        })
        // Keeps the overlay's paused state and loading spinner in sync with the local player
        // state.
        autoDispose(vodPlayerPresenter.getPlayerPresenterStateFlowable().subscribe { state ->
            when (state) {
                PlayerPresenterState.Paused -> seekableOverlayPresenter.updateIsPaused(true)
                PlayerPresenterState.Playing -> seekableOverlayPresenter.updateIsPaused(false)
                else -> {}
            }
            // Show the loading spinner only while the player is loading
            if (state == PlayerPresenterState.Loading) {
                seekableOverlayPresenter.setLoading(true, currentPlayerMode)
            } else {
                seekableOverlayPresenter.setLoading(false, currentPlayerMode)
            }
        })

        // Emits whenever the VOD becomes ready or the active state changes. An inactive presenter
        // only refreshes the static thumbnail and metadata; an active one updates the player mode
        // and, unless it is force-paused, binds and plays.
        asyncSubscribe(Flowable.combineLatest(dataReadyObserver.flow(), onActiveObserver(), ::Pair)) { (vodModel, isActive) ->
            prepareStaticVodUi()
            if (isActive) {
                maybeUpdatePlayerMode()
                if (!isForcePaused) {
                    bindVodAndPlay(vodModel)
                }
            }
        }
        // Ads are attached with the player's metadata stream, and the pause overlay and the
        // stop-sign overlay get their view containers.
        adsCoordinatorPresenter.attachForVods(coordinatorViewDelegate, vodPlayerPresenter.playerMetadataObserver())
        adPausedOverlayPresenter.setViewDelegateContainer(coordinatorViewDelegate.adPausedOverlayContainer.toContainer())
        matureContentStopSignPresenter.setViewDelegateContainer(ViewDelegateContainer(coordinatorViewDelegate.theatreOverlayContainer))
        // Overlay requests are rendered into the theatre overlay container until the view
        // detaches.
        handleTheatreOverlayRequests(coordinatorViewDelegate.theatreOverlayContainer)

    }

    // Tears down chat replay only when it was set up, and clears the flag so the next attachment
    // runs the setup again.
    override fun onViewDetached() {
        super.onViewDetached()
        if (mHasBottomViewInitialized) {
            chommentsPresenter.teardown()
            mHasBottomViewInitialized = false
        }
    }

    // The autoplay overlay is shown only when the base class reports that the player actually
    // expanded.
    override fun expandPlayer(): Boolean {
        val isActuallyExpanded = super.expandPlayer()
        if (isActuallyExpanded) {
            vodAutoplayOverlayPresenter.showOverlay()
        }
        return isActuallyExpanded
    }

    // The autoplay overlay is hidden only when the base class reports that the player actually
    // shrank.
    override fun shrinkPlayer(): Boolean {
        val isActuallyShrunk = super.shrinkPlayer()
        if (isActuallyShrunk) {
            vodAutoplayOverlayPresenter.hideOverlay()
        }
        return isActuallyShrunk
    }

    /**
     * Reads the video height from the "chunked" resolution string, which is formatted 'widthxheight'.
     *
     * @param videoModel the VOD.
     * @return video height in pixels, or 0 if it is unknown.
     */
    private fun getVideoHeight(videoModel: VodModel): Int {
        // For example, "1280x720" gives 720. "720p" splits into one part and gives 0. "1280xabc"
        // throws, the exception is logged, and the result is 0. A missing "chunked" entry also
        // gives 0.
        return videoModel.resolutions?.takeIf { it.containsKey("chunked") }
            ?.get("chunked")?.split("x")?.takeIf { it.size == 2 }?.let {
                try {
                    it[1].toInt()
                } catch (e: NumberFormatException) {
                    CrashReporter.logException(e)
                    0
                }
            } ?: 0
    }

    // Each overlay request is passed to the handler for this container, and the subscription is
    // disposed when the view detaches.
    private fun handleTheatreOverlayRequests(container: ViewGroup) {
        directSubscribe(
            theatreOverlayRequestProvider.dataObserver(),
            DisposeOn.VIEW_DETACHED,
            VodTheatreOverlayRequestHandler(container)
        )
    }

    private enum class ReturnToVodBehavior {
        // Start the player with the current vod preferences.
        None,

        // Set after a picture-in-picture popout; playback resumes from the vod's last watched position.
        RequestVodPosition,

        // Set once background audio starts; playback resumes or restarts when returning to the video.
        SeamlessTransition
    }

    // Reports cast progress as milliseconds to the shared progress stream, stores it as whole
    // seconds for resuming, updates the seekbar and shows the spinner until the cast media is
    // loaded.
    private val chromecastProgressListener = RemoteMediaClient.ProgressListener { progressMs, durationMs ->
        // Only track progress while Chromecast is playing this VOD.
        val currentVodId = chromecastHelper.getCurrentChromecastVodId()
        // Progress for any other VOD on the device is ignored, including progress that arrives
        // while no VOD is loaded here.
        if (currentVodId == vodModel?.id) {
            chromecastProgressMsChangeObservable.onNext(progressMs.toInt())
            // Truncated to whole seconds; for example, 61900 ms is stored as 61 s.
            chromecastVodPositionSeconds = TimeUnit.MILLISECONDS.toSeconds(progressMs).toInt()
            updatePositionListeners(progressMs, durationMs)
            seekableOverlayPresenter.setLoading(!chromecastHelper.isLoaded(), currentPlayerMode)
        }
    }
}
