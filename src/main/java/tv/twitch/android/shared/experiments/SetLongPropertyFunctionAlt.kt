/*
 * Adapts a bound mutable Long property reference into a (Long) -> Unit that writes each argument
 * to it.
 */
package tv.twitch.android.shared.experiments

import kotlin.reflect.KMutableProperty0

class SetLongPropertyFunctionAlt(private val property: KMutableProperty0<Long>) : (Long) -> Unit {
    override fun invoke(p1: Long) {
        property.set(p1)
    }
}
