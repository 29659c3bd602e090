/*
 * Runs a client-side video ad pod as a state machine: each call takes the current State and an
 * incoming Event and returns the next State plus the Actions the caller must carry out, such as
 * loading, starting, pausing or tearing down the ad player, arming timeouts and reporting
 * outcomes. An Inactive state reacts only to theatre pause and resume and to the start of a pod.
 * An Active state tracks the current ad, the ad after it, how far preloading of that next ad has
 * got, the player state and the seconds played. Completion, timeouts and errors all move through
 * the pod via startNextAdOrFinish, which either promotes the next ad or drops back to Inactive.
 * Each Active result is also logged as text, and that log is printed only when an impossible start
 * offset is reported as a non-fatal crash.
 */
package tv.twitch.android.shared.video.ads.sdk.player.preload.adpod

import android.view.ViewGroup
import coil.base2.R
import java.io.PrintStream
import java.io.PrintWriter
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.ad.util.AdPlayerTimeouts
import tv.twitch.android.shared.ads.models.MediaFileResult
import tv.twitch.android.shared.ads.models.VideoAd
import tv.twitch.android.shared.ads.models.VideoAdPod
import tv.twitch.android.shared.ads.pub.DSADialogStatusProvider

/**
 * Used as a plain function from (State, Event) to StateAndAction, so callers feed it each event
 * together with the state it returned last time; the only data it keeps between calls is
 * stateLogs.
 */
class ClientVideoAdPlayerStateProcessor(
    private val adPlayerTimeouts: AdPlayerTimeouts,
    private val crashReporterUtil: CrashReporterUtil,
    private val dsaDialogStatusProvider: DSADialogStatusProvider
) : (ClientVideoAdPlayerStateProcessor.State, ClientVideoAdPlayerStateProcessor.Event) -> StateAndAction<ClientVideoAdPlayerStateProcessor.State, ClientVideoAdPlayerStateProcessor.Action> {

    /**
     * Holds the toString of every Active state returned since the last Inactive one; invoke clears
     * it on any Inactive result, so it covers only the pod in progress and grows by one entry per
     * event, TimeUpdated included.
     */
    private val stateLogs = mutableListOf<String>()
    sealed class State : PresenterState, ViewDelegateState {

        abstract val theatreState: TheatreState

        // The single ad pod being played; every transition builds a new instance with copy rather
        // than changing fields in place.
        data class Active(
            val videoAdPod: VideoAdPod,
            val currentVideoAd: VideoAd,
            val nextVideoAd: VideoAd?,
            val preloadState: PreloadState,
            val adPlayerState: AdPlayerState,
            override val theatreState: TheatreState,
            val viewGroup: ViewGroup,
            val secondsPlayed: Int
        ) : State() {
            /**
             * Computed when the instance is built, so every copy that changes currentVideoAd also
             * gets a fresh id here.
             */
            val currentAdId = currentVideoAd.id
        }

        // Keeps only the theatre state, so a pause or resume that arrives between pods is still
        // applied to the next pod started by startAdPod.
        data class Inactive(override val theatreState: TheatreState) : State()
    }

    /**
     * Started is set only by maybePreloadNextAd; Succeeded and Failed can only be reached from
     * Started, and every handler ignores the terminal events in the other states.
     */
    enum class PreloadState {
        NotStarted,
        Started,
        Succeeded,
        Failed
    }

    sealed class AdPlayerState {
        object Loading : AdPlayerState()
        object Playing : AdPlayerState()
        object Paused : AdPlayerState()
        object Buffering : AdPlayerState()
    }

    /**
     * Carried unchanged across Active and Inactive transitions; only pauseTheatre and
     * resumeTheatre change it.
     */
    sealed class TheatreState {
        object Active : TheatreState()
        object Inactive : TheatreState()
    }

    sealed class Action : PresenterAction {
        data class StartAd(val adId: String, val viewGroup: ViewGroup) : Action()
        data class LoadAd(val videoAd: VideoAd, val isPreload: Boolean) : Action()
        object StopAd : Action()
        data class StartPreloadingTimeout(val durationInSeconds: Long) : Action()
        object StopPreloadTimeout : Action()
        object StartLoadingTimeout : Action()
        data class StartAdBreakTimeout(val videoAdPod: VideoAdPod, private val timeoutDurationMillis: Long) : Action()
        object StartBufferingTimeout : Action()
        data class ReportBufferingTimeout(val videoAd: VideoAd) : Action()
        data class ReportLoadingTimeout(val videoAd: VideoAd) : Action()
        data class ReportAdBreakTimeout(val videoAd: VideoAd, val timeout: Long) : Action()
        /**
         * Issued for the ad that is ending, both when the pod advances and when it finishes.
         */
        data class FinishAndTearDownAdPlayer(val finishedAdId: String) : Action()
        object ReportAdPodEmpty : Action()
        data class ReportAdComplete(val adId: String) : Action()
        data class ReportClickThrough(val adId: String) : Action()
        data class ReportInvalidClickThroughError(val videoAd: VideoAd) : Action()
        /**
         * Emitted in place of LoadAd when the next ad was already preloaded successfully, with the
         * bitrate of its selected media file, or null if none is selected.
         */
        data class ReportLoadingStartedForPreloadedAd(
            val adId: String,
            val bitrate: Int?,
            val isPreloaded: Boolean
        ) : Action()
        data class ReportAdCompleteDueToError(val error: AdError, val videoAd: VideoAd) : Action()
        data class ReportMediaFileError(val mediaFileResult: MediaFileResult, val videoAd: VideoAd) : Action()
        data class ReportBufferingStart(val adId: String) : Action()
        data class ReportBufferingEnd(val adId: String) : Action()
        /**
         * Emitted only when the pod ends because of an error or timeout, never after normal
         * completion of the last ad.
         */
        data class ResumeContentAfterError(val adId: String) : Action()
        data class PauseAdPlayback(val adId: String) : Action()
        data class ResumeAdPlayback(val adId: String) : Action()
        data class RecordAdDurationErrorMargin(
            val videoAd: VideoAd,
            val measuredDurationMillis: Int,
            val expectedDurationMillis: Int,
            val adDurationErrorMarginMillis: Int
        ) : Action()
        data class SetNormalizedAudioLevel(val audioLevel: Float, val adId: String) : Action()
        data class SetDuckedAudioLevel(val adId: String) : Action()
        data class TimeUpdated(
            val secondsPlayed: Int,
            val durationInSeconds: Float,
            val preloadState: PreloadState,
            val adId: String
        ) : Action()
        data class AdPlaybackStarted(val videoAd: VideoAd, val secondsPlayed: Int) : Action()
    }

    sealed class Event : StateUpdateEvent {
        data class AdPodStart(val viewGroup: ViewGroup, val videoAdPod: VideoAdPod) : Event()
        object TheatrePause : Event()
        object TheatreResume : Event()
        object TheatreRelease : Event()
        data class OnPlaybackStarted(val measuredDurationMillis: Int) : Event()
        object PreloadNextAd : Event()
        object PreloadingFailed : Event()
        object OnAdPlaybackFinished : Event()
        object NoPlayerAvailable : Event()
        data class SetNormalizedPlayerAudioLevel(val audioLevel: Float) : Event()
        object SetDuckedPlayerAudioLevel : Event()
        data class TimeUpdated(val secondsPlayed: Int) : Event()
        object LoadingTimeout : Event()
        object PreloadingTimeout : Event()
        object PreloadFinished : Event()
        data class AdBreakTimeout(val timeoutMillis: Long) : Event()
        object BufferingTimeout : Event()
        data class PlaybackError(val exception: Exception) : Event()
        object BufferingStarted : Event()
        object BufferingCompleted : Event()
        data class MediaFileError(private val videoAd: VideoAd, val mediaFileResult: MediaFileResult) : Event()
    }

    sealed class AdError {
        data class PlaybackError(private val videoAd: VideoAd, val exception: Exception) : AdError()
        data class InvalidAdDuration(
            val videoAd: VideoAd,
            val measuredDurationMillis: Int,
            val expectedDurationMillis: Int
        ) : AdError()
    }

    /**
     * Dispatches first on the state type and then exhaustively on the event, so adding an Event
     * subclass fails to compile until both branches handle it.
     */
    override fun invoke(
        state: State,
        event: Event
    ): StateAndAction<State, Action> {
        val stateAndAction: StateAndAction<State, Action> = when (state) {
            is State.Inactive -> {
                // Apart from the two theatre events and AdPodStart, every event arriving without
                // an active pod, including late timers and player callbacks, leaves the state
                // unchanged and emits nothing.
                when (event) {
                    is Event.TheatrePause -> pauseTheatre(state)
                    is Event.TheatreResume -> resumeTheatre(state)
                    is Event.AdPodStart -> startAdPod(state, event)
                    is Event.TheatreRelease,
                    is Event.OnPlaybackStarted,
                    Event.PreloadNextAd,
                    Event.PreloadingFailed,
                    Event.OnAdPlaybackFinished,
                    Event.NoPlayerAvailable,
                    is Event.SetNormalizedPlayerAudioLevel,
                    Event.SetDuckedPlayerAudioLevel,
                    is Event.TimeUpdated,
                    Event.LoadingTimeout,
                    Event.PreloadingTimeout,
                    Event.PreloadFinished,
                    is Event.AdBreakTimeout,
                    Event.BufferingTimeout,
                    is Event.PlaybackError,
                    Event.BufferingStarted,
                    Event.BufferingCompleted,
                    is Event.MediaFileError -> state.noAction()
                }
            }
            is State.Active -> {
                when (event) {
                    is Event.TheatrePause -> pauseTheatre(state)
                    is Event.TheatreResume -> resumeTheatre(state)
                    is Event.TheatreRelease -> State.Inactive(state.theatreState).noAction()
                    is Event.AdPodStart -> startAdPod(state, event)
                    is Event.OnPlaybackStarted -> startAdPlayback(state, event.measuredDurationMillis)
                    is Event.TimeUpdated -> {
                        // Forwards the ad's whole-second duration as a float, e.g. a 30-second
                        // creative is reported as 30.0 alongside the new position.
                        state.copy(secondsPlayed = event.secondsPlayed) +
                            Action.TimeUpdated(
                                secondsPlayed = event.secondsPlayed,
                                durationInSeconds = state.currentVideoAd.creative.durationSeconds.toFloat(),
                                preloadState = state.preloadState,
                                adId = state.currentAdId
                            )
                    }
                    is Event.PreloadNextAd -> maybePreloadNextAd(state)
                    is Event.OnAdPlaybackFinished -> startNextAdOrFinish(state, mutableListOf(Action.ReportAdComplete(state.currentAdId)), false)
                    is Event.PreloadingFailed -> {
                        // Only an active preload can fail; it is marked Failed and its timer
                        // stopped, and startNextAdOrFinish will then load the next ad normally.
                        when (state.preloadState) {
                            PreloadState.NotStarted -> state.noAction()
                            PreloadState.Started -> state.copy(preloadState = PreloadState.Failed) + Action.StopPreloadTimeout
                            PreloadState.Succeeded -> state.noAction()
                            PreloadState.Failed -> state.noAction()
                        }
                    }
                    Event.NoPlayerAvailable -> {
                        State.Inactive(state.theatreState) + Action.StopAd
                    }
                    is Event.SetNormalizedPlayerAudioLevel -> {
                        state + Action.SetNormalizedAudioLevel(event.audioLevel, state.currentAdId)
                    }
                    Event.SetDuckedPlayerAudioLevel -> {
                        state + Action.SetDuckedAudioLevel(state.currentAdId)
                    }
                    is Event.PreloadFinished -> {
                        when (state.preloadState) {
                            PreloadState.NotStarted -> state.noAction()
                            PreloadState.Started -> {
                                // Marking Succeeded is what later lets startNextAdOrFinish skip
                                // LoadAd and report the preloaded ad instead.
                                state.copy(preloadState = PreloadState.Succeeded) + Action.StopPreloadTimeout
                            }
                            PreloadState.Succeeded -> state.noAction()
                            PreloadState.Failed -> state.noAction()
                        }
                    }
                    Event.BufferingStarted -> onBufferingStart(state)
                    Event.BufferingCompleted -> {
                        state + Action.ReportBufferingEnd(state.currentAdId)
                    }
                    Event.BufferingTimeout -> {
                        startNextAdOrFinish(state, mutableListOf(Action.ReportBufferingTimeout(state.currentVideoAd)), true)
                    }
                    Event.LoadingTimeout -> {
                        startNextAdOrFinish(state, mutableListOf(Action.ReportLoadingTimeout(state.currentVideoAd)), true)
                    }
                    Event.PreloadingTimeout -> {
                        when (state.preloadState) {
                            PreloadState.NotStarted -> state.noAction()
                            PreloadState.Started -> {
                                // Unlike PreloadingFailed, no StopPreloadTimeout is emitted here;
                                // the preload is just marked Failed so the next ad is loaded from
                                // scratch.
                                state.copy(preloadState = PreloadState.Failed).noAction()
                            }
                            PreloadState.Succeeded -> state.noAction()
                            PreloadState.Failed -> state.noAction()
                        }
                    }
                    is Event.AdBreakTimeout -> {
                        // Ends the whole pod regardless of how many ads remain, reporting the
                        // current ad together with the timeout length carried by the event.
                        State.Inactive(state.theatreState) +
                            Action.ReportAdBreakTimeout(state.currentVideoAd, event.timeoutMillis) +
                            Action.StopAd
                    }
                    is Event.PlaybackError -> skipAdAndReportPlaybackError(state, event.exception)
                    is Event.MediaFileError -> onMediaFileError(state, event)
                }
            }
        }

        // Runs after every transition, so the log mirrors exactly the states handed back to the
        // caller.
        when (val newState = stateAndAction.newState) {
            is State.Active -> stateLogs.add(newState.toString())
            is State.Inactive -> stateLogs.clear()
        }

        return stateAndAction
    }

    /**
     * Valid for both state types; an active ad is forced to Paused whatever it was doing, Loading
     * and Buffering included.
     */
    private fun pauseTheatre(state: State): StateAndAction<State, Action> {
        return when (state) {
            is State.Inactive -> {
                state.copy(theatreState = TheatreState.Inactive).noAction()
            }
            is State.Active -> {
                // Any non-Paused player gets PauseAdPlayback, while a repeated pause changes only
                // the theatre state and emits nothing.
                state.copy(theatreState = TheatreState.Inactive, adPlayerState = AdPlayerState.Paused) +
                    if ((state.adPlayerState as? AdPlayerState.Paused) == null) {
                        // Only pause ads that aren't already paused
                        Action.PauseAdPlayback(state.currentAdId)
                    } else {
                        null
                    }
            }
        }
    }

    /**
     * Leaves adPlayerState as it is, so after a pause it stays Paused until playback starts again;
     * startAdPlayback then resumes from secondsPlayed.
     */
    private fun resumeTheatre(state: State): StateAndAction<State, Action> {
        return when (state) {
            is State.Inactive -> {
                state.copy(theatreState = TheatreState.Active).noAction()
            }
            is State.Active -> {
                // While the DSA dialog reported by dsaDialogStatusProvider is showing, the theatre
                // is marked active but the ad is not resumed.
                state.copy(theatreState = TheatreState.Active) + if (!dsaDialogStatusProvider.isDSADialogActive()) {
                    Action.ResumeAdPlayback(state.currentAdId)
                } else {
                    null
                }
            }
        }
    }

    /**
     * An out-of-range measured duration skips the ad as an error; otherwise the ad moves to
     * Playing and AdPlaybackStarted carries the offset to start from.
     */
    private fun startAdPlayback(state: State.Active, measuredDurationMillis: Int): StateAndAction<State, Action> {
        return if (!isValidAdDuration(measuredDurationMillis)) {
            val errorActions = mutableListOf<Action>(
                Action.ReportAdCompleteDueToError(
                    AdError.InvalidAdDuration(
                        state.currentVideoAd,
                        measuredDurationMillis,
                        state.currentVideoAd.creative.durationMilliseconds.toInt()
                    ),
                    state.currentVideoAd
                )
            )
            startNextAdOrFinish(state, errorActions, true)
        } else {
            // Only a resume from Paused keeps progress; e.g. paused at 12 seconds gives an offset
            // of 12, while Loading, Buffering or Playing start at 0.
            val adPlayerTimeAtStartSeconds = when (state.adPlayerState) {
                AdPlayerState.Loading -> 0
                AdPlayerState.Buffering -> 0
                AdPlayerState.Playing -> 0
                AdPlayerState.Paused -> {
                    state.secondsPlayed
                }
            }
            val adDurationSeconds = state.currentVideoAd.creative.durationSeconds

            var adjustedAdPlayerTimeAtStartSeconds = 0
            // An offset past the end of the creative, e.g. secondsPlayed 20 on a 15-second ad
            // giving 15 - 20 = -5, is reported and playback starts at 0 instead.
            if (adDurationSeconds - adPlayerTimeAtStartSeconds < 0) {
                // The throwable's printed stack trace is replaced by the logged state history, so
                // the non-fatal report shows the states that led to the bad offset.
                val throwable = object : Throwable() {
                    override fun printStackTrace(s: PrintStream) {
                        stateLogs.forEach {
                            s.println(it)
                        }
                    }

                    override fun printStackTrace(s: PrintWriter) {
                        stateLogs.forEach {
                            s.println(it)
                        }
                    }
                }

                crashReporterUtil.logNonFatalException(throwable, R.string.ad_duration_error)
            } else {
                adjustedAdPlayerTimeAtStartSeconds = adPlayerTimeAtStartSeconds
            }

            state.copy(
                adPlayerState = AdPlayerState.Playing) +
                Action.AdPlaybackStarted(
                    state.currentVideoAd,
                    adjustedAdPlayerTimeAtStartSeconds
                )
        }
    }

    /**
     * The preload timeout equals the current ad's length, e.g. a 15-second current ad arms
     * StartPreloadingTimeout(15); with no next ad nothing happens.
     */
    private fun maybePreloadNextAd(state: State.Active): StateAndAction<State, Action> {
        return if (state.nextVideoAd != null) {
            state.copy(preloadState = PreloadState.Started) +
                Action.LoadAd(state.nextVideoAd, true) +
                Action.StartPreloadingTimeout(state.currentVideoAd.creative.durationSeconds.toLong())
        } else {
            state.noAction()
        }
    }

    /**
     * A new buffering timeout is armed only when buffering interrupts Paused or Playing; from
     * Loading or an existing Buffering state, no timeout action is added. ReportBufferingStart is
     * appended in every case.
     */
    private fun onBufferingStart(state: State.Active): StateAndAction<State, Action> {
        return when (state.adPlayerState) {
            AdPlayerState.Buffering, AdPlayerState.Loading -> {
                state.copy(adPlayerState = AdPlayerState.Buffering) + null
            }
            is AdPlayerState.Paused, is AdPlayerState.Playing -> {
                state.copy(adPlayerState = AdPlayerState.Buffering) + Action.StartBufferingTimeout
            }
        } + Action.ReportBufferingStart(state.currentAdId)
    }

    /**
     * Only a missing media file ends the current ad; a file over the bitrate is reported and
     * played, and a suitable file needs no action.
     */
    private fun onMediaFileError(state: State.Active, event: Event.MediaFileError): StateAndAction<State, Action> =
        when (val mediaFileResult = event.mediaFileResult) {
            is MediaFileResult.NoFileFound -> {
                startNextAdOrFinish(
                    state,
                    mutableListOf<Action>(Action.ReportMediaFileError(mediaFileResult, state.currentVideoAd)),
                    true
                )
            }
            is MediaFileResult.FileFoundOverBitRate -> {
                // Report but keep the current ad when above bit rate
                state + Action.ReportMediaFileError(mediaFileResult, state.currentVideoAd)
            }
            is MediaFileResult.FileFound -> {
                // Present ad when under bitrate
                state.noAction()
            }
        }

    /**
     * The caller's error report goes first in the action list, and passing true makes the last ad
     * in the pod also resume content.
     */
    private fun skipAdAndReportPlaybackError(state: State.Active, exception: Exception): StateAndAction<State, Action> {
        val errorActions = mutableListOf<Action>(
            Action.ReportAdCompleteDueToError(
                AdError.PlaybackError(state.currentVideoAd, exception),
                state.currentVideoAd
            )
        )
        return startNextAdOrFinish(
            state,
            errorActions,
            true
        )
    }

    /**
     * An AdPodStart during an active pod is ignored, so a pod already in progress is never
     * replaced.
     */
    private fun startAdPod(state: State, event: Event.AdPodStart): StateAndAction<State, Action> {
        return when (state) {
            is State.Inactive -> {
                // A one-ad pod gives a null second ad, which later makes completion of the first
                // ad end the pod.
                val firstVideoAd = event.videoAdPod.ads.firstOrNull()
                val secondVideoAd = event.videoAdPod.ads.getOrNull(1)

                if (firstVideoAd != null) {
                    // Actions are issued in this order: load the first ad without preloading,
                    // start it in the given view group, arm the pod-wide timeout from
                    // adBreakBufferTimeMillis, then arm the per-ad loading timeout.
                    State.Active(
                        videoAdPod = event.videoAdPod,
                        currentVideoAd = firstVideoAd,
                        nextVideoAd = secondVideoAd,
                        preloadState = PreloadState.NotStarted,
                        adPlayerState = AdPlayerState.Loading,
                        theatreState = state.theatreState,
                        viewGroup = event.viewGroup,
                        secondsPlayed = 0) +
                        Action.LoadAd(firstVideoAd, false) +
                        Action.StartAd(firstVideoAd.id, event.viewGroup) +
                        Action.StartAdBreakTimeout(event.videoAdPod, adPlayerTimeouts.adBreakBufferTimeMillis) +
                        Action.StartLoadingTimeout
                } else {
                    // An empty pod never becomes Active; it only reports ReportAdPodEmpty and
                    // keeps the current theatre state.
                    State.Inactive(theatreState = state.theatreState) + Action.ReportAdPodEmpty
                }
            }
            is State.Active -> state.noAction()
        }
    }

    /**
     * Appends to the caller's action list, so the caller's reports always come before the player
     * actions added here; finishOnEmptyNextAd decides whether ending the pod resumes content.
     */
    private fun startNextAdOrFinish(state: State.Active, actions: MutableList<Action>, finishOnEmptyNextAd: Boolean): StateAndAction<State, Action> {
        val nextAd = state.nextVideoAd
        // Uses the next ad's positionInPod as a list index, so if it reports 2 in a three-ad pod,
        // getOrNull(2) gives the third ad; an out-of-range position gives null.
        val adAfterNextAd = state.nextVideoAd?.let { nextAdPodAd: VideoAd ->
            state.videoAdPod.ads.getOrNull(nextAdPodAd.adPodInfo.positionInPod)
        }

        return if (nextAd != null) {
            actions.add(Action.FinishAndTearDownAdPlayer(state.currentVideoAd.id))
            // A preload still running must have its timer stopped, or it could later fire against
            // the newly current ad.
            if (state.preloadState == PreloadState.Started) {
                actions.add(Action.StopPreloadTimeout)
            }
            // Any preload that did not succeed means the next ad is loaded again as a normal load;
            // a successful one is only reported, with isPreloaded set to true.
            when (state.preloadState) {
                PreloadState.NotStarted, PreloadState.Started, PreloadState.Failed -> {
                    actions.add(Action.LoadAd(nextAd, false))
                }
                PreloadState.Succeeded -> {
                    actions.add(
                        Action.ReportLoadingStartedForPreloadedAd(
                            nextAd.id,
                            nextAd.selectedMediaFile?.bitrate,
                            true
                        )
                    )
                }
            }
            // The loading timeout is armed before StartAd, as in startAdPod, so every ad that
            // becomes current is covered by a fresh timeout.
            actions.add(Action.StartLoadingTimeout)
            actions.add(Action.StartAd(nextAd.id, state.viewGroup))

            // The next ad becomes current with preload reset to NotStarted and the player in
            // Loading. secondsPlayed is reset to 0, so a start from Paused begins the new ad at
            // its opening.
            state.copy(
                currentVideoAd = nextAd,
                nextVideoAd = adAfterNextAd,
                preloadState = PreloadState.NotStarted,
                adPlayerState = AdPlayerState.Loading,
                secondsPlayed = 0) + actions
        } else {
            // With no next ad the pod ends: caller reports first, then content resumes for error
            // paths, then the current ad is torn down and the player stopped.
            val nextState = State.Inactive(theatreState = state.theatreState)
            nextState + buildList {
                addAll(actions)
                if (finishOnEmptyNextAd) {
                    add(Action.ResumeContentAfterError(state.currentVideoAd.id))
                }
                add(Action.FinishAndTearDownAdPlayer(state.currentVideoAd.id))
                add(Action.StopAd)
            }
        }
    }

    /**
     * Accepts 1 through 160000 milliseconds inclusive, e.g. 0 and 160001 are rejected while 160000
     * passes.
     */
    private fun isValidAdDuration(duration: Int): Boolean {
        return 1 <= duration && duration <= 1000 * 160
    }
}
