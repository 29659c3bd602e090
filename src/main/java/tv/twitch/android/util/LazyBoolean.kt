package tv.twitch.android.util

/**
 * A flag worked out only when it is read.
 */
interface LazyBoolean {
    fun isTrue(): Boolean
}
