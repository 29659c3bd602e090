/*
 * Factory that builds a fresh MCLAndroidTimer, thread-named after the given name, on every call.
 */
@file:JvmName("MCLTimerKt")

package tv.twitch.chat.library.util

internal fun getPlatformTimerFactory() = object : TimerFactory {
    override fun getTimer(name: String): MCLTimer = MCLAndroidTimer(name)
}
