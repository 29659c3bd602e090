/*
 * Turns a bound mutable String? property into a (String?) -> Unit setter; a null argument is
 * written as null.
 */
package tv.twitch.android.shared.experiments

import kotlin.reflect.KMutableProperty0

class SetStringPropertyFunction(private val property: KMutableProperty0<String?>) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        property.set(p1)
    }
}
