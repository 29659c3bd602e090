/*
 * Plays a pod of client-side video ads through per-ad preloaded players, with every decision made
 * by a state machine. Inputs are turned into events and pushed into that machine. They come from
 * the pod load call, lifecycle callbacks, play/pause commands, audio focus changes, player
 * provider actions, the playback timer and the side-effect helper. The machine's state updater is
 * ClientVideoAdPlayerStateProcessor, and the actions it emits come back to the handler here. That
 * handler loads, starts, pauses and tears down players, starts and clears timeouts, and reports
 * through sideEffects. Some actions are also forwarded to a dispatcher that feeds the playback
 * timer. Views are created per started ad and rendered from the combined view and state stream.
 */
package tv.twitch.android.shared.video.ads.sdk.player.preload.adpod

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
import tv.twitch.android.shared.ads.models.MediaFileResult
import tv.twitch.android.shared.ads.models.VideoAd
import tv.twitch.android.shared.ads.models.VideoAdPod
import tv.twitch.android.shared.ads.pub.DSADialogStatusProvider
import tv.twitch.android.shared.player.PlayPauseCommandController
import tv.twitch.android.shared.player.ads.AudioLevelProvider
import tv.twitch.android.shared.player.core.TwitchPlayer
import tv.twitch.android.shared.video.ads.sdk.PauseContentHandler
import tv.twitch.android.shared.video.ads.sdk.ResumeContentHandler
import tv.twitch.android.shared.video.ads.sdk.player.IClientVideoAdPlayer
import tv.twitch.android.shared.video.ads.sdk.player.preload.PreloadAdPlayerProvider
import tv.twitch.android.shared.video.ads.sdk.player.preload.PreloadClientVideoAdPlayerViewDelegate
import tv.twitch.android.shared.video.ads.sdk.player.preload.PreloadClientVideoAdPlayerViewDelegateFactory
import tv.twitch.android.shared.video.ads.sdk.player.preload.PreloadPlayerProviderAction
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger
import tv.twitch.android.util.mainThread
import tv.twitch.android.util.safeSubscribe
import tv.twitch.android.util.toMaybe

/**
 * Only AdPod.VideoAdPod pods are accepted. The two constructor parameters that are not kept as
 * fields are used only during construction: the play/pause controller is subscribed in init, and
 * the DSA dialog status provider is handed to the state processor.
 */
class ClientVideoAdPlayerPresenter @Inject constructor(
    private val viewDelegateFactory: PreloadClientVideoAdPlayerViewDelegateFactory,
    private val mediaFilePicker: MediaFilePicker,
    private val clientVideoAdPlaybackTimer: ClientVideoAdPlaybackTimer,
    private val preloadAdPlayerProvider: PreloadAdPlayerProvider,
    private val pauseContentHandler: PauseContentHandler,
    private val resumeContentHandler: ResumeContentHandler,
    private val crashReporterUtil: CrashReporterUtil,
    private val sideEffects: AdPlayerSideEffects,
    private val adPlayerTimeouts: AdPlayerTimeouts,
    private val adBreakTimer: NewAdBreakTimer,
    @Named("mainThreadScheduler") private val mainThreadScheduler: Scheduler,
    private val audioFocusEventDataProvider: DataProvider<AudioFocusEvent>,
    private val audioLevelProvider: AudioLevelProvider,
    playPauseCommandController: PlayPauseCommandController,
    dsaDialogStatusProvider: DSADialogStatusProvider
) : RxPresenter<ClientVideoAdPlayerStateProcessor.State, PreloadClientVideoAdPlayerViewDelegate>(),
    IClientVideoAdPlayer {

    /**
     * Applied only by startPreloadingTimeout when the loading timeout is longer than the ad
     * itself. A 5-second ad with a 10000 ms loading timeout then gets a 5000 - 1500 = 3500 ms
     * preload timeout.
     */
    companion object {
        // Offset subtracted from the ad duration for the preloading timeout (in milliseconds)
        const val PRELOAD_TIME_OFFSET_MILLIS = 1500L
    }

    /**
     * Starts Inactive with the theatre Active. Several handler branches push new events back into
     * this same machine while an action is still being handled, through getPlayerOrThrowError and
     * startLoadingAd.
     */
    private val stateMachine =
        StateMachine<ClientVideoAdPlayerStateProcessor.State, ClientVideoAdPlayerStateProcessor.Event, ClientVideoAdPlayerStateProcessor.Action>(
            ClientVideoAdPlayerStateProcessor.State.Inactive(
                ClientVideoAdPlayerStateProcessor.TheatreState.Active
            ), stateUpdater = ClientVideoAdPlayerStateProcessor(
                adPlayerTimeouts, crashReporterUtil, dsaDialogStatusProvider
            ), actionHandler = { action ->
                when (action) {
                    is ClientVideoAdPlayerStateProcessor.Action.LoadAd -> {
                        // The reporter for this ad is set up before the player lookup, so it
                        // exists before any loading or failure report made below.
                        sideEffects.initializeEventReporter(action.videoAd)
                        // isPreload decides whether a missing player becomes PreloadingFailed or
                        // NoPlayerAvailable. A null player skips loading entirely.
                        getPlayerOrThrowError(action.videoAd.id, action.isPreload)?.let {
                            this.startLoadingAd(action.videoAd, it, action.isPreload)
                        }
                    }
                    is ClientVideoAdPlayerStateProcessor.Action.StartAd -> getPlayerOrThrowError(
                        action.adId
                    )?.let {
                        // Every StartAd builds a fresh view delegate inside the ViewGroup carried
                        // from AdPodStart. The delegate gets the ad's player, and attaching it
                        // makes viewObserver emit it to the render, teardown and viewability
                        // streams. The player is started only after the view is wired.
                        val newViewDelegate = viewDelegateFactory.createViewDelegate(action.viewGroup)
                        newViewDelegate.attachTwitchPlayer(it)
                        attach(newViewDelegate)
                        it.start()
                    }
                    is ClientVideoAdPlayerStateProcessor.Action.AdPlaybackStarted -> {
                        // The loading and buffering timer handles are cleared once playback has
                        // begun, so their expiry events are not left pending for this ad.
                        loadingTimeoutDisposable = null
                        bufferingTimeoutDisposable = null
                        // Content is paused only when an ad actually starts, not at pod start, so
                        // content keeps playing while the first ad loads. The render logic also
                        // keeps the view inactive during that load.
                        pauseContentHandler.pauseContent()
                        // Forwarded to timerEventDispatcher, whose event stream is the input to
                        // clientVideoAdPlaybackTimer.capturePlaybackProgress.
                        pushEventForTimer(action)
                    }
                    is ClientVideoAdPlayerStateProcessor.Action.TimeUpdated -> {
                        // Each timer tick reports progress for the ad and then checks whether the
                        // next ad should start preloading.
                        sideEffects.updateSecondsPlayed(action.secondsPlayed, action.adId)
                        maybeStartLoadNextAd(action)
                    }
                    is ClientVideoAdPlayerStateProcessor.Action.FinishAndTearDownAdPlayer -> {
                        // The timer is told first. Then the ad's player is reset, its reporter is
                        // dropped and all three timeout handles are cleared.
                        // removeViewWhenAdFinishes reacts to this same action to detach the view.
                        pushEventForTimer(action)
                        preloadAdPlayerProvider.resetPlayer(action.finishedAdId)
                        sideEffects.removeReporterFromMap(action.finishedAdId)
                        bufferingTimeoutDisposable = null
                        loadingTimeoutDisposable = null
                        preloadingTimeoutDisposable = null
                    }
                    is ClientVideoAdPlayerStateProcessor.Action.StopAd -> {
                        // Ends the pod: all preload players are cleaned up and content playback is
                        // resumed.
                        preloadAdPlayerProvider.cleanupPlayers()
                        resumeContentHandler.resumeContent()
                    }
                    is ClientVideoAdPlayerStateProcessor.Action.ResumeContentAfterError -> sideEffects.resumeContentAfterError(
                        action.adId
                    )
                    is ClientVideoAdPlayerStateProcessor.Action.PauseAdPlayback -> {
                        // The timer receives the pause before the player is actually paused.
                        pushEventForTimer(action)
                        pauseAdPlayer(action.adId)
                    }
                    is ClientVideoAdPlayerStateProcessor.Action.ResumeAdPlayback -> resumeAdPlayer(
                        action.adId
                    )
                    is ClientVideoAdPlayerStateProcessor.Action.SetNormalizedAudioLevel -> {
                        // The normalized level is stored in playerVolume so a later
                        // ResetAudioLevel focus event can restore it, then applied to the current
                        // ad's player.
                        audioLevelProvider.playerVolume = action.audioLevel
                        getPlayerOrThrowError(action.adId)?.setAudioLevel(action.audioLevel)
                    }
                    is ClientVideoAdPlayerStateProcessor.Action.SetDuckedAudioLevel -> getPlayerOrThrowError(
                        action.adId
                    )?.setAudioLevel(audioLevelProvider.duckedAudioLevel)
                    is ClientVideoAdPlayerStateProcessor.Action.StopPreloadTimeout -> {
                        // Only the handle is cleared; no event is pushed, so a cancelled preload
                        // timeout never reaches the machine.
                        preloadingTimeoutDisposable = null
                    }
                    is ClientVideoAdPlayerStateProcessor.Action.ReportBufferingStart -> {
                        // Buffering start goes to the timer as well as to reporting.
                        pushEventForTimer(action)
                        sideEffects.reportBufferingStart(action.adId)
                    }
                    is ClientVideoAdPlayerStateProcessor.Action.ReportBufferingEnd -> sideEffects.reportBufferingEnd(
                        action.adId
                    )
                    is ClientVideoAdPlayerStateProcessor.Action.StartBufferingTimeout -> startBufferingTimeout()
                    is ClientVideoAdPlayerStateProcessor.Action.StartLoadingTimeout -> startLoadingTimeout()
                    is ClientVideoAdPlayerStateProcessor.Action.StartPreloadingTimeout -> startPreloadingTimeout(
                        action.durationInSeconds
                    )
                    is ClientVideoAdPlayerStateProcessor.Action.StartAdBreakTimeout -> startAdBreakTimeout(
                        action.videoAdPod
                    )
                    is ClientVideoAdPlayerStateProcessor.Action.ReportAdComplete -> sideEffects.reportComplete(
                        action.adId
                    )
                    is ClientVideoAdPlayerStateProcessor.Action.ReportClickThrough -> {
                        sideEffects.onAdClicked()
                        sideEffects.reportClickThrough(action.adId)
                    }
                    is ClientVideoAdPlayerStateProcessor.Action.ReportAdPodEmpty -> sideEffects.reportAdPodEmpty()
                    is ClientVideoAdPlayerStateProcessor.Action.RecordAdDurationErrorMargin -> recordAdDurationErrorMargin(
                        action
                    )
                    is ClientVideoAdPlayerStateProcessor.Action.ReportLoadingTimeout -> sideEffects.recordLoadTimeoutError(
                        action.videoAd
                    )
                    is ClientVideoAdPlayerStateProcessor.Action.ReportBufferingTimeout -> sideEffects.recordBufferTimeoutError(
                        action.videoAd
                    )
                    is ClientVideoAdPlayerStateProcessor.Action.ReportAdBreakTimeout -> sideEffects.recordAdBreakTimeoutError(
                        action.videoAd,
                        action.timeout
                    )
                    is ClientVideoAdPlayerStateProcessor.Action.ReportInvalidClickThroughError -> sideEffects.recordInvalidClickThroughError(
                        action.videoAd
                    )
                    is ClientVideoAdPlayerStateProcessor.Action.ReportAdCompleteDueToError -> reportPlaybackError(
                        action.error,
                        action.videoAd
                    )
                    is ClientVideoAdPlayerStateProcessor.Action.ReportMediaFileError -> reportMediaFileError(
                        action.mediaFileResult,
                        action.videoAd
                    )
                    is ClientVideoAdPlayerStateProcessor.Action.ReportLoadingStartedForPreloadedAd -> sideEffects.reportLoading(
                        action.adId,
                        action.bitrate,
                        action.isPreloaded
                    )
                }
            })
    /**
     * Carries only the actions passed to pushEventForTimer (AdPlaybackStarted,
     * FinishAndTearDownAdPlayer, PauseAdPlayback, ReportBufferingStart) to the playback timer.
     */
    private val timerEventDispatcher: EventDispatcher<ClientVideoAdPlayerStateProcessor.Action> = EventDispatcher()

    /**
     * Each property holds at most one pending timer of its kind. Assigning a new handle, or null,
     * replaces the stored one.
     */
    private var bufferingTimeoutDisposable: Disposable? by AutoDisposeProperty()
    private var loadingTimeoutDisposable: Disposable? by AutoDisposeProperty()
    private var preloadingTimeoutDisposable: Disposable? by AutoDisposeProperty()

    /**
     * The state machine is registered before any subscription that pushes events into it. All
     * observers are wired once, at construction.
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

        // External play/pause commands reuse the same TheatrePause and TheatreResume events as the
        // lifecycle callbacks.
        playPauseCommandController.shouldPlayerPlay()
            .directSubscribe {
                when (it) {
                    is PlayPauseCommandController.PlayPauseChange.Pause -> {
                        pause()
                    }
                    is PlayPauseCommandController.PlayPauseChange.Play -> {
                        resume()
                    }
                }
            }
    }

    /**
     * The AdPodStart event carries the ViewGroup that a later StartAd action uses to build the
     * view.
     */
    override fun loadPlayer(viewGroup: ViewGroup, adPod: AdPod) {
        Logger.d(
            LogTag.VIDEO_ADS,
            "Loading player for ad pod with ${adPod.size} ads"
        )

        // This class should not be getting any other type of pod besides VideoAdPod
        val action = ClientVideoAdPlayerStateProcessor.Event.AdPodStart(
            viewGroup, (adPod as AdPod.VideoAdPod).videoAdPod
        )
        // The cast above throws ClassCastException for any other AdPod subtype before this event
        // is pushed.
        stateMachine.pushEvent(action)
    }

    /**
     * Becoming active maps to TheatreResume; the state processor decides whether an ad actually
     * resumes.
     */
    override fun onActive() {
        super.onActive()
        resume()
    }

    /**
     * TheatreRelease is pushed after the base teardown, and the destroy report follows it.
     */
    override fun onDestroy() {
        super.onDestroy()
        stateMachine.pushEvent(ClientVideoAdPlayerStateProcessor.Event.TheatreRelease)
        sideEffects.reportDestroy()
    }

    /**
     * Becoming inactive maps to TheatrePause.
     */
    override fun onInactive() {
        super.onInactive()
        pause()
    }

    /**
     * A null volume is ignored. Otherwise the level goes through the machine, which may emit
     * SetNormalizedAudioLevel.
     */
    override fun setVolume(volume: Float?) {
        volume?.let {
            stateMachine.pushEvent(
                ClientVideoAdPlayerStateProcessor.Event.SetNormalizedPlayerAudioLevel(
                    volume
                )
            )
        }
    }

    /**
     * Returns null rather than throwing. Any exception from getPlayer is logged as non-fatal and
     * reported as no player available. It is then turned into PreloadingFailed when preloading, or
     * NoPlayerAvailable otherwise. Callers chain with ?. so a missing player skips their call.
     */
    private fun getPlayerOrThrowError(adId: String, isPreload: Boolean = false): TwitchPlayer? {
        return try {
            preloadAdPlayerProvider.getPlayer(adId)
        } catch (exception: Exception) {
            crashReporterUtil.logNonFatalException(
                exception,
                R.string.no_preload_player_exception
            )
            sideEffects.reportNoPlayerAvailable()

            if (isPreload) {
                stateMachine.pushEvent(ClientVideoAdPlayerStateProcessor.Event.PreloadingFailed)
            } else {
                stateMachine.pushEvent(ClientVideoAdPlayerStateProcessor.Event.NoPlayerAvailable)
            }
            null
        }
    }

    /**
     * PreloadNextAd is pushed at most while preloadState is still NotStarted;
     * shouldStartPreloading checks this.
     */
    private fun maybeStartLoadNextAd(updated: ClientVideoAdPlayerStateProcessor.Action.TimeUpdated) {
        if (shouldStartPreloading(updated)) {
            stateMachine.pushEvent(ClientVideoAdPlayerStateProcessor.Event.PreloadNextAd)
        }
    }

    /**
     * ResetAudioLevel restores the last normalized volume saved in audioLevelProvider. PauseAd and
     * ResumeAd reuse the theatre events, and DuckAudioLevel leads to the ducked level being
     * applied.
     */
    private fun observeAudioFocusEvents() {
        audioFocusEventDataProvider.dataObserver().directSubscribe { event ->
            when (event) {
                AudioFocusEvent.ResetAudioLevel -> {
                    stateMachine.pushEvent(
                        ClientVideoAdPlayerStateProcessor.Event.SetNormalizedPlayerAudioLevel(
                            audioLevelProvider.playerVolume
                        )
                    )
                }
                AudioFocusEvent.PauseAd -> {
                    stateMachine.pushEvent(ClientVideoAdPlayerStateProcessor.Event.TheatrePause)
                }
                AudioFocusEvent.ResumeAd -> {
                    stateMachine.pushEvent(ClientVideoAdPlayerStateProcessor.Event.TheatreResume)
                }
                AudioFocusEvent.DuckAudioLevel -> {
                    stateMachine.pushEvent(ClientVideoAdPlayerStateProcessor.Event.SetDuckedPlayerAudioLevel)
                }
            }
        }
    }

    /**
     * Lets sideEffects feed events back into the machine, closing the loop from reporting helpers
     * to state.
     */
    private fun observeEventFromSideEffect() {
        sideEffects.sendEventToPresenter().directSubscribe {
            stateMachine.pushEvent(it)
        }
    }

    /**
     * Translates player provider callbacks into machine events. Buffering of the inactive,
     * preloading player is ignored, so it never starts or ends the buffering timeout of the
     * playing ad.
     */
    private fun observePlayerProviderActions() {
        preloadAdPlayerProvider.observeActions().directSubscribe { action ->
            when (action) {
                // Events from PreloadPlayerProvider
                is PreloadPlayerProviderAction.PlaybackStarted -> {
                    stateMachine.pushEvent(
                        ClientVideoAdPlayerStateProcessor.Event.OnPlaybackStarted(
                            action.durationInMilliseconds
                        )
                    )
                }
                is PreloadPlayerProviderAction.PlaybackFinished -> {
                    stateMachine.pushEvent(ClientVideoAdPlayerStateProcessor.Event.OnAdPlaybackFinished)
                }
                is PreloadPlayerProviderAction.PreloadPlayerReady -> {
                    stateMachine.pushEvent(ClientVideoAdPlayerStateProcessor.Event.PreloadFinished)
                }
                is PreloadPlayerProviderAction.PlaybackError -> {
                    stateMachine.pushEvent(
                        ClientVideoAdPlayerStateProcessor.Event.PlaybackError(
                            action.exception
                        )
                    )
                }
                is PreloadPlayerProviderAction.ActivePlayerBufferStarted -> {
                    stateMachine.pushEvent(ClientVideoAdPlayerStateProcessor.Event.BufferingStarted)
                }
                is PreloadPlayerProviderAction.ActivePlayerBufferCompleted -> {
                    stateMachine.pushEvent(ClientVideoAdPlayerStateProcessor.Event.BufferingCompleted)
                }
                // Buffering events of the inactive player are not reported
                is PreloadPlayerProviderAction.InactivePlayerBufferStarted,
                is PreloadPlayerProviderAction.InactivePlayerBufferCompleted -> {
                }
            }
        }
    }

    /**
     * Timer output is moved to the main thread, and each value becomes a TimeUpdated event. The
     * processor's TimeUpdated action then drives progress reporting and the preload check.
     */
    private fun observeTimerUpdate() {
        clientVideoAdPlaybackTimer.capturePlaybackProgress(timerEventDispatcher.eventObserver())
            .mainThread().directSubscribe {
                stateMachine.pushEvent(ClientVideoAdPlayerStateProcessor.Event.TimeUpdated(it))
            }
    }

    /**
     * Same event as onInactive and the external Pause command.
     */
    private fun pause() {
        stateMachine.pushEvent(ClientVideoAdPlayerStateProcessor.Event.TheatrePause)
    }

    /**
     * The pause is reported even if the player lookup then fails.
     */
    private fun pauseAdPlayer(adId: String) {
        sideEffects.reportPause(adId)
        getPlayerOrThrowError(adId)?.pause()
    }

    /**
     * Only the actions passed here reach the playback timer.
     */
    private fun pushEventForTimer(action: ClientVideoAdPlayerStateProcessor.Action) {
        timerEventDispatcher.pushEvent(action)
    }

    /**
     * Unpacks the action's measured, expected and margin values into the side-effect call.
     */
    private fun recordAdDurationErrorMargin(margin: ClientVideoAdPlayerStateProcessor.Action.RecordAdDurationErrorMargin) {
        sideEffects.recordAdDurationErrorMargin(
            margin.videoAd,
            margin.measuredDurationMillis,
            margin.expectedDurationMillis,
            margin.adDurationErrorMarginMillis
        )
    }

    /**
     * Pairs each teardown action with the latest present view delegate. The distinct on the action
     * matters because combineLatest re-emits when a new view arrives. For example, finish for ad A
     * removes view V1. When ad B's StartAd attaches V2, the stale pair (finishA, V2) is emitted,
     * and distinct drops it so V2 is not removed.
     */
    private fun removeViewWhenAdFinishes() {
        Flowable.combineLatest(
            stateMachine.observeActions()
                .ofType(ClientVideoAdPlayerStateProcessor.Action.FinishAndTearDownAdPlayer::class.java),
            viewObserver().flatMapMaybe { it.toMaybe() },
            { action, view -> action to view })
            .distinct { (event, _) -> event }
            .directSubscribe { (_, viewDelegate) ->
                viewDelegate.removeFromParent()
            }
    }

    /**
     * Rendering runs on the main thread whenever either the attached view or the state changes.
     */
    private fun renderViewBasedOnState() {
        viewAndStateObserver()
            .mainThread()
            .directSubscribe { (viewDelegate, state) ->
                viewDelegate.render(
                    when (state) {
                        is ClientVideoAdPlayerStateProcessor.State.Inactive -> PreloadClientVideoAdPlayerViewDelegate.ViewState.Inactive
                        is ClientVideoAdPlayerStateProcessor.State.Active -> {
                            // isFirstAdInPod decides whether a loading ad hides the view; later
                            // ads that are loading still render AdPlaying.
                            if (state.adPlayerState is ClientVideoAdPlayerStateProcessor.AdPlayerState.Loading && state.currentVideoAd.isFirstAdInPod()) {
                                // Keep the view inactive while the first ad of the pod is loading
                                PreloadClientVideoAdPlayerViewDelegate.ViewState.Inactive
                            } else {
                                // Dimensions come from the media file chosen in startLoadingAd;
                                // both are null if none was selected.
                                PreloadClientVideoAdPlayerViewDelegate.ViewState.AdPlaying(
                                    state.currentVideoAd.selectedMediaFile?.width,
                                    state.currentVideoAd.selectedMediaFile?.height
                                )
                            }
                        }
                    }
                )
            }
    }

    /**
     * Only over-bitrate results are recorded here. FileFound and NoFileFound produce no report in
     * this method.
     */
    private fun reportMediaFileError(result: MediaFileResult, ad: VideoAd) {
        when (result) {
            is MediaFileResult.FileFound -> {}
            is MediaFileResult.FileFoundOverBitRate -> sideEffects.recordUnexpectedAdSizeError(
                ad, result.requestedBitrate, result.lowestAvailableBitrate
            )
            is MediaFileResult.NoFileFound -> {}
        }
    }

    /**
     * Playback errors record the player exception. Duration errors record the measured and
     * expected milliseconds taken from the error itself, not from the ad argument.
     */
    private fun reportPlaybackError(e: ClientVideoAdPlayerStateProcessor.AdError, ad: VideoAd) {
        when (e) {
            is ClientVideoAdPlayerStateProcessor.AdError.PlaybackError -> sideEffects.recordPlayerError(
                ad, e.exception
            )
            is ClientVideoAdPlayerStateProcessor.AdError.InvalidAdDuration -> sideEffects.recordUnexpectedAdDurationError(
                e.videoAd, e.measuredDurationMillis, e.expectedDurationMillis
            )
        }
    }

    /**
     * Same event as onActive and the external Play command.
     */
    private fun resume() {
        stateMachine.pushEvent(ClientVideoAdPlayerStateProcessor.Event.TheatreResume)
    }

    /**
     * The resume is reported, then the existing player is restarted with start().
     */
    private fun resumeAdPlayer(adId: String) {
        sideEffects.reportResume(adId)
        getPlayerOrThrowError(adId)?.start()
    }

    // Preload once the remaining time is within the loading timeout plus one second
    private fun shouldStartPreloading(updated: ClientVideoAdPlayerStateProcessor.Action.TimeUpdated): Boolean {
        // The conversion truncates: a 5500 ms loading timeout gives 5 seconds, so the threshold is
        // 6.
        val extraTime = TimeUnit.SECONDS.convert(
            adPlayerTimeouts.loadingTimeOutMillis,
            TimeUnit.MILLISECONDS
        ) + 1

        // Example: a 30-second ad with 24 seconds played leaves 6 seconds, and 6 <= 6 starts
        // preloading.
        val isLessThanThreshold = updated.durationInSeconds - updated.secondsPlayed <= extraTime

        // Stops repeated ticks from pushing PreloadNextAd again once preloading has begun.
        val notPreloadingYet = updated.preloadState ==
            ClientVideoAdPlayerStateProcessor.PreloadState.NotStarted

        return isLessThanThreshold && notPreloadingYet
    }

    /**
     * The budget is the sum of all creative durations in milliseconds plus the buffer time, in Int
     * arithmetic. For example, two 15-second ads with a 5000 ms buffer give 35000. The state
     * stream and this budget go to adBreakTimer. Each value it emits becomes an AdBreakTimeout
     * event carrying that value as a Long. The subscription is not stored in any of the timeout
     * properties.
     */
    private fun startAdBreakTimeout(pod: VideoAdPod) {
        pod.ads
            .fold(0) { acc, ad ->
                acc + TimeUnit.SECONDS.toMillis(ad.creative.durationSeconds.toLong()).toInt()
            }.let {
                it + adPlayerTimeouts.adBreakBufferTimeMillis.toInt()
            }.let {
                adBreakTimer.startAdBreakTimeoutForPreload(stateObserver(), it)
            }.mainThread()
            .directSubscribe { error ->
                stateMachine.pushEvent(
                    ClientVideoAdPlayerStateProcessor.Event.AdBreakTimeout(
                        error.toLong()
                    )
                )
            }
    }

    /**
     * Pairs each playback start with the latest present view delegate. It starts one viewability
     * session and one start report per distinct ad, using that view's surface. The distinct on the
     * ad prevents a second session when combineLatest re-emits because a new view is attached.
     */
    private fun startAdViewabilitySessionForEachAdPod() {
        Flowable.combineLatest(
            stateMachine.observeActions()
                .ofType(ClientVideoAdPlayerStateProcessor.Action.AdPlaybackStarted::class.java),
            viewObserver().flatMapMaybe { it.toMaybe() },
            { action, viewDelegate -> action.videoAd to viewDelegate })
            .distinct { (videoAd, _) ->
                videoAd
            }.directSubscribe { (ad, viewDelegate) ->
                sideEffects.startAdViewabilityAdSession(viewDelegate.surfaceView, ad)
                sideEffects.reportStart(ad.id)
            }
    }

    /**
     * On expiry the machine receives BufferingTimeout; the handle is cleared when playback starts
     * or the ad is torn down.
     */
    private fun startBufferingTimeout() {
        bufferingTimeoutDisposable = startTimeOut(adPlayerTimeouts.bufferingTimeOutMillis) {
            stateMachine.pushEvent(ClientVideoAdPlayerStateProcessor.Event.BufferingTimeout)
        }
    }

    /**
     * Asks for an Mp4 file. Both an exact match and an over-bitrate file are opened. The file is
     * stored on the ad so rendering can read its size.
     */
    private fun startLoadingAd(ad: VideoAd, player: TwitchPlayer, isPreload: Boolean) {
        val result = mediaFilePicker.selectMediaFile(ad, FileType.Mp4)
        val mediaFile = when (result) {
            is MediaFileResult.FileFound -> result.mediaFile
            is MediaFileResult.FileFoundOverBitRate -> result.mediaFile
            is MediaFileResult.NoFileFound -> null
        }

        mediaFile?.let {
            ad.selectedMediaFile = mediaFile
            if (!isPreload) {
                // Loading is reported here only for normal loads. Preloaded ads are reported later
                // through ReportLoadingStartedForPreloadedAd.
                sideEffects.reportLoading(ad.id, mediaFile.bitrate, isPreload)
            }
            // The URL is opened on the given player with the AD source type.
            player.open(mediaFile.mediaUrl, TwitchPlayer.UrlSourceType.AD)
        }

        // An over-bitrate file still plays but raises MediaFileError. For NoFileFound nothing was
        // opened, and the same event lets the processor react.
        if (result is MediaFileResult.FileFoundOverBitRate || result is MediaFileResult.NoFileFound) {
            stateMachine.pushEvent(ClientVideoAdPlayerStateProcessor.Event.MediaFileError(ad, result))
        }
    }

    /**
     * On expiry the machine receives LoadingTimeout; the handle is cleared once playback starts or
     * the ad is torn down.
     */
    private fun startLoadingTimeout() {
        loadingTimeoutDisposable = startTimeOut(adPlayerTimeouts.loadingTimeOutMillis) {
            stateMachine.pushEvent(ClientVideoAdPlayerStateProcessor.Event.LoadingTimeout)
        }
    }

    /**
     * The preload deadline is capped by the ad's own length. For example, with a 10000 ms loading
     * timeout, an 8-second ad gets 8000 - 1500 = 6500 ms, while a 20-second ad gets the full 10000
     * ms.
     */
    private fun startPreloadingTimeout(durationInSeconds: Long) {
        val durationMillis = TimeUnit.SECONDS.toMillis(durationInSeconds)

        val timeOutMillis = if (adPlayerTimeouts.loadingTimeOutMillis > durationMillis) {
            // Time out shortly before the ad finishes
            durationMillis - PRELOAD_TIME_OFFSET_MILLIS
        } else {
            adPlayerTimeouts.loadingTimeOutMillis
        }

        preloadingTimeoutDisposable = startTimeOut(timeOutMillis) {
            stateMachine.pushEvent(ClientVideoAdPlayerStateProcessor.Event.PreloadingTimeout)
        }
    }

    /**
     * Builds a one-shot timer that fires on the main scheduler and calls back with the timeout
     * that was used. The returned Disposable is stored by the caller in one of the timeout
     * properties.
     */
    private fun startTimeOut(timeoutMillis: Long, onTimeOut: (Long) -> Unit): Disposable {
        val disposable = Flowable
            .timer(timeoutMillis, TimeUnit.MILLISECONDS)
            .observeOn(mainThreadScheduler)

        return disposable.safeSubscribe {
            onTimeOut(timeoutMillis)
        }
    }
}
