/*
 * Plays a pod of audio ads on one lazily created MP3 player and reports their progress, errors and
 * completion. Public calls, player callbacks, audio-focus events, device volume changes and timer
 * ticks all become Events pushed into a single StateMachine. The state updater reduces each Event
 * to an Inactive or Active state plus Actions, and the action handler carries those Actions out on
 * the player, the reporters and the progress timer. Loading and buffering each arm a timeout that
 * turns into an error Event. observePlayerUpdates republishes a subset of Actions to outside
 * callers.
 */
package tv.twitch.android.shared.audio.ads.player

import android.content.Context
import android.provider.Settings
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.ads.MultiAdFormat
import tv.twitch.android.models.player.AudioFocusEvent
import tv.twitch.android.models.player.BufferReason
import tv.twitch.android.models.player.PlayerEvent
import tv.twitch.android.models.player.ReassignmentModel
import tv.twitch.android.provider.background.audio.IAudioDeviceManager
import tv.twitch.android.shared.ad.context.AdSessionContextProvider
import tv.twitch.android.shared.ads.models.AdEvent
import tv.twitch.android.shared.ads.models.AudioAd
import tv.twitch.android.shared.ads.models.AudioAdsPod
import tv.twitch.android.shared.ads.models.sdk.errors.AmazonVideoAdsError
import tv.twitch.android.shared.ads.models.sdk.errors.PlaybackError
import tv.twitch.android.shared.ads.models.sdk.errors.VASTError
import tv.twitch.android.shared.ads.pub.IAdsLoudnessNormalizer
import tv.twitch.android.shared.ads.tracking.AdEventReporter
import tv.twitch.android.shared.ads.tracking.TheatreAdTracker
import tv.twitch.android.shared.audio.ads.AudioAdErrorReporter
import tv.twitch.android.shared.player.ads.AudioLevelProvider
import tv.twitch.android.shared.player.core.TwitchPlayer
import tv.twitch.android.shared.player.core.TwitchPlayerListener
import tv.twitch.android.shared.player.factory.PlayerFactory
import tv.twitch.android.shared.player.models.ContentFormat
import tv.twitch.android.shared.player.models.PlayerConfiguration
import tv.twitch.android.util.isInitialized
import tv.twitch.android.util.mainThread
import tv.twitch.android.util.safeSubscribe

/**
 * Also acts as the TwitchPlayerListener of the player it creates, so every player callback below
 * re-enters the same state machine.
 */
class AudioAdsPlayerPresenter @Inject constructor(
        private val playerFactory: PlayerFactory,
        playerConfigurationFactory: PlayerConfiguration.Factory,
        private val adsLoudnessNormalizer: IAdsLoudnessNormalizer,
        audioAdsPlayerTimer: AudioAdsPlayerTimer,
        private val deviceAudioStatusObserver: DeviceAudioStatusObserver,
        private val context: Context,
        private val eventReporter: AdEventReporter,
        private val audioAdErrorReporter: AudioAdErrorReporter,
        private val adTracker: TheatreAdTracker,
        @Named("mainThreadScheduler") private val mainThreadScheduler: Scheduler,
        private val adSessionContextProvider: AdSessionContextProvider,
        private val audioDeviceManager: IAudioDeviceManager,
        @Named("adEventDispatcher") private val adEventDispatcher: EventDispatcher<AdEvent>,
        private val audioFocusEventDataProvider: DataProvider<AudioFocusEvent>,
        private val audioLevelProvider: AudioLevelProvider,
) : RxPresenter<AudioAdsPlayerPresenter.State, BaseViewDelegate>(), TwitchPlayerListener {
    companion object {
        /**
         * A buffering stall longer than this becomes Event.BufferingTimeout, which ends the
         * current ad as an error.
         */
        private const val BUFFERING_TIME_OUT_MILLIS = 6000L
        /**
         * Measured from each loadAd call until playback starts; if it elapses first,
         * Event.LoadingTimeout ends the ad as an error.
         */
        private const val LOADING_TIME_OUT_MILLIS = 8000L
    }

    sealed class State : PresenterState {
        /**
         * Kept in both states so the background-audio flag survives Active to Inactive transitions
         * and back.
         */
        abstract val isInBackgroundAudio: Boolean

        data class Inactive(override val isInBackgroundAudio: Boolean) : State() {
            /**
             * Carries only the background-audio flag over from any state, dropping all ad data.
             */
            constructor(state: State) : this(state.isInBackgroundAudio)
        }

        /**
         * adPosition is a zero-based index into audioAdsPod.audioAds, and adPodSize is that list's
         * size at the moment the pod was received.
         */
        data class Active(
                val adPodSize: Int,
                val adPosition: Int,
                val audioAdsPod: AudioAdsPod,
                val currentAd: AudioAd,
                val secondsPlayed: Int,
                val isPaused: Boolean,
                override val isInBackgroundAudio: Boolean
        ) : State()
    }

    sealed class Event : StateUpdateEvent {
        object AdPaused : Event()
        object AdResumed : Event()
        /**
         * playerAudioLevel is optional; when it is null, setVolume falls back to the loudness
         * normalizer's level.
         */
        data class AdReceived(
                val audioAdsPod: AudioAdsPod,
                val currentAdPosition: Int,
                val currentAd: AudioAd,
                val secondsPlayed: Int,
                val playerAudioLevel: Float?
        ) : Event()
        object OnInactive : Event()
        data class OnBackgroundAudioStateChanged(val isBeingUsedInBackgroundAudio: Boolean) : Event()
        object TogglePlayerPlayPause : Event()
        data class TimeUpdated(val secondsPlayed: Int) : Event()
        object BufferingStarted : Event()
        object BufferingCompleted : Event()
        object AdPlayBackStarted : Event()
        data class VolumeEventTriggered(val isMute: Boolean) : Event()
        /**
         * Raised both for playlist errors and for video errors, so the two are handled alike.
         */
        data class PlayerError(val exception: Exception) : Event()
        object BufferingTimeout : Event()
        /**
         * Used for every stop that does not come from a timeout or a player error: the theatre
         * closing or the ad finishing.
         */
        data class AdStopped(val adStopReason: AdStopReason) : Event()
        object LoadingTimeout : Event()
    }

    sealed class Action : PresenterAction {
        data class LoadAd(val currentAd: AudioAd, val adPosition: Int, val secondsPlayed: Int) : Action()
        data class StopAd(val stopReason: AdStopReason) : Action()
        /**
         * Reaches eventReporter.reportComplete only when the reason is FinishedPlaying; with an
         * error reason it reports nothing.
         */
        data class ReportComplete(val lastAdStopReason: AdStopReason) : Action()
        object PauseAd : Action()
        object ResumeAd : Action()
        object StopTimeoutTimers : Action()
        data class AdjustVolume(val expectedAudioLevel: Float?) : Action()
        data class ReportVolumeEvent(val isMute: Boolean) : Action()
        data class ReportError(val error: AmazonVideoAdsError, val message: String?) : Action()
        object BufferStart : Action()
        object BufferComplete : Action()
        /**
         * Carries the ad id so that downstream filters can deduplicate per ad.
         */
        data class TimeUpdated(val secondsPlayed: Int, val adId: String) : Action()
        data class AdPlaybackStart(val adDurationSeconds: Int, val secondsPlayed: Int, val adId: String) : Action()
        object ReportAdPodComplete : Action()
    }

    /**
     * Outward form of the LoadAd, StopAd and TimeUpdated actions. In StopAd and TimeUpdated the
     * reason and ad id are private, so receivers can match on type and equality but cannot read
     * those values.
     */
    sealed class AudioAdsPlayerPresenterPub {
        data class LoadAd(val currentAd: AudioAd, val adPosition: Int, val secondsPlayed: Int) : AudioAdsPlayerPresenterPub()
        data class StopAd(private val stopReason: AdStopReason) : AudioAdsPlayerPresenterPub()
        data class TimeUpdated(val secondsPlayed: Int, private val adId: String) : AudioAdsPlayerPresenterPub()
    }

    /**
     * Created on first access of value, with an MP3 configuration, this presenter as listener and
     * the class's simple name as tag. The same tag is passed to releasePlayer in onDestroy.
     * Audio-focus events can trigger this creation even before any ad has loaded.
     */
    private val twitchPlayer = lazy { playerFactory.createPlayer(playerConfigurationFactory.create(ContentFormat.MP3), this, javaClass.simpleName) }
    /**
     * Feeds PauseAd, BufferStart and AdPlaybackStart into audioAdsPlayerTimer, which turns them
     * into the seconds-played stream subscribed in init.
     */
    private val timerEventDispatcher = EventDispatcher<Action>()
    /**
     * Holds the running buffering timeout. Assigning null is how the presenter ends it, and a new
     * assignment replaces the previous one.
     */
    private var bufferingTimeoutDisposable: Disposable? by AutoDisposeProperty()
    /**
     * Holds the running loading timeout. Each loadAd assigns a fresh one, and StopTimeoutTimers or
     * stopAd clear it.
     */
    private var loadingTimeoutDisposable: Disposable? by AutoDisposeProperty()

    private val stateMachine = StateMachine<State, Event, Action>(
            initialState = State.Inactive(false),
            actionHandler = { action: Action ->
        when (action) {
            is Action.LoadAd -> loadAd(action)
            is Action.StopAd -> stopAd(action.stopReason)
            is Action.PauseAd -> pauseAdAndPushEventForTimer()
            is Action.ResumeAd -> resumeAd()
            is Action.AdjustVolume -> setVolume(action.expectedAudioLevel)
            is Action.TimeUpdated -> updateReporterSecondsPlayed(action.secondsPlayed)
            is Action.BufferStart -> pushBufferEventForTimer()
            is Action.BufferComplete -> reportBufferCompleteAndStopTimeoutTimer()
            is Action.AdPlaybackStart -> pushPlaybackStartEventForTimer(action.adDurationSeconds, action.secondsPlayed, action.adId)
            is Action.ReportVolumeEvent -> sendVolumeEventReporting(action.isMute)
            is Action.ReportError -> reportError(action.error, action.message)
            is Action.ReportAdPodComplete -> reportAdPodComplete()
            is Action.StopTimeoutTimers -> stopTimeoutTimers()
            is Action.ReportComplete -> sendCompleteReporting(action.lastAdStopReason)
        }
    },
            stateUpdater = { state: State, event: Event ->
        when (state) {
            is State.Inactive -> {
                // While Inactive, only a new ad or a background-audio change matters. Every other
                // event is absorbed without actions, so late player callbacks after a stop do
                // nothing.
                when (event) {
                    is Event.AdReceived -> {
                        // Starting a pod moves to Active and queues AdjustVolume ahead of LoadAd,
                        // so the level is set before the player opens the ad. A non-zero
                        // secondsPlayed resumes the ad part way through.
                        State.Active(
                                event.audioAdsPod.audioAds.size,
                                event.currentAdPosition,
                                event.audioAdsPod,
                                event.currentAd,
                                event.secondsPlayed,
                                isPaused = false,
                                isInBackgroundAudio = state.isInBackgroundAudio
                        ).plus(
                                Action.AdjustVolume(event.playerAudioLevel)
                        ).plus(
                                Action.LoadAd(event.currentAd, event.currentAdPosition, event.secondsPlayed)
                        )
                    }
                    is Event.OnBackgroundAudioStateChanged -> {
                        state.copy(isInBackgroundAudio = event.isBeingUsedInBackgroundAudio).noAction()
                    }
                    is Event.AdStopped,
                    is Event.AdPaused,
                    is Event.AdResumed,
                    is Event.TimeUpdated,
                    is Event.BufferingStarted,
                    is Event.BufferingCompleted,
                    is Event.AdPlayBackStarted,
                    is Event.VolumeEventTriggered,
                    is Event.TogglePlayerPlayPause,
                    is Event.PlayerError,
                    is Event.BufferingTimeout,
                    is Event.OnInactive,
                    is Event.LoadingTimeout -> state.noAction()
                }
            }
            is State.Active -> {
                // While Active, a second AdReceived is ignored, so a new pod cannot replace one
                // that is playing.
                when (event) {
                    is Event.AdReceived -> state.noAction()
                    is Event.AdStopped -> stopAdOrStartNextAd(state, event.adStopReason)
                    is Event.AdPaused -> state.copy(isPaused = true).plus(Action.PauseAd)
                    is Event.AdResumed -> state.copy(isPaused = false).plus(Action.ResumeAd)
                    is Event.TimeUpdated -> state.copy(secondsPlayed = event.secondsPlayed).plus(Action.TimeUpdated(event.secondsPlayed, state.currentAd.adId))
                    is Event.BufferingStarted -> state.plus(Action.BufferStart)
                    is Event.BufferingCompleted -> state.plus(Action.BufferComplete)
                    is Event.AdPlayBackStarted -> state.plus(Action.AdPlaybackStart(state.currentAd.durationSeconds, state.secondsPlayed, state.currentAd.adId)).plus(Action.StopTimeoutTimers)
                    is Event.VolumeEventTriggered -> reportVolumeEventsWhenActivePlaying(state, event.isMute)
                    is Event.TogglePlayerPlayPause -> startOrPauseAd(state)
                    is Event.PlayerError -> stopAdOrStartNextAd(state, AdStopReason.Error.PlayerError(event.exception))
                    is Event.BufferingTimeout -> stopAdOrStartNextAd(state, AdStopReason.Error.BufferTimeout)
                    is Event.LoadingTimeout -> stopAdOrStartNextAd(state, AdStopReason.Error.LoadTimeout)
                    is Event.OnBackgroundAudioStateChanged -> state.copy(isInBackgroundAudio = event.isBeingUsedInBackgroundAudio).noAction()
                    is Event.OnInactive -> {
                        // The app moving out of the foreground is handled in one of three ways. If
                        // background audio is not allowed, the ad pauses. If it is allowed and
                        // this presenter already serves background audio, playback continues
                        // untouched. Otherwise the ad stops with WillContinueInBackground, and the
                        // state becomes Inactive even if more ads remain in the pod.
                        if (audioDeviceManager.shouldPlayBackgroundAudio()) {
                            if (state.isInBackgroundAudio) {
                                state.noAction()
                            } else {
                                stopAdOrStartNextAd(state, AdStopReason.WillContinueInBackground)
                            }
                        } else {
                            state.copy(isPaused = true).plus(Action.PauseAd)
                        }
                    }
                }
            }
        }
    }
    )

    /**
     * Registering the state machine first lets the subscriptions below observe its states and
     * actions from the start.
     */
    init {
        registerStateMachine(stateMachine)
        registerSubPresentersForLifecycleEvents(eventReporter)
        registerInternalObjectForLifecycleEvents(audioAdErrorReporter)

        // Each second count from the timer becomes a TimeUpdated event. The timer learns of
        // pauses, buffering and playback start only through timerEventDispatcher.
        directSubscribe(audioAdsPlayerTimer.capturePlaybackProgress(timerEventDispatcher.eventObserver()).mainThread(),
                onNext = { seconds -> stateMachine.pushEvent(Event.TimeUpdated(seconds)) })

        observeDeviceVolumeChange()
        observePlaybackStatusAndReportEvents()
        observeAudioFocusEvents()
    }

    /**
     * Ducking lowers the player to duckedAudioLevel without touching playerVolume, so
     * ResetAudioLevel restores the last level that setVolume stored. Pause and resume go through
     * the state machine like user actions.
     */
    private fun observeAudioFocusEvents() {
        directSubscribe(audioFocusEventDataProvider.dataObserver()) { audioFocusEvent ->
            when (audioFocusEvent) {
                AudioFocusEvent.ResetAudioLevel -> {
                    twitchPlayer.value.setAudioLevel(audioLevelProvider.playerVolume)
                }
                AudioFocusEvent.PauseAd -> {
                    stateMachine.pushEvent(Event.AdPaused)
                }
                AudioFocusEvent.ResumeAd -> {
                    stateMachine.pushEvent(Event.AdResumed)
                }
                AudioFocusEvent.DuckAudioLevel -> {
                    twitchPlayer.value.setAudioLevel(audioLevelProvider.duckedAudioLevel)
                }
            }
        }
    }

    private fun observeDeviceVolumeChange() {
        // Listening is true while an ad is Active, or while Inactive but serving background audio.
        // distinctUntilChanged ensures the observer is registered or unregistered only when this
        // value flips, not on every state emission.
        val listeningFlowable = stateObserver().map {
            (it is State.Active) or (it is State.Inactive && it.isInBackgroundAudio)
        }.distinctUntilChanged()

        directSubscribe(listeningFlowable) { listening ->
            if (listening) {
                // Observes the whole system settings tree, descendants included, so that volume
                // changes reach deviceAudioStatusObserver.
                context.contentResolver.registerContentObserver(
                        Settings.System.CONTENT_URI, true, deviceAudioStatusObserver
                )
            } else {
                context.contentResolver.unregisterContentObserver(deviceAudioStatusObserver)
            }
        }

        // Mute and unmute changes become events. The state updater reports them only while an ad
        // is Active and not paused.
        directSubscribe(deviceAudioStatusObserver.isDeviceChangedToMute()) {
            stateMachine.pushEvent(Event.VolumeEventTriggered(it))
        }
    }

    private fun observePlaybackStatusAndReportEvents() {
        // distinct by adId keeps every id seen for the life of the subscription. reportStart
        // therefore fires once per ad id, even if playback restarts after buffering or the same ad
        // is loaded again.
        val playbackStartFlowable = stateMachine.observeActions()
                .ofType(Action.AdPlaybackStart::class.java)
                .distinct { playerAction -> playerAction.adId }
        directSubscribe(playbackStartFlowable) {
            eventReporter.reportStart()
        }

        // Creative view is reported once per ad id, the first time its progress reaches 10 or 11
        // seconds. The two-value window tolerates a missed tick; an ad shorter than 10 seconds
        // never reports it.
        val creativeViewFlowable = stateMachine.observeActions()
                .ofType(Action.TimeUpdated::class.java)
                .filter { timeUpdated -> timeUpdated.secondsPlayed in 10..11 }
                .distinct { timeUpdated -> timeUpdated.adId }
        directSubscribe(creativeViewFlowable) {
            eventReporter.reportCreativeView()
        }
    }

    /**
     * Clears both timeouts at once. It runs when playback starts and whenever an ad is stopped.
     */
    private fun stopTimeoutTimers() {
        bufferingTimeoutDisposable = null
        loadingTimeoutDisposable = null
    }

    /**
     * Chooses between moving on within the pod and ending it. Example: in a pod of 3 ads at
     * position 1, nextPosition is 2 and ad 2 is loaded from 0 seconds, unpaused. At position 2,
     * getOrNull(3) is null, so the pod ends. Closing the theatre or moving to background always
     * ends it, whatever remains.
     */
    private fun stopAdOrStartNextAd(state: State.Active, stopReason: AdStopReason): StateAndAction<State, Action> {
        val nextPosition = state.adPosition + 1
        val nextAd = state.audioAdsPod.audioAds.getOrNull(nextPosition)
        return when (stopReason) {
            is AdStopReason.TheatreClosed -> State.Inactive(state).plus(Action.StopAd(stopReason))
            is AdStopReason.WillContinueInBackground -> State.Inactive(state).plus(Action.StopAd(stopReason))
            is AdStopReason.FinishedPlaying -> {
                // Advancing does not issue StopAd; the next LoadAd opens the new URL on the same
                // player, which also replaces the loading timeout.
                if (nextAd != null) {
                    State.Active(
                            state.adPodSize,
                            nextPosition,
                            state.audioAdsPod,
                            nextAd,
                            0,
                            false,
                            state.isInBackgroundAudio
                    ).plus(Action.ReportComplete(stopReason)).plus(Action.LoadAd(nextAd, nextPosition, 0))
                } else {
                    // Last ad finished: stop the player, report this ad's completion through
                    // StopAd, then report the whole pod complete.
                    State.Inactive(state).plus(Action.StopAd(stopReason)).plus(Action.ReportAdPodComplete)
                }
            }
            is AdStopReason.Error -> {
                // Maps each error reason to the error code and message passed to
                // audioAdErrorReporter; only a player error carries a message, taken from its
                // exception.
                val errorToReport = when (stopReason) {
                    is AdStopReason.Error.PlayerError -> Action.ReportError(VASTError.LINEAR_AD_UNPLAYABLE, stopReason.exception.message)
                    is AdStopReason.Error.BufferTimeout -> Action.ReportError(PlaybackError.ERROR_VIDEO_BUFFERING_TIMEOUT, null)
                    is AdStopReason.Error.LoadTimeout -> Action.ReportError(VASTError.MEDIA_FILE_LOAD_TIMEOUT, null)
                }
                // An error on any ad but the last still moves on to the next ad, and the error is
                // reported after the next load is queued.
                if (nextAd != null) {
                    State.Active(
                            state.adPodSize,
                            nextPosition,
                            state.audioAdsPod,
                            nextAd,
                            0,
                            false,
                            state.isInBackgroundAudio
                    ).plus(Action.ReportComplete(stopReason))
                            .plus(Action.LoadAd(nextAd, nextPosition, 0))
                            .plus(errorToReport)
                } else {
                    // An error on the last ad ends the pod without ReportAdPodComplete; only the
                    // error is recorded.
                    State.Inactive(state).plus(Action.StopAd(stopReason)).plus(errorToReport)
                }
            }
        }
    }

    /**
     * The timer runs on RxJava's default timer scheduler and is moved to the main thread before
     * onTimeout runs, so the resulting events are pushed from the main thread. Disposing the
     * returned handle before it fires cancels the callback.
     */
    private fun startTimeOut(millis: Long, onTimeout: (Long) -> Unit): Disposable {
        val flowable = Flowable.timer(millis, TimeUnit.MILLISECONDS)
                .observeOn(mainThreadScheduler)
        return flowable.safeSubscribe { onTimeout(millis) }
    }

    /**
     * Flips the paused flag and issues the matching player action; the state updater calls it only
     * while Active.
     */
    private fun startOrPauseAd(state: State.Active): StateAndAction<State, Action> {
        return if (state.isPaused) {
            state.copy(isPaused = false).plus(Action.ResumeAd)
        } else {
            state.copy(isPaused = true).plus(Action.PauseAd)
        }
    }

    /**
     * The timer is not told of a resume here; only pause, buffer and playback-start actions go
     * through timerEventDispatcher.
     */
    private fun resumeAd() {
        twitchPlayer.value.start()
        adEventDispatcher.pushEvent(AdEvent.AudioAd.AdResume)
        eventReporter.reportResume()
    }

    /**
     * Tells the timer first, so progress counting stops along with the player.
     */
    private fun pauseAdAndPushEventForTimer() {
        timerEventDispatcher.pushEvent(Action.PauseAd)
        twitchPlayer.value.pause()
        adEventDispatcher.pushEvent(AdEvent.AudioAd.AdPause)
        eventReporter.reportPause()
    }

    private fun pushBufferEventForTimer() {
        timerEventDispatcher.pushEvent(Action.BufferStart)
        eventReporter.reportBufferingStart()
        // Starts a 6-second buffering timeout, replacing any running one; BufferComplete clears
        // it.
        bufferingTimeoutDisposable = startTimeOut(BUFFERING_TIME_OUT_MILLIS) { stateMachine.pushEvent(Event.BufferingTimeout) }
    }

    private fun pushPlaybackStartEventForTimer(adDurationSeconds: Int, secondsPlayed: Int, adId: String) {
        // Forwards only to the timer; start reporting happens separately in
        // observePlaybackStatusAndReportEvents.
        timerEventDispatcher.pushEvent(Action.AdPlaybackStart(adDurationSeconds, secondsPlayed, adId))
    }

    private fun reportBufferCompleteAndStopTimeoutTimer() {
        eventReporter.reportBufferingEnd()
        // Clears only the buffering timeout; a pending loading timeout keeps running until
        // playback starts.
        bufferingTimeoutDisposable = null
    }

    /**
     * Volume changes while paused are absorbed without reporting.
     */
    private fun reportVolumeEventsWhenActivePlaying(activeState: State.Active, isMute: Boolean): StateAndAction<State, Action> {
        return if (!activeState.isPaused) {
            activeState.plus(Action.ReportVolumeEvent(isMute))
        } else activeState.noAction()
    }

    private fun sendVolumeEventReporting(isMute: Boolean) {
        if (isMute) eventReporter.reportMute() else eventReporter.reportUnmute()
    }

    /**
     * An explicit level wins; otherwise the normalizer's level for standard audio is used; if both
     * are null, the volume is left as it was. A chosen level is stored in audioLevelProvider,
     * applied to the player and passed to the ad session context, so audio-focus resets and
     * playerAudioLevel see it.
     */
    private fun setVolume(expectedAudioLevel: Float?) {
        expectedAudioLevel
                ?.let { audioLevel ->
                    audioLevelProvider.playerVolume = audioLevel
                    twitchPlayer.value.setAudioLevel(audioLevel)
                    adSessionContextProvider.updatePlayerVolume(audioLevel)
                }
                ?: run {
                    adsLoudnessNormalizer.getNormalizedAudioLevel(MultiAdFormat.StandardAudio)
                            ?.let { normalizedAudioLevel ->
                                audioLevelProvider.playerVolume = normalizedAudioLevel
                                twitchPlayer.value.setAudioLevel(normalizedAudioLevel)
                                adSessionContextProvider.updatePlayerVolume(normalizedAudioLevel)
                            }
                }
    }

    /**
     * Opens the ad URL, seeks if resuming (secondsPlayed 5 seeks to 5000 ms), starts playback and
     * arms the 8-second loading timeout. Only onPlaybackStarted, by way of StopTimeoutTimers,
     * clears that timeout before it fires.
     */
    private fun loadAd(action: Action.LoadAd) {
        twitchPlayer.value.also { player ->
            player.open(action.currentAd.sourceUrl, TwitchPlayer.UrlSourceType.AD)
            if (action.secondsPlayed > 0) player.seekTo(TimeUnit.SECONDS.toMillis(action.secondsPlayed.toLong()).toInt())
            player.start()
            loadingTimeoutDisposable = startTimeOut(LOADING_TIME_OUT_MILLIS) { stateMachine.pushEvent(Event.LoadingTimeout) }
        }
    }

    private fun reportError(error: AmazonVideoAdsError, message: String?) {
        audioAdErrorReporter.recordError(error, message)
    }

    private fun updateReporterSecondsPlayed(secondsPlayed: Int) {
        eventReporter.updateSecondsPlayed(secondsPlayed.toFloat())
    }

    private fun reportAdPodComplete() {
        adTracker.trackAdPodComplete()
    }

    /**
     * Stops the player, reports completion when the reason is FinishedPlaying, and clears both
     * timeouts; the player itself stays allocated until onDestroy.
     */
    private fun stopAd(stopReason: AdStopReason) {
        twitchPlayer.value.stop()
        sendCompleteReporting(stopReason)
        stopTimeoutTimers()
    }

    private fun sendCompleteReporting(stopReason: AdStopReason) {
        if (stopReason == AdStopReason.FinishedPlaying) {
            eventReporter.reportComplete()
        }
    }

    /**
     * Reads the level last stored by setVolume or set elsewhere on audioLevelProvider, not the
     * player's current ducked level.
     */
    val playerAudioLevel: Float
        get() = audioLevelProvider.playerVolume


    /**
     * Republishes LoadAd, StopAd and TimeUpdated actions in their outward form and drops every
     * other action. Because each inner Flowable emits at once and completes, switchMap loses
     * nothing here and keeps the order.
     */
    fun observePlayerUpdates(): Flowable<AudioAdsPlayerPresenterPub> {
        return stateMachine.observeActions()
                .switchMap { action ->
                    when (action) {
                        is Action.LoadAd -> {
                            Flowable.just(AudioAdsPlayerPresenterPub.LoadAd(action.currentAd, action.adPosition, action.secondsPlayed))
                        }
                        is Action.StopAd -> {
                            Flowable.just(AudioAdsPlayerPresenterPub.StopAd(action.stopReason))
                        }
                        is Action.TimeUpdated -> {
                            Flowable.just(AudioAdsPlayerPresenterPub.TimeUpdated(action.secondsPlayed, action.adId))
                        }
                        else -> {
                            Flowable.empty()
                        }
                    }
                }
    }

    /**
     * Takes effect only while Inactive; while an ad is Active the state updater ignores this call.
     */
    fun playAd(
            audioAdsPod: AudioAdsPod,
            currentAdPosition: Int,
            currentAd: AudioAd,
            secondsPlayed: Int,
            playerAudioLevel: Float?
    ) {
        stateMachine.pushEvent(Event.AdReceived(audioAdsPod, currentAdPosition, currentAd, secondsPlayed, playerAudioLevel))
    }

    fun pausePlayer() {
        stateMachine.pushEvent(Event.AdPaused)
    }

    fun resumePlayer() {
        stateMachine.pushEvent(Event.AdResumed)
    }

    /**
     * Changes only the flag; it also decides, through the state, whether device volume changes are
     * observed.
     */
    fun setIsBeingUsedInBackgroundAudio(isBeingUsedInBackgroundAudio: Boolean) {
        stateMachine.pushEvent(Event.OnBackgroundAudioStateChanged(isBeingUsedInBackgroundAudio))
    }

    /**
     * Pauses a playing ad or resumes a paused one; it has no effect while Inactive.
     */
    fun togglePlayPause() {
        stateMachine.pushEvent(Event.TogglePlayerPlayPause)
    }

    /**
     * Marks successful load: the timer is told playback started and both timeouts are cleared.
     */
    override fun onPlaybackStarted() {
        stateMachine.pushEvent(Event.AdPlayBackStarted)
    }

    override fun onBufferingCompleted(bufferReason: BufferReason) {
        stateMachine.pushEvent(Event.BufferingCompleted)
    }

    override fun onBufferingStarted(bufferReason: BufferReason) {
        stateMachine.pushEvent(Event.BufferingStarted)
    }

    override fun onPlaylistError(e: Exception) {
        stateMachine.pushEvent(Event.PlayerError(e))
    }

    override fun onVideoError(e: Exception) {
        stateMachine.pushEvent(Event.PlayerError(e))
    }

    /**
     * Calls super before pushing, then lets the state updater choose among pause, keep playing or
     * hand-off to background.
     */
    override fun onInactive() {
        super.onInactive()
        stateMachine.pushEvent(Event.OnInactive)
    }

    /**
     * In the Active state this unpauses and restarts the player, even if the ad had been paused
     * earlier; while Inactive it is ignored.
     */
    override fun onActive() {
        super.onActive()
        stateMachine.pushEvent(Event.AdResumed)
    }

    /**
     * The TheatreClosed stop runs before release, so an active ad is stopped and its timeouts
     * cleared first. isInitialized releases the player only if it was ever created, so destroying
     * an unused presenter creates no player.
     */
    override fun onDestroy() {
        stateMachine.pushEvent(Event.AdStopped(AdStopReason.TheatreClosed))
        twitchPlayer.isInitialized { player -> playerFactory.releasePlayer(player, javaClass.simpleName) }
        super.onDestroy()
    }

    override fun onFirstPlay() {
        // ignore
    }

    override fun onPaused() {
        // ignore
    }

    /**
     * Normal end of an ad; this either starts the next ad in the pod or ends the pod.
     */
    override fun onFinished() {
        stateMachine.pushEvent(Event.AdStopped(AdStopReason.FinishedPlaying))
    }

    override fun onSizeChanged() {
        // ignore
    }

    override fun onMetadataEvent(metadataEvent: PlayerEvent.Metadata) {
        // ignore
    }

    override fun onStopped() {
        // ignore
    }

    override fun onAnalyticsEvent(eventName: String, eventDescription: String?) {
        // ignore
    }

    override fun onCCReceived(cc: String) {
        // ignore
    }

    override fun onReassignment(reassignmentModel: ReassignmentModel) {
        // ignore
    }

    override fun onPlayerReady() {
        // ignore
    }

    override fun onShouldUseFallbackPlayer() {
        // ignore
    }
}
