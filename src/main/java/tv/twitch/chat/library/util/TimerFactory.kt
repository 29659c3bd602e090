/*
 * Creates timers by name; the platform factory returns a new instance each call.
 */
package tv.twitch.chat.library.util

internal interface TimerFactory {
    fun getTimer(name: String): MCLTimer
}
