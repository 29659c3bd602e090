/*
 * Reduces each ad player event and the current state to a new state plus an ordered list of
 * actions for the caller to carry out, working as a pure state machine except for the log history
 * it keeps. An AdPodStart moves Inactive to Active and asks for the first ad to load and start.
 * Playback, timeout and error events then step through the pod via startNextAdOrFinish until no
 * next ad remains and the state returns to Inactive. Every Active state produced is appended to
 * stateLogs and any Inactive one clears it, so a duration error can print the states that led up
 * to it.
 */
package tv.twitch.android.shared.video.ads.sdk.player.preload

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
import tv.twitch.android.shared.ads.models.VastMediaFileResult
import tv.twitch.android.shared.ads.models.sdk.VAST
import tv.twitch.android.shared.ads.pub.DSADialogStatusProvider
import tv.twitch.android.shared.video.ads.sdk.AdInfo

/**
 * This contains the core logic of the preload client video ad player, implemented as a state machine.
 */
class PreloadClientVideoAdPlayerStateProcessor(
    private val adPlayerTimeouts: AdPlayerTimeouts,
    private val crashReporterUtil: CrashReporterUtil,
    private val dsaDialogStatusProvider: DSADialogStatusProvider,
) : Function2<
    PreloadClientVideoAdPlayerStateProcessor.State,
    PreloadClientVideoAdPlayerStateProcessor.Event,
    StateAndAction<PreloadClientVideoAdPlayerStateProcessor.State, PreloadClientVideoAdPlayerStateProcessor.Action>
    > {

    /**
     * Inactive carries only the theatre state; Active also carries the pod, the current and next
     * ad, the preload progress, the player status, the target view and the seconds played for the
     * current ad.
     */
    sealed class State : PresenterState, ViewDelegateState {

        /**
         * Nothing is happening - we have no ad pod loaded and currently aren't displaying any ads.
         */
        data class Inactive(override val theatreState: TheatreState) : State()

        /**
         * This means that an ad pod has been loaded and we are currently playing ads.
         *
         * @param videoAdPod the current ad pod that has been loaded
         * @param currentAdInfo information about the current ad we are playing back or loading
         * @param nextAdInfo information about the next ad we are going to play immediately afterwards
         * @param preloadState the current preload state for the next ad
         * @param adPlayerState the current ad player state. Regardless of preload state, if an ad is being loaded
         *   the state is [AdPlayerState.Loading]
         */
        data class Active(
            val videoAdPod: VAST,
            val currentAdInfo: AdInfo,
            val nextAdInfo: AdInfo?,
            val preloadState: PreloadState,
            val adPlayerState: AdPlayerState,
            override val theatreState: TheatreState,
            val viewGroup: ViewGroup,
            val secondsPlayed: Int
        ) : State() {
            /**
             * Computed once from currentAdInfo when the Active instance is built, and copy()
             * recomputes it because it is a constructor-body property.
             */
            val currentAdId: String = currentAdInfo.adId
        }

        /**
         * Both states expose the theatre state, so pauseTheatre and resumeTheatre can update it
         * whether or not a pod is playing.
         */
        abstract val theatreState: TheatreState
    }

    /**
     * Tracks loading of the next ad only: NotStarted after any ad switch, Started by
     * PreloadNextAd, then Succeeded on PreloadFinished or Failed on PreloadingFailed or
     * PreloadingTimeout. Those three events change it only while it is Started.
     */
    enum class PreloadState {
        NotStarted,
        Started,
        Succeeded,
        Failed
    }

    /**
     * This models the possible states that the ad player can be in
     */
    sealed class AdPlayerState {
        /**
         * The ad is being prepared for playback and shouldn't show yet.
         */
        object Loading : AdPlayerState()

        /**
         * Playback of the ad has been paused for some reason.
         */
        object Paused : AdPlayerState()

        /**
         * The ad has stalled while the media source fulfills buffered content.
         */
        object Buffering : AdPlayerState()

        /**
         * The ad is playing.
         */
        object Playing : AdPlayerState()
    }

    /**
     * This models the possible states for the theatre mode
     */
    sealed class TheatreState {
        object Inactive : TheatreState()
        object Active : TheatreState()
    }

    /**
     * Wrapped in ReportAdCompleteDueToError when an ad is skipped for a playback exception or a
     * measured duration outside the accepted range.
     */
    sealed class AdError {
        data class PlaybackError(val adInfo: AdInfo, val exception: Exception) : AdError()
        data class InvalidAdDuration(
            val adInfo: AdInfo,
            val measuredDurationMillis: Int,
            val expectedDurationMillis: Int
        ) : AdError()
    }

    /**
     * Inputs to invoke. An Inactive state reacts only to TheatrePause, TheatreResume and
     * AdPodStart and returns every other event unchanged with no action.
     */
    sealed class Event : StateUpdateEvent {
        data class AdPodStart(val viewGroup: ViewGroup, val videoAdPod: VAST) : Event()
        data class TimeUpdated(val secondsPlayed: Int) : Event()
        data class OnPlaybackStarted(val measuredDurationMillis: Int) : Event()
        object OnAdPlaybackFinished : Event()
        object TheatrePause : Event()
        object TheatreResume : Event()
        object TheatreRelease : Event()
        object PreloadNextAd : Event()
        object PreloadingFailed : Event()
        object PreloadFinished : Event()
        object NoPlayerAvailable : Event()
        object BufferingStarted : Event()
        object BufferingCompleted : Event()
        object BufferingTimeout : Event()
        object LoadingTimeout : Event()
        object PreloadingTimeout : Event()
        data class AdBreakTimeout(val timeoutMillis: Long) : Event()
        data class PlaybackError(val exception: Exception) : Event()
        data class MediaFileError(val adInfo: AdInfo, val mediaFileResult: VastMediaFileResult) : Event()
        data class SetNormalizedPlayerAudioLevel(val audioLevel: Float) : Event()
        object SetDuckedPlayerAudioLevel : Event()
    }

    /**
     * Outputs for the caller to carry out. Lists are built in execution order, e.g. a teardown is
     * placed before the next LoadAd and StartAd.
     */
    sealed class Action : PresenterAction {
        data class TimeUpdated(
            val secondsPlayed: Int,
            val durationInSeconds: Float,
            val preloadState: PreloadState,
            val adId: String
        ) : Action()
        data class AdPlaybackStarted(val adInfo: AdInfo, val secondsPlayed: Int) : Action()
        data class StartAdBreakTimeout(val adPod: VAST, val timeoutDurationMillis: Long) : Action()
        object StopAd : Action()
        object StartLoadingTimeout : Action()
        object StartBufferingTimeout : Action()
        /**
         * Filled with the current ad's duration converted to Long when a preload starts.
         */
        data class StartPreloadingTimeout(val durationInSeconds: Long) : Action()
        object StopPreloadTimeout : Action()
        /**
         * isPreload is true only when loading the next ad ahead of time from maybePreloadNextAd;
         * loads for the ad about to play use false.
         */
        data class LoadAd(val adInfo: AdInfo, val isPreload: Boolean) : Action()
        data class StartAd(val adId: String, val viewGroup: ViewGroup) : Action()
        data class FinishAndTearDownAdPlayer(val finishedAdId: String) : Action()
        data class ReportClickThrough(val adId: String) : Action()
        data class ReportInvalidClickThroughError(val adInfo: AdInfo) : Action()
        data class ReportMediaFileError(val mediaFileResult: VastMediaFileResult, val adInfo: AdInfo) : Action()
        data class ReportAdComplete(val adId: String) : Action()
        data class ReportAdCompleteDueToError(val error: AdError, val adInfo: AdInfo) : Action()
        data class ReportAdBreakTimeout(val adInfo: AdInfo, val timeout: Long) : Action()
        data class ReportBufferingStart(val adId: String) : Action()
        data class ReportBufferingEnd(val adId: String) : Action()
        data class ReportBufferingTimeout(val adInfo: AdInfo) : Action()
        data class ReportLoadingTimeout(val adInfo: AdInfo) : Action()
        /**
         * Sent in place of LoadAd when the next ad's preload already succeeded, so that ad is
         * started without being loaded again.
         */
        data class ReportLoadingStartedForPreloadedAd(
            val adId: String,
            val bitrate: Int?,
            val isPreloaded: Boolean
        ) : Action()
        data class SetNormalizedAudioLevel(val audioLevel: Float, val adId: String) : Action()
        data class SetDuckedAudioLevel(val adId: String) : Action()
        object ReportAdPodEmpty : Action()
        data class PauseAdPlayback(val adId: String) : Action()
        data class ResumeAdPlayback(val adId: String) : Action()
        /**
         * Emitted only on the final teardown path when the pod ends because of an error or
         * timeout, ahead of the teardown and StopAd.
         */
        data class ResumeContentAfterError(val adId: String) : Action()
    }

    /**
     * Dispatches on state first and then on event, so the same event can behave differently in
     * each state: TheatreRelease is ignored while Inactive, and AdPodStart while Active returns
     * the state unchanged.
     */
    override operator fun invoke(state: State, event: Event): StateAndAction<State, Action> {
        val result: StateAndAction<State, Action> = when (state) {
            is State.Inactive -> {
                when (event) {
                    is Event.TheatrePause -> {
                        pauseTheatre(state)
                    }
                    is Event.TheatreResume -> {
                        resumeTheatre(state)
                    }
                    is Event.AdPodStart -> {
                        startAdPod(state, event)
                    }
                    else -> state.noAction()
                }
            }
            is State.Active -> {
                // The when is used as an expression over the sealed Event, so a new event subclass
                // must get a branch here before this compiles.
                when (event) {
                    is Event.TheatrePause -> pauseTheatre(state)
                    is Event.TheatreResume -> resumeTheatre(state)
                    is Event.TheatreRelease -> State.Inactive(state.theatreState).noAction()
                    is Event.AdPodStart -> startAdPod(state, event)
                    is Event.OnPlaybackStarted -> startAdPlayback(state, event.measuredDurationMillis)
                    is Event.TimeUpdated -> {
                        // Only secondsPlayed is stored; the action reports the declared ad
                        // duration, not the measured one, along with the preload state so the
                        // caller can decide when to preload.
                        state.copy(secondsPlayed = event.secondsPlayed) +
                            Action.TimeUpdated(
                                event.secondsPlayed,
                                state.currentAdInfo.duration.toFloat(), // Note that this is the ad duration not the
                                // measured duration
                                state.preloadState,
                                state.currentAdId
                            )
                    }
                    is Event.PreloadNextAd -> maybePreloadNextAd(state)
                    is Event.OnAdPlaybackFinished -> {
                        // A normal completion passes resumeContent false, so finishing the last ad
                        // emits teardown and StopAd without ResumeContentAfterError.
                        startNextAdOrFinish(
                            state,
                            mutableListOf(Action.ReportAdComplete(state.currentAdId)),
                            false
                        )
                    }
                    is Event.PreloadingFailed ->
                        if (state.preloadState == PreloadState.Started) {
                            // Also stops the preload timer so it cannot later fire
                            // PreloadingTimeout for a preload that already ended.
                            state.copy(preloadState = PreloadState.Failed) + Action.StopPreloadTimeout
                        } else {
                            state.noAction()
                        }
                    is Event.NoPlayerAvailable -> {
                        // Drops the pod and goes Inactive without a teardown or report action;
                        // stateLogs is cleared by the code after the dispatch.
                        State.Inactive(state.theatreState) + Action.StopAd
                    }
                    is Event.SetNormalizedPlayerAudioLevel -> {
                        state + Action.SetNormalizedAudioLevel(event.audioLevel, state.currentAdId)
                    }
                    is Event.SetDuckedPlayerAudioLevel -> {
                        state + Action.SetDuckedAudioLevel(state.currentAdId)
                    }
                    is Event.PreloadFinished -> {
                        // Only a preload still in progress can succeed, so a late finish after a
                        // timeout marked it Failed is ignored and the ad will be loaded normally.
                        if (state.preloadState == PreloadState.Started) {
                            state.copy(preloadState = PreloadState.Succeeded) + Action.StopPreloadTimeout
                        } else {
                            state.noAction()
                        }
                    }
                    is Event.BufferingStarted -> {
                        // Buffering and loading timeouts below count as errors: the current ad is
                        // skipped and, if none follows, content resumes.
                        onBufferingStart(state)
                    }
                    is Event.BufferingCompleted -> {
                        state + Action.ReportBufferingEnd(state.currentAdId)
                    }
                    is Event.BufferingTimeout -> {
                        startNextAdOrFinish(state, mutableListOf(Action.ReportBufferingTimeout(state.currentAdInfo)), true)
                    }
                    is Event.LoadingTimeout -> {
                        startNextAdOrFinish(state, mutableListOf(Action.ReportLoadingTimeout(state.currentAdInfo)), true)
                    }
                    is Event.PreloadingTimeout -> {
                        // A preload timeout marks it Failed without emitting StopPreloadTimeout,
                        // and the next switch will then use a normal LoadAd.
                        if (state.preloadState == PreloadState.Started) {
                            state.copy(preloadState = PreloadState.Failed).noAction()
                        } else {
                            state.noAction()
                        }
                    }
                    is Event.AdBreakTimeout -> {
                        // The whole break is abandoned regardless of remaining ads; there is no
                        // FinishAndTearDownAdPlayer here, only the report and StopAd.
                        State.Inactive(state.theatreState) +
                            Action.ReportAdBreakTimeout(state.currentAdInfo, event.timeoutMillis) +
                            Action.StopAd
                    }
                    is Event.PlaybackError -> {
                        skipAdAndReportPlaybackError(state, event.exception)
                    }
                    is Event.MediaFileError -> {
                        onMediaFileError(state, event)
                    }
                }
            }
        }

        // newState is nullable here; when it is null the log is left unchanged.
        result.newState?.also { newState ->
            if (newState is State.Active) {
                // Appends the full data-class string of each Active state, including the ad infos,
                // so the list grows by one entry per event handled while active.
                stateLogs.add(newState.toString())
            } else if (newState is State.Inactive) {
                stateLogs.clear()
            }
        }
        return result
    }

    /**
     * Having a reference to previous state logs will allow us to debug if the state machine got into a bad state.
     */
    private val stateLogs = mutableListOf<String>()

    /**
     * Only an Inactive state starts a pod; an Active state keeps its current pod and ignores the
     * new one.
     */
    private fun startAdPod(state: State, event: Event.AdPodStart): StateAndAction<State, Action> {
        return when (state) {
            is State.Active -> {
                // Already have an ad loaded, do nothing.
                state.noAction()
            }
            is State.Inactive -> {
                // Ads get 1-based positions; e.g. a pod of 3 ads yields current position 1 and
                // next position 2, both with adPodSize 3, and a 1-ad pod has a null next ad.
                val firstAd = event.videoAdPod.ads.firstOrNull()
                val secondAd = event.videoAdPod.ads.getOrNull(1)
                val adPodSize = event.videoAdPod.ads.count()
                // If there are no ads in the ad pod, immediately finish.
                firstAd?.let {
                    val firstAdInfo = AdInfo(it).apply {
                        adPosition = 1
                        this.adPodSize = adPodSize
                    }

                    // there for 1-index position logic (1 based)
                    val secondAdInfo = secondAd?.let { nextAd ->
                        AdInfo(nextAd).apply {
                            adPosition = 2
                            this.adPodSize = adPodSize
                        }
                    }

                    // Actions run in this order: load the first ad (not as preload), start it in
                    // the given view, arm the break timeout with the configured buffer time, then
                    // arm the loading timeout. An empty pod instead stays Inactive and reports
                    // ReportAdPodEmpty.
                    State.Active(
                        videoAdPod = event.videoAdPod,
                        currentAdInfo = firstAdInfo,
                        nextAdInfo = secondAdInfo,
                        preloadState = PreloadState.NotStarted,
                        adPlayerState = AdPlayerState.Loading,
                        theatreState = state.theatreState,
                        viewGroup = event.viewGroup,
                        secondsPlayed = 0
                    ) + Action.LoadAd(firstAdInfo, isPreload = false) +
                        Action.StartAd(firstAdInfo.adId, event.viewGroup) +
                        Action.StartAdBreakTimeout(event.videoAdPod, adPlayerTimeouts.adBreakBufferTimeMillis) +
                        Action.StartLoadingTimeout
                } ?: State.Inactive(state.theatreState) + Action.ReportAdPodEmpty
            }
        }
    }

    /**
     * Validates the measured duration first; an invalid one skips the ad with resumeContent true.
     * Otherwise it picks the start offset and marks the player Playing.
     */
    private fun startAdPlayback(state: State.Active, measuredDurationMillis: Int): StateAndAction<State, Action> {
        return if (!isValidAdDuration(measuredDurationMillis)) {
            return startNextAdOrFinish(
                state,
                mutableListOf(
                    Action.ReportAdCompleteDueToError(
                        AdError.InvalidAdDuration(
                            state.currentAdInfo,
                            measuredDurationMillis,
                            state.currentAdInfo.durationMilliseconds.toInt()
                        ),
                        state.currentAdInfo
                    )
                ),
                true
            )
        } else {
            // Only a resume from Paused keeps the stored progress; starting from Loading,
            // Buffering or Playing restarts at 0.
            val secondsPlayed = when (state.adPlayerState) {
                AdPlayerState.Loading, AdPlayerState.Buffering, AdPlayerState.Playing -> 0
                is AdPlayerState.Paused -> state.secondsPlayed
            }

            // Report an error if the ad duration is shorter than the seconds already played, and start from 0
            val startSeconds = if (state.currentAdInfo.duration - secondsPlayed < 0) {
                // Fires when the stored progress exceeds the declared duration, e.g. 20 seconds
                // played against a 15-second ad gives 15 - 20 < 0, so the error is logged and
                // playback starts at 0.
                crashReporterUtil.logNonFatalException(
                    object : Throwable() {
                        // The anonymous Throwable prints the recorded Active state history instead
                        // of a stack trace, so the report shows how the state was reached.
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
                    },
                    R.string.ad_duration_error
                )
                0
            } else {
                secondsPlayed
            }

            // Returns directly; the outer return is only the expression form of this if/else.
            return state.copy(adPlayerState = AdPlayerState.Playing) +
                Action.AdPlaybackStarted(state.currentAdInfo, startSeconds)
        }
    }

    /**
     * Preloads only when the pod has a next ad; the last ad returns the state unchanged with no
     * action.
     */
    private fun maybePreloadNextAd(state: State.Active): StateAndAction<State, Action> {
        return state.nextAdInfo?.let { nextAdInfo ->
            state.copy(preloadState = PreloadState.Started) +
                Action.LoadAd(nextAdInfo, isPreload = true) +
                Action.StartPreloadingTimeout(state.currentAdInfo.duration.toLong())
        } ?: state.noAction()
    }

    /**
     * Moves to the next ad if one exists, otherwise ends the pod. Callers pass the report action
     * that explains why the current ad ended as the first element of actions, so it always
     * precedes the teardown. resumeContent matters only on the final path.
     */
    private fun startNextAdOrFinish(
        state: State.Active,
        actions: MutableList<Action>,
        resumeContent: Boolean
    ): StateAndAction<State, Action> {
        val nextAdInfo = state.nextAdInfo
        val afterNextAdInfo = nextAdInfo?.let {
            // nextAdInfo.adPosition is 1-based, so using it as a 0-based index selects the ad
            // after it; e.g. next at position 2 reads index 2, the third ad, and gives it position
            // 3. A 2-ad pod returns null, making the new next ad null.
            val nextAd = state.videoAdPod.ads.getOrNull(it.adPosition)
            nextAd?.let { ad ->
                AdInfo(ad).apply {
                    adPosition = it.adPosition + 1
                    adPodSize = it.adPodSize
                }
            }
        }
        return nextAdInfo?.let { nextAd ->
            actions.add(Action.FinishAndTearDownAdPlayer(state.currentAdInfo.adId))
            // A preload still in flight for the ad about to play is abandoned, so its timer must
            // be stopped before switching.
            if (state.preloadState == PreloadState.Started) {
                actions.add(Action.StopPreloadTimeout)
            }
            // Only a Succeeded preload skips LoadAd; Failed, Started and NotStarted all load the
            // ad again as a normal load.
            when (state.preloadState) {
                PreloadState.Succeeded -> {
                    actions.add(
                        Action.ReportLoadingStartedForPreloadedAd(
                            nextAd.adId,
                            nextAd.mediaFile?.bitrate,
                            isPreloaded = true
                        )
                    )
                }
                PreloadState.Failed, PreloadState.Started, PreloadState.NotStarted -> {
                    actions.add(Action.LoadAd(nextAd, isPreload = false))
                }
            }
            // The loading timeout is armed before StartAd, matching the order used for the first
            // ad in startAdPod.
            actions.add(Action.StartLoadingTimeout)
            actions.add(Action.StartAd(nextAd.adId, state.viewGroup))
            // The preload state resets to NotStarted so the next PreloadNextAd can begin
            // preloading the ad after it.
            state.copy(
                currentAdInfo = nextAd,
                nextAdInfo = afterNextAdInfo,
                preloadState = PreloadState.NotStarted,
                adPlayerState = AdPlayerState.Loading
            ) + actions
        } ?: run {
            // No next ad: the caller's report comes first, then the optional
            // ResumeContentAfterError, then the teardown of the current ad, then StopAd.
            val newState = State.Inactive(state.theatreState)
            val finalizingActions =
                mutableListOf(Action.FinishAndTearDownAdPlayer(state.currentAdInfo.adId), Action.StopAd)
            if (resumeContent) {
                // Inserted at index 0 of the finalizing list so content resumes before teardown
                // but after the caller's report.
                finalizingActions.add(0, Action.ResumeContentAfterError(state.currentAdInfo.adId))
            }
            newState + (actions + finalizingActions)
        }
    }

    private fun onBufferingStart(state: State.Active): StateAndAction<State, Action> {
        // A buffering timeout is armed only when buffering interrupts Playing or Paused; during
        // Loading or a repeated BufferingStarted none is added, so an existing timer is not
        // restarted.
        val startTimeout =
            when (state.adPlayerState) {
                AdPlayerState.Loading, AdPlayerState.Buffering -> null
                AdPlayerState.Paused, AdPlayerState.Playing -> Action.StartBufferingTimeout
            }
        // startTimeout may be null and is still passed to plus; the buffering report is always
        // appended.
        return state.copy(adPlayerState = AdPlayerState.Buffering) +
            startTimeout +
            Action.ReportBufferingStart(state.currentAdId)
    }

    private fun onMediaFileError(
        state: State.Active,
        event: Event.MediaFileError
    ): StateAndAction<State, Action> {
        // Only NoFileFound skips the current ad; found files, including over-bitrate ones, leave
        // the state as it is.
        return when (event.mediaFileResult) {
            is VastMediaFileResult.FileFound -> state.noAction()
            is VastMediaFileResult.FileFoundOverBitRate -> state.noAction()
            is VastMediaFileResult.NoFileFound -> {
                startNextAdOrFinish(
                    state,
                    mutableListOf(Action.ReportMediaFileError(event.mediaFileResult, state.currentAdInfo)),
                    resumeContent = true
                )
            }
        }
    }

    /**
     * Accepts 1 to 160000 milliseconds inclusive; e.g. 0 or 160001 fails and 160000 passes.
     */
    private fun isValidAdDuration(durationMillis: Int): Boolean {
        // if a measuredDuration is 0 or negative then it is invalid
        // if a measuredDuration exists in the range, then it is valid
        return durationMillis in 1..160000
    }

    /**
     * Pausing sets the theatre state to Inactive and the player to Paused; the pause action is
     * passed only if the player was not already Paused, so repeated pauses send one pause.
     */
    private fun pauseTheatre(state: State): StateAndAction<State, Action> {
        return when (state) {
            is State.Active -> {
                state.copy(theatreState = TheatreState.Inactive, adPlayerState = AdPlayerState.Paused) +
                    if (state.adPlayerState != AdPlayerState.Paused) Action.PauseAdPlayback(state.currentAdId) else null
            }
            is State.Inactive -> state.copy(theatreState = TheatreState.Inactive).noAction()
        }
    }

    /**
     * Resuming changes only the theatre state and leaves adPlayerState as it was. The resume
     * action is passed only when the dialog provider reports no active dialog, otherwise null is
     * passed.
     */
    private fun resumeTheatre(state: State): StateAndAction<State, Action> {
        return when (state) {
            is State.Active -> {
                state.copy(theatreState = TheatreState.Active) +
                    if (!dsaDialogStatusProvider.isDSADialogActive()) {
                        Action.ResumeAdPlayback(state.currentAdId)
                    } else {
                        null
                    }
            }
            is State.Inactive -> state.copy(theatreState = TheatreState.Active).noAction()
        }
    }

    /**
     * Wraps the exception with the current ad info and skips to the next ad, resuming content if
     * the pod ends here.
     */
    private fun skipAdAndReportPlaybackError(
        state: State.Active,
        e: Exception
    ): StateAndAction<State, Action> {
        return startNextAdOrFinish(
            state,
            mutableListOf(
                Action.ReportAdCompleteDueToError(
                    AdError.PlaybackError(
                        state.currentAdInfo,
                        e
                    ),
                    state.currentAdInfo
                )
            ),
            resumeContent = true
        )
    }

    /**
     * Declared with no members.
     */
    companion object
}
