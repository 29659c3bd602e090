package tv.twitch.android.shared.video.ads.sdk.player.preload.adpod

import io.reactivex.Flowable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import tv.twitch.android.shared.video.ads.sdk.player.preload.adpod.ClientVideoAdPlayerStateProcessor.Action

class ClientVideoAdPlaybackTimer @Inject constructor() {

    /**
     * The ad will be reported every second from the position left off from being paused or buffered
     */
    fun capturePlaybackProgress(actionObserver: Flowable<Action>): Flowable<Int> {
        return actionObserver.switchMap {
            when (it) {
                // switchMap unsubscribes from the running timer when the above events from the state machine occur
                // this is important to assure the ad doesn't report another second after being paused and buffering
                is Action.PauseAdPlayback,
                is Action.ReportBufferingStart,
                is Action.FinishAndTearDownAdPlayer -> Flowable.empty()
                is Action.AdPlaybackStarted -> {
                    // Counts from the resumed position up to the creative length, e.g. 30 seconds
                    // with 12 played emits 13 through 30.
                    Flowable.intervalRange(
                        1,
                        it.videoAd.creative.durationSeconds - it.secondsPlayed.toLong(),
                        1,
                        1,
                        TimeUnit.SECONDS
                    )
                        .map { time -> (it.secondsPlayed + time.toInt()) }
                }
                else -> {
                    // Any other action stops the running timer, since switchMap drops the previous
                    // interval.
                    Flowable.empty()
                }
            }
        }
    }
}
