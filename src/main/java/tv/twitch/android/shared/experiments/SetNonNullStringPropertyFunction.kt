/*
 * Turns a bound mutable String property into a (String) -> Unit setter; the non-null parameter
 * type keeps null out.
 */
package tv.twitch.android.shared.experiments

import kotlin.reflect.KMutableProperty0

class SetNonNullStringPropertyFunction(private val property: KMutableProperty0<String>) : (String) -> Unit {
    override fun invoke(p1: String) {
        property.set(p1)
    }
}
