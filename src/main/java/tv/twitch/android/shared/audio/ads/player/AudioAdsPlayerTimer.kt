package tv.twitch.android.shared.audio.ads.player

import io.reactivex.Flowable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class AudioAdsPlayerTimer @Inject constructor() {

    fun capturePlaybackProgress(actionObserver: Flowable<AudioAdsPlayerPresenter.Action>): Flowable<Int> =
        actionObserver.switchMap { presenterPub ->
            when (presenterPub) {
                is AudioAdsPlayerPresenter.Action.AdPlaybackStart -> createTimeUpdateObserver(
                    presenterPub.secondsPlayed,
                    presenterPub.adDurationSeconds
                )
                is AudioAdsPlayerPresenter.Action.PauseAd, is AudioAdsPlayerPresenter.Action.BufferStart ->
                    Flowable.empty<Int>()
                else -> Flowable.empty<Int>()
            }
        }

    /**
     * Used to publish "heart beat" events every second as the ad plays,
     * capped at the ad's remaining seconds so the timer does not outlive the ad
     */
    private fun createTimeUpdateObserver(
        secondsPlayed: Int,
        adDurationSeconds: Int
    ) = Flowable.intervalRange(
        1,
        ((adDurationSeconds - secondsPlayed).toLong()),
        1,
        1,
        TimeUnit.SECONDS
    ).map { timerTick ->
        secondsPlayed + timerTick.toInt()
    }
}
