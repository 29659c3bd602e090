package tv.twitch.android.shared.video.ads.sdk.player

import io.reactivex.Flowable
import io.reactivex.Maybe

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import tv.twitch.android.shared.video.ads.sdk.player.preload.PreloadClientVideoAdPlayerStateProcessor

/**
 * Tracks the duration of an ad break.
 *
 * An ad break starts on a transition to [AdPlayerState.Playing], [AdPlayerState.Loading] or
 * [AdPlayerState.Buffering] from a non-ad state and ends on a transition to a non-ad state. This class
 * counts the time that ads _actually_ spend loading or playing.
 */
class AdBreakTimer @Inject constructor() {

    private fun isAdLoadingOrPlaying(state: PreloadClientVideoAdPlayerStateProcessor.State.Active): Boolean {
        // Exhaustive when: adding a new AdPlayerState forces a decision on whether it counts
        // toward the break.
        return when (state.adPlayerState) {
            PreloadClientVideoAdPlayerStateProcessor.AdPlayerState.Playing,
            PreloadClientVideoAdPlayerStateProcessor.AdPlayerState.Loading,
            PreloadClientVideoAdPlayerStateProcessor.AdPlayerState.Buffering -> true
            PreloadClientVideoAdPlayerStateProcessor.AdPlayerState.Paused -> false
        }
    }

    /**
     * Start counting down an ad break timeout for preload (client-side) ad playback.
     *
     * The timer stops counting while ad playback is paused or inactive.
     * @return Number of milliseconds elapsed before timeout or [Maybe.empty] if ad playback ends before timeout.
     */
    fun startAdBreakTimeoutForPreload(
        stateObserver: Flowable<PreloadClientVideoAdPlayerStateProcessor.State>,
        timeoutMillis: Int
    ): Maybe<Long> {
        // Shared across all interval streams, so time accumulates over pauses instead of
        // resetting; it is not reset between subscriptions.
        var elapsedAdBreakTimeMillis = 0
        return stateObserver
            // Only update when transitioning between ad and non-ad state.
            .distinctUntilChanged { oldState, newState ->
                oldState is PreloadClientVideoAdPlayerStateProcessor.State.Active &&
                    newState is PreloadClientVideoAdPlayerStateProcessor.State.Active &&
                    isAdLoadingOrPlaying(oldState) == isAdLoadingOrPlaying(newState)
            }.switchMap { state ->
                when (state) {
                    // Not an ad state; not timing out.
                    is PreloadClientVideoAdPlayerStateProcessor.State.Inactive -> Flowable.just(false)
                    // Is an ad state; count up in 1000ms ticks, then check if we're over the timeout.
                    is PreloadClientVideoAdPlayerStateProcessor.State.Active ->
                        if (isAdLoadingOrPlaying(state)) {
                            // Only whole seconds count: a segment that ends before its first tick
                            // adds nothing, so many short segments can never time out.
                            Flowable.interval(1000L, 1000L, TimeUnit.MILLISECONDS).map {
                                elapsedAdBreakTimeMillis += 1000
                                // Example: timeout 2500 ms fires on the third tick, reporting 3000
                                // ms elapsed.
                                elapsedAdBreakTimeMillis >= timeoutMillis
                            }
                        } else {
                            // Paused stops the counter by switching away from the interval; the
                            // next play segment continues from the stored total.
                            Flowable.just(false)
                        }
                }
            }
            // Only emit once the timeout has been reached; ignore everything else.
            .switchMap { hasTimedOut ->
                if (hasTimedOut) {
                    // Reports the accumulated count, which may overshoot the timeout by up to one
                    // tick.
                    Flowable.just(elapsedAdBreakTimeMillis.toLong())
                } else {
                    // Emitting nothing here means the break can only end by timeout or by the
                    // source completing, which yields an empty Maybe.
                    Flowable.empty()
                }
            }
            // No need to continue, since we are either done or timed out.
            .firstElement()
    }
}
