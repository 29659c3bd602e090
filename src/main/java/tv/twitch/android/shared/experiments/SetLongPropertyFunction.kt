/*
 * Turns a bound mutable Long property reference into a (Long) -> Unit that assigns its argument.
 */
package tv.twitch.android.shared.experiments

import kotlin.reflect.KMutableProperty0

class SetLongPropertyFunction(private val property: KMutableProperty0<Long>) : (Long) -> Unit {
    override fun invoke(p1: Long) {
        property.set(p1)
    }
}
