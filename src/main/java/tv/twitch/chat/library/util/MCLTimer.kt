/*
 * Timer contract; the Android implementation repeats only when period is positive.
 */
package tv.twitch.chat.library.util

internal interface MCLTimer {
    fun start(period: Long?, delay: Long, action: () -> Unit)
    fun cancel()
}
