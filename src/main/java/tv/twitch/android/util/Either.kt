/*
 * Sealed two-way value, so a when over Left and Right is exhaustive.
 */
package tv.twitch.android.util

/**
 * One of two values.
 */
sealed class Either<out L, out R> {
    data class Left<out L>(val left: L) : Either<L, Nothing>()

    data class Right<out R>(val right: R) : Either<Nothing, R>()
}
