package tv.twitch.android.util

import javax.inject.Inject

/**
 * Random numbers behind an injectable class, so they can be replaced.
 */
class RandomHelper @Inject constructor() {

    /**
     * A random number from 0 (inclusive) to 1 (exclusive).
     */
    fun random(): Double = Math.random()
}
