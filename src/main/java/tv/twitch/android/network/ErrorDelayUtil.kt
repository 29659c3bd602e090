package tv.twitch.android.network

import java.util.concurrent.TimeUnit

object ErrorDelayUtil {
    /**
     * Linear backoff with jitter: retryCount 3 gives between 6000 and 8000 ms. A negative
     * retryCount can give a negative delay.
     */
    fun errorDelayMillis(retryCount: Int): Long {
        // retryCount * 2 seconds plus a random jitter of up to 2 seconds
        return (retryCount * TimeUnit.SECONDS.toMillis(2) + Math.random() * TimeUnit.SECONDS.toMillis(
            2
        )).toLong()
    }
}
