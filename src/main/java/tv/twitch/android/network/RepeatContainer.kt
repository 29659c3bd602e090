/*
 * Pairs any object with a retry count; the private obj still counts in equality.
 */
package tv.twitch.android.network

internal data class RepeatContainer(private val obj: Any, val retryCount: Int)
