/*
 * Keeps a running playback position for seekable content. While playback is active, a 500 ms
 * main-thread interval copies currentPositionInMs into videoTimeSubjectMs, which is exposed as
 * videoTimeObservable. The ticker starts on first play, resume and buffering completion, and it is
 * disposed on pause, stop and buffering start. In the Unloaded and Loading states,
 * currentPositionInMs returns the last value pushed to the subject instead of asking the base
 * class. When playback finishes outside an ad, the final position and a Finished state are
 * published, and then the presenter either loops from zero or stops minutes-watched tracking.
 */
package tv.twitch.android.shared.player.presenters

import android.content.Context
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import tv.twitch.android.models.analytics.FmpTrackingId
import tv.twitch.android.models.player.BufferReason
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.helpers.PlayerPoolExperiment
import tv.twitch.android.shared.analytics.theatre.FmpTracker
import tv.twitch.android.shared.player.audiofocus.AudioFocusPresenter
import tv.twitch.android.shared.player.availability.PlayerAvailabilityTracker
import tv.twitch.android.shared.player.factory.PlayerFactory
import tv.twitch.android.shared.player.models.PlayerConfiguration
import tv.twitch.android.shared.player.models.PlayerPresenterState
import tv.twitch.android.shared.player.trackers.PlayerPresenterTracker
import tv.twitch.android.shared.referrer.ReferrerPropertiesProvider
import tv.twitch.android.util.mainThread
import tv.twitch.android.util.safeSubscribe
import tv.twitch.android.util.valueOrDefault

abstract class SeekablePlayerPresenter(
    context: Context,
    playerTracker: PlayerPresenterTracker,
    playerFactory: PlayerFactory,
    experimentHelper: ExperimentHelper,
    playerPoolExperiment: PlayerPoolExperiment,
    playerAvailabilityTracker: PlayerAvailabilityTracker,
    audioFocusPresenter: AudioFocusPresenter,
    playerConfiguration: PlayerConfiguration,
    fmpTracker: FmpTracker,
    fmpTrackingIdFactory: FmpTrackingId.Factory,
    referrerPropertiesProvider: ReferrerPropertiesProvider
) :
    BasePlayerPresenter(
        context,
        playerTracker,
        playerFactory,
        experimentHelper,
        playerPoolExperiment,
        playerAvailabilityTracker,
        audioFocusPresenter,
        playerConfiguration,
        fmpTracker,
        fmpTrackingIdFactory,
        referrerPropertiesProvider,
    ) {

    companion object {
        /**
         * Tick period of the position ticker, so the position is refreshed twice per second.
         */
        const val VIDEO_TIME_UPDATES_MS: Long = 500
    }

    /**
     * Handle to the running ticker; startVideoTimeFlowable replaces it and the pause, stop and
     * buffering paths dispose it.
     */
    open var videoTimeDisposable: Disposable? = null
    /**
     * The initial delay is 0, so the first tick fires immediately on subscribe and then every 500
     * ms.
     */
    open val videoTimeFlowable: Flowable<Long> = Flowable.interval(
        0, VIDEO_TIME_UPDATES_MS, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()
    )

    /**
     * Starts at 0 so that a subscriber, or the Loading fallback, gets a value before the first
     * tick; it then holds the latest pushed position.
     */
    open val videoTimeSubjectMs: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)

    override val videoTimeObservable: Observable<Int>
        get() = videoTimeSubjectMs

    /**
     * Chooses the position source from the current presenter state.
     */
    override val currentPositionInMs: Int
        get() = when (getPlayerPresenterStateSubject().value) {
            is PlayerPresenterState.Error,
            is PlayerPresenterState.Finished,
            is PlayerPresenterState.FirstPlay,
            is PlayerPresenterState.Paused,
            is PlayerPresenterState.Playing,
            is PlayerPresenterState.Stopped,
            -> super.currentPositionInMs

            // While unloaded or loading, use the last received videoTime update
            is PlayerPresenterState.Unloaded,
            is PlayerPresenterState.Loading,
            -> videoTimeSubjectMs.valueOrDefault(0)

            // With no state emitted yet, this defers to the base class.
            null -> super.currentPositionInMs
        }

    override fun isCurrentContentValid(): Boolean = true

    /**
     * Records the loop, rewinds to 0 and starts playing again; onFinished calls it when loop
     * playback is on.
     */
    open fun loopVideo() {
        playerTracker.trackVideoLoop()
        seekTo(0)
        start()
    }

    override fun onBufferingCompleted(bufferReason: BufferReason) {
        super.onBufferingCompleted(bufferReason)
        startVideoTimeFlowable()
    }

    override fun onBufferingStarted(bufferReason: BufferReason) {
        super.onBufferingStarted(bufferReason)
        // Freezes position updates while buffering; onBufferingCompleted restarts them.
        videoTimeDisposable?.dispose()
    }

    override fun onFinished() {
        // Skipped while an ad is playing, so an ad ending does not mark the content as finished.
        if (!getAdPlaybackMode().isAdPlaying) {
            // Publishes the end position before the Finished state, so observers reacting to
            // Finished read the final time.
            videoTimeSubjectMs.onNext(currentPositionInMs)
            getPlayerPresenterStateSubject().onNext(PlayerPresenterState.Finished(getLoopPlayback()))
            playerTracker.trackVideoEnd()
            if (getLoopPlayback()) {
                loopVideo()
            } else {
                playerTracker.stopMinutesWatchedTracking()
            }
        }
    }

    override fun onFirstPlay() {
        super.onFirstPlay()
        startVideoTimeFlowable()
    }

    override fun pause() {
        super.pause()
        videoTimeDisposable?.dispose()
    }

    fun togglePlayPauseStateForVodAndClip(): Boolean {
        return super.togglePlayPauseState()
    }

    override fun resume() {
        super.resume()
        startVideoTimeFlowable()
    }

    /**
     * Restarts the ticker. The previous subscription is disposed first, so repeated calls such as
     * first play followed by resume never run two tickers at once.
     */
    open fun startVideoTimeFlowable() {
        videoTimeDisposable?.dispose()
        videoTimeDisposable = videoTimeFlowable.mainThread().safeSubscribe {
            videoTimeSubjectMs.onNext(currentPositionInMs)
        }
        // Also registered through addDisposable, in addition to the explicit dispose calls in
        // pause, stop and buffering start.
        addDisposable(videoTimeDisposable)
    }

    override fun stop() {
        super.stop()
        videoTimeDisposable?.dispose()
    }
}
