/*
 * Exposes an AtomicInteger as an (Int) -> Unit callback that sets it to the argument.
 */
package tv.twitch.android.shared.experiments

import java.util.concurrent.atomic.AtomicInteger

class AtomicIntSetter(private val target: AtomicInteger) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        target.set(p1)
    }
}
