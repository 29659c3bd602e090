/*
 * Returns the current wall-clock time as milliseconds since the Unix epoch.
 */
package tv.twitch.chat.library.util

internal fun epochMillis(): Long {
    return System.currentTimeMillis()
}
