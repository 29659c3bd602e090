/*
 * Supplies a retry limit and the delay before each numbered retry.
 */
package tv.twitch.chat.library.internal

interface ConnectionRetryPolicy {

    val maxRetries: Int

    fun getRetryDelayMillis(retry: Int): Long
}
