package tv.twitch.android.shared.video.ads.sdk.player.preload

import io.reactivex.Flowable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Play time progress tracker for ads. Progress timer resumes on playback start and stops on pause
 */
class PreloadClientVideoAdPlaybackTimer @Inject constructor() {

    /**
     * Mocks a video progress clock that emits the seconds played of one loaded preload ad.
     */
    fun capturePlaybackProgress(
        actionObserver: Flowable<PreloadClientVideoAdPlayerStateProcessor.Action>
    ): Flowable<Int> = actionObserver
        .switchMap { action ->
            if (action is PreloadClientVideoAdPlayerStateProcessor.Action.PauseAdPlayback ||
                (action is PreloadClientVideoAdPlayerStateProcessor.Action.ReportBufferingStart) ||
                (action is PreloadClientVideoAdPlayerStateProcessor.Action.FinishAndTearDownAdPlayer)
            ) {
                // switchMap disposes the running interval here, so pausing, buffering or teardown
                // stops the count.
                Flowable.empty()
            } else if (action is PreloadClientVideoAdPlayerStateProcessor.Action.AdPlaybackStarted) {
                // Emits from secondsPlayed + 1 up to duration, one per second; for example
                // duration 30 and secondsPlayed 10 gives 11..30, twenty values.
                Flowable.intervalRange(
                    1L,
                    (action.adInfo.duration - action.secondsPlayed).toLong(),
                    1L, 1L, TimeUnit.SECONDS
                )
                    .map { (action.secondsPlayed + it).toInt() }
            } else {
                // Any other action also stops the running clock.
                Flowable.empty()
            }
        }
}
