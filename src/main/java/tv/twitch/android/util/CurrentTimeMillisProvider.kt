package tv.twitch.android.util

import javax.inject.Inject

/**
 * The clock, behind a class so it can be replaced.
 */
class CurrentTimeMillisProvider @Inject constructor() {
    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
