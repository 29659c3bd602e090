/*
 * Drives one media player for a player screen. The player sits in a holder that may be empty, and
 * its listener callbacks are turned into a presenter-state stream and tracking calls. Mute,
 * volume, rate, bitrate and audio-only settings are kept in fields and pushed to whichever player
 * is current, so a newly built player gets them through the setup snapshot. The last opened media
 * source is replayed into a rebuilt player when the subclass reports the content is still valid.
 * With the player-pool experiment on, a player exists only between onActive and onInactive;
 * otherwise one is created at construction. Errors retry up to a limit before an error state and a
 * stop, and audio-focus actions pause, resume or duck playback.
 */
package tv.twitch.android.shared.player.presenters

import android.content.Context
import android.os.SystemClock
import android.view.SurfaceView
import android.view.TextureView
import android.view.View

import androidx.core.content.ContextCompat

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.models.ads.AdPlaybackMode
import tv.twitch.android.models.analytics.FmpTrackingId
import tv.twitch.android.models.player.BufferReason
import tv.twitch.android.models.player.PlayerEvent
import tv.twitch.android.models.player.PlayerImplementation
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.models.player.ReassignmentModel
import tv.twitch.android.models.player.SeekTrigger
import tv.twitch.android.models.player.VideoAspectRatio
import tv.twitch.android.models.player.VideoRequestPlayerType
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.helpers.PlayerPoolExperiment
import tv.twitch.android.shared.analytics.theatre.FmpTracker
import tv.twitch.android.shared.manifest.fetcher.pub.ManifestError
import tv.twitch.android.shared.manifest.fetcher.pub.ManifestResponse
import tv.twitch.android.shared.player.audiofocus.AudioFocusAction
import tv.twitch.android.shared.player.audiofocus.AudioFocusPresenter
import tv.twitch.android.shared.player.availability.PlayerAvailabilityTracker
import tv.twitch.android.shared.player.core.PlaybackView
import tv.twitch.android.shared.player.core.PlayerException
import tv.twitch.android.shared.player.core.SurfacePlaybackView
import tv.twitch.android.shared.player.core.TexturePlaybackView
import tv.twitch.android.shared.player.core.TwitchPlayer
import tv.twitch.android.shared.player.core.TwitchPlayerListener
import tv.twitch.android.shared.player.factory.PlayerFactory
import tv.twitch.android.shared.player.manifest.ManifestSourceExperimentModel
import tv.twitch.android.shared.player.models.PlayerConfiguration
import tv.twitch.android.shared.player.models.PlayerPresenterState
import tv.twitch.android.shared.player.models.PlayerQualitySet
import tv.twitch.android.shared.player.models.PlayerSetup
import tv.twitch.android.shared.player.models.SeekInformation
import tv.twitch.android.shared.player.models.VideoStats
import tv.twitch.android.shared.player.trackers.IPlayerPresenterTracker
import tv.twitch.android.shared.player.viewdelegates.PlayerViewDelegate
import tv.twitch.android.shared.referrer.ReferrerProperties
import tv.twitch.android.shared.referrer.ReferrerPropertiesProvider
import tv.twitch.android.util.NullableUtils
import tv.twitch.android.util.flow
import tv.twitch.android.util.valueOrDefault

/**
 * Subclasses must implement isCurrentContentValid. They may override hooks such as
 * onActiveViewAction, onVideoPlaybackStarted/Stopped and releaseResources, and the manifest and
 * video-time observables, which are empty here.
 */
abstract class BasePlayerPresenter(
    private val context: Context,
    override val playerTracker: IPlayerPresenterTracker,
    private val playerFactory: PlayerFactory,
    private val experimentHelper: ExperimentHelper,
    private val playerPoolExperiment: PlayerPoolExperiment,
    private val playerAvailabilityTracker: PlayerAvailabilityTracker,
    private val audioFocusPresenter: AudioFocusPresenter,
    private val playerConfiguration: PlayerConfiguration,
    private val fmpTracker: FmpTracker,
    private val fmpTrackingIdFactory: FmpTrackingId.Factory,
    referrerPropertiesProvider: ReferrerPropertiesProvider
) : BasePresenter(),
    PlayerPresenter,
    TwitchPlayerListener,
    IPlayerPresenterTracker.PlayerSnapshotProvider,
    PlayerAudioLevelProvider {
    /**
     * Wall-clock time stamped in onInactive. The next onActive subtracts it from the current time
     * and reports whole seconds hidden: 90,500 ms elapsed is reported as 90 s after truncation.
     */
    private var backgroundTimeMs: Long = 0L
    private var ccEnabled: Boolean = false
    override var currentPlaybackQuality: String? = null
    /**
     * False before the first onActive and set true at the end of every onActive, so each later
     * activation counts as a return from background unless picture-in-picture cleared it.
     */
    private var fromAppBackground: Boolean = false
    private var hasCC: Boolean = false
    private var hideCCDisposable: Disposable? = null
    private var isAudioOnlyMode: Boolean = false
    private var isBeingUsedInBackgroundAudio: Boolean = false
    private var isMuted: Boolean = false
    private var isStreamGated: Boolean = false
    /**
     * The last source passed to any open overload. createPlayerAndAttachSurface reopens it on a
     * new player, and the FMP timers derive their tracking id from it.
     */
    private var playerSource: PlayerMediaSource? = null
    /**
     * Counts errors since the last successful first play; onFirstPlay resets it to 0 and
     * handleError compares it against MAX_RETRY_COUNT.
     */
    private var videoErrorRetryCount: Int = 0
    private var playerViewDelegate: PlayerViewDelegate? = null
    private var referrerProperties: ReferrerProperties? = null
    private var renderView: PlaybackView? = null
    private var shouldSaveLastWatchedPosition: Boolean = true
    protected open val skipAudioFocusOnUnMute: Boolean = false
    /**
     * Set to true by stop and never cleared in this class; subclasses read and reset it through
     * the protected accessors.
     */
    private var stopRequested: Boolean = false
    private var loopPlayback: Boolean = false
    /**
     * Null means no explicit rate. The player still gets 1x through playerSetup or
     * setPlaybackRate.
     */
    private var playbackRate: Float? = 1f
    private var adPlaybackMode: AdPlaybackMode = AdPlaybackMode.NotPlayingAd
    private var audioLevel: Float = 1f
    /**
     * -1 means no metadata event has carried a segment offset yet; onMetadataEvent overwrites it.
     */
    private var currentSegmentOffsetInSeconds: Long = -1L
    /**
     * Int.MAX_VALUE is the cap handed to the player through playerSetup until setMaxAutoBitrate
     * sets a lower one.
     */
    private var maxAutoBitrate: Int = Int.MAX_VALUE
    /**
     * Reaches the player only through playerSetup; nothing in this class changes it.
     */
    private var initialBufferDurationMs: Long = 1000L
    /**
     * A BehaviorSubject, so late subscribers and synchronous reads of value see the latest state.
     * pause, resume and stop compare against that value so they do not repeat work for a state
     * already reached.
     */
    private val playerPresenterStateSubject: BehaviorSubject<PlayerPresenterState> =
        BehaviorSubject.createDefault(PlayerPresenterState.Unloaded)
    /**
     * Seeded with false so isCCAvailableObserver emits a value before any caption has arrived.
     */
    private val isCCAvailableStateObserver = StateObserver<Boolean>().apply { pushState(false) }
    private val videoStatsSubject: BehaviorSubject<VideoStats> = BehaviorSubject.createDefault(VideoStats())
    private val playerEventSubject: PublishSubject<PlayerEvent.Metadata> = PublishSubject.create()
    /**
     * Seeded with the current audio-only flag; setAudioOnlyMode pushes every later change.
     */
    private val audioOnlyBehaviorSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(isAudioOnlyMode())
    private val sizeChangedEventSubject: PublishSubject<VideoAspectRatio> = PublishSubject.create()
    /**
     * With the pool experiment on, the holder starts Absent and onActive fills it. Otherwise a
     * player is built now, and its setup lambda applies the field values current at that moment.
     */
    private var playerHolder: PlayerHolder = if (playerPoolExperiment.isExperimentEnabled()) {
        PlayerHolder.Absent
    } else {
        PlayerHolder.Present(
            playerFactory.createPlayer(playerConfiguration, this, javaClass.simpleName) { player ->
                playerSetup.applyToPlayer(player)
            }
        )
    }

    /**
     * Computed on every access, so each new player gets a snapshot of the current mute, volume,
     * audio-only, bitrate cap, rate and buffer fields; a null rate becomes 1f.
     */
    private val playerSetup: PlayerSetup
        get() = PlayerSetup(
            isMuted,
            getAudioLevel(),
            isAudioOnlyMode(),
            maxAutoBitrate,
            getPlaybackRate() ?: 1f,
            initialBufferDurationMs
        )

    init {
        // Registering the tracker and availability tracker lets them receive this presenter's
        // lifecycle events.
        registerInternalObjectForLifecycleEvents(playerTracker)
        registerSubPresenterForLifecycleEvents(playerAvailabilityTracker)
        observeAudioFocusEvents()
        // Only the first emission is taken. Until it arrives, tracking calls receive null referrer
        // properties.
        referrerPropertiesProvider.observeProperties().take(1).directSubscribe { properties ->
            referrerProperties = properties
        }
    }

    /**
     * The previous timer is disposed before a new one starts, so captions hide 3 seconds after the
     * latest caption, not the first. For example, captions at 0 s and 2 s hide at 5 s.
     */
    private fun resetCCHideTimer() {
        hideCCDisposable?.dispose()
        hideCCDisposable = Completable.timer(HIDE_CC_DELAY, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .subscribe { getPlayerViewDelegate()?.hideCC() }
    }

    override fun onCCReceived(cc: String) {
        // Any caption event marks captions as available, even while display is turned off.
        setHasCC(true)
        // An empty caption or disabled captions hide the caption view instead of updating it.
        if (getCcEnabled() && cc.isNotEmpty()) {
            getPlayerViewDelegate()?.updateCC(cc)
            resetCCHideTimer()
        } else {
            getPlayerViewDelegate()?.hideCC()
        }
    }

    override fun onSizeChanged() {
        updatePlayerAspectRatio()
        // The aspect-ratio event needs the player's video size, so it is emitted only when a
        // player is present; otherwise doIfInitialized logs a non-fatal and skips it.
        playerHolder.doIfInitialized {
            sizeChangedEventSubject.onNext(VideoAspectRatio(videoWidth, videoHeight))
        }
    }

    override fun onPlayerModeChanged(playerMode: PlayerMode) {
        getPlayerViewDelegate()?.onPlayerModeChanged(playerMode)

        if (playerMode == PlayerMode.PICTURE_IN_PICTURE) {
            // Entering picture-in-picture does not count as coming back from the background
            fromAppBackground = false
            // onFirstPlay turns play tracking back on for non-ad playback.
            setShouldTrackVideoPlay(false)
        }
    }

    /**
     * True only when the delegate, its playback view and that view's Android view all exist and
     * the view is VISIBLE; any null gives false.
     */
    fun isPlayerVisible(): Boolean {
        return getPlayerViewDelegate()?.playbackView?.view?.visibility == View.VISIBLE
    }

    override fun getHasCC() = hasCC

    /**
     * Also pushes the flag to the state observer; isCCAvailableObserver drops repeated values.
     */
    open fun setHasCC(hasCC: Boolean) {
        this.hasCC = hasCC
        isCCAvailableStateObserver.pushState(hasCC)
    }

    override fun getCcEnabled() = ccEnabled

    /**
     * Only stores the flag; it takes effect when the next caption arrives in onCCReceived.
     */
    override fun setCcEnabled(ccEnabled: Boolean) {
        this.ccEnabled = ccEnabled
    }

    open fun getShouldSaveLastWatchedPosition(): Boolean {
        return shouldSaveLastWatchedPosition
    }

    open fun setShouldSaveLastWatchedPosition(shouldSaveLastWatchedPosition: Boolean) {
        this.shouldSaveLastWatchedPosition = shouldSaveLastWatchedPosition
    }

    open fun setPlayerViewDelegate(playerViewDelegate: PlayerViewDelegate?) {
        this.playerViewDelegate = playerViewDelegate
    }

    open fun setLoopPlayback(loopPlayback: Boolean) {
        this.loopPlayback = loopPlayback
    }

    open fun getLoopPlayback(): Boolean {
        return loopPlayback
    }

    protected fun getStopRequested(): Boolean {
        return stopRequested
    }

    protected fun setStopRequested(stopRequested: Boolean) {
        this.stopRequested = stopRequested
    }

    open fun getUsesFallbackPlayer(): Boolean {
        return playerConfiguration.useFallbackPlayer
    }

    override fun isDrmContent(): Boolean {
        return playerConfiguration.isDrmContent
    }

    override fun getVideoStatsObservable(): Observable<VideoStats> {
        return videoStatsSubject
    }

    /**
     * Builds a player with the current setup snapshot and reopens the stored source if the
     * subclass says the content is still valid. It then attaches the render view, which
     * getRenderView may create on demand. open and attach act on the local player; the holder is
     * replaced only at the end.
     */
    private fun createPlayerAndAttachSurface() {
        val player = playerFactory.createPlayer(playerConfiguration, this, javaClass.simpleName) {
            playerSetup.applyToPlayer(it)
        }
        if (isCurrentContentValid()) {
            playerSource?.let { open(player, it) }
        }
        getRenderView()?.let { player.attachPlaybackView(it) }
        playerHolder = PlayerHolder.Present(player)
    }

    /**
     * Returns false without touching the player while the mature gate is on. Otherwise it returns
     * true, even when no player is present to start.
     */
    private fun attemptPlayerStart(): Boolean {
        if (!isStreamGated) {
            playerHolder.doIfInitialized { this.start() }
        }
        return !isStreamGated
    }

    override fun onDestroy() {
        // While in background-audio use, neither the player is released nor super.onDestroy is
        // called, so playback continues.
        if (!isBeingUsedInBackgroundAudio) {
            releaseResources()
            super.onDestroy()
        }
    }

    override fun onActive() {
        // Under the pool experiment, onInactive empties the holder, so each activation builds a
        // fresh player here.
        if (playerHolder is PlayerHolder.Absent && playerPoolExperiment.isExperimentEnabled()) {
            createPlayerAndAttachSurface()
        }
        super.onActive()
        // Skipped on the first activation. Each later one starts a new playback session id and
        // reports the time spent hidden.
        if (fromAppBackground) {
            playerTracker.generateNewPlaybackSessionId()
            playerTracker.setFromBackground(true)
            playerTracker.setTimeSpendHiddenSec(
                TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - backgroundTimeMs)
            )
        }
        fromAppBackground = true

        // Ticks every second on the main thread while active and passes the playback view to
        // onActiveViewAction. The subscription is disposed when the presenter goes inactive.
        Flowable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .filter { isActive() }
            .asyncSubscribe(disposeOn = DisposeOn.INACTIVE) {
                val view = getPlayerViewDelegate()?.playbackView?.view

                NullableUtils.ifNotNull(view, ::onActiveViewAction)
            }
    }

    override fun onInactive() {
        super.onInactive()
        // In background-audio use, playback and focus are kept. Otherwise the player pauses, focus
        // is abandoned and the hide time is stamped.
        if (!isBeingUsedInBackgroundAudio) {
            pause()
            audioFocusPresenter.requestAbandonFocus()
            backgroundTimeMs = System.currentTimeMillis()

            // Under the pool experiment, the player is returned to the factory and the holder
            // emptied; the next onActive builds a new one.
            if (playerPoolExperiment.isExperimentEnabled()) {
                releaseCurrentPlayer()
                playerHolder = PlayerHolder.Absent
            }
        }
    }

    override fun onAnalyticsEvent(name: String, data: String?) {
        playerTracker.trackPlayerCoreEvent(name, data, referrerProperties)
    }

    override fun onBufferingCompleted(bufferReason: BufferReason) {
        // Maps the player's state after buffering: PLAYING becomes Playing and PAUSED becomes
        // Paused. Any other state, or null when no player is present, becomes Loading.
        val presenterState = when (playerHolder.doIfInitialized { state }) {
            TwitchPlayer.PlaybackState.PLAYING -> PlayerPresenterState.Playing
            TwitchPlayer.PlaybackState.PAUSED -> PlayerPresenterState.Paused
            else -> PlayerPresenterState.Loading
        }
        playerPresenterStateSubject.onNext(presenterState)
        // Completion after an empty buffer is tracked as a refill; completion after a seek is
        // tracked as seek success.
        if (bufferReason == BufferReason.BUFFER_EMPTY) {
            playerTracker.trackBufferRefill()
        } else if (bufferReason == BufferReason.SEEK) {
            playerTracker.trackVideoSeekSuccess()
        }
    }

    override fun onBufferingStarted(bufferReason: BufferReason) {
        playerPresenterStateSubject.onNext(PlayerPresenterState.Loading)
        if (bufferReason == BufferReason.BUFFER_EMPTY) {
            playerTracker.trackBufferEmpty()
        }
    }

    override fun onFirstPlay() {
        // A successful first play refreshes the error retry budget used by handleError.
        videoErrorRetryCount = 0
        // Stops the play and requirements FMP timers. The private open started the requirements
        // timer, and onPlayerReady started the play timer.
        playerSource?.let { source ->
            getTrackingId(source)?.let { trackingId ->
                fmpTracker.stopPlayerLibraryPlayTimer(trackingId)
                fmpTracker.stopPlayerRequirementsTimer(trackingId)
            }
        }
        // During an ad, play tracking and minutes-watched tracking are skipped, but FirstPlay is
        // still emitted.
        if (!getAdPlaybackMode().isAdPlaying) {
            playerTracker.trackVideoPlayOrResume(referrerProperties)
            setShouldTrackVideoPlay(true)
            onVideoPlaybackStarted()
        }
        playerPresenterStateSubject.onNext(PlayerPresenterState.FirstPlay)
    }

    override fun onMetadataEvent(metadataEvent: PlayerEvent.Metadata) {
        // Every metadata event is forwarded; only player metadata that carries a segment offset
        // updates the stored offset.
        playerEventSubject.onNext(metadataEvent)
        if (metadataEvent is PlayerEvent.Metadata.PlayerMetadata) {
            metadataEvent.playerMetadataModel.segmentOffset?.let {
                setCurrentSegmentOffsetInSeconds(it.toLong())
            }
        }
    }

    override fun onPlayerReady() {
        // Stops the library-load timer started in the private open and starts the play timer,
        // which onFirstPlay stops.
        playerSource?.let { source ->
            getTrackingId(source)?.let { trackingId ->
                fmpTracker.stopPlayerLibraryLoadTimer(trackingId)
                fmpTracker.startPlayerLibraryPlayTimer(trackingId)
            }
        }
    }

    override fun onPaused() {
        playerPresenterStateSubject.onNext(PlayerPresenterState.Paused)
    }

    override fun onPlaybackStarted() {
        // The state is emitted first because maybeRequestAudioFocus only requests focus when the
        // state is already Playing.
        playerPresenterStateSubject.onNext(PlayerPresenterState.Playing)
        maybeRequestAudioFocus()
    }

    override fun onFinished() {
        // Ad completion emits nothing. Content completion emits Finished(false), stops
        // minutes-watched tracking and tracks the video end.
        if (!getAdPlaybackMode().isAdPlaying) {
            playerPresenterStateSubject.onNext(PlayerPresenterState.Finished(false))
            onVideoPlaybackStopped()
            playerTracker.trackVideoEnd()
        }
    }

    override fun onStopped() {
        playerPresenterStateSubject.onNext(PlayerPresenterState.Stopped)
    }

    open fun onVideoPlaybackStarted() {
        playerTracker.startMinutesWatchedTracking()
    }

    open fun onVideoPlaybackStopped() {
        playerTracker.stopMinutesWatchedTracking()
    }

    override fun onViewDetached() {
        super.onViewDetached()
        // The delegate's playback view is cleared before the delegate is dropped. renderView
        // itself is kept, and getRenderView reuses it on the next attach.
        getPlayerViewDelegate()?.playbackView = null
        setPlayerViewDelegate(null)
    }

    override fun onShouldUseFallbackPlayer() {
        // The flag is set first so toPlayerImplementation reflects it. A rebuild happens only when
        // that differs from the current player's implementation; with no player, the comparison is
        // against null, so a player is created.
        playerConfiguration.useFallbackPlayer = true
        if (playerConfiguration.toPlayerImplementation() != playerHolder.doIfInitialized { playerImplementation }) {
            recreatePlayer()
        }
    }

    /**
     * Releases the current player, then builds a new one carrying the current settings and, when
     * the content is valid, the stored source.
     */
    fun recreatePlayer() {
        releaseCurrentPlayer()
        createPlayerAndAttachSurface()
    }

    override fun onPlaylistError(error: Exception) {
        handleError(error)
    }

    override fun onVideoError(exception: Exception) {
        handleError(exception)
    }

    override fun onReassignment(reassignmentModel: ReassignmentModel) {
        playerTracker.onReassignment(
            reassignmentModel.node,
            reassignmentModel.cluster,
            reassignmentModel.servingId
        )
    }

    override fun getPlayerSnapshotForTracking(): IPlayerPresenterTracker.PlayerSnapshotProvider.PlayerSnapshot {
        // Passes false because a missing player is expected here. Numeric fields then fall back to
        // -1, and the remaining player fields to null.
        val playerTrackingSnapshot = playerHolder.doIfInitialized(false) { getTrackingSnapshot() }
        return IPlayerPresenterTracker.PlayerSnapshotProvider.PlayerSnapshot(
            playerImplementation.toString(),
            playerTrackingSnapshot?.version,
            currentPlaybackQuality,
            playerTrackingSnapshot?.manifestBitrate,
            isMuted,
            getAdPlaybackMode().isAdPlaying,
            getCurrentSegmentOffsetInSeconds(),
            playerTrackingSnapshot?.currentQuality,
            getDurationInMs(),
            playerTrackingSnapshot?.playbackViewSize,
            playerTrackingSnapshot?.currentBufferSizeInSeconds,
            playerTrackingSnapshot?.handwaveLatencyMs,
            playerConfiguration.useFallbackPlayer,
            playerTrackingSnapshot?.totalDroppedFrames ?: -1,
            playerTracker.bufferEmptyCount,
            playerTracker.minutesLogged,
            playerTrackingSnapshot?.averageBitrate ?: -1L,
            playerTrackingSnapshot?.currentBitrateEstimate ?: -1L,
            playerTrackingSnapshot?.currentBandwidthEstimate ?: -1L,
            playerTrackingSnapshot?.totalDecodedFrames ?: -1,
            playerTrackingSnapshot?.protocol
        )
    }

    override val playerImplementation: PlayerImplementation
        get() {
        // Falls back to the implementation named by the configuration when no player exists,
        // without logging.
        return playerHolder.doIfInitialized(false) { playerImplementation }
            ?: playerConfiguration.toPlayerImplementation()
    }

    fun setShouldTrackVideoPlay(shouldTrackVideoPlay: Boolean) {
        playerTracker.setShouldTrackVideoPlay(shouldTrackVideoPlay)
    }

    override fun getCurrentSegmentOffsetInSeconds(): Long {
        return currentSegmentOffsetInSeconds
    }

    open fun setCurrentSegmentOffsetInSeconds(currentSegmentOffsetInSeconds: Long) {
        this.currentSegmentOffsetInSeconds = currentSegmentOffsetInSeconds
    }

    override fun getAdPlaybackMode(): AdPlaybackMode {
        return adPlaybackMode
    }

    open fun setAdPlaybackMode(adPlaybackMode: AdPlaybackMode) {
        this.adPlaybackMode = adPlaybackMode
    }

    override fun getAudioLevel(): Float {
        return audioLevel
    }

    /**
     * The stored level is also used by playerSetup for players created later.
     */
    open fun setAudioLevel(audioLevel: Float) {
        this.audioLevel = audioLevel
        playerHolder.doIfInitialized { this.setAudioLevel(this@BasePlayerPresenter.audioLevel) }
    }

    fun setTrackMinutesWatched(trackMinutesWatched: Boolean) {
        playerTracker.setShouldTrackMinutesWatched(trackMinutesWatched)
    }

    /**
     * Updates the field for future players, the current player, and the audio-only stream, in that
     * order.
     */
    override fun setAudioOnlyMode(isAudioOnlyMode: Boolean) {
        this.isAudioOnlyMode = isAudioOnlyMode
        playerHolder.doIfInitialized { this.setAudioOnlyMode(isAudioOnlyMode) }
        audioOnlyBehaviorSubject.onNext(isAudioOnlyMode)
    }

    fun isMuted(): Boolean {
        return isMuted
    }

    /**
     * Unmuting asks for audio focus before the player unmutes, unless a subclass sets
     * skipAudioFocusOnUnMute. maybeRequestAudioFocus asks only while the state is Playing.
     */
    fun setMuted(isMuted: Boolean) {
        this.isMuted = isMuted
        if (isMuted) {
            playerHolder.doIfInitialized { muteAudio(false) }
        } else {
            if (!skipAudioFocusOnUnMute) {
                maybeRequestAudioFocus()
            }
            playerHolder.doIfInitialized { unmuteAudio(false) }
        }
    }

    fun toggleMute() {
        setMuted(!isMuted)
    }

    /**
     * The cap is kept for future players through playerSetup as well as applied to the current
     * one.
     */
    fun setMaxAutoBitrate(maxAutoBitrate: Int) {
        this.maxAutoBitrate = maxAutoBitrate
        playerHolder.doIfInitialized { setAutoMaxBitrate(this@BasePlayerPresenter.maxAutoBitrate) }
    }

    /**
     * The player type and audio-only mode are set in opposite orders for the two branches. Note
     * that entering background audio turns audio-only on and leaving it turns audio-only off.
     */
    override fun setIsBeingUsedInBackgroundAudio(isBeingUsedInBackgroundAudio: Boolean) {
        // The flag is set before the mode changes. While it is true, onInactive skips pausing and
        // onDestroy skips the release.
        this.isBeingUsedInBackgroundAudio = isBeingUsedInBackgroundAudio
        if (isBeingUsedInBackgroundAudio) {
            setAudioOnlyMode(true)
            setPlayerType(VideoRequestPlayerType.BACKGROUND_AUDIO)
        } else {
            setPlayerType(VideoRequestPlayerType.NORMAL)
            setAudioOnlyMode(false)
        }
    }

    open fun isAudioOnlyMode(): Boolean {
        return isAudioOnlyMode
    }

    /**
     * Emits the current audio-only flag first, then each change made by setAudioOnlyMode.
     */
    open fun audioOnlyModeObserver(): Flowable<Boolean> {
        return audioOnlyBehaviorSubject.flow()
    }

    /**
     * A null rate is passed to the player as 1x but not to the tracker.
     */
    override fun setPlaybackRate(playbackRate: Float?) {
        this.playbackRate = playbackRate
        if (playbackRate != null) {
            // A non-null rate goes to the tracker.
            playerTracker.setPlaybackRate(playbackRate)
        }
        playerHolder.doIfInitialized { setPlaybackRate(playbackRate ?: 1f) }
    }

    override fun getPlaybackRate() = playbackRate

    /**
     * Forwards to the player unchanged; without a player, the call is dropped after a non-fatal is
     * logged.
     */
    override fun setQuality(audioOnlyName: String, isLowLatency: Boolean) {
        playerHolder.doIfInitialized {
            this.setQuality(audioOnlyName, isLowLatency)
        }
    }

    override fun getPlayerPresenterState(): PlayerPresenterState {
        // Unloaded is returned if the subject has no value.
        return playerPresenterStateSubject.valueOrDefault(PlayerPresenterState.Unloaded)
    }

    override fun getPlayerPresenterStateFlowable(): Flowable<PlayerPresenterState> {
        // A slow consumer receives only the newest state.
        return playerPresenterStateSubject.toFlowable(BackpressureStrategy.LATEST)
    }

    protected fun getPlayerPresenterStateSubject(): BehaviorSubject<PlayerPresenterState> {
        return playerPresenterStateSubject
    }

    override fun playerMetadataObserver(): Flowable<PlayerEvent.Metadata> {
        return playerEventSubject.flow()
    }

    override fun playerStateObserver(): Flowable<PlayerPresenterState> {
        return playerPresenterStateSubject.flow()
    }

    override val mediaQualities: PlayerQualitySet
        get() {
        return playerHolder.doIfInitialized { qualities } ?: PlayerQualitySet.NotAvailable
    }

    override fun getPlaybackState(): TwitchPlayer.PlaybackState {
        return playerHolder.doIfInitialized { state } ?: TwitchPlayer.PlaybackState.IDLE
    }

    /**
     * The gate is set before stop, so later start calls leave the player alone until
     * removeMatureGate.
     */
    override fun matureGateStream() {
        isStreamGated = true
        stop()
    }

    override fun removeMatureGate() {
        // The gate is cleared first, so the start that follows can reach the player.
        isStreamGated = false
        start()
    }

    override fun setPlayerType(playerType: VideoRequestPlayerType) {
        playerTracker.videoRequestPlayerType = playerType
    }

    /**
     * Null resource ids give null icon and text. With a retry button, pressing it calls
     * onRecoverableError with true and a retry count of 0.
     */
    override fun showPlayerErrorUI(iconId: Int?, errorTextId: Int?, buttonTextId: Int?, showRetryButton: Boolean) {
        val optionalIcon = iconId?.let { ContextCompat.getDrawable(context, it) }
        val optionalErrorText = errorTextId?.let { context.getString(it) }
        val optionalButtonText = buttonTextId?.let { context.getString(it) }

        if (showRetryButton) {
            getPlayerViewDelegate()?.showErrorUI(
                optionalIcon,
                optionalErrorText,
                optionalButtonText
            ) {
                onRecoverableError(true, 0)
            }
        } else {
            getPlayerViewDelegate()?.showErrorUI(optionalIcon, optionalErrorText, optionalButtonText)
        }
    }

    override fun showPlayerErrorUI(manifestError: ManifestError) {
        // The retry action matches the one in the resource-id overload: onRecoverableError(true,
        // 0).
        getPlayerViewDelegate()?.showErrorUI(manifestError) {
            onRecoverableError(true, 0)
        }
    }

    override fun setPlayerErrorFrameVisibility(visibilityGone: Boolean, shouldPlayAudio: Boolean) {
        getPlayerViewDelegate()?.setErrorFrameVisibility(visibilityGone, shouldPlayAudio)
    }

    override val isUsingPlayerCore: Boolean
        get() = playerImplementation == PlayerImplementation.Core

    override fun isCCAvailableObserver(): Flowable<Boolean> {
        // Consumers only see changes, not every caption's repeated true.
        return isCCAvailableStateObserver.stateObserver().distinctUntilChanged()
    }

    fun sizeChangedEventObserver(): Flowable<VideoAspectRatio> {
        return sizeChangedEventSubject.flow()
    }

    private fun releaseCurrentPlayer() {
        // Passes false so releasing with no player present logs nothing.
        playerHolder.doIfInitialized(false) {
            playerFactory.releasePlayer(this, this::class.java.simpleName)
        }
    }

    /**
     * Stores the delegate and attaches the render view, created on demand, to the current player.
     * Each call adds another layout listener to the delegate's content view.
     */
    override fun attachViewDelegate(viewDelegate: PlayerViewDelegate) {
        setPlayerViewDelegate(viewDelegate)
        playerHolder.doIfInitialized {
            getRenderView()?.let { playbackView ->
                attachPlaybackView(playbackView)
            }
        }
        viewDelegate.contentView.addOnLayoutChangeListener {
            _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            // Only react once the view has a size and that size actually changed
            if ((left != 0 || top != 0 || right != 0 || bottom != 0) &&
                (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom)
            ) {
                updatePlayerAspectRatio()
            }
        }
        // The manifest observable is empty unless a subclass overrides it.
        playerAvailabilityTracker.trackPlayerAvailability(
            getPlayerPresenterStateFlowable(),
            manifestObservable.flow()
        )
    }

    /**
     * Called once a second with the playback view while active; does nothing here.
     */
    protected open fun onActiveViewAction(view: View) {
    }

    protected fun preparePlayerForDrm() {
        // Set first so getRenderView switches to a secure SurfaceView and the configuration maps
        // to the implementation for DRM content. A player whose implementation differs is rebuilt.
        playerConfiguration.isDrmContent = true
        playerHolder.doIfInitialized {
            if (playerImplementation != playerConfiguration.toPlayerImplementation()) {
                recreatePlayer()
            }
            setDrmEnabled(true)
        }
    }

    protected fun togglePlayPauseState(): Boolean {
        // Returns true only when it resumes. PLAYING pauses and returns false. PAUSED, STOPPED and
        // PLAYBACK_COMPLETE start a new session id and resume. Any other state, or no player, does
        // nothing and returns false.
        return when (playerHolder.doIfInitialized { state }) {
            TwitchPlayer.PlaybackState.PLAYING -> {
                pause()
                false
            }
            TwitchPlayer.PlaybackState.PAUSED,
            TwitchPlayer.PlaybackState.STOPPED,
            TwitchPlayer.PlaybackState.PLAYBACK_COMPLETE -> {
                playerTracker.generateNewPlaybackSessionId()
                resume()
                true
            }
            else -> false
        }
    }

    open fun start() {
        attemptPlayerStart()
    }

    override fun pause() {
        // Already Paused does nothing. From Playing, a pause is tracked; from Loading, a buffer
        // refill is tracked.
        if (playerPresenterStateSubject.value != PlayerPresenterState.Paused) {
            when (playerPresenterStateSubject.value) {
                PlayerPresenterState.Playing -> playerTracker.trackVideoPause()
                PlayerPresenterState.Loading -> playerTracker.trackBufferRefill()
                else -> {}
            }
            playerHolder.doIfInitialized { this.pause() }
            onVideoPlaybackStopped()
        }
    }

    override fun resume() {
        // Does nothing when already Playing; otherwise start, resume tracking and minutes-watched
        // tracking run.
        if (playerPresenterStateSubject.value != PlayerPresenterState.Playing) {
            start()
            playerTracker.trackVideoResume()
            onVideoPlaybackStarted()
        }
    }

    override fun stop() {
        // Does nothing when already Stopped. Otherwise it records stopRequested, stops the player
        // and minutes-watched tracking, and prepares the tracker for a new session.
        if (playerPresenterStateSubject.value != PlayerPresenterState.Stopped) {
            stopRequested = true
            playerHolder.doIfInitialized { this.stop() }
            onVideoPlaybackStopped()
            playerTracker.prepareForNewSession()
        }
    }

    open fun updatePlayerAspectRatio() {
        // Reads the player's video size, so nothing happens without a player or a delegate.
        playerHolder.doIfInitialized {
            getPlayerViewDelegate()?.updatePlayerAspectRatio(videoWidth, videoHeight)
        }
    }

    /**
     * Records the position, target, duration and a monotonic elapsedRealtime timestamp, so the
     * tracker can measure the seek when onBufferingCompleted reports SEEK.
     */
    open fun seekTo(position: Int, seekTrigger: SeekTrigger = SeekTrigger.UNSPECIFIED) {
        playerHolder.doIfInitialized { this.seekTo(position) }
        playerTracker.startSeek(
            SeekInformation(
                currentPositionInMs.toLong(),
                position.toLong(),
                getDurationInMs().toLong(),
                SystemClock.elapsedRealtime(),
                seekTrigger = seekTrigger
            )
        )
    }

    override val currentPositionInMs: Int
        get() {
        // Reads the player only in Finished, FirstPlay, Playing, Paused and Stopped. Other states,
        // such as Unloaded, Loading or Error, report 0, as does a missing player.
        return when (playerPresenterStateSubject.value) {
            is PlayerPresenterState.Finished -> playerHolder.doIfInitialized { currentPosition } ?: 0
            is PlayerPresenterState.FirstPlay,
            PlayerPresenterState.Playing,
            PlayerPresenterState.Paused,
            PlayerPresenterState.Stopped -> playerHolder.doIfInitialized { currentPosition } ?: 0
            else -> 0
        }
    }

    /**
     * 0 when no player is present.
     */
    fun getDurationInMs(): Int {
        return playerHolder.doIfInitialized { duration } ?: 0
    }

    open fun getHandwaveLatencyMs(): Long {
        return playerHolder.doIfInitialized { handwaveLatencyMs } ?: 0L
    }

    override fun getLoudness(): Float {
        return playerHolder.doIfInitialized { streamLoudness } ?: 0f
    }

    protected fun getCdmValue(): String? {
        return playerHolder.doIfInitialized { getCdmValue() }
    }

    /**
     * Empty here; subclasses that fetch manifests override it, and attachViewDelegate passes it to
     * the availability tracker.
     */
    override val manifestObservable: Observable<ManifestResponse>
        get() {
        return Observable.empty()
    }

    override val videoTimeObservable: Observable<Int>
        get() {
        return Observable.empty()
    }

    open fun getPlayerViewDelegate(): PlayerViewDelegate? {
        return playerViewDelegate
    }

    protected fun getVodManifestSourceExperimentModel(): ManifestSourceExperimentModel? {
        // Null when not in the on group. Otherwise it wraps the current player, which is null if
        // the holder is empty.
        return if (experimentHelper.isInOnGroupForBinaryExperiment(Experiment.IVS_VODS_MANIFEST_REQUESTER)) {
            ManifestSourceExperimentModel(
                playerHolder.doIfInitialized { this }
            )
        } else {
            null
        }
    }

    protected fun getManifestSourceExperimentModel(): ManifestSourceExperimentModel? {
        return if (experimentHelper.isInOnGroupForBinaryExperiment(Experiment.IVS_MANIFEST_REQUESTER)) {
            ManifestSourceExperimentModel(
                playerHolder.doIfInitialized { this }
            )
        } else {
            null
        }
    }

    private fun getRenderView(): PlaybackView? {
        // Lazily creates a view matching the DRM flag: a secure SurfaceView for DRM and a
        // TextureView otherwise. It replaces the view when the flag changes, and assigns it to the
        // delegate only when different. Without a delegate, the existing view is returned
        // unchanged and may be null.
        getPlayerViewDelegate()?.let { viewDelegate ->
            if (isDrmContent() && renderView !is SurfacePlaybackView) {
                renderView = SurfacePlaybackView(
                    SurfaceView(context).apply {
                        setSecure(isDrmContent())
                    }
                )
            } else if (!isDrmContent() && renderView !is TexturePlaybackView) {
                renderView = TexturePlaybackView(TextureView(context))
            }
            if (viewDelegate.playbackView != renderView) {
                viewDelegate.playbackView = renderView
            }
        }
        return renderView
    }

    private fun getTrackingId(source: PlayerMediaSource): FmpTrackingId? {
        // Manifest sources use the raw manifest string, URL sources the URL, and URI sources the
        // URI's string.
        return when (source) {
            is PlayerMediaSource.Manifest ->
                fmpTrackingIdFactory.fromStreamManifestString(source.manifestModel.model.rawManifestString)
            is PlayerMediaSource.Url -> fmpTrackingIdFactory.fromStreamManifestString(source.url)
            is PlayerMediaSource.Uri -> fmpTrackingIdFactory.create(source.uri.toString(), null)
        }
    }

    private fun handleError(e: Exception) {
        // Errors arriving at counts 0 to 4 are retried through onRecoverableError. The sixth, at
        // count 5, emits Error and stops. The count grows after tracking either way.
        val isStreamUrlNotFoundError = isStreamUrlNotFoundError(e)
        val retryCount = videoErrorRetryCount
        val isRecoverableError = retryCount < MAX_RETRY_COUNT
        if (isRecoverableError) {
            onRecoverableError(isStreamUrlNotFoundError, retryCount)
        } else {
            playerPresenterStateSubject.onNext(PlayerPresenterState.Error(e))
            stop()
        }
        playerTracker.trackVideoError(e, isRecoverableError)
        videoErrorRetryCount++
    }

    private fun isStreamUrlNotFoundError(e: Exception): Boolean {
        // Non-network exceptions map to -1, so only a network 403 or 404 counts as stream URL not
        // found.
        val statusCode = (e as? PlayerException.Network)?.responseCode ?: -1

        return statusCode == 403 || statusCode == 404
    }

    open fun releaseResources() {
        releaseCurrentPlayer()
        // Dropping the view makes the next getRenderView build a fresh one.
        renderView = null
        playerTracker.stopMinutesWatchedTracking()
    }

    private fun maybeRequestAudioFocus() {
        // Focus is requested only while Playing and unmuted.
        if (playerPresenterStateSubject.value == PlayerPresenterState.Playing && !isMuted) {
            audioFocusPresenter.requestAudioFocus()
        }
    }

    private fun observeAudioFocusEvents() {
        // ResetAudioLevel restores full volume, and ducking sets 0.2; both are skipped while muted
        // so an explicit mute is not overridden. Resume happens only when the pause came from
        // focus loss. Errors from the action stream are ignored.
        audioFocusPresenter.actionObserver.directSubscribe(
            { action ->
                when (action) {
                    is AudioFocusAction.ResetAudioLevel -> {
                        if (!isMuted()) {
                            setAudioLevel(1f)
                        }
                    }
                    is AudioFocusAction.MaybeResumePlayer -> {
                        if (getPlayerPresenterStateSubject().value == PlayerPresenterState.Paused &&
                            action.isPausedFromAudioFocusLoss
                        ) {
                            resume()
                        }
                    }
                    is AudioFocusAction.MaybePausePlayer -> {
                        if (getPlayerPresenterStateSubject().value == PlayerPresenterState.Playing) {
                            pause()
                        }
                    }
                    is AudioFocusAction.SetDuckAudioLevel -> {
                        // Lower the volume to 20% while ducking
                        if (!isMuted()) {
                            setAudioLevel(0.2f)
                        }
                    }
                    AudioFocusAction.AbandonAudioFocus -> {
                        // Nothing to do here
                    }
                }
            },
            { }
        )
    }

    fun open(uri: android.net.Uri, sourceType: TwitchPlayer.UrlSourceType) {
        // The source is stored even without a player, so createPlayerAndAttachSurface can replay
        // it later.
        val source = PlayerMediaSource.Uri(uri, sourceType)
        playerSource = source
        playerHolder.doIfInitialized { this@BasePlayerPresenter.open(this, source) }
    }

    fun open(url: String, sourceType: TwitchPlayer.UrlSourceType) {
        val source = PlayerMediaSource.Url(url, sourceType)
        playerSource = source
        playerHolder.doIfInitialized { this@BasePlayerPresenter.open(this, source) }
    }

    /**
     * Returns the player's open result for a manifest, or false when no player is present.
     */
    fun open(
        successModel: ManifestResponse.Success,
        sourceType: TwitchPlayer.UrlSourceType,
        requestedQuality: String?
    ): Boolean {
        val source = PlayerMediaSource.Manifest(successModel, sourceType, requestedQuality)
        playerSource = source
        return playerHolder.doIfInitialized { this@BasePlayerPresenter.open(this, source) } ?: false
    }

    private fun open(player: TwitchPlayer, source: PlayerMediaSource): Boolean {
        // Starts the library-load and requirements FMP timers before opening. URL and URI opens
        // always report true.
        getTrackingId(source)?.let { trackingId ->
            fmpTracker.startPlayerLibraryLoadTimer(trackingId)
            fmpTracker.startPlayerRequirementsTimer(trackingId)
        }
        return when (source) {
            is PlayerMediaSource.Manifest ->
                player.open(source.manifestModel, source.type, source.requestedQuality)
            is PlayerMediaSource.Url -> {
                player.open(source.url, source.type)
                true
            }
            is PlayerMediaSource.Uri -> {
                player.open(source.uri, source.type)
                true
            }
        }
    }

    /**
     * Decides whether the stored source is reopened on a newly created player.
     */
    abstract fun isCurrentContentValid(): Boolean

    /**
     * Holds the arguments of the last open call so it can be replayed on a rebuilt player.
     */
    private sealed class PlayerMediaSource {
        data class Manifest(
            val manifestModel: ManifestResponse.Success,
            val type: TwitchPlayer.UrlSourceType,
            val requestedQuality: String?
        ) : PlayerMediaSource()

        data class Uri(val uri: android.net.Uri, val type: TwitchPlayer.UrlSourceType) : PlayerMediaSource()

        data class Url(val url: String, val type: TwitchPlayer.UrlSourceType) : PlayerMediaSource()
    }

    /**
     * Present wraps a player and Absent holds none. doIfInitialized logs a non-fatal when absent
     * by default; callers pass false where absence is expected.
     */
    private sealed class PlayerHolder(private val twitchPlayer: TwitchPlayer?) {
        class Present(twitchPlayer: TwitchPlayer) : PlayerHolder(twitchPlayer)
        object Absent : PlayerHolder(null)

        /**
         * [body] will only execute if a player is present
         * @return the result of [body] or null if [twitchPlayer] is absent
         */
        fun <T> doIfInitialized(
            crashIfAbsent: Boolean = true,
            body: TwitchPlayer.() -> T
        ): T? {
            val player = twitchPlayer
            return if (player != null) {
                player.body()
            } else {
                if (crashIfAbsent) {
                    CrashReporterUtil.logNonFatalException(
                        IllegalStateException(),
                        R.string.base_player_is_not_initialized
                    )
                }
                null
            }
        }
    }

    /**
     * MAX_RETRY_COUNT bounds the recoverable errors in handleError; HIDE_CC_DELAY is in seconds.
     */
    companion object {
        private const val MAX_RETRY_COUNT = 5
        private const val HIDE_CC_DELAY = 3L
    }
}
