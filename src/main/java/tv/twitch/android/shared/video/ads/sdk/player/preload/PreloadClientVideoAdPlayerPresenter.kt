/*
 * Plays a VAST ad pod on the client through a state machine. Pod start, player callbacks, timer
 * ticks, audio focus, play/pause commands and lifecycle calls all become events.
 * PreloadClientVideoAdPlayerStateProcessor turns each event into a new State and Actions. The
 * action handler then carries out the side effects: opening, starting, pausing, muting and tearing
 * down players fetched per ad id, so the next ad can be opened while the current one plays. Three
 * timeout handles and the ad-break timer feed their expirations back into the same machine, and
 * the view is rendered from the current state.
 */
package tv.twitch.android.shared.video.ads.sdk.player.preload

import android.view.ViewGroup
import coil.base2.R
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.player.AudioFocusEvent
import tv.twitch.android.shared.ad.util.AdPlayerTimeouts
import tv.twitch.android.shared.ad.util.FileType
import tv.twitch.android.shared.ad.util.MediaFilePicker
import tv.twitch.android.shared.ads.models.AdPod
import tv.twitch.android.shared.ads.models.VastMediaFileResult
import tv.twitch.android.shared.ads.models.sdk.VAST
import tv.twitch.android.shared.ads.pub.DSADialogStatusProvider
import tv.twitch.android.shared.player.PlayPauseCommandController
import tv.twitch.android.shared.player.ads.AudioLevelProvider
import tv.twitch.android.shared.player.core.TwitchPlayer
import tv.twitch.android.shared.video.ads.sdk.AdInfo
import tv.twitch.android.shared.video.ads.sdk.PauseContentHandler
import tv.twitch.android.shared.video.ads.sdk.ResumeContentHandler
import tv.twitch.android.shared.video.ads.sdk.player.AdBreakTimer
import tv.twitch.android.shared.video.ads.sdk.player.IClientVideoAdPlayer
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger
import tv.twitch.android.util.mainThread
import tv.twitch.android.util.safeSubscribe
import tv.twitch.android.util.toMaybe
import tv.twitch.android.shared.video.ads.sdk.player.preload.PreloadClientVideoAdPlayerStateProcessor.Action
import tv.twitch.android.shared.video.ads.sdk.player.preload.PreloadClientVideoAdPlayerStateProcessor.AdError
import tv.twitch.android.shared.video.ads.sdk.player.preload.PreloadClientVideoAdPlayerStateProcessor.Event
import tv.twitch.android.shared.video.ads.sdk.player.preload.PreloadClientVideoAdPlayerStateProcessor.State
import tv.twitch.android.shared.video.ads.sdk.player.preload.PreloadClientVideoAdPlayerStateProcessor.TheatreState
import tv.twitch.android.shared.video.ads.sdk.player.preload.PreloadClientVideoAdPlayerStateProcessor.PreloadState
import tv.twitch.android.shared.video.ads.sdk.player.preload.PreloadClientVideoAdPlayerStateProcessor.AdPlayerState
import tv.twitch.android.shared.video.ads.sdk.player.preload.PreloadClientVideoAdPlayerViewDelegate.ViewState

/**
 * The entry point is loadPlayer. Every other public method only pushes events, so the state
 * processor decides whether an ad is actually affected.
 */
class PreloadClientVideoAdPlayerPresenter @Inject constructor(
    private val viewDelegateFactory: PreloadClientVideoAdPlayerViewDelegateFactory,
    private val mediaFilePicker: MediaFilePicker,
    private val preloadClientVideoAdPlaybackTimer: PreloadClientVideoAdPlaybackTimer,
    private val preloadAdPlayerProvider: PreloadAdPlayerProvider,
    private val pauseContentHandler: PauseContentHandler,
    private val resumeContentHandler: ResumeContentHandler,
    private val crashReporterUtil: CrashReporterUtil,
    private val sideEffects: IPreloadAdPlayerSideEffects,
    private val adPlayerTimeouts: AdPlayerTimeouts,
    private val adBreakTimer: AdBreakTimer,
    @Named("mainThreadScheduler") private val mainThreadScheduler: Scheduler,
    private val audioFocusEventDataProvider: DataProvider<AudioFocusEvent>,
    private val audioLevelProvider: AudioLevelProvider,
    private val playPauseCommandController: PlayPauseCommandController,
    private val dsaDialogStatusProvider: DSADialogStatusProvider
) : RxPresenter<State, PreloadClientVideoAdPlayerViewDelegate>(),
    IClientVideoAdPlayer {

    /**
     * The action handler stops a pending timeout by assigning null to its handle. Starting a
     * timeout stores the new Disposable here.
     */
    private var bufferingTimeoutDisposable: Disposable? by AutoDisposeProperty()
    private var loadingTimeoutDisposable: Disposable? by AutoDisposeProperty()
    private var preloadingTimeoutDisposable: Disposable? by AutoDisposeProperty()

    /**
     * Receives the actions that matter to the playback timer: playback started, pause, buffering
     * start and finish. Only pushEventForTimer feeds it, and observeTimerUpdate hands its stream
     * to the timer.
     */
    private val timerEventDispatcher = EventDispatcher<Action>()
    /**
     * Starts Inactive with the theatre active. The processor decides transitions, and the lambda
     * below executes every Action it emits.
     */
    private val stateMachine: StateMachine<State, Event, Action> = StateMachine(
        initialState = State.Inactive(TheatreState.Active),
        stateUpdater = PreloadClientVideoAdPlayerStateProcessor(
            adPlayerTimeouts = adPlayerTimeouts,
            crashReporterUtil = crashReporterUtil,
            dsaDialogStatusProvider = dsaDialogStatusProvider
        ),
        actionHandler = { action ->
            when (action) {
                is Action.LoadAd -> {
                    // The reporter for this ad is initialised before the player is fetched. If no
                    // player exists, getPlayerOrThrowError has already pushed PreloadingFailed or
                    // NoPlayerAvailable, and loading is skipped.
                    val adInfo = action.adInfo
                    sideEffects.initializeEventReporter(adInfo)
                    getPlayerOrThrowError(adInfo.adId, action.isPreload)?.let {
                        startLoadingAd(adInfo, it, action.isPreload)
                    }
                }
                is Action.StartAd -> {
                    // The view delegate is built for the supplied container and bound to this ad's
                    // player. It is attached before player.start(), so the view-based
                    // subscriptions below can pair it with the ad.
                    getPlayerOrThrowError(action.adId)?.let { player ->
                        val viewDelegate =
                            viewDelegateFactory.createViewDelegate(action.viewGroup).apply {
                                attachTwitchPlayer(player)
                            }
                        attach(viewDelegate)

                        player.start()
                    }
                }
                is Action.AdPlaybackStarted -> {
                    // Playback has begun, so the pending loading and buffering timeouts are
                    // dropped before the main content is paused.
                    loadingTimeoutDisposable = null
                    bufferingTimeoutDisposable = null
                    pauseContentHandler.pauseContent()
                    pushEventForTimer(action)
                }
                is Action.TimeUpdated -> {
                    // Seconds played are recorded first. The same tick then decides whether the
                    // next ad should begin preloading.
                    sideEffects.updateSecondsPlayed(action.secondsPlayed, action.adId)
                    maybeStartLoadNextAd(action)
                }
                is Action.FinishAndTearDownAdPlayer -> {
                    // The timer is informed before the finished ad's player is reset and its
                    // reporter removed. All three timeouts are cleared, so none left from this ad
                    // can push an event later.
                    pushEventForTimer(action)
                    preloadAdPlayerProvider.resetPlayer(action.finishedAdId)
                    sideEffects.removeReporterFromMap(action.finishedAdId)
                    bufferingTimeoutDisposable = null
                    loadingTimeoutDisposable = null
                    preloadingTimeoutDisposable = null
                }
                is Action.StopAd -> {
                    // All players are cleaned up before the content resumes.
                    preloadAdPlayerProvider.cleanupPlayers()
                    resumeContentHandler.resumeContent()
                }
                is Action.PauseAdPlayback -> {
                    // The timer learns of the pause before the player itself is paused.
                    pushEventForTimer(action)
                    pauseAdPlayer(action.adId)
                }
                is Action.ResumeAdPlayback -> {
                    resumeAdPlayer(action.adId)
                }
                is Action.SetNormalizedAudioLevel -> {
                    // The normalized level is stored in audioLevelProvider as well as applied. A
                    // later ResetAudioLevel focus event restores the volume from that stored
                    // value.
                    audioLevelProvider.playerVolume = action.audioLevel
                    getPlayerOrThrowError(action.adId)?.setAudioLevel(action.audioLevel)
                }
                is Action.SetDuckedAudioLevel -> {
                    // Ducking ignores any value carried by the action and always applies the
                    // provider's ducked level.
                    getPlayerOrThrowError(action.adId)?.setAudioLevel(audioLevelProvider.duckedAudioLevel)
                }
                is Action.StopPreloadTimeout -> preloadingTimeoutDisposable = null

                is Action.ReportBufferingStart -> {
                    // Buffering start goes to the timer as well as to the reporter. Buffering end
                    // goes only to the reporter.
                    pushEventForTimer(action)
                    sideEffects.reportBufferingStart(action.adId)
                }
                is Action.ReportBufferingEnd -> sideEffects.reportBufferingEnd(action.adId)
                is Action.StartBufferingTimeout -> startBufferingTimeout()
                is Action.StartLoadingTimeout -> startLoadingTimeout()
                is Action.StartPreloadingTimeout -> startPreloadingTimeout(action.durationInSeconds)
                is Action.StartAdBreakTimeout -> startAdBreakTimeout(action.adPod)

                is Action.ReportAdComplete -> sideEffects.reportComplete(action.adId)
                is Action.ReportClickThrough -> {
                    // The click callback runs before the click-through is reported.
                    sideEffects.onAdClicked()
                    sideEffects.reportClickThrough(action.adId)
                }
                is Action.ReportAdPodEmpty -> sideEffects.reportAdPodEmpty()

                /* Error reporting */
                is Action.ReportLoadingTimeout -> sideEffects.recordLoadTimeoutError(action.adInfo)
                is Action.ReportBufferingTimeout -> sideEffects.recordBufferTimeoutError(action.adInfo)
                is Action.ReportAdBreakTimeout -> sideEffects.recordAdBreakTimeoutError(
                    adInfo = action.adInfo,
                    adBreakTimeoutMs = action.timeout
                )
                is Action.ReportInvalidClickThroughError -> sideEffects.recordInvalidClickThroughError(
                    adInfo = action.adInfo
                )
                is Action.ReportAdCompleteDueToError -> {
                    // Dispatches on the AdError subtype in reportPlaybackError.
                    reportPlaybackError(action.error, action.adInfo)
                }
                is Action.ReportMediaFileError -> {
                    // Only a NoFileFound result is recorded by reportMediaFileError.
                    reportMediaFileError(action.mediaFileResult, action.adInfo)
                }
                is Action.ReportLoadingStartedForPreloadedAd -> {
                    // Preloaded ads are reported here. startLoadingAd skips reportLoading when
                    // isPreload is true, so their loading report arrives later through this
                    // action.
                    sideEffects.reportLoading(
                        adId = action.adId,
                        bitrate = action.bitrate,
                        isPreloadedAd = action.isPreloaded
                    )
                }
                is Action.ResumeContentAfterError -> sideEffects.resumeContentAfterError(adId = action.adId)
            }
        }
    )

    /**
     * Only Vast pods are accepted: the cast throws ClassCastException for any other AdPod subtype.
     */
    override fun loadPlayer(viewGroup: ViewGroup, adPod: AdPod) {
        Logger.d(LogTag.VIDEO_ADS, "Loading player for ad pod with ${adPod.size} ads")
        stateMachine.pushEvent(Event.AdPodStart(viewGroup, (adPod as AdPod.Vast).vast))
    }

    /**
     * Every subscription is created once, at construction, and lives as long as the presenter.
     */
    init {
        registerStateMachine(stateMachine)
        registerSubPresentersForLifecycleEvents(preloadAdPlayerProvider)
        registerInternalObjectForLifecycleEvents(sideEffects)
        renderViewBasedOnState()
        observePlayerProviderActions()
        observeTimerUpdate()
        removeViewWhenAdFinishes()
        startAdViewabilitySessionForEachAdPod()
        observeEventFromSideEffect()
        observeAudioFocusEvents()
        // Play/pause commands map to the same TheatreResume/TheatrePause events as the lifecycle
        // and audio-focus paths.
        directSubscribe(playPauseCommandController.shouldPlayerPlay()) { playPauseChange ->
            when (playPauseChange) {
                is PlayPauseCommandController.PlayPauseChange.Pause -> pause()
                is PlayPauseCommandController.PlayPauseChange.Play -> resume()
            }
        }
    }

    /**
     * Becoming active resumes through a TheatreResume event, not by touching a player directly.
     */
    override fun onActive() {
        super.onActive()
        resume()
    }

    /**
     * Becoming inactive pauses through TheatrePause.
     */
    override fun onInactive() {
        super.onInactive()
        pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // TheatreRelease is pushed after the superclass teardown, and the destroy report follows
        // it.
        stateMachine.pushEvent(Event.TheatreRelease)
        sideEffects.reportDestroy()
    }

    override fun setVolume(volume: Float?) {
        // A null volume is ignored, and no event is pushed.
        volume?.let { stateMachine.pushEvent(Event.SetNormalizedPlayerAudioLevel(it)) }
    }

    /**
     * Event listeners and common logic block
     */

    private fun removeViewWhenAdFinishes() {
        // combineLatest pairs each finish action with the most recent view delegate. distinct by
        // action stops a later view emission from re-triggering removal. For example, finishing ad
        // A with view V1 removes V1. If V2 is attached later, the pair (A, V2) is re-emitted but
        // dropped, because A was already seen.
        directSubscribe(
            Flowable.combineLatest(
                stateMachine.observeActions().ofType(Action.FinishAndTearDownAdPlayer::class.java),
                viewObserver().flatMapMaybe { it.toMaybe() }

            ) { finishedAd, view ->
                Pair(finishedAd, view)
            }
                // Only handle each finished ad once.
                .distinct { (finishedAd, _) -> finishedAd }
        ) { (finishedAd, viewDelegate) ->
            viewDelegate.removeFromParent()
        }
    }

    private fun observePlayerProviderActions() {
        // Translates provider callbacks into state-machine events. Only the active player's
        // buffering reaches the machine.
        directSubscribe(preloadAdPlayerProvider.observeActions()) { action ->
            when (action) {
                is PreloadPlayerProviderAction.PlaybackStarted ->
                    stateMachine.pushEvent(Event.OnPlaybackStarted(action.durationInMilliseconds))

                is PreloadPlayerProviderAction.PlaybackFinished ->
                    stateMachine.pushEvent(Event.OnAdPlaybackFinished)

                is PreloadPlayerProviderAction.ActivePlayerBufferStarted ->
                    stateMachine.pushEvent(Event.BufferingStarted)

                is PreloadPlayerProviderAction.ActivePlayerBufferCompleted ->
                    stateMachine.pushEvent(Event.BufferingCompleted)

                // Buffering of inactive players is ignored here.
                is PreloadPlayerProviderAction.InactivePlayerBufferStarted,
                is PreloadPlayerProviderAction.InactivePlayerBufferCompleted -> Unit

                is PreloadPlayerProviderAction.PlaybackError ->
                    stateMachine.pushEvent(
                        Event.PlaybackError(action.exception)
                    )

                is PreloadPlayerProviderAction.PreloadPlayerReady ->
                    stateMachine.pushEvent(Event.PreloadFinished)
            }
        }
    }

    private fun observeTimerUpdate() {
        // The timer consumes the dispatched actions and emits seconds played. These are moved to
        // the main thread before being pushed as TimeUpdated.
        directSubscribe(
            preloadClientVideoAdPlaybackTimer.capturePlaybackProgress(timerEventDispatcher.eventObserver()).mainThread()
        ) { secondsPlayed ->
            stateMachine.pushEvent(Event.TimeUpdated(secondsPlayed))
        }
    }

    private fun observeEventFromSideEffect() {
        // Side effects can inject events, which go straight into the state machine.
        directSubscribe(
            sideEffects.sendEventToPresenter()
        ) { event -> stateMachine.pushEvent(event) }
    }

    private fun observeAudioFocusEvents() {
        // Pause and resume from audio focus reuse the theatre events. A reset re-applies the
        // volume last stored by SetNormalizedAudioLevel.
        directSubscribe(audioFocusEventDataProvider.dataObserver()) { event ->
            when (event) {
                AudioFocusEvent.ResetAudioLevel -> {
                    stateMachine.pushEvent(Event.SetNormalizedPlayerAudioLevel(audioLevelProvider.playerVolume))
                }
                AudioFocusEvent.DuckAudioLevel -> stateMachine.pushEvent(Event.SetDuckedPlayerAudioLevel)
                AudioFocusEvent.PauseAd -> stateMachine.pushEvent(Event.TheatrePause)
                AudioFocusEvent.ResumeAd -> stateMachine.pushEvent(Event.TheatreResume)
            }

        }
    }

    private fun renderViewBasedOnState() {
        // Re-renders whenever the view or the state changes.
        directSubscribe(viewAndStateObserver().mainThread()) { (viewDelegate, state) ->
            val viewState = when (state) {
                is State.Inactive -> ViewState.Inactive
                is State.Active -> {
                    // While the first ad of a pod is loading, the view stays Inactive. A later ad
                    // in the Loading state still renders AdPlaying, so the view remains visible
                    // between ads.
                    if (state.adPlayerState is AdPlayerState.Loading && state.currentAdInfo.isFirstAdInPod) {
                        // Display nothing while the first ad of the pod is loading.
                        ViewState.Inactive
                    } else {
                        // Width and height are null if no media file has been set on the current
                        // AdInfo.
                        ViewState.AdPlaying(
                            width = state.currentAdInfo.mediaFile?.width,
                            height = state.currentAdInfo.mediaFile?.height
                        )
                    }
                }
            }
            viewDelegate.render(viewState)
        }
    }

    /**
     * Timeout logic block
     */

    private fun startLoadingTimeout() {
        // Expiry pushes LoadingTimeout. AdPlaybackStarted and teardown clear the handle.
        loadingTimeoutDisposable =
            startTimeOut(adPlayerTimeouts.loadingTimeOutMillis) {
                stateMachine.pushEvent(Event.LoadingTimeout)
            }
    }

    private fun startPreloadingTimeout(durationInSeconds: Long) {
        // For example, durationInSeconds 3 gives 3000 ms. With a 5000 ms loading timeout, the
        // backup becomes 3000 - 1500 = 1500 ms. With durationInSeconds 10 (10000 ms), the 5000 ms
        // loading timeout is used unchanged.
        val adBreakTimeoutInMillis = TimeUnit.SECONDS.toMillis(durationInSeconds)

        val backupLoadingTimeoutInMillis =
            if (adPlayerTimeouts.loadingTimeOutMillis > adBreakTimeoutInMillis) {
                // The loading timeout would run past the ad break, so time out 1.5 seconds before the ad break.
                adBreakTimeoutInMillis - PRELOADING_TIMEOUT_BUFFER
            } else {
                adPlayerTimeouts.loadingTimeOutMillis
            }

        // Expiry pushes PreloadingTimeout. StopPreloadTimeout or teardown cancels it.
        preloadingTimeoutDisposable =
            startTimeOut(backupLoadingTimeoutInMillis) {
                stateMachine.pushEvent(Event.PreloadingTimeout)
            }
    }

    private fun startBufferingTimeout() {
        // The handle is replaced on each start, so only the latest buffering episode can time out.
        bufferingTimeoutDisposable =
            startTimeOut(adPlayerTimeouts.bufferingTimeOutMillis) {
                stateMachine.pushEvent(Event.BufferingTimeout)
            }
    }

    /**
     * Emits once after timeout ms. The emission is moved to the main-thread scheduler, so
     * onTimeOut pushes its event on the main thread. The callback receives the timeout value,
     * which the callers here do not use.
     */
    private fun startTimeOut(
        timeout: Long,
        onTimeOut: (Long) -> Unit
    ): Disposable = Flowable.timer(
            timeout,
            TimeUnit.MILLISECONDS
        )
            .observeOn(mainThreadScheduler)
            .safeSubscribe {
        onTimeOut(timeout)
    }

    /**
     * AdBreak timer block
     */

    private fun startAdBreakTimeout(adPod: VAST) {
        // Sums each ad's linear creative duration in ms and adds the buffer. For example,
        // durations 15 and 30 with a 2000 ms buffer give 15000 + 30000 + 2000 = 47000. Ads without
        // an inline linear duration add 0. The arithmetic is done in Int.
        val timeoutInMillis = adPod.ads
            .mapNotNull { it.inLine?.linearCreative?.duration }
            .sumOf { TimeUnit.SECONDS.toMillis(it.toLong()).toInt() } +
            adPlayerTimeouts.adBreakBufferTimeMillis.toInt()

        // The timer watches the state stream. Any emitted timeout value is pushed as
        // AdBreakTimeout.
        directSubscribe(
            adBreakTimer.startAdBreakTimeoutForPreload(stateObserver(), timeoutInMillis).mainThread()
        ) { timeout -> stateMachine.pushEvent(Event.AdBreakTimeout(timeout)) }
    }

    /**
     * Ads action  block
     */

    private fun maybeStartLoadNextAd(updated: Action.TimeUpdated) {
        // Pushes PreloadNextAd only when shouldStartPreloading holds for this tick.
        if (shouldStartPreloading(updated)) {
            stateMachine.pushEvent(Event.PreloadNextAd)
        }
    }

    /**
     * Preloading starts once the remaining seconds are at most the loading timeout in whole
     * seconds plus 1. The conversion truncates, so 5500 ms counts as 5. For example, with a 5000
     * ms timeout the threshold is 6: duration 30 with 24 played qualifies, while 23 played does
     * not. It also requires NotStarted, so ticks after the preload state moves on push nothing.
     */
    private fun shouldStartPreloading(updated: Action.TimeUpdated) =
        (updated.durationInSeconds - updated.secondsPlayed) <= (
                TimeUnit.SECONDS.convert(
                    adPlayerTimeouts.loadingTimeOutMillis,
                    TimeUnit.MILLISECONDS
                ) + 1
                ) &&
            updated.preloadState == PreloadState.NotStarted

    /**
     * A session starts only once both a playback-started action and a view exist, whichever
     * arrives last. distinct by adInfo gives one viewability session and one start report per ad,
     * even when the view re-emits.
     */
    private fun startAdViewabilitySessionForEachAdPod() {
        directSubscribe(
            Flowable.combineLatest(
                stateMachine.observeActions().ofType(Action.AdPlaybackStarted::class.java),
                viewObserver().flatMapMaybe { it.toMaybe() }

            ) { action, view ->
                Pair(action.adInfo, view)
            }
                // Only start one session per ad.
                .distinct { (adInfo, _) -> adInfo }
        ) { (adInfo, viewDelegate) ->
            sideEffects.startAdViewabilityAdSession(viewDelegate.surfaceView, adInfo)
            // The start report follows the session creation for the same ad.
            sideEffects.reportStart(adId = adInfo.adId)
        }
    }

    /**
     * Requires adInfo.ad to be non-null, since the !! throws otherwise. Only MP4 files are
     * requested.
     */
    private fun startLoadingAd(adInfo: AdInfo, player: TwitchPlayer, isPreload: Boolean) {
        val mediaFilePickerResult = mediaFilePicker.selectMediaFile(
            ad = adInfo.ad!!,
            fileType = FileType.Mp4
        )
        // An over-bitrate file is still used for playback. Only NoFileFound leaves nothing to
        // open.
        val mediaFile = when (mediaFilePickerResult) {
            is VastMediaFileResult.FileFound -> mediaFilePickerResult.mediaFile
            is VastMediaFileResult.FileFoundOverBitRate -> mediaFilePickerResult.mediaFile
            is VastMediaFileResult.NoFileFound -> null
        }

        mediaFile?.let {
            // Storing the chosen file on adInfo is what gives renderViewBasedOnState its width and
            // height.
            adInfo.mediaFile = it
            // Non-preloaded ads report loading immediately. Preloaded ones are reported through
            // ReportLoadingStartedForPreloadedAd.
            if (!isPreload) {
                sideEffects.reportLoading(
                    adId = adInfo.adId,
                    bitrate = it.bitrate,
                    isPreloadedAd = isPreload
                )
            }
            player.open(
                it.value,
                TwitchPlayer.UrlSourceType.AD
            )
        }

        // Both the over-bitrate and the no-file cases push MediaFileError. In the over-bitrate
        // case this happens after the player has already been opened.
        if (mediaFilePickerResult is VastMediaFileResult.FileFoundOverBitRate ||
            mediaFilePickerResult is VastMediaFileResult.NoFileFound
        ) {
            stateMachine.pushEvent(Event.MediaFileError(adInfo, mediaFilePickerResult))
        }
    }

    // TheatreResume
    private fun resume() {
        stateMachine.pushEvent(Event.TheatreResume)
    }

    private fun resumeAdPlayer(adId: String) {
        // Resume is reported before the player restarts. If no player is found, the report still
        // happens.
        sideEffects.reportResume(adId = adId)
        getPlayerOrThrowError(adId)?.start()
    }

    //TheatrePause
    private fun pause() {
        stateMachine.pushEvent(Event.TheatrePause)
    }

    private fun pauseAdPlayer(adId: String) {
        // Pause is reported before the player is paused, even if no player is found.
        sideEffects.reportPause(adId = adId)
        getPlayerOrThrowError(adId)?.pause()
    }

    // Returns null after reporting the failure when no player is available for the ad.
    private fun getPlayerOrThrowError(adId: String, isPreload: Boolean = false): TwitchPlayer? {
        // The provider signals a missing player by throwing. Any exception is logged as non-fatal
        // and reported. The event pushed depends on isPreload, which defaults to false, so only
        // LoadAd can produce PreloadingFailed.
        return try {
            preloadAdPlayerProvider.getPlayer(adId)
        } catch (exception: Exception) {
            crashReporterUtil.logNonFatalException(exception, R.string.no_preload_player_exception)
            sideEffects.reportNoPlayerAvailable()
            if (isPreload) {
                stateMachine.pushEvent(Event.PreloadingFailed)
            } else {
                stateMachine.pushEvent(Event.NoPlayerAvailable)
            }
            null
        }
    }

    private fun pushEventForTimer(action: Action) {
        timerEventDispatcher.pushEvent(action)
    }

    private fun reportMediaFileError(
        mediaFileResult: VastMediaFileResult,
        adInfo: AdInfo
    ) {
        // FileFound and FileFoundOverBitRate record nothing here. Only a missing file is recorded
        // as an error.
        when (mediaFileResult) {
            is VastMediaFileResult.FileFound -> {
            }

            is VastMediaFileResult.FileFoundOverBitRate -> {
            }

            is VastMediaFileResult.NoFileFound ->
                sideEffects.recordMediaFileNotFoundError(adInfo)
        }
    }

    private fun reportPlaybackError(
        exception: AdError,
        adInfo: AdInfo
    ) {
        // PlaybackError is recorded against the adInfo passed in. InvalidAdDuration is recorded
        // against the AdInfo carried inside the error, together with its expected and measured
        // durations.
        when (exception) {
            is AdError.PlaybackError -> {
                sideEffects.recordPlayerError(adInfo = adInfo, exception = exception.exception)
            }
            is AdError.InvalidAdDuration -> {
                sideEffects.recordUnexpectedAdDurationError(
                    adInfo = exception.adInfo,
                    expectedDurationMillis = exception.expectedDurationMillis,
                    measuredDurationMillis = exception.measuredDurationMillis
                )
            }
        }
    }

    companion object {
        /**
         * Milliseconds subtracted from the ad-break duration when startPreloadingTimeout caps the
         * backup loading timeout.
         */
        private const val PRELOADING_TIMEOUT_BUFFER = 1500L
    }
}
