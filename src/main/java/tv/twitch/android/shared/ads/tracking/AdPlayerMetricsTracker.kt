package tv.twitch.android.shared.ads.tracking

import javax.inject.Inject
import tv.twitch.android.util.CoreDateUtil

/***
 * Reports playback health metrics of the ad player.
 *
 * This tracker defines the expected state machine of these events. The expected
 * tracking calls are as follows
 *
 * <Start Playing Ad> [LOAD_START]
 *      OR
 * <Ad Loading Timed Out> [LOAD_TIMEOUT]
 *      OR
 * <Stop Playing Ad> [THEATRE_EXIT]
 *      OR
 * <Ad Starts Playing> [LOAD_END]
 *      <Buffering Time Starts> [BUFFERING_START]
 *          OR
 *      <Buffering Time Timed Out> [BUFFERING_TIMEOUT]
 *          OR
 *      <Stop Playing Ad> [THEATRE_EXIT]
 *          OR
 *      <Ad Finishes Buffering> [BUFFERING_END]
 * <Ad Finishes Playing Normally or Stopped By User>
 */
class AdPlayerMetricsTracker @Inject constructor(
    private val adTracker: TheatreAdTracker,
    private val dateUtil: CoreDateUtil
) {
    /**
     * Starts Idle; timeout and theatre exit return here, so the next ad always begins from a clean
     * state.
     */
    private var state: State = defaultState

    private fun getCurrentTimeMillis(): Long {
        return dateUtil.getCurrentTimeInMillis()
    }

    private fun resetState() {
        state = defaultState
    }

    /**
     * Call when a buffering or primary load has finished.
     *
     * This should be called when an ad buffering event or a regular ad load event finishes.
     * loadingType, bitrate and isPreloaded will be read from the last call of [startLoading] or [startBuffering]
     */
    fun finishLoading() {
        // Only a pending load or buffer produces a metric; in every case the state then becomes
        // AdPlaying.
        when (val oldPlayerState = state.playerState) {
            is PlayerState.AdLoading -> {
                // Elapsed time since the matching start call, e.g. started at 1000 ms and finished
                // at 1750 ms gives 750.
                val adDuration = getCurrentTimeMillis() - oldPlayerState.startTime

                val tag = when (state.loadingType) {
                    LoadingType.Loading -> {
                        "LOAD_END"
                    }
                    is LoadingType.Buffering -> {
                        "BUFFERING_END"
                    }
                }
                adTracker.trackAdPlayerMetric(
                    tag,
                    adDuration,
                    state.loadingType.count,
                    state.bitrate,
                    state.isPreloaded
                )
            }
            is PlayerState.AdPlaying,
            PlayerState.Idle -> {
                /* noop state transition */
            }
        }
        // Applied even from Idle, so a finish without a start still leaves the tracker in
        // AdPlaying.
        state = state.copy(
            playerState = PlayerState.AdPlaying
        )
    }

    /**
     * Call when an ad begins buffering.
     *
     * If the player state is `Idle` or `AdPlaying`, update the LoadingType and send a BUFFERING_START
     * Otherwise do nothing (if the player is still loading, buffering should not be reported).
     * Similarly, we shouldn't be able to buffer twice in a row, so a second call to this method does nothing.
     */
    fun startBuffering() {
        // Buffering while a load or buffer is already pending is ignored, so BUFFERING_START is
        // never sent twice in a row.
        when (state.playerState) {
            is PlayerState.AdLoading -> {
                /* noop state transition */
            }
            PlayerState.Idle,
            is PlayerState.AdPlaying -> {
                // update the loading type
                val oldLoadingType = state.loadingType
                // The first buffer after a load keeps count 1; each further buffer adds one, e.g.
                // Loading, then two buffers give counts 1 and 2.
                val nextLoadingType = when (oldLoadingType) {
                    LoadingType.Loading -> {
                        oldLoadingType.count
                    }
                    is LoadingType.Buffering -> {
                        oldLoadingType.count + 1
                    }
                }
                state = state.copy(
                    loadingType = LoadingType.Buffering(nextLoadingType),
                    playerState = PlayerState.AdLoading(
                        startTime = getCurrentTimeMillis(),
                    )
                )
                adTracker.trackAdPlayerMetric(
                    eventName = "BUFFERING_START",
                    latency = null,
                    eventCount = nextLoadingType,
                    bitrate = state.bitrate,
                    isPreloaded = state.isPreloaded
                )
            }
        }
    }

    /**
     * Call when an ad begins loading.
     * Resets the loading type and sends a LOAD_START
     */
    fun startLoading(adId: String, bitrate: Int?, isPreloaded: Boolean) {
        // there should be no error retries yet for the new ad we are about to play, so
        // LoadingType.Loading should always have count: 1
        state = State(
            adId = adId,
            loadingType = LoadingType.Loading,
            bitrate = bitrate,
            playerState = PlayerState.AdLoading(
                startTime = getCurrentTimeMillis()
            ),
            isPreloaded = isPreloaded
        )
        // Count is always 1 here because startLoading replaces the whole state, including any
        // earlier buffer count.
        adTracker.trackAdPlayerMetric(
            eventName = "LOAD_START",
            latency = null,
            eventCount = 1,
            bitrate = state.bitrate,
            isPreloaded = state.isPreloaded
        )
    }

    /**
     * Call when exiting the theatre, which should clean up all state, no matter the state.
     *
     *  We should always be able to exit the theatre
     */
    fun theatreExit() {
        when (val oldPlayerState = state.playerState) {
            is PlayerState.AdLoading -> {
                // Only an unfinished load or buffer is reported on exit, with the time it had been
                // pending.
                val adDuration = getCurrentTimeMillis() - oldPlayerState.startTime
                // Count is fixed at 1, unlike timeout, which reports the buffer count.
                adTracker.trackAdPlayerMetric(
                    eventName = "THEATRE_EXIT",
                    latency = adDuration,
                    eventCount = 1,
                    bitrate = state.bitrate,
                    isPreloaded = state.isPreloaded
                )
            }
            PlayerState.Idle -> {
                /* noop state transition */
            }
            is PlayerState.AdPlaying -> {
                /* noop state transition */
            }
        }
        // Exit always clears state, whatever the prior state was.
        resetState()
    }

    /**
     * Call when a timeout event is fired by the player.
     *
     * If the player state is `Idle` or `AdPlaying`, do nothing. There is no ad to time out.
     * If the player state is `AdLoading`, send a timeout metric:
     *   If LoadingType is `Loading` send LOAD_TIMEOUT
     *   If LoadingType is `Buffering` send BUFFERING_TIMEOUT
     */
    fun timeout() {
        when (val oldPlayerState = state.playerState) {
            is PlayerState.AdLoading -> {
                // Time spent in the pending load or buffer before the player gave up.
                val adDuration = getCurrentTimeMillis() - oldPlayerState.startTime

                val tag = when (state.loadingType) {
                    LoadingType.Loading -> {
                        "LOAD_TIMEOUT"
                    }
                    is LoadingType.Buffering -> {
                        "BUFFERING_TIMEOUT"
                    }
                }
                adTracker.trackAdPlayerMetric(
                    tag,
                    adDuration,
                    state.loadingType.count,
                    state.bitrate,
                    state.isPreloaded
                )
            }
            PlayerState.Idle,
            is PlayerState.AdPlaying -> {
                /* noop state transition */
            }
        }
        // A timeout ends tracking for this ad, so any later finishLoading acts from Idle and sends
        // no metric.
        resetState()
    }

    private data class State(
        val adId: String,
        val loadingType: LoadingType,
        val bitrate: Int?,
        val playerState: PlayerState,
        val isPreloaded: Boolean,
    )

    /**
     * AdLoading carries its start time so finish, timeout and exit can compute a duration.
     */
    private sealed class PlayerState {
        object Idle : PlayerState()
        data class AdLoading(
            val startTime: Long
        ) : PlayerState()

        object AdPlaying : PlayerState()
    }

    private sealed class LoadingType {
        abstract val count: Int

        /**
         * Loading always reports count 1, since it is only set for a fresh ad.
         */
        object Loading : LoadingType() {
            override val count: Int
                get() = 1
        }

        /**
         * Count is how many buffering periods this ad has had, starting at 1.
         */
        data class Buffering(override val count: Int) : LoadingType()
    }

    companion object {
        /**
         * Placeholder values used only while Idle; Idle paths never send a metric, so these are
         * never reported.
         */
        private val defaultState = State(
            adId = "",
            loadingType = LoadingType.Loading,
            bitrate = 0,
            playerState = PlayerState.Idle,
            isPreloaded = false
        )
    }
}
