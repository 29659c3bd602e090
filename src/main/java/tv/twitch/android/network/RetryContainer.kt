/*
 * Pairs a Throwable with a retry count, compared by value.
 */
package tv.twitch.android.network

internal data class RetryContainer(val throwable: Throwable, val retryCount: Int)
