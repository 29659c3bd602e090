/*
 * Holds a retry limit and a delay in milliseconds, compared by value.
 */
package tv.twitch.android.network

data class RetryInterval(val maxRetryCount: Int, val intervalInMs: Long)
