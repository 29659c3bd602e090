/*
 * Coordinates one theatre player screen, tying the player presenter to the overlay, metadata,
 * landscape chat, subscription pages, Chromecast, picture-in-picture and the bottom sheet;
 * subclasses supply the actual play, clip and pop-out logic. createAndAttachViewToContainer builds
 * the view delegate and onViewAttached stores it and emits it on a BehaviorSubject. Subscriptions
 * made in init then bind the critical UI, the non-critical UI and an active-state listener. Mode
 * changes all pass through onPlayerModeChanged, which updates the player presenter, the shared
 * PlayerMode updater and the view. Stream setting changes are persisted by
 * dispatchStreamSettingsChanged before the subclass's play runs. onActive and onInactive open and
 * close the manifest, player-state, Chromecast and minutes-watched hooks.
 */
package tv.twitch.android.feature.theatre.common

import android.content.Intent
import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.cast.framework.Session
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.Lazy
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.Locale
import javax.inject.Named
import javax.inject.Provider
import tv.twitch.android.app.core.Experience
import tv.twitch.android.app.core.InputMethodManagerWrapper
import tv.twitch.android.core.activities.permissions.PermissionHelperWrapper
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.feature.clip.editor.editor_panel.ClipEditorPanelPresenter
import tv.twitch.android.feature.theatre.LandscapeChatLayoutController
import tv.twitch.android.feature.theatre.ModelTheatreModeTracker
import tv.twitch.android.feature.theatre.R
import tv.twitch.android.feature.theatre.common.refactor.TheatreCoordinator
import tv.twitch.android.feature.theatre.debug.VideoDebugListPresenter
import tv.twitch.android.feature.theatre.metadata.MetadataCoordinatorPresenter
import tv.twitch.android.feature.theatre.metadata.MetadataViewEvent
import tv.twitch.android.feature.theatre.metadata.VideoMetadataModel
import tv.twitch.android.feature.theatre.pub.DraggableState
import tv.twitch.android.feature.theatre.pub.DraggableStateProvider
import tv.twitch.android.models.MetadataLayoutState
import tv.twitch.android.models.StreamSettingsUpdate
import tv.twitch.android.models.analytics.PlayerSize
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.chat.ChatVisibility
import tv.twitch.android.models.chat.ChatWidthExperience
import tv.twitch.android.models.chat.LandscapeChatMode
import tv.twitch.android.models.commerce.SubscriptionScreen
import tv.twitch.android.models.manifest.ManifestModel
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.models.player.VideoRequestPlayerType
import tv.twitch.android.models.player.isMiniPlayerMode
import tv.twitch.android.models.subscriptions.SubscribeButtonTrackingMetadata
import tv.twitch.android.models.subscriptions.SubscriptionChannelModel
import tv.twitch.android.models.subscriptions.SubscriptionPageType
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityBannerProvider
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.shared.ads.AdsVodPlayerPresenter
import tv.twitch.android.shared.ads.pub.TheatreAdsState
import tv.twitch.android.shared.analytics.theatre.PlayerOverlayTracker
import tv.twitch.android.shared.analytics.theatre.TheatreModeTracker
import tv.twitch.android.shared.chat.ChatVisibilityStatus
import tv.twitch.android.shared.chat.settings.tracking.ChatSettingsTracker
import tv.twitch.android.shared.chromecast.ChromecastHelper
import tv.twitch.android.shared.chromecast.SessionManagerListenerImpl
import tv.twitch.android.shared.manifest.fetcher.pub.ManifestError
import tv.twitch.android.shared.manifest.fetcher.pub.ManifestResponse
import tv.twitch.android.shared.messageinput.pub.ChatWidgetVisibilityObserver
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadataProvider
import tv.twitch.android.shared.pip.NativePictureInPicturePresenter
import tv.twitch.android.shared.pip.PictureInPictureSettings
import tv.twitch.android.shared.pip.tracker.PictureInPictureTracker
import tv.twitch.android.shared.player.LandscapeChatHelper
import tv.twitch.android.shared.player.PlayerDisplayType
import tv.twitch.android.shared.player.VideoQualityPreferences
import tv.twitch.android.shared.player.WindowFocusObserver
import tv.twitch.android.shared.player.core.PlayerException
import tv.twitch.android.shared.player.models.PlayerPresenterState
import tv.twitch.android.shared.player.overlay.OverlayLayoutController
import tv.twitch.android.shared.player.overlay.OverlayLayoutEvents
import tv.twitch.android.shared.player.overlay.PlayerOverlayEvents
import tv.twitch.android.shared.player.presenters.ClipPlayerPresenter
import tv.twitch.android.shared.player.presenters.IVodPlayerPresenter
import tv.twitch.android.shared.player.presenters.PlayerPresenter
import tv.twitch.android.shared.player.presenters.SeekablePlayerPresenter
import tv.twitch.android.shared.player.routing.PlayerRouter
import tv.twitch.android.shared.player.trackers.PlayerSizeProvider
import tv.twitch.android.shared.player.viewdelegates.PlayerViewDelegate
import tv.twitch.android.shared.player.visibility.PlayerVisibilityNotifier
import tv.twitch.android.shared.preferences.RatingBannerPreferencesFile
import tv.twitch.android.shared.preferences.RecentlyWatchedPreferencesFile
import tv.twitch.android.shared.preferences.TheatreLayoutPreferences
import tv.twitch.android.shared.preferences.VideoDebugConfig
import tv.twitch.android.shared.subscriptions.pager.SubscriptionPagerPresenter
import tv.twitch.android.shared.subscriptions.pub.IUserSubscriptionsManager
import tv.twitch.android.shared.subscriptions.theatre.ITheatreSubscriptionPresenter
import tv.twitch.android.shared.theatre.data.pub.PlayerModeProvider
import tv.twitch.android.shared.theatre.data.pub.model.RxPlayerOverlayEvent
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCoordinatorEvent
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCoordinatorRequest
import tv.twitch.android.shared.theatre.data.pub.model.TheatrePlayerOverrideState
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate
import tv.twitch.android.shared.ui.elements.util.TransitionHelper
import tv.twitch.android.shared.ui.gestures.RxTouchEvent
import tv.twitch.android.util.KeyboardStateProvider
import tv.twitch.android.util.NullableUtils
import tv.twitch.android.util.flow
import tv.twitch.android.util.mainThread
import tv.twitch.android.util.safeSubscribe

/**
 * Three constructor arguments have defaults built from the activity or a shared instance.
 * userSubscriptionsManager is not stored and is only read inside init. Subclasses must implement
 * createClip, onPlayerPopoutRequested and play, and may override the open hooks further down.
 */
abstract class PlayerCoordinatorPresenter(
    internal val activity: FragmentActivity,
    val playerPresenter: PlayerPresenter,
    protected val overlayLayoutController: OverlayLayoutController,
    private val overlayEvents: Flowable<PlayerOverlayEvents>,
    protected val metadataCoordinatorPresenter: MetadataCoordinatorPresenter,
    private val chromecastHelper: ChromecastHelper,
    private val playerOverlayTracker: PlayerOverlayTracker,
    private val theatreModeTracker: TheatreModeTracker,
    private val modelTheatreModeTracker: ModelTheatreModeTracker,
    private val chatSettingsTracker: ChatSettingsTracker,
    private val pipTracker: PictureInPictureTracker,
    private val videoQualityPreferences: VideoQualityPreferences,
    private val fragmentRouter: IFragmentRouter,
    private val playerRouter: PlayerRouter,
    private val inputMethodManager: InputMethodManagerWrapper = InputMethodManagerWrapper(),
    private val keyboardStateProvider: KeyboardStateProvider,
    private val permissionHelperWrapper: PermissionHelperWrapper = PermissionHelperWrapper(activity),
    private val experience: Experience = Experience.getInstance(),
    private val chatOverlayPresenter: ChatOverlayPresenter,
    private val subscriptionPresenter: ITheatreSubscriptionPresenter?,
    userSubscriptionsManager: IUserSubscriptionsManager,
    private val clipEditorPanelPresenterLazy: Lazy<ClipEditorPanelPresenter>,
    private val persistentBannerProvider: PrimaryFragmentActivityBannerProvider,
    private val playerVisibilityNotifier: PlayerVisibilityNotifier,
    private val ratingBannerPreferencesFile: RatingBannerPreferencesFile,
    private val recentlyWatchedPreferencesFile: RecentlyWatchedPreferencesFile,
    private val videoDebugConfig: VideoDebugConfig,
    private val videoDebugListPresenter: Lazy<VideoDebugListPresenter>,
    private val nativePipPresenter: NativePictureInPicturePresenter,
    private val pipSettings: PictureInPictureSettings,
    internal val streamSettingsPresenterProvider: Provider<StreamSettingsPresenter>,
    @Named("trackDeeplinkLatency") private val trackDeeplinkLatency: Boolean,
    private val theatreLayoutPreferences: TheatreLayoutPreferences,
    private val landscapeChatHelper: LandscapeChatHelper,
    private val chatWidgetVisibilityObserver: ChatWidgetVisibilityObserver,
    private val viewStateUpdater: PlayerCoordinatorViewStateUpdater,
    private val playableChannelFollowingStatusProvider: PlayableChannelFollowingStatusProvider,
    private val theatreCoordinatorViewFactory: TheatreCoordinatorViewFactory,
    private val playerModeUpdater: DataUpdater<PlayerMode>,
    private val theatreCoordinatorEventUpdater: DataUpdater<TheatreCoordinatorEvent>,
    private val theatreCoordinatorRequestProvider: DataProvider<TheatreCoordinatorRequest>,
    private val pipPreTransitionUpdater: DataUpdater<Unit>,
    private val playerModeProvider: PlayerModeProvider,
    private val chatVisibilityUpdater: DataUpdater<ChatVisibility>,
    private val chatChannelModelUpdater: DataUpdater<ChannelModel>,
    private val overlayEventUpdater: DataUpdater<RxPlayerOverlayEvent>,
    private val playerSizeProvider: PlayerSizeProvider,
    private val transitionHelper: TransitionHelper,
    private val chatModeMetadataProvider: ChatModeMetadataProvider,
    private val theatrePlayerOverrideStateProvider: DataProvider<TheatrePlayerOverrideState>
) : BasePresenter(), TheatreCoordinator, WindowFocusObserver {

    // Handed to the view delegate in inflateAndBindCriticalUI through setCallbacks. The view calls
    // these methods when it needs metadata or the overlay laid out, or when it reports keyboard
    // and chat width changes.
    private val coordinatorViewDelegateCallbacks = object : PlayerCoordinatorViewDelegate.Callbacks {
        override fun layoutMetadata(
            landscapeMetadataEnabled: Boolean,
            landscapeChatExists: Boolean,
            playerMode: PlayerMode,
            keyboardOrBitsPickerVisible: Boolean
        ) {
            // isAdPlaying is a getter that asks the player presenter on every read, so each layout
            // pass uses the ad state at that moment.
            val adPlaying = isAdPlaying
            val state = MetadataLayoutState(
                landscapeMetadataEnabled,
                landscapeChatExists,
                playerMode,
                adPlaying,
                keyboardOrBitsPickerVisible
            )
            metadataCoordinatorPresenter.layoutMetadataForState(state)
        }

        override fun layoutOverlay(
            show: Boolean,
            playerMode: PlayerMode,
            playerOverlayContainer: ViewGroup,
            nonVideoOverlayContainer: ViewGroup,
            keyboardOrBitsPickerVisible: Boolean,
            adsState: TheatreAdsState
        ) {
            overlayLayoutController.layoutOverlay(
                show,
                playerMode,
                playerOverlayContainer,
                nonVideoOverlayContainer,
                keyboardOrBitsPickerVisible,
                adsState
            )
        }

        override fun setupOverlayForCurrentMode(playerMode: PlayerMode, streamType: String?) {
            overlayLayoutController.setupOverlayForCurrentMode(playerMode, streamType)
        }

        override fun onLandscapeChatWidthExpanded(expanded: Boolean) {
            // Goes through viewStateUpdater, whose isChatVisible stream is also read by
            // updateChatModeMetadataForVodAndClips.
            viewStateUpdater.pushStateUpdate(PlayerCoordinatorViewUpdateEvent.ExpandedChatUpdate(expanded))
        }

        override fun onKeyboardEmoteOrBitsPickerVisible(isVisible: Boolean) {
            // The state update is pushed first, whatever the mode; the when below then adjusts
            // only the views that matter in the current mode.
            viewStateUpdater.pushStateUpdate(PlayerCoordinatorViewUpdateEvent.KeyboardOrBitsUiUpdate(isVisible))
            when (currentPlayerMode) {
                PlayerMode.VIDEO_AND_CHAT -> {
                    // In VIDEO_AND_CHAT the overlay is only hidden when a picker opens; a false
                    // value does not bring it back here.
                    if (isVisible) overlayLayoutController.hideOverlay()
                }
                PlayerMode.AUDIO_AND_CHAT,
                PlayerMode.CHAT_ONLY,
                PlayerMode.CHROMECAST -> {
                    // In audio, chat-only and Chromecast modes the metadata overlay follows the
                    // picker state both ways: hidden while it is open, shown when it closes.
                    if (isVisible) metadataCoordinatorPresenter.onHideOverlay() else metadataCoordinatorPresenter.onShowOverlay()
                }
                PlayerMode.MINIMIZED,
                PlayerMode.MINIMIZED_AUDIO_ONLY,
                PlayerMode.MINIMIZED_CHAT_ONLY,
                PlayerMode.PICTURE_IN_PICTURE -> {
                    // Nothing to update in these player modes.
                }
            }
        }

        override fun onStreamSettingsChangeRequested(mode: PlayerMode, quality: String?) {
            // A change requested by the view takes the same persist-then-play path as the stream
            // settings panel.
            dispatchStreamSettingsChanged(mode, quality)
        }
    }

    // Callback for the stream settings panel. A settings update first changes the mode and then
    // persists and plays with the selected quality; CC changes apply to the live player and are
    // saved; dismissal goes to the open handleStreamSettingsChanged hook.
    internal val settingsProviderCallback = object : StreamSettings.ConfigurablePlayer.Callback() {
        override fun onStreamSettingsChanged(settings: StreamSettingsUpdate) {
            // The mode is applied to the player presenter and the mode updater before
            // dispatchStreamSettingsChanged starts playback with it.
            onPlayerModeChanged(settings.getPlayerMode())
            dispatchStreamSettingsChanged(settings.getPlayerMode(), settings.selectedQuality)
        }

        override fun onCCSettingsChanged(isCcEnabled: Boolean) {
            // Applied to the running player first, then saved so later sessions start with the
            // same CC choice.
            playerPresenter.setCcEnabled(isCcEnabled)
            videoQualityPreferences.saveVideoCCPref(isCcEnabled)
        }

        override fun onSettingsDismissed() {
            handleStreamSettingsChanged()
        }
    }

    // Set only in onViewAttached and null until the first attach, so every use in this class goes
    // through ?. or a null check.
    internal var playerCoordinatorViewDelegate: PlayerCoordinatorViewDelegate? = null
        private set
    // Set through setChannelModel, which also pushes a non-null value to the chat updater; a
    // direct assignment skips that push. It is read by the subscription status filter,
    // minutes-watched logging, deeplink latency tracking and fling tracking.
    internal var channelModel: ChannelModel? = null
    // Created in onActive and disposed in onInactive; the next onActive replaces it.
    private var manifestDisposable: Disposable? = null
    private var playerStateDisposable: Disposable? = null
    // Mirrors the latest forcePausePlayer value from the override state stream. It is updated even
    // while Chromecast is connected, when no pause or play is sent.
    var isForcePaused = false
        protected set
    // Records whether the player was Playing when a force pause arrived, so releasing the pause
    // resumes playback only in that case.
    private var wasPlayingBeforeForcePause = false
    // Holds the model from the most recent successful manifest response; error responses leave it
    // unchanged.
    internal var manifest: ManifestModel? = null

    // Built on first access, for example by popOutPlayer or onActivityResult. The clip listener is
    // wired to this presenter and the panel is registered for lifecycle events. The bottom sheet
    // is registered only if a view is already attached at that first access.
    internal val clipEditorPanelPresenter: ClipEditorPanelPresenter by lazy {
        clipEditorPanelPresenterLazy.get().apply {
            createClipListener = PlayerCoordinatorCreateClipListener(this@PlayerCoordinatorPresenter)
            playerCoordinatorViewDelegate?.bottomSheetViewDelegate?.let { registerBottomSheet(it) }
            registerSubPresenterForLifecycleEvents(this)
        }
    }

    // Emits the player view delegate once it is attached.
    private val viewAttachedSubject = BehaviorSubject.create<PlayerCoordinatorViewDelegate>()

    // Observer for raw coordinator events
    private val coordinatorEventObserver = PublishSubject.create<CoordinatorEvent>()
    // Lazy, so the provider is asked once. The new presenter is registered for lifecycle events
    // and gets the bottom sheet only if the view delegate already exists.
    internal val streamSettingsPresenter: StreamSettingsPresenter by lazy {
        streamSettingsPresenterProvider.get()
                .apply {
                    registerSubPresenterForLifecycleEvents(this)
                    this@PlayerCoordinatorPresenter.playerCoordinatorViewDelegate?.bottomSheetViewDelegate?.let { the ->
                        this.registerBottomSheet(the)
                    }
                }
    }
    // Seeded with the orientation at construction and refreshed in onConfigurationChanged; feeds
    // the chat mode metadata for VODs and clips.
    private val isLandscapeObserver = StateObserver<Boolean>().apply {
        pushState(experience.isLandscapeMode(activity))
    }

    // Emits true once the theatre UI is ready.
    private val theatreUiReadyStateObserver = StateObserver<Boolean>().apply {
        // Starts false. Only triggerUiReady pushes again, and only true, so once ready the state
        // never returns to false in this class.
        pushState(false)
    }

    // Kotlin runs this block in declaration order, so the session, minutes-watched and landscape
    // chat callbacks declared below are still unset here. The view-attach subscriptions made here
    // do not fire yet, because the subject has no value until onViewAttached runs after
    // construction.
    init {
        // The lambda reads live state on every call rather than a snapshot; onDestroy clears it.
        playerSizeProvider.setPlayerSizeGetter { getPlayerSize() }
        // The player presenter is registered as an internal object, while the metadata, chat
        // overlay and native PiP presenters are registered as sub-presenters.
        registerInternalObjectForLifecycleEvents(playerPresenter)
        registerSubPresentersForLifecycleEvents(metadataCoordinatorPresenter, chatOverlayPresenter, nativePipPresenter)
        subscriptionPresenter?.let { registerInternalObjectForLifecycleEvents(it) }

        // Status changes for other channels are ignored. While channelModel is null, every change
        // is ignored.
        userSubscriptionsManager.observeSubscriptionStatusChanges().directSubscribe { status ->
            val channel = channelModel
            if (channel != null && status.channelId == channel.id) {
                // Forwards the new isSubscribed flag to the open hook, which does nothing unless a
                // subclass overrides it.
                onUserSubscriptionChanged(status.isSubscribed)
            }
        }

        // Must run in init so the attach subscriptions exist before the first onViewAttached
        // emission.
        subscribeToViewAttachedObserver()
        updateChatModeMetadataForVodAndClips()
        observeTheatrePlayerOverrideState()
    }

    // Registered with the Chromecast helper in onActive and removed in onInactive, so session
    // changes are only acted on while the presenter is active.
    private val mSessionManagerListener = object : SessionManagerListenerImpl() {
        override fun onSessionEnded(session: Session, error: Int) {
            // On session end, the subclass hook runs first, then the mode falls back to
            // VIDEO_AND_CHAT and local playback restarts with the saved quality.
            onChromecastDisconnected()
            onPlayerModeChanged(PlayerMode.VIDEO_AND_CHAT)
            playWithCurrentModeAndQuality()
        }

        override fun onSessionStarted(session: Session, sessionId: String) {
            // Captured before switching to CHROMECAST so the mini-player check below sees the mode
            // from before casting began.
            val currentMode = currentPlayerMode
            playerCoordinatorViewDelegate?.setChromecastDeviceName(chromecastHelper.deviceName)
            onPlayerModeChanged(PlayerMode.CHROMECAST)
            playWithCurrentModeAndQuality()
            if (currentMode.isMiniPlayerMode()) {
                playerCoordinatorViewDelegate?.let { inputMethodManager.hideKeyboardImmediate(it.contentView) }
                // Starting a cast session from the mini player hides the keyboard and removes the
                // player instead of staying minimized.
                playerRouter.removePlayer(activity, playerVisibilityNotifier)
            }
            // The subclass hook runs last, after the mode change and playback restart.
            onChromecastSessionStarted()
        }
    }
    // Called by the theatre tracker for each minute watched, between registration in onActive and
    // deregistration in onInactive. The property map is passed through so the model tracker can
    // add whether the player was in a mini mode.
    private val minutesWatchedListener = object : AnalyticsTracker.MinuteWatchedListener {
        override fun updateMinuteWatchedProperties(properties: MutableMap<String, Any?>) {
            // Minutes watched logging
            recentlyWatchedPreferencesFile.addGameIdToRecentlyWatched(channelModel?.gameId)
            ratingBannerPreferencesFile.logMinuteWatched()
            modelTheatreModeTracker.updateMinuteWatchedProperties(properties, currentPlayerMode.isMiniPlayerMode())
        }
    }
    private val landscapeChatCallback = object : LandscapeChatLayoutController.Callback {
        override fun onChatModeChanged(isLetterBox: Boolean) {
            // A letterboxed chat layout decides which fullscreen icon the overlay shows.
            overlayLayoutController.setFullscreenIconForCanExpandState(isLetterBox)
        }

        override fun onChatVisibilityChanged(isVisible: Boolean) {
            overlayLayoutController.setFullscreenButtonVisible(isVisible)
            // Besides the fullscreen button, the visibility is pushed into view state, where the
            // VOD and clip chat metadata reads it.
            viewStateUpdater.pushStateUpdate(PlayerCoordinatorViewUpdateEvent.ChatVisibilityUpdated(isVisible))
        }

        override fun onLandscapeChatAvailabilityChanged(isChatButtonVisible: Boolean) {
            experience.isLandscapeMode(activity)
            overlayLayoutController.setChatButtonVisible(isChatButtonVisible)
        }

        override fun onSplitLayoutChanged(splitEnabled: Boolean) {
            // The split layout event is always emitted; the chat width experience is pushed only
            // in landscape.
            coordinatorEventObserver.onNext(CoordinatorEvent.SplitLayoutEnabled(splitEnabled))
            // This is used when in a landscape mode to propagate the current layout
            if (experience.isLandscapeMode(activity)) {
                // Split enabled maps to LANDSCAPE_50, otherwise LANDSCAPE_30. The portrait width
                // is pushed separately in onConfigurationChanged.
                val landscapeChatWidth = if (splitEnabled) ChatWidthExperience.LANDSCAPE_50 else ChatWidthExperience.LANDSCAPE_30
                chatWidgetVisibilityObserver.pushChatWidthExperience(landscapeChatWidth)
            }
        }
    }

    // In landscape, the answer comes from the landscape chat controller; with no view delegate
    // yet, the result is NOT_LOADED.
    val mChatVisibilityProvider = object : ChatVisibilityStatus.ChatVisibilityProvider {
        override fun getChatVisibilityStatus(): ChatVisibilityStatus =
            if (isLandscape()) {
                when (playerCoordinatorViewDelegate?.landscapeChatController?.isShowingChat()) {
                    true -> ChatVisibilityStatus.VISIBLE
                    false -> ChatVisibilityStatus.COLLAPSED
                    null -> ChatVisibilityStatus.NOT_LOADED
                }
            } else {
                // In portrait, the current fullscreen fragment's draggable state is used. A
                // fragment that is not a DraggableStateProvider, or no fragment at all, counts as
                // EXPANDED.
                fragmentRouter.getCurrentFullscreenFragment(activity)
                        .let { fragment ->
                            (fragment as? DraggableStateProvider)
                                    ?.draggableState
                                    ?: DraggableState.EXPANDED
                        }
                        .let { draggableState: DraggableState ->
                            when {
                                // Mini-player modes override the draggable state: MINIMIZED with
                                // an EXPANDED fragment still reports COLLAPSED. Picture-in-picture
                                // reports NOT_LOADED.
                                currentPlayerMode.isMiniPlayerMode() -> ChatVisibilityStatus.COLLAPSED
                                PlayerMode.PICTURE_IN_PICTURE == currentPlayerMode -> ChatVisibilityStatus.NOT_LOADED
                                else -> when (draggableState) {
                                    DraggableState.EXPANDED -> ChatVisibilityStatus.VISIBLE
                                    DraggableState.COLLAPSED -> ChatVisibilityStatus.COLLAPSED
                                }
                            }
                        }
            }
    }

    // Read from the provider on every access; onPlayerModeChanged pushes new modes through
    // playerModeUpdater.
    val currentPlayerMode: PlayerMode
        get() = playerModeProvider.activePlayerMode

    val isAdPlaying: Boolean
        get() = playerPresenter.getAdPlaybackMode().isAdPlaying

    abstract fun createClip(startTimeMs: Long)
    abstract fun onPlayerPopoutRequested(quality: String)
    // Implemented by subclasses to start playback. newStreamType carries the quality string and
    // newChannelId defaults to null.
    abstract fun play(
            playerMode: PlayerMode,
            newStreamType: String?,
            newChannelId: Int? = null
    )

    override fun onActive() {
        super.onActive()

        chromecastHelper.addSessionManagerListener(mSessionManagerListener)

        // A successful response stores the manifest. An error hides the spinner and thumbnail,
        // then routes entitlement errors to the overridable maybeShowSubOnlyErrorUi and all other
        // errors to the manifest error UI. Stream errors are swallowed by the empty handler.
        manifestDisposable = playerPresenter.manifestObservable
            .subscribe({ response ->
                when (response) {
                    is ManifestResponse.Success -> manifest = response.model
                    is ManifestResponse.Error -> {
                        playerCoordinatorViewDelegate?.hideProgressBar()
                        playerCoordinatorViewDelegate?.hidePlaceholderThumbnail()
                        when (response.error) {
                            ManifestError.UNAUTHORIZED_ENTITLEMENTS -> maybeShowSubOnlyErrorUi()
                            else -> showPlayerErrorUI(response.error)
                        }
                    }
                }
            }, { })

        // The progress bar is shown only for Loading; every other state hides it, and some states
        // also trigger extra work.
        playerStateDisposable = playerPresenter.getPlayerPresenterStateFlowable()
            .safeSubscribe { state: PlayerPresenterState ->
                when (state) {
                    PlayerPresenterState.Loading -> playerCoordinatorViewDelegate?.showProgressBar()
                    PlayerPresenterState.FirstPlay -> {
                        playerCoordinatorViewDelegate?.hideProgressBar()
                        // First play marks the theatre UI ready and clears the error frame and
                        // thumbnail.
                        onBroadcastPlaybackReady()
                    }
                    PlayerPresenterState.Unloaded,
                    PlayerPresenterState.Playing,
                    PlayerPresenterState.Paused,
                    PlayerPresenterState.Stopped -> playerCoordinatorViewDelegate?.hideProgressBar()
                    is PlayerPresenterState.Finished -> {
                        playerCoordinatorViewDelegate?.hideProgressBar()
                        // The looping flag is passed as the hook's shouldExpand argument.
                        onVideoFinished(state.loopingPlayback)
                    }
                    is PlayerPresenterState.Error -> {
                        playerCoordinatorViewDelegate?.hideProgressBar()
                        playerCoordinatorViewDelegate?.hidePlaceholderThumbnail()
                        // Network errors show a tap-to-retry title. Any other exception type that
                        // is not the IVS player exception shows the unexpected error title.
                        when (val exception = state.exception) {
                            is PlayerException.Network -> showPlayerErrorUI(
                                titleTextString = tv.twitch.android.core.strings.R.string.network_error_tap_to_retry
                            )
                            is com.amazonaws.ivs.player.PlayerException -> {
                                // Lowercased with Locale.ROOT so the substring match does not
                                // depend on the device locale. Only messages containing "widevine"
                                // get the DRM error title here.
                                if (exception.errorMessage.lowercase(Locale.ROOT).contains("widevine")) {
                                    showPlayerErrorUI(
                                        titleTextString = tv.twitch.android.core.strings.R.string.usher_drm_generic
                                    )
                                }
                            }
                            else -> showPlayerErrorUI(
                                titleTextString = tv.twitch.android.core.strings.R.string.unexpected_error
                            )
                        }
                    }
                }
            }

        // Tracks the page view with the following status; if that lookup fails, the page view is
        // tracked without it.
        playableChannelFollowingStatusProvider.getFollowingStatus().asyncSubscribe(
            { isFollowing -> modelTheatreModeTracker.trackPageViewed(isFollowing) },
            {
                modelTheatreModeTracker.trackPageViewed()
            }
        )
        theatreModeTracker.registerMinutesWatchedListener(minutesWatchedListener)
    }

    // Undoes each registration made in onActive. The disposables are not nulled, so the next
    // onActive overwrites them.
    override fun onInactive() {
        super.onInactive()

        chromecastHelper.removeSessionManagerListener(mSessionManagerListener)
        manifestDisposable?.dispose()
        playerStateDisposable?.dispose()
        theatreModeTracker.deregisterMinutesWatchedListener(minutesWatchedListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the getter set in init so the size provider stops calling into this presenter.
        playerSizeProvider.setPlayerSizeGetter(null)
    }

    /**
     * Factory method to create the correct UI container.
     */
    override fun createAndAttachViewToContainer(container: ViewGroup): BaseViewDelegate {
        // The factory chooses the delegate type. The delegate is moved into the container before
        // onViewAttached starts binding, so binding code sees a view that already has its parent.
        val delegate = theatreCoordinatorViewFactory.createPlayerViewDelegate(container)
        delegate.removeFromParentAndAddTo(container)
        onViewAttached(delegate)
        return delegate
    }

    // Overrides must call super, or the view-attach subject never emits and neither UI group is
    // bound.
    open fun onViewAttached(coordinatorViewDelegate: PlayerCoordinatorViewDelegate) {
        // Stored before the emission so the subscribers, which use the field, see it as non-null.
        this.playerCoordinatorViewDelegate = coordinatorViewDelegate

        // Inflate metadata views once we are attached to parent
        viewAttachedSubject.onNext(coordinatorViewDelegate)
    }

    // The landscape chat callback and view callbacks are set before the player view is attached
    // and overlay events are observed, so early layout requests reach this presenter.
    private fun inflateAndBindCriticalUI(coordinatorViewDelegate: PlayerCoordinatorViewDelegate) {
        coordinatorViewDelegate.landscapeChatController.callback = landscapeChatCallback
        coordinatorViewDelegate.setCallbacks(coordinatorViewDelegateCallbacks)

        // The UI is marked ready as soon as the view is bound, before playback starts; FirstPlay
        // and error paths mark it again.
        triggerUiReady()
        attachPlayerView(coordinatorViewDelegate)

        metadataCoordinatorPresenter.attach(coordinatorViewDelegate.metadataCoordinatorViewDelegate)

        // Observes events happening in the overlay.
        subscribeToOverlayEvents(coordinatorViewDelegate)
        subscribeToExternalCoordinatorRequests()

        // Bottom sheet state changes turn into drag-lock requests; see
        // registerBottomSheetListener.
        registerBottomSheetListener(coordinatorViewDelegate)
        // Keyboard visibility is only republished as a coordinator event here; consumers of
        // eventsObserver react to it.
        coordinatorViewDelegate.setOnKeyboardVisibilityChanged { isVisible ->
            coordinatorEventObserver.onNext(CoordinatorEvent.KeyboardOrBottomWidgetVisibilityChanged(isVisible))
        }
    }

    private fun inflateAndBindNonCriticalUI(coordinatorViewDelegate: PlayerCoordinatorViewDelegate) {
        // All subscription work is skipped when no subscription presenter was injected.
        subscriptionPresenter?.inflateViewDelegate()
        // Shown and LayoutChanged carry view info that decides where the page appears; Hidden
        // clears both possible containers.
        subscriptionPresenter?.eventObserver?.directSubscribe { safeEvent ->
            when (safeEvent) {
                is ITheatreSubscriptionPresenter.Event.Shown -> showSubscriptionOverlay(coordinatorViewDelegate, safeEvent.viewInfo)
                is ITheatreSubscriptionPresenter.Event.Hidden -> hideSubscriptionOverlay(coordinatorViewDelegate)
                is ITheatreSubscriptionPresenter.Event.LayoutChanged -> refreshSubscriptionOverlay(coordinatorViewDelegate, safeEvent.viewInfo)
            }
        }

        // Reset the chat margin used for the persistent banner.
        persistentBannerProvider.handleBannerChatMargin(false)

        // The container is attached before visibility events are observed, so the first change can
        // update the view delegate.
        chatOverlayPresenter.attachChatOverlayContainer(coordinatorViewDelegate.chatOverlayViewContainer)
        chatOverlayPresenter.eventsObserver()
            .ofType(ChatOverlayPresenter.Event.OverlayVisibilityChanged::class.java)
            .directSubscribe { event -> playerCoordinatorViewDelegate?.onChatOverlayVisibilityChanged(event.isVisible) }

        // The debug presenter is only fetched from its Lazy when the config enables the panel, so
        // it is never created otherwise.
        if (videoDebugConfig.shouldShowVideoDebugPanel()) {
            videoDebugListPresenter.get().also { presenter ->
                registerSubPresenterForLifecycleEvents(presenter)
                presenter.setViewDelegateContainer(coordinatorViewDelegate.debugPanelContainer)
                // The panel receives the manifest stream and the player mode stream to display.
                presenter.bind(playerPresenter.manifestObservable, playerModeProvider.playerModeObserver())
            }
        }
    }

    /**
     * Observes overlay events and overlay layout changes.
     */
    private fun subscribeToOverlayEvents(coordinatorViewDelegate: PlayerCoordinatorViewDelegate) {
        // Of the overlay events, the ones that get work here are chat toggling, chat visibility
        // re-sync, video expansion, subscribe, mode toggle and the debug panel.
        overlayEvents.directSubscribe { event: PlayerOverlayEvents ->
            when (event) {
                PlayerOverlayEvents.Back -> {
                }
                PlayerOverlayEvents.ViewCount -> {
                }
                is PlayerOverlayEvents.Chromecast -> {
                }
                PlayerOverlayEvents.Share -> {
                }
                PlayerOverlayEvents.Settings -> {
                }
                PlayerOverlayEvents.CreateClip -> {
                }
                PlayerOverlayEvents.StreamSelector -> {
                }
                PlayerOverlayEvents.Refresh -> {
                }
                is PlayerOverlayEvents.ChangeOrientation -> {
                }
                PlayerOverlayEvents.ShowChat -> {
                    // The tracking label uses the chat mode before the toggle: visible chat
                    // records "hide_chat_button", hidden chat records "show_chat_button".
                    playerOverlayTracker.trackPlayerButtonClicked(
                        if (theatreLayoutPreferences.getLandscapeChatMode().isLandscapeChatVisible()) "hide_chat_button" else "show_chat_button"
                    )
                    toggleLandscapeChatView()
                }
                // Re-applies the saved chat visibility without moving to the next chat mode.
                PlayerOverlayEvents.ChatVisibilityUpdated -> setLandscapeChatVisibility(theatreLayoutPreferences.getLandscapeChatMode().isLandscapeChatVisible())
                PlayerOverlayEvents.ExpandVideo -> {
                    playerOverlayTracker.trackPlayerButtonClicked(
                        if (coordinatorViewDelegate.landscapeChatController.isLetterBoxedChat()) {
                            "disable_letterbox_mode"
                        } else {
                            "enable_letterbox_mode"
                        }
                    )

                    // The saved flag becomes the inverse of the current letterbox state, and the
                    // controller is set from it. For example, letterboxed true stores false and
                    // calls setLandscapeChatMode(false).
                    theatreLayoutPreferences.isVideoExpanded =
                            !coordinatorViewDelegate.landscapeChatController.isLetterBoxedChat()
                    coordinatorViewDelegate.landscapeChatController.setLandscapeChatMode(theatreLayoutPreferences.isVideoExpanded)
                }
                PlayerOverlayEvents.VideoExpandedUpdated -> {
                    // Re-applies the saved preference, passing its negation to the controller.
                    coordinatorViewDelegate.landscapeChatController.setLandscapeChatMode(
                            !theatreLayoutPreferences.isVideoExpanded
                    )
                }
                is PlayerOverlayEvents.Subscribe -> {
                    onSubscribeButtonClicked(
                        pageType = event.pageType,
                        metadata = event.subscribeButtonTrackingMetadata
                    )
                }
                // Always switches to VIDEO_AND_CHAT. It then requests "auto" quality through the
                // view callbacks, which end in dispatchStreamSettingsChanged. If no callbacks are
                // set, the mode still changes but nothing is saved or played.
                PlayerOverlayEvents.PlayerModeToggle -> {
                    val nextPlayerMode = PlayerMode.VIDEO_AND_CHAT
                    onPlayerModeChanged(nextPlayerMode)
                    coordinatorViewDelegate.callbacks?.onStreamSettingsChangeRequested(
                        nextPlayerMode, "auto"
                    )
                }
                PlayerOverlayEvents.VideoDebugInfo -> {
                    // Guarded by the same config check as creation, so toggling never forces the
                    // Lazy presenter into existence.
                    if (videoDebugConfig.shouldShowVideoDebugPanel()) {
                        videoDebugListPresenter.get().toggleVisibility()
                    }
                }
            }
        }

        val overlayObserver: Flowable<OverlayLayoutEvents> = overlayLayoutController.getOverlayLayoutEvents()

        // Whether the guest star metadata bar is showing; the private callout is laid out relative to it.
        val guestStarMetadataBarObserver: Flowable<Boolean> = metadataCoordinatorPresenter.observeGuestStarMetadataBar()

        // combineLatest emits only once both streams have produced a value. After that, a change
        // in either one re-runs the callout constraints and re-applies the latest overlay event.
        Flowable.combineLatest(overlayObserver, guestStarMetadataBarObserver) { overlayLayoutEvent: OverlayLayoutEvents, isGuestStarMetadataBarVisible: Boolean ->
            overlayLayoutEvent to isGuestStarMetadataBarVisible
        }.directSubscribe { (overlayLayoutEvent, isGuestStarMetadataBarVisible) ->
            playerCoordinatorViewDelegate
                ?.maybeUpdatePrivateCalloutConstraints(
                    overlayLayoutEvent,
                    isGuestStarMetadataBarVisible
                )

            when (overlayLayoutEvent) {
                OverlayLayoutEvents.ShowOverlay -> {
                    // The transition starts before the metadata and muted text change so those
                    // changes animate.
                    transitionHelper.beginDelayedTransition(
                        coordinatorViewDelegate.contentView,
                        R.string.transition_theatre_show_overlay
                    )
                    metadataCoordinatorPresenter.onShowOverlay()
                    coordinatorViewDelegate.mutedText.visibility = View.GONE
                }
                OverlayLayoutEvents.HideOverlay -> {
                    metadataCoordinatorPresenter.onHideOverlay()
                }
            }
        }
    }

    /**
     * Handle shell events we may want to react to.
     */
    private fun subscribeToExternalCoordinatorRequests() {
        // Only the hide timer, bottom sheet, pause and resume requests act here. The remaining
        // request types are matched with no action in this presenter.
        theatreCoordinatorRequestProvider.dataObserver().directSubscribe { event ->
            when (event) {
                TheatreCoordinatorRequest.RestartMetadataHideTimer -> {
                    overlayLayoutController.startHideTimer()
                }
                is TheatreCoordinatorRequest.ShowBottomSheetRequested -> playerCoordinatorViewDelegate?.showBottomSheet(
                    event.viewDelegate,
                    event.fullScreen
                )
                // With no view attached, show and hide requests for the bottom sheet are dropped.
                TheatreCoordinatorRequest.HideBottomSheetRequested -> playerCoordinatorViewDelegate?.hideBottomSheet()
                TheatreCoordinatorRequest.PipEnterRequested -> {
                    // Not handled here.
                }
                TheatreCoordinatorRequest.PauseRequested -> playerPresenter.pause()
                TheatreCoordinatorRequest.ResumePlayRequested -> playerPresenter.resume()
                // These requests are listed so the when covers every request type, but they cause
                // no action in this presenter.
                TheatreCoordinatorRequest.RetryVideoPlay,
                is TheatreCoordinatorRequest.ShowTheatreError,
                is TheatreCoordinatorRequest.HideTheatreError,
                is TheatreCoordinatorRequest.BackgroundAudioRequested,
                is TheatreCoordinatorRequest.ForceLandscapeModeChanged,
                is TheatreCoordinatorRequest.ForceColumnChatForOneChatMessageInput -> Unit
            }
        }
    }

    // Three subscriptions share the view-attach subject. Critical UI binds straight from it,
    // non-critical UI binds through the derived stream, and the third ties the keyboard listener
    // to the active state.
    private fun subscribeToViewAttachedObserver() {
        viewAttachedObserverImmediate()
            .directSubscribe { coordinatorViewDelegate ->
                inflateAndBindCriticalUI(coordinatorViewDelegate)
            }

        viewAttachedObserverDelayed()
            .directSubscribe { coordinatorViewDelegate ->
                inflateAndBindNonCriticalUI(coordinatorViewDelegate)
            }

        // switchMap pairs the newest view with each active-state change and drops the pairing for
        // a replaced view. The keyboard listener is added when active and removed when inactive,
        // and the Chromecast mode is re-checked on each activation.
        viewAttachedObserverImmediate().switchMap { view ->
            onActiveObserver().map { Pair(view, it) }
        }.directSubscribe { (coordinatorViewDelegate, isActive) ->
            if (isActive) {
                keyboardStateProvider.addListener(coordinatorViewDelegate.keyboardListener)
                // Re-checking here catches cast connections that changed while the presenter was
                // inactive.
                updateChromecastModeIfNeeded()

                // Sync the chat button with the saved landscape chat mode.
                overlayLayoutController.setChatButtonState(theatreLayoutPreferences.getLandscapeChatMode().isLandscapeChatVisible())
            } else {
                keyboardStateProvider.removeListener(coordinatorViewDelegate.keyboardListener)
            }
        }
    }

    private fun showSubscriptionOverlay(
        view: PlayerCoordinatorViewDelegate,
        viewInfo: SubscriptionPagerPresenter.SubscriptionViewDelegateInfo
    ) {
        // Pages flagged for full screen in landscape go into the coordinator view; the rest go
        // into the chat overlay.
        if (viewInfo.shouldDisplayFullScreenInLandscapeMode) {
            view.showSubscriptionOverlay(viewInfo.viewDelegate)

        } else {
            chatOverlayPresenter.show(viewInfo.viewDelegate)
        }
    }

    private fun refreshSubscriptionOverlay(
        playerCoordinatorViewDelegate: PlayerCoordinatorViewDelegate,
        viewInfo: SubscriptionPagerPresenter.SubscriptionViewDelegateInfo
    ) {
        // Hiding first clears both possible containers, so a page that moves between them is not
        // left showing in the old one.
        hideSubscriptionOverlay(playerCoordinatorViewDelegate)
        showSubscriptionOverlay(playerCoordinatorViewDelegate, viewInfo)
    }

    // Both containers are cleared whichever one held the page.
    private fun hideSubscriptionOverlay(view: PlayerCoordinatorViewDelegate) {
        view.hideSubscriptionOverlay()
        chatOverlayPresenter.hide()
    }

    private fun registerBottomSheetListener(playerCoordinatorViewDelegate: PlayerCoordinatorViewDelegate) {
        playerCoordinatorViewDelegate.addBottomSheetListener(object : BottomSheetBehaviorViewDelegate.BottomSheetStateChangedListener {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Drag lock is requested for any state other than collapsed or hidden. For
                // example, STATE_EXPANDED or STATE_DRAGGING sends true, and STATE_COLLAPSED sends
                // false.
                theatreCoordinatorEventUpdater.pushUpdate(
                    TheatreCoordinatorEvent.DragLockChangeRequested(
                        newState != BottomSheetBehavior.STATE_COLLAPSED &&
                            newState != BottomSheetBehavior.STATE_HIDDEN
                    )
                )
            }
        })
    }

    private fun registerPlayerTouchEvents(view: PlayerViewDelegate) {
        // The subscription is tied to this presenter's lifetime through autoDispose.
        view.userEventsObserver().subscribe { event ->
            when (event) {
                RxTouchEvent.Tap -> {
                    // A tap with the keyboard up only dismisses the keyboard. Otherwise, in
                    // portrait with no ad playing, it toggles the overlay and tracks the new
                    // visibility.
                    if (playerCoordinatorViewDelegate?.keyboardVisible == true) {
                        playerCoordinatorViewDelegate?.hideKeyboardIfNeeded(inputMethodManager)
                    } else if (experience.isPortraitMode(activity) && !isAdPlaying) {
                        val isOverlayVisible = overlayLayoutController.toggleOverlay()
                        playerOverlayTracker.trackPlayerOverlayClicked(isOverlayVisible)
                    }
                }
                RxTouchEvent.TapConfirmed -> {
                    // A subclass returning true from onPlayerClick consumes the confirmed tap
                    // before any landscape handling.
                    if (onPlayerClick()) return@subscribe
                    // Order matters: open pickers are closed first, then a manually expanded chat
                    // is reset, and only then is the overlay toggled, in landscape with no ad.
                    when {
                        playerCoordinatorViewDelegate?.isLandscapeWithKeyboardEmotesOrBitsOpen() == true -> {
                            coordinatorEventObserver.onNext(CoordinatorEvent.HideChatDrawersRequested)
                            playerCoordinatorViewDelegate?.hideKeyboardIfNeeded(inputMethodManager)
                        }
                        playerCoordinatorViewDelegate?.isLandscapeWithOnlyManuallyExpandedChat() == true -> {
                            playerCoordinatorViewDelegate?.resetChatExpanded()
                        }
                        else -> if (experience.isLandscapeMode(activity) && !isAdPlaying) {
                            overlayLayoutController.toggleOverlay()
                        }
                    }
                }
                RxTouchEvent.DoubleTap -> {
                    // Ensure emote and bits pickers are always dismissible, independently of the double tap behavior
                    if (playerCoordinatorViewDelegate?.isLandscapeWithKeyboardEmotesOrBitsOpen() == true) {
                        coordinatorEventObserver.onNext(CoordinatorEvent.HideChatDrawersRequested)
                        playerCoordinatorViewDelegate?.hideKeyboardIfNeeded(inputMethodManager)
                    }

                    // In landscape, a double tap steps to the next chat mode, whether or not
                    // pickers were just closed.
                    if (experience.isLandscapeMode(activity)) {
                        // The tracking callback is invoked through setLandscapeChatVisibility once
                        // the controller has been told the new visibility.
                        toggleLandscapeChatVisibility(::trackVideoDoubleTap)
                        persistentBannerProvider.handleBannerChatMargin(false)
                    }
                }
                is RxTouchEvent.LongClick ->
                    onPlayerLongClick(Point(event.x.toInt(), event.y.toInt()))
                is RxTouchEvent.Fling ->
                    if (playerCoordinatorViewDelegate?.onPlayerFling(event) == true) {
                        // Swipe tracking happens only when the view handled the fling and a
                        // channel is known. The flag is true for a LEFT fling.
                        channelModel?.let { channel ->
                            chatSettingsTracker.chatSwipe(
                                channel.id.toString(),
                                event.direction == RxTouchEvent.Fling.FlingDirection.LEFT
                            )
                        }
                    }
                is RxTouchEvent.Pinch -> Unit
            }
        }.autoDispose()
    }

    // Uses the same labels as the chat button, with "double_tap" as the source: true records
    // "hide_chat_button", false records "show_chat_button".
    internal fun trackVideoDoubleTap(isChatVisible: Boolean) {
        playerOverlayTracker.trackPlayerButtonClicked(
            if (isChatVisible) "hide_chat_button" else "show_chat_button",
            "double_tap"
        )
    }

    // Returning true stops TapConfirmed handling in registerPlayerTouchEvents.
    protected open fun onPlayerClick(): Boolean {
        return false
    }

    /**
     * Called when the player is long clicked.
     *
     * @param clickPoint [Point] of the long click.
     */
    internal open fun onPlayerLongClick(clickPoint: Point) {}

    // The error frame is hidden once playback starts. The deeplink latency event fires only when
    // the injected flag is set, using whatever channelModel holds at that moment.
    private fun onBroadcastPlaybackReady() {
        playerPresenter.setPlayerErrorFrameVisibility(false, true)
        // Playback has started, so the theatre UI is ready.
        triggerUiReady()
        playerCoordinatorViewDelegate?.hidePlaceholderThumbnail()
        if (trackDeeplinkLatency) {
            theatreModeTracker.trackDeeplinkToVideoLoadedLatency(channelModel)
        }
    }

    open fun setMetadata(
            metadataModel: VideoMetadataModel,
            channelModel: ChannelModel,
            enableUpdateLandscapeProfileUi: Boolean = true
    ) {
        // Binds the data first, then asks the view to lay out the metadata delegates when one is
        // attached.
        metadataCoordinatorPresenter.bindPlayerMetadataPresenter(metadataModel, channelModel)
        playerCoordinatorViewDelegate?.layoutMetadataViewDelegates(enableUpdateLandscapeProfileUi)

        // A subscribe click in the metadata opens the subscription page with the screen carried by
        // the event.
        metadataCoordinatorPresenter.metadataViewEventObserver().directSubscribe { event ->
            if (event is MetadataViewEvent.SubscribeButtonClicked) {
                onSubscribeButtonClicked(
                    pageType = event.pageType,
                    metadata = event.subscribeButtonTrackingMetadata,
                    screen = event.subscriptionScreen
                )
            }
        }
    }

    // Every argument is optional and passed through unchanged after prepareToShowErrorUI.
    protected fun showPlayerErrorUI(playButtonsDrawable: Int? = null, titleTextString: Int? = null, errorMessageString: Int? = null, isProgressBarIconVisible: Boolean = true) {
        prepareToShowErrorUI()

        playerPresenter.showPlayerErrorUI(
            playButtonsDrawable,
            titleTextString,
            errorMessageString,
            isProgressBarIconVisible
        )
    }

    // Playback is stopped and the UI marked ready, so anything waiting on theatreUiReadyObserver
    // is released even when playback fails.
    private fun prepareToShowErrorUI() {
        playerCoordinatorViewDelegate?.hidePlaceholderThumbnail(false)
        playerCoordinatorViewDelegate?.hideProgressBar()
        triggerUiReady()
        playerPresenter.stop()
    }

    /**
     * Shows the subscription page for the given page type.
     */
    private fun onSubscribeButtonClicked(
        pageType: SubscriptionPageType = SubscriptionPageType.SubscribePageType,
        metadata: SubscribeButtonTrackingMetadata,
        screen: SubscriptionScreen = SubscriptionScreen.THEATRE_MODE
    ) {
        // Includes the current chat mode metadata. Without a subscription presenter this does
        // nothing.
        subscriptionPresenter?.show(
            pageType,
            metadata,
            screen,
            chatModeMetadataProvider.chatModeMetadata
        )
    }

    // A null channel is ignored. Otherwise only the id, name and display name are passed on to
    // load products.
    protected fun setChannelForSubscriptions(channel: ChannelModel?) {
        channel?.let {
            val subscriptionChannelModel = SubscriptionChannelModel(it.id, it.name, it.displayName)
            subscriptionPresenter?.loadSubscriptionProducts(subscriptionChannelModel)
        }
    }

    // With LATEST backpressure, a subscriber that falls behind receives only the newest event.
    fun eventsObserver(): Flowable<CoordinatorEvent> = coordinatorEventObserver.toFlowable(BackpressureStrategy.LATEST)

    // The controller is updated only when a view is attached, but the chat button state and the
    // ChatVisibilityChanged event are always sent.
    private fun setLandscapeChatVisibility(isVisible: Boolean, onAnimationFinished: ((Boolean) -> Unit)? = null) {
        NullableUtils.ifNotNull(
            playerCoordinatorViewDelegate,
            playerCoordinatorViewDelegate?.landscapeChatController
        ) { _, controller ->
            // The controller starts the transition itself and has no completion hook, so the
            // callback is invoked at once.
            controller.setLandscapeChatVisibility(isVisible)
            // The callback is invoked right after the controller call, with true.
            onAnimationFinished?.invoke(true)
        }
        // Keep the chat button state in sync with the landscape chat visibility.
        overlayLayoutController.setChatButtonState(isVisible)

        // attachPlayerView listens for this event and converts it into a ChatVisibility update.
        coordinatorEventObserver.onNext(CoordinatorEvent.ChatVisibilityChanged(isVisible))
    }

    // Passing null clears the field without notifying the chat updater.
    protected fun setChannelModel(channelModel: ChannelModel?) {
        this.channelModel = channelModel
        channelModel?.let { chatChannelModelUpdater.pushUpdate(it) }
    }

    /**
     * Returns true if the back press has been handled.
     */
    override fun onBackPressed(): Boolean {
        // Returns false when no view is attached, leaving the back press to the caller.
        return playerCoordinatorViewDelegate?.handleBackPress() == true
    }

    override fun expandPlayer(): Boolean {
        // Only mini modes expand, each to its full counterpart: MINIMIZED goes to VIDEO_AND_CHAT,
        // MINIMIZED_AUDIO_ONLY to AUDIO_AND_CHAT, and MINIMIZED_CHAT_ONLY to CHAT_ONLY. Every
        // other mode returns false.
        val nextPlayerMode = when (currentPlayerMode) {
            PlayerMode.VIDEO_AND_CHAT,
            PlayerMode.AUDIO_AND_CHAT,
            PlayerMode.CHAT_ONLY,
            PlayerMode.CHROMECAST,
            PlayerMode.PICTURE_IN_PICTURE -> null
            PlayerMode.MINIMIZED -> PlayerMode.VIDEO_AND_CHAT
            PlayerMode.MINIMIZED_AUDIO_ONLY -> PlayerMode.AUDIO_AND_CHAT
            PlayerMode.MINIMIZED_CHAT_ONLY -> PlayerMode.CHAT_ONLY
        }

        if (nextPlayerMode != null) {
            onPlayerModeChanged(nextPlayerMode)
            return true
        }
        return false
    }

    override fun shrinkPlayer(): Boolean {
        // Only the three full modes shrink; for example, AUDIO_AND_CHAT becomes
        // MINIMIZED_AUDIO_ONLY. The change is made with stateChanged false and any open
        // subscription page is hidden.
        val nextPlayerMode = when (currentPlayerMode) {
            PlayerMode.VIDEO_AND_CHAT -> PlayerMode.MINIMIZED
            PlayerMode.AUDIO_AND_CHAT -> PlayerMode.MINIMIZED_AUDIO_ONLY
            PlayerMode.CHAT_ONLY -> PlayerMode.MINIMIZED_CHAT_ONLY
            PlayerMode.CHROMECAST,
            PlayerMode.PICTURE_IN_PICTURE,
            PlayerMode.MINIMIZED_AUDIO_ONLY,
            PlayerMode.MINIMIZED_CHAT_ONLY,
            PlayerMode.MINIMIZED -> null
        }

        if (nextPlayerMode != null) {
            onPlayerModeChanged(nextPlayerMode, false)
            subscriptionPresenter?.hide()
            return true
        }
        return false
    }

    override fun popOutPlayer() {
        // Pop-out goes ahead only when the clip editor allows it, no subscription page is visible,
        // and the mode is VIDEO_AND_CHAT.
        if (!clipEditorPanelPresenter.shouldPopout
                || subscriptionPresenter?.isVisible() == true
                || currentPlayerMode != PlayerMode.VIDEO_AND_CHAT) {
            return
        }

        // Chat drawers and the bottom sheet are closed and the pre-transition signal is pushed
        // before any PiP attempt.
        playerCoordinatorViewDelegate?.let { view ->
            coordinatorEventObserver.onNext(CoordinatorEvent.HideChatDrawersRequested)
            view.hideBottomSheet()
            pipPreTransitionUpdater.pushUpdate(Unit)
            // Attempt to enter native PiP if the OS and user supports it.
            if (!nativePipPresenter.maybeEnterPictureInPictureMode(view.playerContainer)) {
                // Attempt to enter our internal pop out player if requested.
                if (pipSettings.usesCustomPip() && !isAdPlaying) {
                    // Ask for the draw-over-apps permission if it is still needed.
                    if (permissionHelperWrapper.shouldRequestOverlayPermission()) {
                        // Without the draw-over-apps permission, the permission is requested and
                        // the pop-out is not started on this call.
                        permissionHelperWrapper.requestDrawOverlayPermission()
                    } else {
                        // Pops out with the saved video quality preference.
                        onPlayerPopoutRequested(videoQualityPreferences.videoQualityPref)
                    }
                }
            }
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        // The mode change is applied with stateChanged false, and the player type follows PiP
        // state. On entry, the impression is tracked and the mode is pushed again with
        // stateChanged true.
        onPlayerModeChanged(
            if (isInPictureInPictureMode) PlayerMode.PICTURE_IN_PICTURE else PlayerMode.VIDEO_AND_CHAT,
            false
        )
        playerPresenter.setPlayerType(
            if (isInPictureInPictureMode) VideoRequestPlayerType.PIP else VideoRequestPlayerType.NORMAL
        )
        if (isInPictureInPictureMode) {
            pipTracker.trackPipImpression()
            onPlayerModeChanged(PlayerMode.PICTURE_IN_PICTURE)
        }
    }

    override fun onViewDetached() {
        super.onViewDetached()
        // Destroys the view delegate after the base detach handling.
        playerCoordinatorViewDelegate?.destroy()
    }

    override fun onViewScaled(scale: Float) {
        // Scale-to-fill is tracked only when the view handled the scale and the display ended up
        // as ForceCrop.
        if (playerCoordinatorViewDelegate?.onViewScaled(scale) == true) {
            if (playerCoordinatorViewDelegate?.playerViewDelegate?.playerDisplayType == PlayerDisplayType.ForceCrop) {
                playerOverlayTracker.trackScaleToFill()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Going through the lazy property creates the clip editor presenter if it did not exist
        // yet.
        clipEditorPanelPresenter.onActivityResult(requestCode, resultCode, data)
    }

    protected fun showPlayerErrorUI(manifestError: ManifestError) {
        // Same preparation as the resource-based overload, but the player presenter picks the UI
        // from the manifest error.
        prepareToShowErrorUI()
        playerPresenter.showPlayerErrorUI(manifestError)
    }

    internal open fun onChromecastDisconnected() {}

    internal open fun onChromecastSessionStarted() {}

    internal open fun onVideoFinished(shouldExpand: Boolean) {}

    protected fun onPlayPausePressed(): Boolean {
        // With Chromecast connected, a paused cast resumes and returns true. Otherwise a playing
        // cast is paused and the call falls through to return false.
        if (chromecastHelper.isConnected) {
            if (chromecastHelper.isPaused) {
                playerOverlayTracker.trackPlayButtonClicked(RxPlayerOverlayEvent.Source.CHROMECAST)
                chromecastHelper.play()
                return true
            }
            if (chromecastHelper.isPlaying) {
                chromecastHelper.pause()
            }
            playerOverlayTracker.trackPauseButtonClicked(RxPlayerOverlayEvent.Source.CHROMECAST)
        } else if (playerPresenter is SeekablePlayerPresenter) {
            // For seekable presenters, the returned playing state is reported as a PlayClicked or
            // PauseClicked overlay event with the THEATRE source and is also the return value.
            val playing = playerPresenter.togglePlayPauseStateForVodAndClip()
            when (playing) {
                true -> overlayEventUpdater.pushUpdate(RxPlayerOverlayEvent.MediaControls.PlayClicked(RxPlayerOverlayEvent.Source.THEATRE))
                false -> overlayEventUpdater.pushUpdate(RxPlayerOverlayEvent.MediaControls.PauseClicked(RxPlayerOverlayEvent.Source.THEATRE))
            }
            return playing
        } else if (playerPresenter is AdsVodPlayerPresenter) {
            // Ad VOD presenters report their own toggle result. Any other presenter type without
            // Chromecast returns false.
            return playerPresenter.togglePlayPauseState()
        }
        return false
    }

    override fun onConfigurationChanged() {
        super.onConfigurationChanged()
        // Keeps the orientation stream used by the VOD and clip chat metadata current.
        isLandscapeObserver.pushState(experience.isLandscapeMode(activity))

        playerCoordinatorViewDelegate?.onConfigurationChanged()

        // Outside landscape the chat width is the portrait one.
        if (!experience.isLandscapeMode(activity)) {
            // Landscape widths are pushed from onSplitLayoutChanged, so only the portrait width is
            // set here.
            chatWidgetVisibilityObserver.pushChatWidthExperience(ChatWidthExperience.PORTRAIT)
        }
    }

    protected fun triggerUiReady() {
        theatreUiReadyStateObserver.pushState(true)
    }

    override fun theatreUiReadyObserver(): Flowable<Boolean> {
        return theatreUiReadyStateObserver.stateObserver()
    }

    // Order: player presenter first, then the shared mode updater, then the view, which is told
    // whether the mode change counts as a state change.
    fun onPlayerModeChanged(playerMode: PlayerMode, stateChanged: Boolean = true) {
        playerPresenter.onPlayerModeChanged(playerMode)
        playerModeUpdater.pushUpdate(playerMode)
        playerCoordinatorViewDelegate?.onPlayerModeUpdated(stateChanged)
    }

    private fun isLandscape(): Boolean {
        return experience.isLandscapeMode(activity)
    }

    /**
     * Switches into or out of the chromecast player mode depending on the cast connection:
     * 1. In chromecast mode without a connection or with drm content, falls back to video and chat.
     * 2. With a connection and no drm content, removes the mini player or enters chromecast mode.
     */
    protected fun updateChromecastModeIfNeeded() {
        // Leaves Chromecast mode for VIDEO_AND_CHAT when the cast connection is gone or the
        // content is DRM protected.
        if (currentPlayerMode == PlayerMode.CHROMECAST && (!chromecastHelper.isConnected || playerPresenter.isDrmContent())) {
            onPlayerModeChanged(PlayerMode.VIDEO_AND_CHAT)
        } else if (chromecastHelper.isConnected && !playerPresenter.isDrmContent()) {
            // In a mini mode the player is removed, since casting replaces it. Otherwise the
            // device name is shown, the mode becomes CHROMECAST and the UI is marked ready.
            if (currentPlayerMode.isMiniPlayerMode()) {
                playerCoordinatorViewDelegate?.let { inputMethodManager.hideKeyboardImmediate(it.contentView) }
                playerRouter.removePlayer(activity, playerVisibilityNotifier)
            } else {
                playerCoordinatorViewDelegate?.setChromecastDeviceName(chromecastHelper.deviceName)
                onPlayerModeChanged(PlayerMode.CHROMECAST)
                triggerUiReady()
            }
        }
    }

    private fun shouldRefreshPlayerMode(playerMode: PlayerMode): Boolean {
        // Only the three full on-device modes take the saved mode preference; cast, PiP and mini
        // modes keep their current mode.
        return when (playerMode) {
            PlayerMode.VIDEO_AND_CHAT,
            PlayerMode.AUDIO_AND_CHAT,
            PlayerMode.CHAT_ONLY -> true
            PlayerMode.CHROMECAST,
            PlayerMode.PICTURE_IN_PICTURE,
            PlayerMode.MINIMIZED,
            PlayerMode.MINIMIZED_AUDIO_ONLY,
            PlayerMode.MINIMIZED_CHAT_ONLY -> false
        }
    }

    // For example, in AUDIO_AND_CHAT with a saved preference of VIDEO_AND_CHAT, the mode switches.
    // In MINIMIZED, nothing changes.
    fun maybeUpdatePlayerMode() {
        if (shouldRefreshPlayerMode(currentPlayerMode)) {
            onPlayerModeChanged(videoQualityPreferences.playerModePref)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            // Immersive mode is re-applied whenever the window regains focus; losing focus does
            // nothing.
            playerCoordinatorViewDelegate?.setupImmersiveModeIfNeeded()
        }
    }

    /**
     * Toggles landscape chat visibility, as done by the chat button.
     */
    protected fun toggleLandscapeChatView() {
        toggleLandscapeChatVisibility(null)
        // The chat button path passes no callback, so no double-tap tracking happens here.
        persistentBannerProvider.handleBannerChatMargin(false)
    }

    /**
     * Switches to the next landscape chat mode, persists it and updates the chat visibility.
     * @param onAnimationStarted Receives the chat visibility after the toggle.
     */
    private fun toggleLandscapeChatVisibility(onAnimationStarted: ((Boolean) -> Unit)? = null) {
        // The next mode is chosen from the current mode and the saved list of modes. The chat is
        // visible only when the result is Column, and the new mode is saved before the visibility
        // changes.
        val newChatMode = theatreLayoutPreferences.getLandscapeChatMode().nextChatMode(
                false,
                theatreLayoutPreferences.getChatModesList()
        )

        theatreLayoutPreferences.setLandscapeChatMode(newChatMode)
        setLandscapeChatVisibility(newChatMode == LandscapeChatMode.Column, onAnimationStarted)
    }

    // Called when the stream settings panel is dismissed; does nothing unless a subclass overrides
    // it.
    protected open fun handleStreamSettingsChanged() {

    }

    private fun attachPlayerView(coordinatorViewDelegate: PlayerCoordinatorViewDelegate) {
        // The player view is attached and set to NORMAL before touch events and native PiP are
        // hooked to the same view.
        playerPresenter.attachViewDelegate(coordinatorViewDelegate.playerViewDelegate)
        playerPresenter.setPlayerType(VideoRequestPlayerType.NORMAL)
        registerPlayerTouchEvents(coordinatorViewDelegate.playerViewDelegate)
        nativePipPresenter.attach(coordinatorViewDelegate.playerViewDelegate)

        // This subscription is made on each attach and turns coordinator chat visibility events
        // into ChatVisibility updates for shared consumers.
        eventsObserver()
                .ofType(CoordinatorEvent.ChatVisibilityChanged::class.java)
                .directSubscribe { event ->
                    chatVisibilityUpdater.pushUpdate(
                        if (event.visible) ChatVisibility.Visible else ChatVisibility.NotVisible
                    )
                }
    }

    private fun playWithCurrentModeAndQuality() {
        // Plays again in the current mode with the saved quality; used after a cast session starts
        // or ends.
        play(currentPlayerMode, videoQualityPreferences.videoQualityPref)
    }

    protected fun dispatchStreamSettingsChanged(playerMode: PlayerMode, streamType: String?) {
        // Only VIDEO_AND_CHAT and AUDIO_AND_CHAT are saved as the mode preference. For example,
        // CHAT_ONLY with "auto" leaves the mode preference alone, saves "auto" as the quality and
        // still calls play(CHAT_ONLY, "auto").
        when (playerMode) {
            PlayerMode.VIDEO_AND_CHAT,
            PlayerMode.AUDIO_AND_CHAT -> {
                videoQualityPreferences.saveVideoModePref(playerMode)
            }
            PlayerMode.CHROMECAST,
            PlayerMode.CHAT_ONLY,
            PlayerMode.MINIMIZED,
            PlayerMode.PICTURE_IN_PICTURE,
            PlayerMode.MINIMIZED_CHAT_ONLY,
            PlayerMode.MINIMIZED_AUDIO_ONLY -> {
            }
        }

        // A null stream type leaves the saved quality unchanged but is still passed to play.
        streamType?.let {
            videoQualityPreferences.saveVideoQualityPref(it)
        }

        play(playerMode, streamType)
    }

    private fun observeTheatrePlayerOverrideState() {
        // Repeated equal states are dropped. withLatestFrom pairs each state with the latest
        // player state and drops override states that arrive before the player state stream has
        // emitted. Results are handled on the main thread.
        theatrePlayerOverrideStateProvider.dataObserver().distinctUntilChanged()
            .withLatestFrom(playerPresenter.playerStateObserver()) { state: TheatrePlayerOverrideState, playerState: PlayerPresenterState ->
                state to playerState
            }
            .mainThread()
            .directSubscribe { (theatreState, currentPlayerModeState) ->
                // Ensure we have the correct force paused state up to date.
                isForcePaused = theatreState.forcePausePlayer

                // Chromecast playback is not paused or resumed from here.
                if (chromecastHelper.isConnected) {
                    return@directSubscribe
                }

                when {
                    // On force pause, the pre-pause playing state is recorded and a PauseClicked
                    // event with the EXTERNAL source is pushed.
                    theatreState.forcePausePlayer -> {
                        wasPlayingBeforeForcePause = currentPlayerModeState == PlayerPresenterState.Playing
                        overlayEventUpdater.pushUpdate(RxPlayerOverlayEvent.MediaControls.PauseClicked(RxPlayerOverlayEvent.Source.EXTERNAL))
                    }
                    // A release resumes with PlayClicked only if playback was running at the force
                    // pause, and the flag is cleared so a later release does not resume again.
                    !theatreState.forcePausePlayer && wasPlayingBeforeForcePause -> {
                        wasPlayingBeforeForcePause = false
                        overlayEventUpdater.pushUpdate(RxPlayerOverlayEvent.MediaControls.PlayClicked(RxPlayerOverlayEvent.Source.EXTERNAL))
                    }
                }
            }
    }

    private fun updateChatModeMetadataForVodAndClips() {
        // Only VOD and clip presenters publish chat mode metadata from here. In landscape, visible
        // chat gives ColumnChat and hidden chat gives NoChat; in portrait it is always ColumnChat.
        if (playerPresenter is IVodPlayerPresenter || playerPresenter is ClipPlayerPresenter) {
            val isChatVisibleObserver = viewStateUpdater.observeStateUpdates()
                .map { it.isChatVisible }
                .distinctUntilChanged()
            // Emits only once both orientation and chat visibility are known, and pushes only when
            // the pair changes.
            Flowable.combineLatest(isLandscapeObserver.stateObserver(), isChatVisibleObserver) { isLandscape: Boolean, isChatVisible: Boolean ->
                isLandscape to isChatVisible
            }.distinctUntilChanged()
                .directSubscribe { (isLandscape, isChatVisible) ->
                    val metadata = if (isLandscape) {
                        if (isChatVisible) ChatModeMetadata.ColumnChat else ChatModeMetadata.NoChat
                    } else {
                        ChatModeMetadata.ColumnChat
                    }
                    chatModeMetadataProvider.pushUpdate(metadata)
                }
        }
    }

    internal open fun onUserSubscriptionChanged(previouslySubscribed: Boolean) {}

    // Checked in priority order: native PiP while the activity is in PiP, then mini modes, then
    // the view's fullscreen, fullscreen chat and theatre states, and otherwise Standard. Without a
    // view, only the first two can match.
    private fun getPlayerSize(): PlayerSize {
        return when {
            pipSettings.usesNativePip() && activity.isInPictureInPictureMode -> PlayerSize.Popout
            currentPlayerMode.isMiniPlayerMode() -> PlayerSize.MiniPlayer
            playerCoordinatorViewDelegate?.isFullScreenMode() == true -> PlayerSize.FullScreen
            playerCoordinatorViewDelegate?.isFullScreenChatMode() == true -> PlayerSize.FullScreenChat
            playerCoordinatorViewDelegate?.isTheatreMode() == true -> PlayerSize.Theatre
            else -> PlayerSize.Standard
        }
    }

    // Replays the latest attached view to new subscribers, since the subject is a BehaviorSubject.
    internal fun viewAttachedObserverImmediate(): Flowable<PlayerCoordinatorViewDelegate> =
        viewAttachedSubject.flow()

    // Derived from the immediate stream, so each attached view is emitted once on this stream too.
    internal fun viewAttachedObserverDelayed(): Flowable<PlayerCoordinatorViewDelegate> =
        viewAttachedObserverImmediate().switchMap { Flowable.just(it) }

    // Default sub-only handling shows the entitlement error title; subclasses may replace it.
    internal open fun maybeShowSubOnlyErrorUi() {
        showPlayerErrorUI(
            titleTextString = ManifestError.UNAUTHORIZED_ENTITLEMENTS.errorString
        )
    }

    // Events published through eventsObserver.
    sealed class CoordinatorEvent {
        data class ChatVisibilityChanged(val visible: Boolean) : CoordinatorEvent()

        object HideChatDrawersRequested : CoordinatorEvent()

        /**
         * The constructor values are private, so subscribers can only check the event type and
         * equality, not read the flag.
         */
        data class KeyboardOrBottomWidgetVisibilityChanged(private val isVisible: Boolean) : CoordinatorEvent()

        data class SplitLayoutEnabled(private val enabled: Boolean) : CoordinatorEvent()
    }

    companion object
}
