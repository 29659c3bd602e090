/*
 * Lets an AtomicLong act as a (Long) -> Unit callback that assigns every passed value.
 */
package tv.twitch.android.shared.experiments

import java.util.concurrent.atomic.AtomicLong

class AtomicLongSetterAltTwo(private val target: AtomicLong) : (Long) -> Unit {
    override fun invoke(p1: Long) {
        target.set(p1)
    }
}
