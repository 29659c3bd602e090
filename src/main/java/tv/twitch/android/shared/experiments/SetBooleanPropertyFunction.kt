/*
 * Turns a bound mutable Boolean property reference into a (Boolean) -> Unit that assigns each
 * argument to it.
 */
package tv.twitch.android.shared.experiments

import kotlin.reflect.KMutableProperty0

class SetBooleanPropertyFunction(private val property: KMutableProperty0<Boolean>) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        property.set(p1)
    }
}
