/*
 * Runs the theatre screen for a single clip, on the phone's player or on a Chromecast, and extends
 * the shared player coordinator with clip behaviour. The constructor fetches the clip, its channel
 * and its source VOD, stores them in fields and emits them through a replaying subject. Each view
 * attach subscribes to that subject, so the clip is bound and played once the presenter is active
 * and playback is not forbidden. Clip time and VOD time differ by the clip's offset into the VOD,
 * so chat replay, seeking and progress convert between the two. Replay, autoplay of the next
 * recommended clip, sharing and report settings hang off overlay and player events.
 */
package tv.twitch.android.feature.theatre.clip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import tv.twitch.android.app.core.Experience
import tv.twitch.android.app.core.replaceChildrenViewsWithView
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.resources.R as ResourcesR
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.feature.clip.editor.editor_panel.ClipEditorPanelPresenter
import tv.twitch.android.feature.theatre.R
import tv.twitch.android.feature.theatre.chomments.ChommentsPresenter
import tv.twitch.android.feature.theatre.chomments.ChommentsViewDelegate
import tv.twitch.android.feature.theatre.common.ChatOverlayPresenter
import tv.twitch.android.feature.theatre.common.PlayableChannelFollowingStatusProvider
import tv.twitch.android.feature.theatre.common.PlayerCoordinatorPresenter
import tv.twitch.android.feature.theatre.common.PlayerCoordinatorViewDelegate
import tv.twitch.android.feature.theatre.common.PlayerCoordinatorViewStateUpdater
import tv.twitch.android.feature.theatre.common.StreamSettings
import tv.twitch.android.feature.theatre.common.StreamSettingsPresenter
import tv.twitch.android.feature.theatre.common.TheatreCoordinatorViewFactory
import tv.twitch.android.feature.theatre.debug.VideoDebugListPresenter
import tv.twitch.android.feature.theatre.metadata.MetadataCoordinatorPresenter
import tv.twitch.android.feature.theatre.metadata.VideoMetadataModel
import tv.twitch.android.models.ContentMode
import tv.twitch.android.models.Playable
import tv.twitch.android.models.StreamSettingsUpdate
import tv.twitch.android.models.Theatre
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.chat.ChatVisibility
import tv.twitch.android.models.clips.ClipAsset
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.clips.ClipQuality
import tv.twitch.android.models.clips.ForbiddenReason
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.models.player.VideoRequestPlayerType
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityBannerProvider
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.TheatreRouter
import tv.twitch.android.shared.analytics.theatre.PlayerOverlayTracker
import tv.twitch.android.shared.analytics.theatre.TheatreModeTracker
import tv.twitch.android.shared.autoplay.AutoplayOverlayTracker
import tv.twitch.android.shared.autoplay.RecommendationAutoPlayPresenter
import tv.twitch.android.shared.autoplay.fetcher.ClipRecommendationFetcher
import tv.twitch.android.shared.chat.settings.tracking.ChatSettingsTracker
import tv.twitch.android.shared.chromecast.ChromecastHelper
import tv.twitch.android.shared.chromecast.ChromecastPlayer
import tv.twitch.android.shared.chromecast.model.ChromecastCustomData
import tv.twitch.android.shared.chromecast.model.ChromecastMediaItem
import tv.twitch.android.shared.mature.content.stopsign.MatureContentStopSignPresenter
import tv.twitch.android.shared.messageinput.pub.ChatWidgetVisibilityObserver
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadataProvider
import tv.twitch.android.shared.pip.NativePictureInPicturePresenter
import tv.twitch.android.shared.pip.PictureInPictureSettings
import tv.twitch.android.shared.pip.tracker.PictureInPictureTracker
import tv.twitch.android.shared.player.LandscapeChatHelper
import tv.twitch.android.shared.player.PlayPauseCommandController
import tv.twitch.android.shared.player.VideoQualityPreferences
import tv.twitch.android.shared.player.models.PlayerPresenterState
import tv.twitch.android.shared.player.overlay.PlayerOverlayEvents
import tv.twitch.android.shared.player.overlay.seekable.SeekableOverlayEvents
import tv.twitch.android.shared.player.overlay.seekable.SeekableOverlayPresenter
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
import tv.twitch.android.shared.share.panel.SharePanelDefaultPresenter
import tv.twitch.android.shared.subscriptions.UserSubscriptionsManager
import tv.twitch.android.shared.subscriptions.theatre.ITheatreSubscriptionPresenter
import tv.twitch.android.shared.theatre.data.pub.PlayerModeProvider
import tv.twitch.android.shared.theatre.data.pub.model.RxPlayerOverlayEvent
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCoordinatorEvent
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCoordinatorRequest
import tv.twitch.android.shared.theatre.data.pub.model.TheatreOverlayRequest
import tv.twitch.android.shared.theatre.data.pub.model.TheatrePlayerOverrideState
import tv.twitch.android.shared.ui.elements.list.NoContentConfig
import tv.twitch.android.shared.ui.elements.list.NoContentViewDelegate
import tv.twitch.android.shared.ui.elements.util.TransitionHelper
import tv.twitch.android.util.KeyboardStateProvider
import tv.twitch.android.util.NullableUtils
import tv.twitch.android.util.mainThread
import tv.twitch.android.util.safeSubscribe

/**
 * The base class receives the clip player from the fragment-scoped holder and the seekable
 * overlay's layout controller and event subject, so base and subclass drive the same player and
 * overlay instances.
 */
class ClipPresenter @Inject constructor(
    activity: FragmentActivity,
    clipPlayerPresenterHolder: FragmentScopedClipPlayerHolder,
    private val seekableOverlayPresenter: SeekableOverlayPresenter,
    metadataCoordinatorPresenter: MetadataCoordinatorPresenter,
    private val model: Playable,
    private val clipFetcher: ClipFetcher,
    @Named("clipPositionMs") private val clipPositionMs: Int,
    playerOverlayTracker: PlayerOverlayTracker,
    theatreModeTracker: TheatreModeTracker,
    twitterReferrerModelTheatreModeTracker: TwitterReferrerModelTheatreModeTracker,
    chatSettingsTracker: ChatSettingsTracker,
    pipTracker: PictureInPictureTracker,
    private val chromecastHelper: ChromecastHelper,
    private val videoQualityPreferences: VideoQualityPreferences,
    keyboardStateProvider: KeyboardStateProvider,
    experience: Experience,
    private val theatreRouter: TheatreRouter,
    presenter: ITheatreSubscriptionPresenter?,
    userSubscriptionsManager: UserSubscriptionsManager,
    clipEditorPanelPresenterLazy: dagger.Lazy<ClipEditorPanelPresenter>,
    persistentBannerProvider: PrimaryFragmentActivityBannerProvider,
    playerVisibilityNotifier: PlayerVisibilityNotifier,
    ratingBannerPreferencesFile: RatingBannerPreferencesFile,
    recentlyWatchedPreferencesFile: RecentlyWatchedPreferencesFile,
    videoDebugConfig: VideoDebugConfig,
    videoDebugListPresenter: dagger.Lazy<VideoDebugListPresenter>,
    private val chommentsPresenter: ChommentsPresenter,
    nativePipPresenter: NativePictureInPicturePresenter,
    pipSettings: PictureInPictureSettings,
    private val chromecastPlayer: ChromecastPlayer,
    private val sharePanelDefaultPresenterProvider: Provider<SharePanelDefaultPresenter>,
    streamSettingsPresenterProvider: Provider<StreamSettingsPresenter>,
    private val clipRecommendationFetcherProvider: Provider<ClipRecommendationFetcher>,
    @Named("nextClipIdArray") private val nextClipIdArray: Array<String>?,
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
    @Named("preTransition") private val pipPreTransitionUpdater: DataUpdater<Unit>,
    playerModeProvider: PlayerModeProvider,
    chatVisibilityUpdater: DataUpdater<ChatVisibility>,
    @Named("screenName") private val screenName: String,
    @Named("chatChannelModel") private val chatChannelModelUpdater: DataUpdater<ChannelModel>,
    overlayEventUpdater: DataUpdater<RxPlayerOverlayEvent>,
    fragmentRouter: IFragmentRouter,
    playerRouter: PlayerRouter,
    @Named("autoplayDisabled") private val autoplayDisabled: Boolean,
    private val matureContentStopSignPresenter: MatureContentStopSignPresenter,
    private val clipModelUpdater: DataUpdater<ClipModel>,
    private val theatreOverlayRequestProvider: DataProvider<TheatreOverlayRequest>,
    playerSizeProvider: PlayerSizeProvider,
    transitionHelper: TransitionHelper,
    chatModeMetadataProvider: ChatModeMetadataProvider,
    theatrePlayerOverrideStateProvider: DataProvider<TheatrePlayerOverrideState>,
    playPauseCommandController: PlayPauseCommandController
) : PlayerCoordinatorPresenter(
    activity = activity,
    playerPresenter = clipPlayerPresenterHolder.clipPlayerPresenter,
    overlayLayoutController = seekableOverlayPresenter.overlayLayoutController,
    overlayEvents = seekableOverlayPresenter.playerOverlayEventsSubject,
    metadataCoordinatorPresenter = metadataCoordinatorPresenter,
    chromecastHelper = chromecastHelper,
    playerOverlayTracker = playerOverlayTracker,
    theatreModeTracker = theatreModeTracker,
    modelTheatreModeTracker = twitterReferrerModelTheatreModeTracker,
    chatSettingsTracker = chatSettingsTracker,
    pipTracker = pipTracker,
    videoQualityPreferences = videoQualityPreferences,
    fragmentRouter = fragmentRouter,
    playerRouter = playerRouter,
    keyboardStateProvider = keyboardStateProvider,
    experience = experience,
    chatOverlayPresenter = chatOverlayPresenter,
    subscriptionPresenter = presenter,
    userSubscriptionsManager = userSubscriptionsManager,
    clipEditorPanelPresenterLazy = clipEditorPanelPresenterLazy,
    persistentBannerProvider = persistentBannerProvider,
    playerVisibilityNotifier = playerVisibilityNotifier,
    ratingBannerPreferencesFile = ratingBannerPreferencesFile,
    recentlyWatchedPreferencesFile = recentlyWatchedPreferencesFile,
    videoDebugConfig = videoDebugConfig,
    videoDebugListPresenter = videoDebugListPresenter,
    nativePipPresenter = nativePipPresenter,
    pipSettings = pipSettings,
    streamSettingsPresenterProvider = streamSettingsPresenterProvider,
    trackDeeplinkLatency = trackDeeplinkLatency,
    theatreLayoutPreferences = theatreLayoutPreferences,
    landscapeChatHelper = landscapeChatHelper,
    chatWidgetVisibilityObserver = chatWidgetVisibilityObserver,
    viewStateUpdater = viewStateUpdater,
    playableChannelFollowingStatusProvider = playableChannelFollowingStatusProvider,
    theatreCoordinatorViewFactory = theatreCoordinatorViewFactory,
    playerModeUpdater = playerModeUpdater,
    theatreCoordinatorEventUpdater = theatreCoordinatorEventUpdater,
    theatreCoordinatorRequestProvider = theatreCoordinatorRequestProvider,
    pipPreTransitionUpdater = pipPreTransitionUpdater,
    playerModeProvider = playerModeProvider,
    chatVisibilityUpdater = chatVisibilityUpdater,
    chatChannelModelUpdater = chatChannelModelUpdater,
    overlayEventUpdater = overlayEventUpdater,
    playerSizeProvider = playerSizeProvider,
    transitionHelper = transitionHelper,
    chatModeMetadataProvider = chatModeMetadataProvider,
    theatrePlayerOverrideStateProvider = theatrePlayerOverrideStateProvider
) {
    // Same instance that is handed to the base class as playerPresenter, held here with its
    // clip-specific type for clip-only calls such as replayClip and bindClip-related seeking.
    private val clipPlayerPresenter =
        clipPlayerPresenterHolder.clipPlayerPresenter
    // A BehaviorSubject replays the latest fetch result, so a view attached after the fetch
    // finished, or attached again later, still receives the clip data.
    private val dataReadyObserver =
        BehaviorSubject.create<ClipFetcher.ClipWithChannelAndVod>()
    // Fed by the Chromecast progress listener with the cast position in milliseconds, so that
    // remote playback drives chat replay just like local playback.
    private val chromecastProgressMsChangeObservable = BehaviorSubject.create<Int>()
    // Current playback position in VOD seconds, from either the local player or the cast device,
    // and passed to chat replay as its clock.
    private val clipProgressMsChangeObservable: Observable<Int>

    // Set only by fetchClipAndChannel; it stays null until the fetch emits, so most actions that
    // need the clip do nothing before then.
    internal var clipModel: ClipModel? = null
    // The VOD the clip was cut from; null when the clip has no source VOD.
    internal var vod: VodModel? = null
    // The clip's start offset inside its VOD in whole seconds, truncated from videoOffsetSeconds.
    // While it is null, the conversions below leave times unchanged.
    private var clipStartPositionInVodSec: Int? = null
    // Snapshot of vod != null taken at fetch time; it decides between chat replay and the
    // no-content panel and gates every call into chommentsPresenter.
    private var hasVod = false
    // True once bindClipAndPlay has put a view into the chat replay slot. onViewDetached clears
    // it, so the next bind after re-attach sets the slot up again.
    private var hasBottomViewInitialized = false

    // Created lazily on first use, which is the attachViewDelegate call in onViewAttached, using
    // the presenter's chomments fetcher and no parent view.
    internal val chommentsViewDelegate: ChommentsViewDelegate by lazy {
        val chommentsFetcher = chommentsPresenter.getChommentsFetcher()
        val layoutInflater = LayoutInflater.from(activity)
        ChommentsViewDelegate.createChommentsViewDelegate(
            activity,
            chommentsFetcher,
            layoutInflater,
            null,
            transitionHelper
        )
    }

    // Creating this presenter also subscribes onAutoPlayEvent to its events, so the first access
    // of any kind wires up recommendation handling.
    internal val clipAutoplayOverlayPresenter: RecommendationAutoPlayPresenter<ClipModel> by lazy {
        val observer = AutoplayOverlayTracker.create<ClipModel>(VideoRequestPlayerType.CLIP, ContentMode.CLIP, analyticsTracker)
        val abstractRecommendationFetcher = clipRecommendationFetcherProvider.get()
        RecommendationAutoPlayPresenter(observer, abstractRecommendationFetcher).apply {
            eventObserver.directSubscribe {
                onAutoPlayEvent(it)
            }
        }
    }

    // Placed in the chat replay slot instead of chomments when the clip has no VOD, since there is
    // then no recorded chat to show.
    internal val noContentViewDelegate: NoContentViewDelegate by lazy {
        NoContentViewDelegate.create(
            LayoutInflater.from(activity),
            null,
            NoContentConfig(
                drawableRes = ResourcesR.drawable.clappy_feels,
                title = activity.getString(StringsR.string.no_recorded_chat),
                body = activity.getString(StringsR.string.clappy_sad)
            )
        )
    }

    // On first access the share presenter is registered for this presenter's lifecycle events. The
    // bottom sheet is registered only if the coordinator view delegate exists at that moment.
    private val sharePanelDefaultPresenter by lazy {
        sharePanelDefaultPresenterProvider.get().apply {
            this@ClipPresenter.registerSubPresenterForLifecycleEvents(this)
            playerCoordinatorViewDelegate?.bottomSheetViewDelegate?.let { bottomSheetViewDelegate ->
                registerBottomSheet(bottomSheetViewDelegate)
            }
        }
    }

    // Forwards both settings callbacks to the base class's settingsProviderCallback, letting the
    // clip settings provider report changes and dismissal through the shared handling.
    private val settingsProviderCallbackDelegate: StreamSettings.ConfigurablePlayer.Callback =
        object : StreamSettings.ConfigurablePlayer.Callback() {

            override fun onStreamSettingsChanged(streamSettingsUpdate: StreamSettingsUpdate) {
                settingsProviderCallback.onStreamSettingsChanged(streamSettingsUpdate)
            }

            override fun onSettingsDismissed() {
                settingsProviderCallback.onSettingsDismissed()
            }
        }

    // Position and duration arrive in milliseconds. Updates are used only while the cast device is
    // playing this clip, matched by slug id, so progress from other cast media never moves this
    // seekbar or chat replay.
    private val chromecastProgressListener =
        RemoteMediaClient.ProgressListener { position, duration ->
            if (chromecastHelper.getCurrentChromecastClipId() == clipModel?.clipSlugId) {
                chromecastProgressMsChangeObservable.onNext(position.toInt())
                updatePositionListeners(position, duration)
                // The loading spinner follows the cast device's loaded state rather than the local
                // player's state.
                seekableOverlayPresenter.setLoading(!chromecastHelper.isLoaded, currentPlayerMode)
            }
        }

    init {
        // Both sources emit milliseconds, which are truncated to whole seconds and shifted into
        // VOD time. Example: 15,500 ms with a 120 s offset gives 15 s and then 135. The offset is
        // read on each emission, so values emitted before the fetch are not shifted.
        clipProgressMsChangeObservable = clipPlayerPresenter.videoTimeObservable
            .mergeWith(chromecastProgressMsChangeObservable)
            .map { progressMs ->
                val clipProgressS = TimeUnit.MILLISECONDS.toSeconds(progressMs.toLong()).toInt()
                // Sub-second ticks map to the same second, so distinctUntilChanged below passes
                // each VOD second only once.
                convertClipTimeToVodS(clipProgressS)
            }
            .distinctUntilChanged()

        // These three presenters are not passed to the base class, so they are registered here to
        // receive lifecycle events.
        registerSubPresentersForLifecycleEvents(
            seekableOverlayPresenter,
            matureContentStopSignPresenter,
            playPauseCommandController
        )

        // Starts the fetch from the constructor, so the result may arrive before any view is
        // attached; dataReadyObserver holds it until then.
        fetchClipAndChannel()
        // Update player tracker to also track changes to chat visibility
        playerPresenter.playerTracker.customVideoPropertiesProviders.add {
            // Adds chat visibility to every tracked video event; the value is null when no
            // visibility status is available.
            it["chat_visibility_status"] =
                mChatVisibilityProvider.getChatVisibilityStatus()?.trackingString()
        }
        // Play and pause commands from PlayPauseCommandController are applied straight to the
        // local clip player; any other value is ignored.
        playPauseCommandController.shouldContentPlayerPlay().directSubscribe {
            when (it) {
                PlayPauseCommandController.PlayPauseChange.Pause -> {
                    clipPlayerPresenterHolder.clipPlayerPresenter.pause()
                }

                PlayPauseCommandController.PlayPauseChange.Play -> {
                    // Each resume from this controller starts a new playback session id before
                    // playback continues, so the resumed playback is tracked separately.
                    clipPlayerPresenterHolder.clipPlayerPresenter.playerTracker.generateNewPlaybackSessionId()
                    clipPlayerPresenterHolder.clipPlayerPresenter.resume()
                }

                else -> {}
            }
        }
    }

    // Converts a position inside the clip to the matching VOD position by adding the clip's start
    // offset. Example: clip second 15 with a 120 s offset gives VOD second 135; without an offset
    // 15 stays 15.
    private fun convertClipTimeToVodS(clipTimeS: Int): Int {
        return if (clipStartPositionInVodSec != null) {
            clipTimeS + clipStartPositionInVodSec!!
        } else {
            clipTimeS
        }
    }

    // Inverse of convertClipTimeToVodS: VOD second 135 with a 120 s offset gives clip second 15.
    // Times before the clip start come out negative.
    private fun convertVodTimeToClipS(vodTimeS: Int): Int {
        return if (clipStartPositionInVodSec != null) {
            vodTimeS - clipStartPositionInVodSec!!
        } else {
            vodTimeS
        }
    }

    // Builds the extras for the next autoplayed clip by dropping the first id from the queue.
    // Returns null when the queue is null or empty.
    private fun createBundleForNextClip(): Bundle? {
        nextClipIdArray?.let { nextClipIdArray ->
            if (nextClipIdArray.isNotEmpty()) {
                val bundle = Bundle()
                // Example: ["a","b","c"] stores ["b","c"]. A single-element queue stores a null
                // array under the key, so the next screen receives an emptied queue.
                val slicedArray = when {
                    nextClipIdArray.size > 1 -> {
                        nextClipIdArray.copyOfRange(1, nextClipIdArray.size)
                    }

                    else -> {
                        null
                    }
                }
                bundle.putStringArray("arrayClipIds", slicedArray)
                return bundle
            }
        }

        return null
    }

    // The injected Playable, not the fetched clipModel, is what the base class sees as the
    // screen's content.
    override fun getPlayableModel(): Playable {
        return model
    }

    // Builds the configurable player used by the settings sheet from the current player, clip,
    // quality preferences, channel and player mode; changes come back through
    // settingsProviderCallbackDelegate.
    private fun createSettingsProvider(
        channelModel: ChannelModel,
        clipModel: ClipModel,
    ): StreamSettings.ConfigurablePlayer {
        return ConfigurableClipPlayerProvider(playerPresenter, clipModel, settingsProviderCallbackDelegate, videoQualityPreferences, channelModel, currentPlayerMode)
    }

    private fun fetchClipAndChannel() {
        // On success, every field is filled before dataReadyObserver emits, so subscribers can
        // rely on clipModel, vod, channelModel and the offset being current.
        clipFetcher.fetchClipWithChannelAndVod().safeSubscribe { clipResponse ->
            clipModel = clipResponse.clip
            vod = clipResponse.vodModel
            hasVod = vod != null
            clipStartPositionInVodSec = clipModel?.videoOffsetSeconds?.toInt()
            // The player is initialised at position 0 with the default asset and the saved quality
            // preference; the real start offset is chosen later in play.
            clipPlayerPresenter.init(
                clip = clipResponse.clip,
                asset = clipResponse.clip.defaultAsset,
                initialPositionMs = 0,
                requestedClipQuality = videoQualityPreferences.videoQualityPref
            )
            // channelModel is a base-class field that is also read by play, showClipSettings and
            // bindClipAndPlay.
            channelModel = clipResponse.channelModel
            setChannelForSubscriptions(clipResponse.channelModel)

            dataReadyObserver.onNext(clipResponse)
        }.autoDispose()
    }

    // Mirrors overlay display and hide requests into the theatre overlay container for as long as
    // the view stays attached; any other request type is ignored.
    private fun handleTheatreOverlayRequests(container: ViewGroup) {
        theatreOverlayRequestProvider.dataObserver().directSubscribe(DisposeOn.VIEW_DETACHED) {
            if (it is TheatreOverlayRequest.TheatreOverlayDisplayRequested) {
                // Displaying a request replaces whatever the container already holds with the
                // requested view and then makes the container visible.
                it.viewDelegate.contentView.replaceChildrenViewsWithView(container)
                container.visibility = View.VISIBLE
            } else if (it == TheatreOverlayRequest.TheatreOverlayHideRequested) {
                // Hiding both hides the container and empties it, so no view from an earlier
                // request stays attached.
                container.visibility = View.GONE
                container.removeAllViews()
            }
        }
    }

    // Reacts to autoplay outcomes: a cancelled recommendation keeps the overlay up with no
    // auto-hide, and a chosen one opens the next clip.
    private fun onAutoPlayEvent(autoPlayEvent: RecommendationAutoPlayPresenter.Event) {
        when (autoPlayEvent) {
            RecommendationAutoPlayPresenter.Event.RecommendationCancelled -> {
                seekableOverlayPresenter.showOverlayWithoutHideTimer()
            }
            is RecommendationAutoPlayPresenter.Event.RecommendationChosen -> {
                // Navigation happens only while the presenter is active and in full video-and-chat
                // mode, so an expired countdown in picture-in-picture or minimized mode does not
                // open another clip.
                if (isActive() && currentPlayerMode == PlayerMode.VIDEO_AND_CHAT) {
                    theatreRouter.show(
                        activity,
                        autoPlayEvent.recommendation,
                        createBundleForNextClip(),
                        null,
                        Theatre.ClipsRec
                    )
                }
            }
            else -> {}
        }
    }

    // Handles requests coming from the chat replay panel. These events are subscribed only in
    // bindClipAndPlay when the clip has a VOD.
    private fun onChommentEvent(event: ChommentsPresenter.Event) {
        when (event) {
            ChommentsPresenter.Event.WatchFullVideoRequested -> {
                // Needs both the VOD and the clip offset; if either is null, nothing happens.
                // Example: a 120 s offset opens the VOD with vodPosition 120,000 ms, where the
                // clip begins.
                NullableUtils.ifNotNull(vod, clipStartPositionInVodSec) { vod, startPositionS ->
                    val bundle = Bundle()
                    bundle.putInt(
                        "vodPosition",
                        TimeUnit.SECONDS.toMillis(startPositionS.toLong()).toInt()
                    )
                    theatreRouter.show(activity, vod, bundle, null, Theatre.ClipVod)
                }
            }
            ChommentsPresenter.Event.ShowVodSettingsRequested -> {} // no-op for clips
            is ChommentsPresenter.Event.SeekPlayerToPositionRequested -> {
                // Chat timestamps are in VOD seconds and are shifted back into clip time before
                // seeking. Example: 135 s with a 120 s offset seeks to 15,000 ms.
                clipPlayerPresenter.seekTo(
                    TimeUnit.SECONDS.toMillis(convertVodTimeToClipS(event.timestampSec).toLong())
                        .toInt()
                )
                // A seek means the viewer is still watching, so any pending autoplay countdown is
                // cleared.
                clipAutoplayOverlayPresenter.resetAutoplay()
            }
            else -> {}
        }
    }

    // Casts the clip to the connected Chromecast, starting at videoOffsetMs. It does nothing when
    // the channel is null or the asset has no URL for the chosen quality.
    private fun playInChromecast(
        clip: ClipModel,
        channelModel: ChannelModel?,
        videoOffsetMs: Int,
        videoPlaybackId: String?
    ) {
        val clipAsset: ClipAsset = clip.defaultAsset
        // The quality id is parsed into a ClipQuality; when it is null or not recognised, 720p is
        // used.
        val clipQuality = ClipQuality.fromString(videoPlaybackId) ?: ClipQuality.Quality720p
        NullableUtils.ifNotNull(channelModel, clipAsset.getBestUrlForQuality(clipQuality)) { channelAssociation, bestUrl ->
            val clipPlaybackCustomData = ChromecastCustomData.Clip(
                channelAssociation.name,
                channelAssociation.id,
                videoPlaybackId,
                clip.clipSlugId,
                clip.viewCount
            )
            // A new media item is sent only when this clip's cast data differs from what the
            // device already has, so repeated play calls do not restart the same cast.
            if (clipPlaybackCustomData.isDifferentFrom(chromecastHelper.mediaInfoCustomData)) {
                // Missing title or game becomes an empty string, and the logo comes from the
                // channel.
                val mediaItem = ChromecastMediaItem(
                    clip.title ?: "",
                    clip.game ?: "",
                    channelAssociation.logo,
                    bestUrl,
                    1,
                    videoOffsetMs,
                    clipPlaybackCustomData
                )
                chromecastPlayer.play(activity, mediaItem, chromecastHelper)
            }
        }
    }

    // Sets up what can be shown before playback starts: metadata only when the clip has a
    // broadcaster name, and a thumbnail placeholder only when the asset has one.
    private fun prepareStaticClipUi(
        clip: ClipModel,
        channel: ChannelModel,
    ) {
        if (clip.broadcasterName != null) {
            val metadataModel = VideoMetadataModel.fromClip(clip)
            setMetadata(metadataModel, channel)
        }
        val thumbnailUrl = clip.defaultAsset.thumbnailUrl
        if (thumbnailUrl != null) {
            playerCoordinatorViewDelegate?.setPlaceholderThumbnail(thumbnailUrl)
        }
    }

    // Replay runs only when a clip is loaded. It clears autoplay, rebinds the overlay and restarts
    // the player.
    private fun replayClip() {
        clipModel?.let { clip ->
            clipAutoplayOverlayPresenter.resetAutoplay()
            seekableOverlayPresenter.bindClip(clip)
            // Chat replay is moved to the clip's first second in VOD time, so it matches the
            // restarted player; with a 120 s offset that is 135 − 15 = 120.
            clipPlayerPresenter.replayClip()
            // reset chomments
            chommentsPresenter.notifyManualSeekToPosition(convertClipTimeToVodS(0))
        }
    }

    // Opens the settings sheet only when the clip, the coordinator view and the channel are all
    // present; the report model lists the broadcaster, with empty strings for missing names.
    private fun showClipSettings() {
        NullableUtils.ifNotNull(clipModel, playerCoordinatorViewDelegate, channelModel) { clip, _, channel ->
            val model = UserReportModel(
                contentType = ReportContentType.CLIP_REPORT,
                contentId = clip.clipSlugId,
                userId = clip.broadcasterId.toString(),
                userName = clip.broadcasterName ?: "",
                displayName = clip.broadcasterDisplayName ?: "",
                location = screenName
            )
            // streamSettingsPresenter comes from the base class; the settings provider is rebuilt
            // on each call so that it uses the current player mode.
            streamSettingsPresenter.showStreamSettings(createSettingsProvider(channel, clip), model)
        }
    }

    // Does nothing until a clip has been fetched; after that, the first share also creates the
    // lazy share presenter.
    private fun showShareSheet() {
        NullableUtils.ifNotNull(clipModel) {
            sharePanelDefaultPresenter.showShareSheet(
                SharePanelDefaultPresenter.SharePlayable.Clip(it)
            )
        }
    }

    // Both callers pass positions in milliseconds, and the seekbar takes them as an Int. Duration,
    // when given, is turned into whole seconds first, so 30,000 ms becomes 30.
    private fun updatePositionListeners(
        position: Long,
        duration: Long?
    ) {
        seekableOverlayPresenter.updateSeekbar(position.toInt())
        // The local player path passes null, so only the Chromecast listener updates the seekbar
        // duration.
        duration?.let {
            seekableOverlayPresenter.updateSeekbarDuration(
                TimeUnit.MILLISECONDS.toSeconds(
                    it
                ).toInt()
            )
        }
    }

    // Does nothing before a clip is fetched. The start offset is chosen by priority: an explicit
    // override, then the player's current position if it is above zero, then the injected
    // clipPositionMs.
    override fun play(
        playerMode: PlayerMode,
        forcedPlayerQuality: String?,
        videoOffsetOverrideMs: Int?
    ) {
        clipModel?.let { clip ->
            val startOffsetMs = when {
                videoOffsetOverrideMs != null -> videoOffsetOverrideMs
                // This check means a mode switch or re-bind continues from where the local player
                // already is instead of jumping back to the initial position.
                clipPlayerPresenter.currentPositionInMs > 0 -> clipPlayerPresenter.currentPositionInMs
                else -> clipPositionMs
            }
            // Full, picture-in-picture and minimized modes play locally with audio-only mode off;
            // other modes, apart from Chromecast, start nothing.
            when (playerMode) {
                PlayerMode.VIDEO_AND_CHAT,
                PlayerMode.PICTURE_IN_PICTURE,
                PlayerMode.MINIMIZED -> {
                    clipPlayerPresenter.setAudioOnlyMode(false)
                    clipPlayerPresenter.play(startOffsetMs, forcedPlayerQuality)
                }
                // The local player is stopped before casting, so the clip does not play in two
                // places at once.
                PlayerMode.CHROMECAST -> {
                    updateChromecastModeIfNeeded()
                    clipPlayerPresenter.stop()
                    playInChromecast(clip, channelModel, startOffsetMs, forcedPlayerQuality)
                }
                else -> {}
            }
            // Called for every mode whenever a clip is loaded, even modes that started no
            // playback.
            seekableOverlayPresenter.updateIsPaused(false)
        }
    }

    // Clips cannot be clipped again, so this base-class entry point reports the request through
    // CrashReporterUtil.
    override fun createClip(videoPositionMs: Long) {
        CrashReporterUtil.throwDebugAndLogProd(R.string.shouldnt_be_able_to_create_a_clip_of_a_clip)
    }

    // The second argument is the progress update interval in milliseconds (1000 here), as used by
    // the Cast RemoteMediaClient API.
    override fun onChromecastSessionStarted() {
        chromecastHelper.addProgressListener(
            chromecastProgressListener,
            1000L
        )
        seekableOverlayPresenter.updateSeekbarForChromecast()
    }

    // The autoplay presenter is not registered as a sub-presenter, so it is destroyed here by
    // hand.
    override fun onDestroy() {
        super.onDestroy()
        clipAutoplayOverlayPresenter.onDestroy()
    }

    // The listener is added while active and removed in onInactive, so cast progress only updates
    // the UI while this screen is active.
    override fun onActive() {
        super.onActive()
        chromecastHelper.addProgressListener(
            chromecastProgressListener,
            1000L
        )
    }

    // Leaving the screen clears any running autoplay countdown, so it cannot fire later.
    override fun onInactive() {
        super.onInactive()
        chromecastHelper.removeProgressListener(chromecastProgressListener)
        clipAutoplayOverlayPresenter.resetAutoplay()
    }

    // Chat replay receives configuration changes only after it has been set up, which needs both a
    // completed bind and a VOD.
    override fun onConfigurationChanged() {
        super.onConfigurationChanged()
        if (hasBottomViewInitialized && hasVod) {
            chommentsPresenter.onConfigurationChanged()
        }
    }

    // Each attach wires the overlay, player-state and data subscriptions again, so this runs in
    // the same form on every re-attach after a detach.
    override fun onViewAttached(coordinatorViewDelegate: PlayerCoordinatorViewDelegate) {
        super.onViewAttached(coordinatorViewDelegate)
        // This first access creates the lazy chat replay view, even for clips without a VOD.
        chommentsPresenter.attachViewDelegate(chommentsViewDelegate)
        seekableOverlayPresenter.inflateViewDelegate(coordinatorViewDelegate.playerOverlayContainer)
        seekableOverlayPresenter.setPlayPauseListener {
            onPlayPausePressed()
        }
        // Overlay seeks are in clip seconds: the player seeks in milliseconds, and chat replay
        // receives the VOD-adjusted time. Example: 15 s seeks to 15,000 ms and notifies chomments
        // at 135 when the offset is 120.
        seekableOverlayPresenter.seekableOverlayEventsSubject.safeSubscribe { event ->
            when (event) {
                is SeekableOverlayEvents.ManualSeekToPos -> {
                    clipPlayerPresenter.seekTo(TimeUnit.SECONDS.toMillis(event.positionSec.toLong()).toInt())
                    if (hasVod) {
                        chommentsPresenter.notifyManualSeekToPosition(convertClipTimeToVodS(event.positionSec))
                    }
                    clipAutoplayOverlayPresenter.resetAutoplay()
                }
                is SeekableOverlayEvents.Replay -> replayClip()
                else -> {}
            }
        }.autoDispose()
        // Share and settings taps on the overlay open the clip's share sheet and settings sheet;
        // other overlay events are left to the base class.
        seekableOverlayPresenter.playerOverlayEventsSubject.safeSubscribe { event ->
            when (event) {
                is PlayerOverlayEvents.Share -> showShareSheet()
                is PlayerOverlayEvents.Settings -> showClipSettings()
                else -> {}
            }
        }.autoDispose()
        // Maps player state onto the overlay: loading shows the spinner, playing and paused set
        // the pause state, and every other state just hides the spinner.
        clipPlayerPresenter.getPlayerPresenterStateFlowable().safeSubscribe {
            when (it) {
                PlayerPresenterState.Loading -> {
                    seekableOverlayPresenter.setLoading(true, currentPlayerMode)
                }
                PlayerPresenterState.Playing -> {
                    seekableOverlayPresenter.updateIsPaused(false)
                    seekableOverlayPresenter.setLoading(false, currentPlayerMode)
                }
                PlayerPresenterState.Paused -> {
                    seekableOverlayPresenter.updateIsPaused(true)
                    seekableOverlayPresenter.setLoading(false, currentPlayerMode)
                }
                else -> {
                    seekableOverlayPresenter.setLoading(false, currentPlayerMode)
                }
            }
        }.autoDispose()

        // Runs at once if the fetch already completed, because the subject replays its last value.
        // A new active-state subscription is created inside for each data emission.
        dataReadyObserver.safeSubscribe { clipData ->
            prepareStaticClipUi(clipData.clip, clipData.channelModel)
            clipModelUpdater.pushUpdate(clipData.clip)
            // Each time the presenter becomes active, the clip's access restriction is checked
            // again and playback is either blocked with an error or started.
            onActiveObserver().safeSubscribe { isActive ->
                if (isActive) {
                    // Geoblocked and other forbidden clips show an error message and never start;
                    // with no forbidden reason, playback proceeds.
                    when (clipData.clip.playBackAccessTokenModel?.forbiddenReason) {
                        ForbiddenReason.GEOBLOCKED -> {
                            showPlayerErrorUI(titleTextString = StringsR.string.clip_geoblocked_text)
                        }
                        ForbiddenReason.OTHER -> {
                            showPlayerErrorUI(titleTextString = StringsR.string.clip_load_failure)
                        }
                        null -> {
                            maybeUpdatePlayerMode()
                            // A force-paused player is left paused; the clip is then bound on a
                            // later activation that is not force-paused.
                            if (!isForcePaused) {
                                bindClipAndPlay()
                            }
                        }
                        else -> {}
                    }
                }
            }.autoDispose()
        }.autoDispose()
        // The mature-content stop sign and theatre overlay requests share the theatre overlay
        // container.
        matureContentStopSignPresenter.setViewDelegateContainer(
            viewDelegateContainer = ViewDelegateContainer(coordinatorViewDelegate.theatreOverlayContainer)
        )
        handleTheatreOverlayRequests(container = coordinatorViewDelegate.theatreOverlayContainer)
    }

    // Chat replay is torn down only if it was set up, and the flag is reset so the next
    // bindClipAndPlay builds the chat replay slot again.
    override fun onViewDetached() {
        super.onViewDetached()
        if (hasBottomViewInitialized) {
            if (hasVod) {
                chommentsPresenter.teardown()
            }
            hasBottomViewInitialized = false
        }
    }

    // Public so the base class or other owners can start playback. Panel setup runs only on the
    // first call after each attach, while the overlay binding and play run on every call.
    fun bindClipAndPlay() {
        if (!hasBottomViewInitialized) {
            if (hasVod) {
                // If the VOD, the channel or the offset is null, no chat replay view is placed
                // even though the clip has a VOD.
                NullableUtils.ifNotNull(vod, channelModel, clipStartPositionInVodSec) { clipVod, clipChannelModel, clipVodStartTimeS ->
                    playerCoordinatorViewDelegate?.setChatReplayViewDelegate(chommentsViewDelegate)
                    // The offset is passed negated, so a clip starting 120 s into its VOD gives
                    // -120, together with the VOD-second progress stream as the clock.
                    chommentsPresenter.setClipData(
                        clipVod,
                        clipChannelModel,
                        -clipVodStartTimeS,
                        clipProgressMsChangeObservable
                    )
                    // This subscription is created in the one-time setup block, so chat replay
                    // events are handled once per attach rather than once per bind.
                    chommentsPresenter.observeChommentEvents().directSubscribe {
                        onChommentEvent(it)
                    }
                }
            } else {
                // Clips without a VOD show the no-recorded-chat panel in the chat replay slot.
                playerCoordinatorViewDelegate?.setChatReplayViewDelegate(noContentViewDelegate)
            }

            // The seekbar switches to cast mode only when a Chromecast is already connected at
            // bind time; onChromecastSessionStarted covers sessions that start later.
            updateChromecastModeIfNeeded()
            if (chromecastHelper.isConnected()) {
                seekableOverlayPresenter.updateSeekbarForChromecast()
            }
            hasBottomViewInitialized = true
        }
        // This subscription is created on every call, not only the first. It is disposed when the
        // presenter becomes inactive.
        clipPlayerPresenter.videoTimeObservable
            .mainThread()
            .directSubscribe(DisposeOn.INACTIVE) {
                // Local positions go only to the seekbar here; chat replay receives its own
                // VOD-time stream.
                updatePositionListeners(it.toLong(), null)
            }
        // The autoplay overlay is attached only when the player overlay view exists, and no
        // recommendation is prepared when autoplay is disabled.
        NullableUtils.ifNotNull(clipModel, channelModel) { clip, channel ->
            seekableOverlayPresenter.bindClip(clip)
            playerCoordinatorViewDelegate?.playerOverlayViewDelegate?.let { playerOverlayViewDelegate ->
                clipAutoplayOverlayPresenter.attach(playerOverlayViewDelegate)
                if (!autoplayDisabled) {
                    clipAutoplayOverlayPresenter.prepareRecommendationForCurrentModel(clip)
                }
            }
        }

        // Plays in the current mode with the saved quality preference and no offset override, so
        // play picks the start position itself.
        play(currentPlayerMode, videoQualityPreferences.videoQualityPref)
    }

    // The autoplay overlay is shown only when the base class actually expanded the player.
    override fun expandPlayer(): Boolean {
        val expansionChanged = super.expandPlayer()
        if (expansionChanged) {
            clipAutoplayOverlayPresenter.showOverlay()
        }
        return expansionChanged
    }

    // The autoplay overlay is hidden only when the base class actually shrank the player, which
    // keeps it out of small player sizes.
    override fun shrinkPlayer(): Boolean {
        val shrinkPlayer = super.shrinkPlayer()
        if (shrinkPlayer) {
            clipAutoplayOverlayPresenter.hideOverlay()
        }
        return shrinkPlayer
    }

    // Chat replay gets the back press first, but only when the clip has a VOD and chomments exist.
    override fun onBackPressed(): Boolean {
        // let chomments handle the back press first
        if (hasVod && this.chommentsPresenter.interceptBackPressIfNecessary()) return true
        return super.onBackPressed()
    }

    // End-of-clip handling applies only in full video-and-chat mode; in other modes nothing
    // happens.
    override fun onVideoFinished(isReplay: Boolean) {
        if (currentPlayerMode != PlayerMode.VIDEO_AND_CHAT) {
            return
        }
        // A finished replay only resets chat replay to the clip start and skips the replay button
        // and autoplay.
        if (isReplay) {
            // reset chomments
            chommentsPresenter.notifyManualSeekToPosition(convertClipTimeToVodS(0))
            return
        }
        // On a normal finish the overlay is hidden with its timer stopped before the replay button
        // is added, so the end-of-clip state starts from a clean overlay.
        seekableOverlayPresenter.hideOverlayAndStopHideTimer()
        seekableOverlayPresenter.showReplayButton()
        // With autoplay disabled the overlay just stays up with the replay button; otherwise the
        // recommendation countdown is shown.
        if (autoplayDisabled) {
            seekableOverlayPresenter.showOverlayWithoutHideTimer()
        } else {
            clipAutoplayOverlayPresenter.presentAutoplayRecommendation()
        }
    }

    // Clip playback never starts the background audio notification service.
    override fun maybeStartBackgroundAudioNotificationService() {
        // no-op for clips
    }

    // Popout playback requests are ignored for clips.
    override fun onPlayerPopoutRequested(preferredQuality: String) {
        // no-op for clips
    }
}
