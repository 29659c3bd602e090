/*
 * Coordinates the theatre player screen around a TheatreCoordinator. On construction it starts
 * chat and load tracking for stream playables and registers lifecycle objects. It also subscribes
 * to coordinator events, the first play event, minimized overlay events and a back press scope
 * driven by the player mode. When a view attaches, it either runs an animated enter transition or
 * shows content at once, then attaches the coordinator's player view to the container. Minimize
 * and maximize call the coordinator's shrink or expand first and only update the view, banner
 * margin, visibility notifier and trackers when that succeeds. Lifecycle callbacks track
 * dismissal, picture-in-picture and a one-shot flag, and onInactive uses them to decide whether to
 * start the background audio notification service.
 */
package tv.twitch.android.feature.theatre

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import javax.inject.Provider
import tv.twitch.android.app.core.BackPressListener
import tv.twitch.android.app.core.InputMethodManagerWrapper
import tv.twitch.android.core.activities.backpress.BackPressManager
import tv.twitch.android.core.comscore.TheatreComScoreTracker
import tv.twitch.android.core.crashreporter.CrashReporter
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.fragments.TwitchFragment
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.feature.theatre.common.ViewInfo
import tv.twitch.android.feature.theatre.common.refactor.TheatreCoordinator
import tv.twitch.android.feature.theatre.overlay.TheatreMinimizedOverlayPresenter
import tv.twitch.android.feature.theatre.pub.DraggableState
import tv.twitch.android.feature.theatre.pub.DraggableStateProvider
import tv.twitch.android.models.Playable
import tv.twitch.android.models.PlayableId
import tv.twitch.android.models.analytics.FmpTrackingId
import tv.twitch.android.models.player.PlayableModelParser
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.models.player.isMiniPlayerMode
import tv.twitch.android.models.player.supportsBackgroundAudio
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityBannerProvider
import tv.twitch.android.shared.ads.pub.TheatreAdsStateProvider
import tv.twitch.android.shared.analytics.theatre.FmpTracker
import tv.twitch.android.shared.analytics.theatre.TheatreModeTracker
import tv.twitch.android.shared.chat.tracking.ChatTracker
import tv.twitch.android.shared.pip.PictureInPictureSettings
import tv.twitch.android.shared.player.VideoQualityPreferences
import tv.twitch.android.shared.player.WindowFocusObserver
import tv.twitch.android.shared.player.models.PlayerPresenterState
import tv.twitch.android.shared.player.playback.TheatreToActivityPlayerStateForwarder
import tv.twitch.android.shared.player.routing.BackgroundAudioHandler
import tv.twitch.android.shared.player.routing.MiniPlayerHandler
import tv.twitch.android.shared.player.routing.PlayerRouter
import tv.twitch.android.shared.player.visibility.PlayerVisibilityNotifier
import tv.twitch.android.shared.preferences.TheatreLayoutPreferences
import tv.twitch.android.shared.theatre.data.pub.PlayerModeProvider
import tv.twitch.android.shared.theatre.data.pub.model.MinimizeUiInteraction
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCoordinatorEvent
import tv.twitch.android.util.Logger
import tv.twitch.android.util.NullableUtils
import tv.twitch.android.util.Optional
import tv.twitch.android.util.toMaybe

/**
 * Presenter for the theatre screen: handles the mini-player, background audio
 * and picture-in-picture transitions of the player.
 */
class TheatreModePresenter @AssistedInject constructor(
    @Assisted val theatreCoordinator: TheatreCoordinator,
    private val activity: FragmentActivity,
    private val playableModelParser: PlayableModelParser,
    private val model: Playable,
    private val transitionViewInfo: Optional<ViewInfo>,
    private val theatreModeTracker: TheatreModeTracker,
    private val chatTracker: ChatTracker,
    private val persistentBannerProvider: PrimaryFragmentActivityBannerProvider,
    private val playerRouter: PlayerRouter,
    private val playerVisibilityNotifier: PlayerVisibilityNotifier,
    private val bundle: Bundle,
    private val theatreComScoreTracker: TheatreComScoreTracker,
    private val pictureInPictureSettings: PictureInPictureSettings,
    private val fmpTracker: FmpTracker,
    private val fmpTrackingIdFactory: FmpTrackingId.Factory,
    private val theatreCoordinatorEventProvider: DataProvider<TheatreCoordinatorEvent>,
    private val playerStateProvider: DataProvider<PlayerPresenterState>,
    private val playerModeProvider: PlayerModeProvider,
    private val adsStateProvider: TheatreAdsStateProvider,
    private val videoQualityPreferences: VideoQualityPreferences,
    private val theatreLayoutPreferences: TheatreLayoutPreferences,
    private val inputMethodManager: InputMethodManagerWrapper,
    private val minimizedOverlayPresenterProvider: Provider<TheatreMinimizedOverlayPresenter>,
    backPressManager: BackPressManager,
    theatreBackPressScope: TheatreBackPressScope,
    theatreToActivityPlayerStateForwarder: TheatreToActivityPlayerStateForwarder
) : RxPresenter<PresenterState, TheatreModeViewDelegate>(), DraggableStateProvider,
    BackPressListener, WindowFocusObserver, MiniPlayerHandler, BackgroundAudioHandler {

    // State
    private var pictureInPictureServiceRequested = false
    // Set to true by the close action or by the Chromecast exit in minimizePlayer. It blocks
    // background audio in onInactive and stops minimizePlayer from exiting twice. Nothing in this
    // class sets it back to false.
    private var isExplicitlyDismissed: Boolean = false
    // Stays null until onViewAttached assigns it. While it is null, the drag lock, showContent,
    // maximizePlayer and minimizePlayer all do nothing or return false.
    private var viewDelegate: TheatreModeViewDelegate? = null
    // Read from the provider on every access rather than cached, so each check sees the mode at
    // that moment.
    private val currentPlayerMode: PlayerMode
        get() = playerModeProvider.activePlayerMode

    // Sub-presenter
    private val minimizedOverlayPresenter: TheatreMinimizedOverlayPresenter by lazy {
        // The first access, which happens during init through observeMinimizedOverlayEvents,
        // fetches the instance and registers it for lifecycle events. Because the property is
        // lazy, registration happens once.
        val minimizedOverlayPresenter = minimizedOverlayPresenterProvider.get().apply {
            this@TheatreModePresenter.registerSubPresenterForLifecycleEvents(this)
        }
        minimizedOverlayPresenter
    }

    // One-shot gate for background audio. disallowBackgroundAudioOnNextTransition clears it, and
    // onActive sets it back to true.
    private var canEnterBackgroundAudio = true

    // Assisted injection factory; the coordinator is the only argument supplied at runtime,
    // everything else is injected.
    @AssistedFactory
    interface Factory {
        fun createTheatreModePresenter(coordinator: TheatreCoordinator): TheatreModePresenter
    }

    interface TheaterModePagerListener {
        fun onClose()
        fun onViewScaled(scale: Float)
        fun minimizePlayerRequested(source: MinimizeUiInteraction)
        fun onMiniTheatreClicked()
    }

    // Handed to the view delegate in showContent, so these callbacks only fire after content is
    // shown.
    private val theaterModePagerListener = object : TheaterModePagerListener {
        override fun onClose() {
            // Set before removePlayer, so any onInactive that follows the removal sees the
            // dismissal and skips background audio.
            isExplicitlyDismissed = true
            theatreModeTracker.trackMiniPlayerDismissed()
            playerRouter.removePlayer(activity, playerVisibilityNotifier)
        }

        override fun onMiniTheatreClicked() {
            minimizedOverlayPresenter.showOverlay()
        }

        override fun onViewScaled(scale: Float) {
            theatreCoordinator.onViewScaled(scale)
        }

        override fun minimizePlayerRequested(source: MinimizeUiInteraction) {
            minimizePlayer(source)
        }
    }

    init {
        // Defaults used for non-stream playables, so the load timer below still starts with id 0
        // and a null name.
        var channelId = 0
        var channelName: String? = null
        val playableId = playableModelParser.parseModelItemId(model)
        if (playableId is PlayableId.StreamId) {
            val streamChannelId = playableModelParser.getChannelId(model)
            val streamChannelName = playableModelParser.getChannelName(model)
            // Chat loading and connect tracking start only for a nonzero channel id; the player
            // load timer starts either way.
            if (streamChannelId != 0) {
                chatTracker.startChatLoading(streamChannelId, streamChannelName)
                chatTracker.startChatConnect(streamChannelId, streamChannelName)
            }
            channelId = streamChannelId
            channelName = streamChannelName
        } else {
            Logger.e("Playable not supported")
        }
        theatreModeTracker.startPlayerLoadTimer(channelId, channelName)

        // Lets the coordinator and the state forwarder receive this presenter's lifecycle events.
        registerInternalObjectForLifecycleEvents(theatreCoordinator, theatreToActivityPlayerStateForwarder)

        // These subscriptions are made in the constructor, before any view is attached, so their
        // handlers must cope with a null viewDelegate.
        observeTheatreCoordinatorEvents()
        observeFirstPlayEvent()
        observeMinimizedOverlayEvents()

        // The flag given to registerScope is true when not in mini-player mode, for example true
        // for VIDEO_AND_CHAT. distinctUntilChanged passes only switches between modes, not
        // repeated emissions of the same value.
        playerModeProvider.playerModeObserver()
            .map { !it.isMiniPlayerMode() }
            .distinctUntilChanged()
            .let { backPressManager.registerScope(this, theatreBackPressScope, it) }

        // A back press handled here minimizes the player and records BACK_PRESS as the source.
        backPressManager.enableBackPressFor(this) {
            minimizePlayer(MinimizeUiInteraction.BACK_PRESS)
        }
    }

    // Hides the keyboard from the content view, if one exists, before removing the player.
    private fun exitTheatre() {
        viewDelegate?.contentView?.let { inputMethodManager.hideKeyboardImmediate(it) }
        playerRouter.removePlayer(activity, playerVisibilityNotifier)
    }

    private fun lock() {
        viewDelegate?.disableDragging()
    }

    private fun unlock() {
        viewDelegate?.enableDragging()
    }

    private fun observeFirstPlayEvent() {
        // take(1) limits the video start timer to the first FirstPlay state only.
        val firstPlayObserver = playerStateProvider.dataObserver()
            .ofType(PlayerPresenterState.FirstPlay::class.java)
            .take(1)

        // startWith(false) gives withLatestFrom a value right away. Without it, a first play
        // arriving before the ads provider emits would be dropped and the timer never stopped.
        val isInterruptiveAdActiveObserver =
            adsStateProvider.isInterruptiveAdActive().startWith(false)

        // Emits the ad-active flag as it stood when first play happened, not the play state
        // itself.
        val latestPlay = firstPlayObserver
            .withLatestFrom(isInterruptiveAdActiveObserver) { _, isInterruptiveAdActive -> isInterruptiveAdActive }

        directSubscribe(latestPlay) { isInterruptiveAdActive ->
            theatreModeTracker.stopVideoStartTimer(
                isInterruptiveAdActive,
                videoQualityPreferences.videoQualityPref
            )
        }
    }

    private fun observeMinimizedOverlayEvents() {
        minimizedOverlayPresenter
            ?.eventObserver()
            ?.let { observer ->
                directSubscribe(observer) {
                    // Dismiss leaves the theatre entirely; Expand goes through maximizePlayer,
                    // which returns false without a view or when expansion fails.
                    when (it) {
                        TheatreMinimizedOverlayPresenter.MinimizedOverlayEvents.DismissTheatre -> {
                            exitTheatre()
                        }

                        TheatreMinimizedOverlayPresenter.MinimizedOverlayEvents.ExpandTheatre -> {
                            maximizePlayer()
                        }
                    }
                }
            }
    }

    private fun observeTheatreCoordinatorEvents() {
        // Minimize requests carry their UI source for tracking; drag lock requests toggle dragging
        // on the view delegate.
        directSubscribe(theatreCoordinatorEventProvider.dataObserver()) {
            when (it) {
                is TheatreCoordinatorEvent.MinimizePlayerRequested -> minimizePlayer(it.source)
                is TheatreCoordinatorEvent.DragLockChangeRequested -> if (it.shouldLock) lock() else unlock()
            }
        }
    }

    // Waits for the UI-ready flag to be true, then switches to the current view, skipping empty
    // ones. switchMap drops the previous view stream if ready emits again. It is called from
    // onViewAttached and disposed on detach, so each attach subscribes afresh.
    private fun observeTheatreUiReadyState() {
        theatreCoordinator.theatreUiReadyObserver()
            .filter { it }
            .switchMap {
                viewObserver().switchMapMaybe { view -> view.toMaybe() }
            }.let {
                directSubscribe(it, DisposeOn.VIEW_DETACHED) { view ->
                    view.hideTransitionThumbnail()
                }
            }
    }

    // When afterAnimatedTransition is true, the delegate's showContent is skipped, and the flag is
    // passed on to stopPlayerLoadTimer.
    private fun showContent(afterAnimatedTransition: Boolean = false) {
        NullableUtils.ifNotNull(viewDelegate) { vd ->
            if (!afterAnimatedTransition) {
                vd.showContent()
            }
            fmpTracker.stopTransitionAnimationTimer(fmpTrackingIdFactory.fromPlayable(model))
            // Attaches the coordinator's player view into the delegate's container; this needs a
            // view delegate, so it only runs inside the null check.
            theatreCoordinator.createAndAttachViewToContainer(vd.videoPresenterContainer)
            vd.setTheaterModeListener(theaterModePagerListener)
            theatreModeTracker.stopPlayerLoadTimer(model, afterAnimatedTransition)
            theatreModeTracker.startVideoStartTimer()

            // Only a stored Boolean true matches; a missing key or any other value leaves the
            // player expanded. The shrink is tracked as a BUTTON_TAP.
            if (bundle.get("shrinkPlayerOnOpen") == true)
                minimizePlayer(MinimizeUiInteraction.BUTTON_TAP)
        }
    }

    // BackgroundAudioHandler Implementation
    /**
     * When disabled, the next background audio transition should be ignored.
     */
    override fun disallowBackgroundAudioOnNextTransition() {
        // Affects only the next onInactive, because onActive sets it back to true.
        canEnterBackgroundAudio = false
    }

    // WindowFocusObserver Implementation
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        theatreCoordinator.onWindowFocusChanged(hasFocus)
    }

    // MiniPlayerHandler Implementation
    override fun getDraggableState(): DraggableState = DraggableState.EXPANDED

    // Returns whatever the coordinator reports for the shrink attempt.
    override fun shrinkPlayer() = theatreCoordinator.shrinkPlayer()

    override fun expandPlayer() = theatreCoordinator.expandPlayer()

    // Pop-out is forwarded first, then tracked; onUserLeaveHint also routes through here.
    override fun popOutPlayer() {
        theatreCoordinator.popOutPlayer()
        theatreModeTracker.trackOnPopoutPlayer()
    }

    override fun getPlayableModel(): Playable = theatreCoordinator.getPlayableModel()

    // Lifecycle Overrides
    fun onViewAttached(viewDelegate: TheatreModeViewDelegate) {
        // Stops the page load timer and starts the transition animation timer; showContent stops
        // the latter once content appears.
        val fmpTrackingId = fmpTrackingIdFactory.fromPlayable(model)
        fmpTracker.stopPageLoadTimer(fmpTrackingId)
        fmpTracker.startTransitionAnimationTimer(fmpTrackingId)
        // attach runs before the field is set, and the field is set before the overlay attach and
        // showContent, which read it.
        attach(viewDelegate)
        this.viewDelegate = viewDelegate
        minimizedOverlayPresenter.attach(viewDelegate.minimizedOverlayViewDelegate)
        // Saves the mini-player position percentages each time the view reports a move; this
        // subscription ends on view detach.
        directSubscribe(viewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED) { event ->
            when (event) {
                is TheatreModeViewDelegate.ViewEvent.MiniPlayerPositionChanged -> {
                    theatreLayoutPreferences.miniTheatreVerticalPositionPercent = event.verticalPositionPercent
                    theatreLayoutPreferences.miniTheatreHorizontalPositionPercent = event.horizontalPositionPercent
                }
            }
        }

        // Only VIDEO_AND_CHAT with transition info present runs the animated entry, which calls
        // showContent(true) when done. Any other mode, or missing info, shows content immediately.
        when (currentPlayerMode) {
            PlayerMode.VIDEO_AND_CHAT ->
                transitionViewInfo.ifPresentOrElse({ viewInfo ->
                    viewDelegate.startEnterTransition(viewInfo) {
                        showContent(true)
                    }
                }, { showContent() })

            else -> showContent()
        }
        playerVisibilityNotifier.notifyTopFragmentOfPlayer(TwitchFragment.VisibilityTransition.PLAYER_OPENED)
        observeTheatreUiReadyState()
    }

    override fun onActive() {
        super.onActive()
        // Clears the picture-in-picture flag whenever the presenter becomes active outside
        // PICTURE_IN_PICTURE mode.
        if (currentPlayerMode != PlayerMode.PICTURE_IN_PICTURE) {
            pictureInPictureServiceRequested = false
        }
        theatreComScoreTracker.trackEnterForeground()
        // Re-enables background audio each time the screen returns to the foreground.
        canEnterBackgroundAudio = true
    }

    override fun onInactive() {
        theatreComScoreTracker.trackExitForeground()
        fmpTracker.stopTimeToAbandonTimer(fmpTrackingIdFactory.fromPlayable(model))

        // If the player is being removed, or is entering PiP, we don't want to enable background audio
        val canEnterBackgroundAudioMode = !isExplicitlyDismissed
                && !activity.isFinishing
                && canEnterBackgroundAudio
                && !pictureInPictureServiceRequested
                && currentPlayerMode.supportsBackgroundAudio()

        // Example: the user leaves the app in a mode that supports background audio, without
        // dismissing, finishing or entering PiP, so the service starts. If
        // onPictureInPictureModeChanged(true) ran first, the flag is set and the service is
        // skipped.
        if (canEnterBackgroundAudioMode) {
            theatreCoordinator.maybeStartBackgroundAudioNotificationService()
        }

        // super runs last, after the background audio decision.
        super.onInactive()
    }

    fun onPictureInPictureModeChanged(pictureInPictureServiceRequested: Boolean) {
        CrashReporter.log(
            if (pictureInPictureServiceRequested) R.string.native_pip_enter else R.string.native_pip_exit
        )
        // Stored so onInactive can tell that picture-in-picture, not backgrounding, caused the
        // transition.
        this.pictureInPictureServiceRequested = pictureInPictureServiceRequested
        theatreCoordinator.onPictureInPictureModeChanged(pictureInPictureServiceRequested)

        if (pictureInPictureServiceRequested) {
            theatreModeTracker.trackOnPopoutPlayer()
        }
    }

    override fun onViewDetached() {
        viewDelegate?.onViewDetached()
        super.onViewDetached()
    }

    fun onUserLeaveHint() {
        // Auto pop-out on leaving the app only happens when the setting allows it.
        if (pictureInPictureSettings.isAutoPopoutEnabled()) {
            popOutPlayer()
        }
    }

    override fun onDestroy() {
        // Tells the top fragment the player closed before the presenter is torn down.
        playerVisibilityNotifier.notifyTopFragmentOfPlayer(TwitchFragment.VisibilityTransition.PLAYER_CLOSED)
        super.onDestroy()
    }

    override fun onConfigurationChanged() {
        super.onConfigurationChanged()
        viewDelegate?.onConfigurationChanged()
        // The banner chat margin is reapplied according to whether the current mode is
        // mini-player.
        persistentBannerProvider.handleBannerChatMargin(currentPlayerMode.isMiniPlayerMode())
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        theatreCoordinator.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed(): Boolean {
        return theatreCoordinator.onBackPressed()
    }

    fun maximizePlayer(): Boolean {
        // Returns false without a view or if the coordinator refuses to expand; the side effects
        // below run only on success.
        val viewDelegate = this.viewDelegate ?: return false
        if (!theatreCoordinator.expandPlayer()) return false

        viewDelegate.onPlayerExpanded()
        persistentBannerProvider.handleBannerChatMargin(false)
        playerVisibilityNotifier.notifyTopFragmentOfPlayer(TwitchFragment.VisibilityTransition.PLAYER_OPENED)
        theatreModeTracker.trackMiniPlayerExpanded()
        return true
    }

    // Returns true only when a view exists and the coordinator actually shrank the player.
    fun minimizePlayer(source: MinimizeUiInteraction): Boolean {
        val viewDelegate = this.viewDelegate
        var wasMinimized = false
        if (viewDelegate != null) {
            wasMinimized = theatreCoordinator.shrinkPlayer()
            if (wasMinimized) {
                // Passes the banner height so the delegate can place the mini player relative to
                // the banner.
                viewDelegate.onPlayerShrinked(persistentBannerProvider.getBannerHeight())
                persistentBannerProvider.handleBannerChatMargin(true)
                playerVisibilityNotifier.notifyTopFragmentOfPlayer(TwitchFragment.VisibilityTransition.PLAYER_TO_OVERLAY)
                theatreModeTracker.trackMinimizePlayer(source)
                InputMethodManagerWrapper.hideKeyboardImmediate(viewDelegate.contentView)
            } else if (currentPlayerMode == PlayerMode.CHROMECAST && !isExplicitlyDismissed) {
                isExplicitlyDismissed = true
                exitTheatre()
            }
        }

        return wasMinimized
    }
}
