/*
 * Adapts an AtomicLong into a (Long) -> Unit function that stores each passed value.
 */
package tv.twitch.android.shared.experiments

import java.util.concurrent.atomic.AtomicLong

class AtomicLongSetter(private val target: AtomicLong) : (Long) -> Unit {
    override fun invoke(p1: Long) {
        target.set(p1)
    }
}
