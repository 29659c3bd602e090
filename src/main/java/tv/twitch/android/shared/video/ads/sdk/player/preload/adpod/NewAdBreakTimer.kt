package tv.twitch.android.shared.video.ads.sdk.player.preload.adpod

import io.reactivex.Flowable
import io.reactivex.Maybe

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import tv.twitch.android.shared.video.ads.sdk.player.preload.adpod.ClientVideoAdPlayerStateProcessor.AdPlayerState
import tv.twitch.android.shared.video.ads.sdk.player.preload.adpod.ClientVideoAdPlayerStateProcessor.State

class NewAdBreakTimer @Inject constructor() {
    /**
     * Counts elapsed ad break time while in a playing, loading or buffering state and emits it once the timeout is
     * reached. Counting pauses when in a [ClientVideoAdPlayerStateProcessor.State.Inactive] state or a
     * [ClientVideoAdPlayerStateProcessor.State.Active] state and paused
     */
    fun startAdBreakTimeoutForPreload(
        stateObserver: Flowable<State>,
        timeoutMillis: Int
    ): Maybe<Long> {
        // Elapsed time only advances in whole seconds, so a timeout between ticks fires at the
        // next full second.
        val pollIntervalInMillis = 1000
        // This counter is shared by all switched intervals and keeps its value across pauses, so
        // counting resumes rather than restarts.
        var elapsedAdBreakTimeMillis = 0
        return stateObserver
            .distinctUntilChanged { previousState, newState ->
                // Active states only count as a change when switching between running and paused
                previousState is State.Active && newState is State.Active && isAdLoadingOrPlaying(previousState) == isAdLoadingOrPlaying(newState)
            }
            .switchMap {
                // Inactive and paused states emit false, which the next switchMap turns into no
                // output and so halts the timeout.
                when (it) {
                    is State.Inactive -> Flowable.just(false)
                    is State.Active -> {
                        if (isAdLoadingOrPlaying(it)) {
                            Flowable.interval(pollIntervalInMillis.toLong(), pollIntervalInMillis.toLong(), TimeUnit.MILLISECONDS).map {
                                // With a 5000 ms timeout, the fifth tick brings the total to 5000
                                // and emits true.
                                elapsedAdBreakTimeMillis += pollIntervalInMillis
                                (elapsedAdBreakTimeMillis >= timeoutMillis)
                            }
                        } else {
                            Flowable.just(false)
                        }
                    }
                }
            }
            .switchMap { shouldTimeout -> if (shouldTimeout) Flowable.just(elapsedAdBreakTimeMillis.toLong()) else Flowable.empty() }
            .firstElement()
    }

    /**
     * Playing, loading and buffering all count toward the timeout, while only paused stops it.
     */
    private fun isAdLoadingOrPlaying(state: State.Active) =
        when (state.adPlayerState) {
            AdPlayerState.Playing, AdPlayerState.Loading, AdPlayerState.Buffering -> true
            AdPlayerState.Paused -> false
        }
}
