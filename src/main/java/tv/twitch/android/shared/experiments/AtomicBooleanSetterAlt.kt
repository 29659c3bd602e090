/*
 * Lets an AtomicBoolean serve as a (Boolean) -> Unit callback; each invocation calls set.
 */
package tv.twitch.android.shared.experiments

import java.util.concurrent.atomic.AtomicBoolean

class AtomicBooleanSetterAlt(private val target: AtomicBoolean) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        target.set(p1)
    }
}
