/*
 * Lets an AtomicInteger be passed where an (Int) -> Unit is expected; calls overwrite it.
 */
package tv.twitch.android.shared.experiments

import java.util.concurrent.atomic.AtomicInteger

class AtomicIntSetterAlt(private val target: AtomicInteger) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        target.set(p1)
    }
}
