/*
 * Adapts an AtomicBoolean into a (Boolean) -> Unit function that stores each passed value.
 */
package tv.twitch.android.shared.experiments

import java.util.concurrent.atomic.AtomicBoolean

class AtomicBooleanSetter(private val target: AtomicBoolean) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        target.set(p1)
    }
}
