/*
 * Tracks an exponential reconnect backoff with random jitter. Each connection error sets the
 * earliest allowed reconnect time and then doubles the backoff, starting from 1 s and capped at 2
 * min. getReconnectAttemptDelay reports the time left until that moment. A reset restores the 1 s
 * start. The methods synchronize on the instance, so their calls never interleave.
 */
package tv.twitch.android.network.websocket

import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.random.Random
import tv.twitch.android.util.CoreDateUtil

class WebSocketReconnectPolicy @Inject constructor(
    private val randomJitterProvider: Random,
    private val coreDateUtil: CoreDateUtil
) {
    private var reconnectBackoffMillis = INITIAL_ATTEMPT_BACKOFF_MILLIS
    private var reconnectAllowingTimestamp: Long = coreDateUtil.getCurrentTimeInMillis()

    private fun ensureDelayNotExceedMax(delayMillis: Long): Long {
        return delayMillis.coerceAtMost(MAX_RECONNECT_BACKOFF_MILLIS)
    }

    @Synchronized
    fun getReconnectAttemptDelay(): Long {
        val nowTimeMillis = coreDateUtil.getCurrentTimeInMillis()
        // Example: an error at t=0 with a 1000 ms backoff and 500 ms jitter allows t=1500. Asked
        // at t=1000, this returns 500; after t=1500, it returns 0.
        return ensureDelayNotExceedMax((reconnectAllowingTimestamp - nowTimeMillis).coerceAtLeast(0))
    }

    @Synchronized
    fun onConnectionError() {
        val jitterMillis: Long = randomJitterProvider.nextLong(MAX_JITTER_MILLIS)
        reconnectAllowingTimestamp = coreDateUtil.getCurrentTimeInMillis() +
                ensureDelayNotExceedMax(reconnectBackoffMillis + jitterMillis)
        // Backoff grows 1, 2, 4 … 64 s, then 128 s is capped to 120 s.
        reconnectBackoffMillis = ensureDelayNotExceedMax(reconnectBackoffMillis * 2)
    }

    @Synchronized
    fun resetReconnectAttemptBackoff() {
        reconnectBackoffMillis = INITIAL_ATTEMPT_BACKOFF_MILLIS
        reconnectAllowingTimestamp = coreDateUtil.getCurrentTimeInMillis()
    }

    companion object {
        private val INITIAL_ATTEMPT_BACKOFF_MILLIS = TimeUnit.SECONDS.toMillis(1)
        private val MAX_RECONNECT_BACKOFF_MILLIS = TimeUnit.MINUTES.toMillis(2)
        private val MAX_JITTER_MILLIS = TimeUnit.SECONDS.toMillis(4)
    }
}
