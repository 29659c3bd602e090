/*
 * Abstracts the current time in milliseconds so callers can substitute a clock.
 */
package tv.twitch.chat.library.internal

interface DateTimeProvider {
    fun currentTimeMillis(): Long
}
